/*
 * Stand-in for the BlurView library (eightbitlab), which no registry serves: a FrameLayout that
 * draws, under its children, what its controller k blurs, tinted with the overlay colour l.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import blur.BlurViewController;

public class BlurView extends FrameLayout {
    public BlurViewController k;
    public int l = 0x66000000;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = new BlurViewController(this, null, l);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        k.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        k.release();
    }
}
