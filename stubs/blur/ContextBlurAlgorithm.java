/*
 * Stand-in for the BlurView library's blur algorithm: a box blur over the bitmap's pixels, one
 * pass across and one down.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;

public class ContextBlurAlgorithm {
    public ContextBlurAlgorithm(Context context) {
    }

    public void blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pass(pixels, width, height, 1, width, r);
        pass(pixels, height, width, width, 1, r);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Averages each line of length pixels (step apart; lines stride apart) over 2r + 1. */
    private static void pass(int[] pixels, int length, int lines, int step, int stride, int r) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[l * stride + i * step];
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - r); j <= Math.min(length - 1, i + r); j++, n++) {
                    int c = line[j];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                pixels[l * stride + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
