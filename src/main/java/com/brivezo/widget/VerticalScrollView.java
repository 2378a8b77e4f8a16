/*
 * ScrollView whose interception of touch events can be turned on or off. While off, which is the
 * default, it never takes a gesture away from a child view by intercepting.
 */
package com.brivezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    /**
     * False until setInterceptTouch(true) is called.
     */
    private boolean interceptTouch;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the children. When enabled, ScrollView's normal
        // drag detection decides.
        if (!interceptTouch) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    /**
     * Takes effect on the next call to onInterceptTouchEvent.
     */
    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
