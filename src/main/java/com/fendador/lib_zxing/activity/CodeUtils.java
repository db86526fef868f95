/*
 * Turns text into a black-and-white bitmap: a ZXing writer encodes it into a BitMatrix, toBitmap
 * copies that matrix pixel by pixel, and the QR path may then paint a logo over the centre. Both
 * public methods return null for empty text, a non-positive size or an encoding failure instead of
 * throwing.
 */
package com.fendador.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes and barcodes (Code 128) into bitmaps with ZXing.
 */
public class CodeUtils {

    private CodeUtils() {
    }

    /**
     * A QR code of the text, with an optional logo in its middle.
     *
     * @return the bitmap, or null for empty text or text that cannot be encoded
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (TextUtils.isEmpty(text) || w <= 0 || h <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A logo hides part of the symbol, so level H, the highest QR error correction, is used
        // then; without a logo, M.
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        // A one-module quiet zone around the QR code; the barcode below uses none.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
            Bitmap bitmap = toBitmap(matrix);
            if (logo != null) {
                Canvas canvas = new Canvas(bitmap);
                // The logo is scaled into a centred square a fifth of the shorter side: a 500x500
                // code gets a 100px logo at (200, 200).
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 5;
                int left = (bitmap.getWidth() - size) / 2;
                int top = (bitmap.getHeight() - size) / 2;
                canvas.drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A Code 128 barcode of the text.
     *
     * @return the bitmap, or null for empty text or text that cannot be encoded
     */
    public static Bitmap creatBarcode(String text, int w, int h) {
        if (TextUtils.isEmpty(text) || w <= 0 || h <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, w, h, hints);
            return toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Walks the matrix row by row, writing black for set modules and white otherwise into a
     * row-major array (index y * width + x). It then builds an ARGB_8888 bitmap of the matrix's
     * own size from that array.
     */
    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
