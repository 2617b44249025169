/*
 * Stand-in for the BlurView library (eightbitlab), which no registry serves: a FrameLayout that
 * draws, under its children, what its blurController blurs, tinted with its overlayColor.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import blur.BlurViewController;

public class BlurView extends FrameLayout {
    public BlurViewController blurController;
    public int overlayColor = 0x66000000;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurController = new BlurViewController(this, null, overlayColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        blurController.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurController.release();
    }
}
