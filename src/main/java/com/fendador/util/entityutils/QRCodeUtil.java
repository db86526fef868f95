/*
 * Turns text into black-and-white bitmaps. creatBarcode encodes a CODE_128 barcode and can print
 * the text under it, while createQRCode encodes a square QR code. Both turn ZXing's BitMatrix into
 * pixels through toBitmap. creatBarcode returns null on failure, but createQRCode throws
 * WriterException.
 */
package com.fendador.util.entityutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws payment and member codes with ZXing: a CODE_128 barcode and a QR code.
 */
public class QRCodeUtil {

    /**
     * Text size and bottom gap of the printed code; with displayCode set, together they take 44 px
     * from the bar height.
     */
    private static final int TEXT_SIZE_PX = 36;
    private static final int TEXT_MARGIN_PX = 8;

    private QRCodeUtil() {
    }

    /**
     * A CODE_128 barcode of contents, width x height pixels. With displayCode the code's text is
     * printed under the bars, inside the same height. Empty contents or a size below 1 give null.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight,
                                      boolean displayCode) {
        if (TextUtils.isEmpty(contents) || desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }
        // For example, a height of 120 with displayCode leaves 120 - 36 - 8 = 76 px of bars, and a
        // height of 40 would go negative, so it is raised to 1.
        int barHeight = displayCode ? Math.max(1, desiredHeight - TEXT_SIZE_PX - TEXT_MARGIN_PX) : desiredHeight;
        Bitmap bars;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A zero margin starts the bars at the left edge, matching the canvas they are later
            // drawn on.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128,
                    desiredWidth, barHeight, hints);
            bars = toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return bars;
        }
        Bitmap result = Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The bars go at the top-left corner, and the white fill shows in the strip left below
        // them for the text.
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TEXT_SIZE_PX);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred across the width, with its baseline TEXT_MARGIN_PX above the bottom
        // edge.
        canvas.drawText(contents, desiredWidth / 2f, desiredHeight - TEXT_MARGIN_PX, paint);
        return result;
    }

    /**
     * A square QR code of size x size pixels (error correction level H, one-module margin).
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        if (TextUtils.isEmpty(content)) {
            // Empty content throws here, where creatBarcode would return null.
            throw new WriterException("empty content");
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H can still be read when about 30% of the code is damaged or covered.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix);
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One ARGB int per module in row order: module (x, y) lands at index y * width + x, which
        // setPixels reads back with a stride of width.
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
