package com.flextv.livestore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

/**
 * A vertical grid that, with loop on, moves from its last item down to its first and from its
 * first up to its last.
 */
public class LiveVerticalGridView extends VerticalGridView {
    public boolean loop;

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (loop && count > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            int position = getSelectedPosition();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position == count - 1) {
                setSelectedPosition(0);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position == 0) {
                setSelectedPosition(count - 1);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
