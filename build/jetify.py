#!/usr/bin/env python3
"""Points the support-library names in the given class files at their androidx classes (the libraries
SmartRefresh 2.0.5 and RoundedImageView 2.3.0 were compiled against the support library and are
meant to be rewritten so on an androidx build). Rewrites the class names in each constant pool."""
import struct, sys, os

MAP = [(b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
       (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       (b'android/support/v4/app/', b'androidx/fragment/app/'),
       (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
       (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
       (b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)

for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(d, f)
                data = open(p, 'rb').read()
                if b'android/support/' in data:
                    open(p, 'wb').write(rewrite(data))
