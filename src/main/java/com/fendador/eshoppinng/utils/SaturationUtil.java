/*
 * Builds Paints whose color filter sets saturation, 0 for grayscale and 1 for unchanged colors,
 * and applies one to a view's layer.
 */
package com.fendador.eshoppinng.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class SaturationUtil {

    public static Paint getGrayPaint(){
        return getMatrixPaint(0);
    }
    public static Paint getNormalPaint(){
        return getMatrixPaint(1);
    }
    private static Paint getMatrixPaint(int sat){
        Paint paint=new Paint();
        ColorMatrix matrix=new ColorMatrix();
        matrix.setSaturation(sat);
        ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);
        return paint;
    }

    public static void setViewGreyMode(View view,boolean isGrey){
        // The hardware layer's paint filters the whole rendered view; normal mode keeps a hardware
        // layer with an identity filter instead of removing the layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE,isGrey?getGrayPaint():getNormalPaint());
    }
}
