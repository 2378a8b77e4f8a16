/*
 * Holds one view's flat background settings and turns them into a StateListDrawable of
 * GradientDrawables. The settings come from XML attributes in the constructor, from a style via
 * applyStyle, or from the setters, and every path ends in updateBackground, which replaces the
 * view's background. A pressed color not given explicitly is derived from the normal color.
 * Disabled-state entries are added only when a disabled fill or border color is nonzero.
 */
package com.brivezo.widget.flat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.special.movie.R;

public class FlatWidgetProxy {

    private View view;

    /**
     * When false, the pressed entries reuse the normal colors, so pressing shows no change.
     */
    private boolean selectorEnabled = true;

    private int color;
    /**
     * Pressed fill; overwritten by a derived color whenever hasShadowColor is false.
     */
    private int shadowColor;
    private int cornerRadius;

    /**
     * True only when the pressed fill was given explicitly by an attribute or as the second
     * setColors value.
     */
    private boolean hasShadowColor = false;

    /**
     * Stroke width in pixels; 0 or less draws no stroke.
     */
    private int borderWidth;
    private int borderColor;
    private int borderShadowColor;

    private boolean hasBorderShadowColor = false;

    /**
     * Disabled fill; together with unableBorderColor, 0 for both means no disabled entry is built.
     */
    private int unableColor;
    private int unableBorderColor;
    private boolean strokeEnabled = true;

    FlatWidgetProxy(View view, Context ctx, AttributeSet attrs, boolean selectorEnabled) {
        this.view = view;
        this.selectorEnabled = selectorEnabled;
        this.color = 0;
        this.shadowColor = 0;
        this.cornerRadius = 0;
        // The XML value of flatSelectorEnabled, when present, overrides the per-widget default
        // passed in.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.FlatWidget);
        if (a != null) {
            if (a.hasValue(R.styleable.FlatWidget_flatSelectorEnabled)) {
                this.selectorEnabled = a.getBoolean(R.styleable.FlatWidget_flatSelectorEnabled, this.selectorEnabled);
            }
            this.cornerRadius = a.getDimensionPixelSize(R.styleable.FlatWidget_flatCornerRadius, 0);
            this.color = a.getColor(R.styleable.FlatWidget_flatColor, 0);
            this.shadowColor = a.getColor(R.styleable.FlatWidget_flatShadowColor, 0);
            this.hasShadowColor = a.hasValue(R.styleable.FlatWidget_flatShadowColor);
            this.borderWidth = a.getDimensionPixelSize(R.styleable.FlatWidget_flatBorderWidth, 0);
            // Border colors default to the fill colors just read, so a widget with only flatColor
            // draws its stroke in the fill color.
            this.borderColor = a.getColor(R.styleable.FlatWidget_flatBorderColor, color);
            this.borderShadowColor = a.getColor(R.styleable.FlatWidget_flatBorderShadowColor, shadowColor);
            this.hasBorderShadowColor = a.hasValue(R.styleable.FlatWidget_flatBorderShadowColor);
            this.unableColor = a.getColor(R.styleable.FlatWidget_flatUnableColor, 0);
            this.unableBorderColor = a.getColor(R.styleable.FlatWidget_flatUnableBorderColor, 0);
            a.recycle();
        }
    }


