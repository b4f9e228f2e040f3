/*
 * Stand-in for the image helpers of the receipt-printer vendor's SDK (zj.com.customize.sdk),
 * which no package registry serves. Written here from its callers (EscPosPrintUtils.printBitmap):
 * it does the real work, turning a bitmap into ESC/POS raster image commands.
 */
package zj.com.customize.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Other {

    /** A copy of the bitmap in shades of grey (luma of each pixel). */
    public static Bitmap toGrayscale(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = Color.argb(Color.alpha(p), grey, grey, grey);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One value per pixel, row by row: 1 for a black dot (grey below 128), 0 for white. */
    public static byte[] thresholdToBWPic(Bitmap grey) {
        int width = grey.getWidth();
        int height = grey.getHeight();
        int[] pixels = new int[width * height];
        grey.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] dots = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            dots[i] = (byte) (Color.red(pixels[i]) < 128 ? 1 : 0);
        }
        return dots;
    }

    /**
     * ESC/POS "GS v 0" raster commands, one per line of nWidth dots: the 8-byte header
     * (29 118 48 mode, bytes per line, 1 line) and then the line's dots, 8 to a byte, most
     * significant bit first.
     */
    public static byte[] eachLinePixToCmd(byte[] dots, int nWidth, int nMode) {
        int bytesPerLine = nWidth / 8;
        int lines = dots.length / nWidth;
        byte[] command = new byte[lines * (8 + bytesPerLine)];
        int offset = 0;
        for (int line = 0; line < lines; line++) {
            command[offset++] = 29;
            command[offset++] = 118;
            command[offset++] = 48;
            command[offset++] = (byte) nMode;
            command[offset++] = (byte) (bytesPerLine % 256);
            command[offset++] = (byte) (bytesPerLine / 256);
            command[offset++] = 1;
            command[offset++] = 0;
            for (int b = 0; b < bytesPerLine; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    value = (value << 1) | (dots[line * nWidth + b * 8 + bit] & 1);
                }
                command[offset++] = (byte) value;
            }
        }
        return command;
    }
}
