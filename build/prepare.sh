#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class path,
# links the app's, the stand-ins' and the libraries' resources with Debian's aapt (writing R for
# every package and target/resources.ap_) and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aars $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res ${EXTRA_RES:+-S $EXTRA_RES})
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs=()
# packages of stand-ins that need an R class of their own, one a line
[ -f stubs/res-packages.txt ] && mapfile -t pkgs < <(grep -v '^#' stubs/res-packages.txt)
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -f "$d/.unpacked" ] || [ ! -f $T/classes/.aars ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d $T/classes -x 'META-INF/*' || true; }
    done
    # aapt (v1) refuses a format on a framework attribute inside declare-styleable
    [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
python3 build/jetify.py $T/classes/com/scwang $T/classes/com/makeramen
touch $T/classes/.aars
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.fendador.activity$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# the app holds its own com.fendador.activity.Manifest (src/main/java)
rm -f $T/generated-sources/r/com/fendador/activity/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fendador.activity
P
