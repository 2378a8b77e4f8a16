/*
 * Button whose background is a rounded, optionally stroked color drawable built by a
 * FlatWidgetProxy, with a separate pressed color on by default. The proxy reads the flat
 * attributes from XML in the constructor, and each setter changes one proxy value and rebuilds the
 * background at once.
 */
package com.brivezo.widget.flat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FlatButton extends Button {
    private FlatWidgetProxy proxy;

    public FlatButton(Context context) {
        this(context, null);
    }

    public FlatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        proxy = new FlatWidgetProxy(this, context, attrs, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, so a button created in code keeps
        // its default background until one of the setters below is called.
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

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // After the text style is applied, the same style resource is read for flat attributes, so
        // a text appearance can also change fill, stroke and corners.
        proxy.applyStyle(context, resId);
    }
}
