/*
 * Extends androidx FileProvider and adds only a no-argument constructor calling its parent's.
 */
package com.fendador.util;

import androidx.core.content.FileProvider;

public class AppUpdateFileProvider extends FileProvider {
    public AppUpdateFileProvider() {
        super();
    }

}
