/*
 * Stand-in for the BlurView library's controller: draws the root view, scaled down, into a
 * bitmap, blurs it with the algorithm and draws it back under the blur view with the overlay.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class BlurViewController {
    private static final float SCALE = 8f;
    public final View blurView;
    public final ViewGroup root;
    public final int overlayColor;
    public Drawable frameBackground;
    public ContextBlurAlgorithm algorithm;
    public float blurRadius;
    public boolean configured;
    public boolean enabled;
    public Bitmap bitmap;

    public BlurViewController(View blurView, ViewGroup root, int overlayColor) {
        this.blurView = blurView;
        this.root = root;
        this.overlayColor = overlayColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        blurView.invalidate();
    }

    public void draw(Canvas canvas) {
        int width = (int) (blurView.getWidth() / SCALE);
        int height = (int) (blurView.getHeight() / SCALE);
        if (!configured || !enabled || root == null || width == 0 || height == 0) return;
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        Canvas frame = new Canvas(bitmap);
        frame.scale(1 / SCALE, 1 / SCALE);
        if (frameBackground != null) frameBackground.draw(frame);
        root.draw(frame);
        algorithm.blur(bitmap, blurRadius / SCALE);
        canvas.save();
        canvas.scale(SCALE, SCALE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        canvas.drawColor(overlayColor);
    }

    public void release() {
        bitmap = null;
    }
}
