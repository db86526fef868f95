/* Stand-in for the Matisse image picker (com.zhihu.matisse), not served by any registry: own code written from this app's calls. */
package com.zhihu.matisse.engine;

/** Loads thumbnails in the picker. The system picker draws its own, so this has no members. */
public interface ImageEngine {
}
