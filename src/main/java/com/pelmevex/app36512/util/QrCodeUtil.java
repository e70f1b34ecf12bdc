/*
 * Encodes text into a QR code with ZXing and copies the module matrix into an ARGB bitmap one
 * pixel at a time.
 */
package com.pelmevex.app36512.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws QR codes.
 */
public class QrCodeUtil {

    /** The content as a black-on-white QR code of the size in px, or null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        try {
            // Content that cannot be encoded throws WriterException, and that turns into a null
            // bitmap.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Row-major layout: pixel (x, y) sits at y*width+x, so (3, 2) in a 100-wide image is
            // index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