    final void updateBackground() {
        if (selectorEnabled) {
            if (!hasShadowColor) {
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                // Darkens to 80 percent brightness while keeping hue and saturation, for example
                // value 1.0 becomes 0.8.
                hsv[2] *= 0.8f; // value component
                // Alpha is raised by half and capped: alpha 128 becomes 192, and alpha 255 gives
                // 382, which the cap sets back to 255.
                int alpha = (int)(Color.alpha(color) * 1.5);
                shadowColor = Color.HSVToColor(alpha <= 255 ? alpha : 255, hsv);
            }
            if (!hasBorderShadowColor) {
                borderShadowColor = shadowColor;
            }
        } else {
            // 不是selector - 使用相同的color / shadowColor  以及 borderColor / borderShadowColor
            shadowColor = color;
            // These overwrite the stored pressed colors, so any earlier explicit pressed color is
            // gone for later rebuilds.
            borderShadowColor = borderColor;
        }

        // Either disabled color being nonzero is enough, and the other one then stays 0, which is
        // transparent.
        boolean unable = !(unableColor == 0 && unableBorderColor == 0);
        StateListDrawable drawable = new StateListDrawable();
        if (!unable) {
            drawable.addState(new int[] {-android.R.attr.state_pressed}, createDrawable(cornerRadius, color, borderColor));
            drawable.addState(new int[] {android.R.attr.state_pressed}, createDrawable(cornerRadius, shadowColor, borderShadowColor));
        } else {
            // StateListDrawable takes the first entry that matches, so the enabled pressed and
            // normal entries come before the catch-all disabled entry. Without these state_enabled
            // conditions, a disabled view would still show its normal colors.
            drawable.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, createDrawable(cornerRadius, shadowColor, borderShadowColor));
            drawable.addState(new int[] {-android.R.attr.state_pressed, android.R.attr.state_enabled}, createDrawable(cornerRadius, color, borderColor));
            drawable.addState(new int[] {-android.R.attr.state_enabled}, createDrawable(cornerRadius, unableColor, unableBorderColor));
        }
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    private GradientDrawable createDrawable(int radius, int fillColor, int strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fillColor);
        shape.setCornerRadius(radius);
        // Passing borderWidth 0 or turning strokeEnabled off both leave the shape with no stroke.
        if (borderWidth > 0 && strokeEnabled) {
            shape.setStroke(borderWidth, strokeColor);
        }
        return shape;
    }

    /**
     * One color clears hasShadowColor so the pressed color is derived again, and two colors set
     * both. A null or empty array changes nothing but still rebuilds.
     */
    final void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.color = colors[0];
            this.hasShadowColor = colors.length > 1;
            if (this.hasShadowColor) {
                this.shadowColor = colors[1];
            }
        }
        updateBackground();
    }

    /**
     * With a single color, borderShadowColor is not kept and follows shadowColor on the next
     * rebuild.
     */
    final void setStrokeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.borderColor = colors[0];
            hasBorderShadowColor = colors.length > 1;
            if (hasBorderShadowColor) {
                this.borderShadowColor = colors[1];
            }
        }
        updateBackground();
    }

    /**
     * The width is stored even when no colors are passed, so setStroke(0) alone removes the
     * stroke.
     */
    final void setStroke(int strokeWidth, int... colors) {
        this.borderWidth = strokeWidth;
        if (colors != null && colors.length > 0) {
            this.borderColor = colors[0];
            hasBorderShadowColor = colors.length > 1;
            if (hasBorderShadowColor) {
                this.borderShadowColor = colors[1];
            }
        }
        updateBackground();
    }

    final void setCornerRadius(int radius) {
        cornerRadius = radius;
        updateBackground();
    }

    final void setStrokeEnabled(boolean strokeEnabled) {
        this.strokeEnabled = strokeEnabled;
        updateBackground();
    }

    /**
     * Each attribute falls back to the current value, but both has flags are set from whether the
     * style defines them, so a style without a pressed color brings back derived pressed colors.
     */
    final void applyStyle(Context ctx, int styleResId) {
        TypedArray a = ctx.obtainStyledAttributes(styleResId, R.styleable.FlatWidget);
        this.selectorEnabled = a.getBoolean(R.styleable.FlatWidget_flatSelectorEnabled, this.selectorEnabled);
        cornerRadius = a.getDimensionPixelSize(R.styleable.FlatWidget_flatCornerRadius, cornerRadius);
        this.color = a.getColor(R.styleable.FlatWidget_flatColor, color);
        this.shadowColor = a.getColor(R.styleable.FlatWidget_flatShadowColor, shadowColor);
        this.hasShadowColor = a.hasValue(R.styleable.FlatWidget_flatShadowColor);
        this.borderWidth = a.getDimensionPixelSize(R.styleable.FlatWidget_flatBorderWidth, borderWidth);
        this.borderColor = a.getColor(R.styleable.FlatWidget_flatBorderColor, borderColor);
        this.borderShadowColor = a.getColor(R.styleable.FlatWidget_flatBorderShadowColor, borderShadowColor);
        this.hasBorderShadowColor = a.hasValue(R.styleable.FlatWidget_flatBorderShadowColor);
        this.unableColor = a.getColor(R.styleable.FlatWidget_flatUnableColor, unableColor);
        this.unableBorderColor = a.getColor(R.styleable.FlatWidget_flatUnableBorderColor, unableBorderColor);
        a.recycle();
        updateBackground();
    }
}
