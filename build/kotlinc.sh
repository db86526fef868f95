#!/bin/bash
# Build step run by Maven (process-sources): compiles the Kotlin files given (comma-separated files or
# folders) into target/classes with the Kotlin 1.4.32 compiler and the Android Extensions plugin
# (kotlinx.android.synthetic reads src/main/res), the Java sources visible to it; javac runs after.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target K=target/kotlinc
files=$(echo "$1" | tr ',' ' ')
[ -n "$(find $files -name '*.kt' 2>/dev/null | head -1)" ] || exit 0
java -Xmx3g --add-opens=java.base/java.lang=ALL-UNNAMED --add-opens=java.base/java.util=ALL-UNNAMED \
  --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "$K/kotlin-compiler-embeddable.jar:$K/kotlin-stdlib.jar:$K/kotlin-script-runtime.jar:$K/kotlin-reflect.jar:$K/kotlin-daemon-embeddable.jar:$K/trove4j.jar:$K/annotations.jar" \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn \
  -Xskip-metadata-version-check \
  -cp "$T/classes:$(cat $T/compile-classpath.txt)" -d $T/classes \
  -Xplugin=$K/kotlin-android-extensions.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.fendador.activity \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -Xjava-source-roots=src/main/java,stubs/java,stubs/mall/java,$T/generated-sources/r $files
