/* Stand-in for the Matisse image picker (com.zhihu.matisse), not served by any registry: own code written from this app's calls. */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** Glide as the thumbnail loader (the system picker draws its own thumbnails). */
public class GlideEngine implements ImageEngine {
}
