package com.fendador.cache.optimize.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes large drawable resources (guide pages) at a reduced size and 2 bytes a pixel, to save
 * memory.
 */
public class OptimizeBitmap {

    private OptimizeBitmap() {
    }

    /**
     * The resource decoded with RGB_565 and the given sample size (1 full size, 2 half width and
     * height, ...).
     */
    public static Bitmap Compress(Context context, int resId, int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = Math.max(1, inSampleSize);
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }
}
