/* Stand-in for the Luban image compression library (top.zibin.luban), not served by any registry: own code written from this app's calls. */
package top.zibin.luban;

import java.io.File;

/** Told on the main thread: onStart once, then onSuccess or onError for each image. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
