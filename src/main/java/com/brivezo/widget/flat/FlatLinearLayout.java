/*
 * LinearLayout given a flat rounded, stroked background by a FlatWidgetProxy, applied after
 * inflation and rebuilt by every setter.
 */
package com.brivezo.widget.flat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlatLinearLayout  extends LinearLayout {
    private FlatWidgetProxy proxy;


    public FlatLinearLayout(Context context) {
        this(context, null);
    }

    public FlatLinearLayout(Context context, AttributeSet attrs) {
        // Only two constructors exist here, and this one creates the proxy with the pressed
        // selector on by default.
        super(context, attrs);
        proxy = new FlatWidgetProxy(this, context, attrs, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        proxy.updateBackground();
    }

    public void setSelectorColors(int... colors) {
        proxy.setColors(colors);
    }

    public void setStrokeColors(int... colors) {
        proxy.setStrokeColors(colors);
    }

    public void setStroke(int width, int... colors) {
        proxy.setStroke(width, colors);
    }

    public void setStrokeEnabled(boolean enabled) {
        proxy.setStrokeEnabled(enabled);
    }

    public void setCornerRadius(int radius) {
        proxy.setCornerRadius(radius);
    }
}
