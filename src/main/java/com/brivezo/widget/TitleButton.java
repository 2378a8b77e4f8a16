/*
 * A Button that paints one of two extras over its normal content, chosen by buttonType. Type 1 is
 * a drawable scaled to fit inside the padding; type 2 is a stroked left-pointing chevron sized
 * from the view height and an apex angle in degrees. setImageResource loads the drawable through
 * setDrawable, which takes over its callback and records its intrinsic size. layoutDrawable turns
 * that size into bounds again on every draw. The arrow geometry is also recomputed on each onDraw,
 * so the setters only store a value and invalidate.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivezo.lib.special.movie.R;

public class TitleButton extends Button {

    public static final int BUTTON_TYPE_DRAWABLE = 1;
    public static final int BUTTON_TYPE_ARROW = 2;
    private int imageResId = 0;
    private Drawable imageDrawable;
    private int buttonType;
    private int arrowColor;//2
    private int arrowAngle;//夹角度数2
    private float arrowWidth;//2
    /**
     * These start from the tbDrawableWidth/Height attributes, but setDrawable replaces them with
     * the drawable's intrinsic size, or with -1 when no drawable is set.
     */
    private int drawableWidth, drawableHeight;
    private Paint arrowPaint;
    private Path arrowPath;

    public TitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleButton);
        buttonType = a.getInt(R.styleable.TitleButton_tbType, BUTTON_TYPE_ARROW);//1
        arrowColor = a.getColor(R.styleable.TitleButton_tbArrowColor, 0);//2
        arrowAngle = a.getInt(R.styleable.TitleButton_tbArrowAngle, 90);//2
        arrowWidth = a.getDimension(R.styleable.TitleButton_tbArrowWidth, 1.0f);//2
        drawableWidth = a.getDimensionPixelSize(R.styleable.TitleButton_tbDrawableWidth, -1);//1
        drawableHeight = a.getDimensionPixelSize(R.styleable.TitleButton_tbDrawableHeight, -1);//1
        a.recycle();

        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(arrowWidth);//2
        arrowPaint.setStyle(Paint.Style.STROKE);

        arrowPath = new Path();
    }

    public void setImageResource(int resId) {
        if (imageResId != resId) {
            setDrawable(null);
            imageResId = resId;

            int w, h;

            // These are read after setDrawable(null) has reset both sizes to -1, so a layout is
            // requested whenever the new drawable reports a size other than -1.
            w = drawableWidth;
            h = drawableHeight;

            if (imageDrawable == null) {
                Resources r = getResources();
                if (r != null) {
                    Drawable d = null;

                    if (imageResId != 0) {
                        // A failed lookup is printed and leaves d null, which clears the image.
                        try {
                            d = r.getDrawable(imageResId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setDrawable(d);
                }
            }
            if (w != drawableWidth || h != drawableHeight) {
                requestLayout();
            }
            invalidate();
        }
    }

    public void setButtonType(int buttonType){
        this.buttonType = buttonType;
        invalidate();
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    private void setDrawable(Drawable d) {
        // Detach the old drawable so it no longer invalidates or schedules animation on this view.
        if (imageDrawable != null) {
            imageDrawable.setCallback(null);
            unscheduleDrawable(imageDrawable);
        }
        imageDrawable = d;
        if (d != null) {
            d.setCallback(this);
            if (d.isStateful()) {
                d.setState(getDrawableState());
            }
            drawableWidth = d.getIntrinsicWidth();
            drawableHeight = d.getIntrinsicHeight();

            layoutDrawable();
        } else {
            drawableWidth = drawableHeight = -1;
        }
    }

    /**
     * Sets the drawable's bounds to fit the current view size.
     */
    private void layoutDrawable() {
        if (imageDrawable == null) {
            return;
        }
        int w = drawableWidth;
        int h = drawableHeight;

        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        int dw = getWidth() - left - right;
        int dh = getHeight() - top - bottom;

        // Before the first layout the size is zero, so bounds are left for a later onDraw call.
        if (dw == 0 || dh == 0) {
            return;
        }
        // A drawable that fits is centered at its own size. Otherwise it is shrunk, keeping its
        // aspect ratio. Example: a 200x100 drawable in a 100x100 box has ratio 2 > 1, so h becomes
        // 50 and dy 25, and the bounds span the full width from top + 25 to top + 75.
        if (w <= dw && h <= dh) {
            int dx = (dw - w) / 2;
            int dy = (dh - h) / 2;
            left = left + dx;
            top = top + dy;

            imageDrawable.setBounds(left, top, left + w, top + h);
        } else {
            if (w / (float) h > dw / (float) dh) {
                //以宽度为参照
                h = (int) ((float) h * dw / w);
                int dy = (dh - h) / 2;

                imageDrawable.setBounds(left, top + dy, left + dw, top + dy + h);
            } else {
                w = (int) ((float) w * dh / h);
                int dx = (dw - w) / 2;

                imageDrawable.setBounds(left + dx, top, left + dx + w, top + dh);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buttonType == BUTTON_TYPE_DRAWABLE) {
            if (imageDrawable == null || drawableWidth == 0 || drawableHeight == 0) {// nothing to draw (empty bounds)
                return;
            }

            // Bounds are refreshed on each draw because the view size can change after the
            // drawable was set.
            layoutDrawable();
            imageDrawable.draw(canvas);
        }

        if (buttonType == BUTTON_TYPE_ARROW) {
            arrowPath.reset();
            // arrowHeight is how far the stroke reaches past the apex along the horizontal axis,
            // and arrowFlatWidth is how far it reaches vertically past an arm end. Both keep the
            // stroked chevron inside the view.
            double arrowHeight = arrowWidth / 2f / Math.sin(arrowAngle / 2d * Math.PI / 180d);
            double arrowFlatWidth = arrowWidth / 2f * Math.cos(arrowAngle / 2d * Math.PI / 180d);
            double startP_top = arrowFlatWidth + getPaddingTop();
            double startP_bottom = arrowFlatWidth + getPaddingBottom();

            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // centerY is midway between the top and bottom insets, and r is the chevron's
            // horizontal depth, clamped to the width minus both apex allowances. Example: a 48x48
            // view, no padding, stroke 2, angle 90 gives insets of about 0.71, centerY 24, r about
            // 23.29 and an apex x about 12.35.
            double centerY = (viewHeight + startP_top - startP_bottom) / 2d;
            double tanHalfAngle = Math.tan(arrowAngle / 2d * Math.PI / 180d);
            double halfArmHeight = centerY - startP_top;
            double r = halfArmHeight / tanHalfAngle;
            if (r > (viewWidth - arrowHeight - arrowHeight)) {
                r = viewWidth - arrowHeight - arrowHeight;
                halfArmHeight = r * tanHalfAngle;
            }
            // With no left padding the chevron is centered horizontally; otherwise its apex sits
            // at the left padding.
            float startP_X = getPaddingLeft() == 0 ? (float) ((viewWidth - r) / 2) : getPaddingLeft();//起始点x,y
            float startP_Y = (float) (centerY - halfArmHeight);
            float midPoint_Y = (float) centerY;
            float endPoint_Y = (float) (centerY + halfArmHeight);

            float startP_X2 = (float) (startP_X + r);
            arrowPath.moveTo(startP_X2, startP_Y);
            arrowPath.lineTo(startP_X, midPoint_Y);
            arrowPath.lineTo(startP_X2, endPoint_Y);

            // The color is applied here, so setArrowColor takes effect on the next draw.
            arrowPaint.setColor(arrowColor);
            canvas.drawPath(arrowPath, arrowPaint);
        }
    }

    /**
     * 设置箭头颜色
     */
    public void setArrowColor(int color) {
        this.arrowColor = color;
        invalidate();
    }
}
