/*
 * Adds a clear button at the right end of an edit text that empties the text when tapped. onDraw
 * works out the button's bounds and a larger touch rectangle whenever they are flagged stale or
 * the view size changes. It also widens the right padding so text does not run under the button,
 * and draws the button only while the field has focus and text. onTouchEvent uses the touch
 * rectangle from the last draw: a down inside it sets clearPressed, and the following up clears
 * the text.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brivezo.lib.special.movie.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClearableEditText extends EditText {
    // used for detecting clear button touch events
    private AtomicBoolean clearPressed = new AtomicBoolean();

    // clear button bounds
    private Rect clearButtonBounds = new Rect();

    // rect used for larger touch detection of the clear button
    private Rect clearTouchArea = new Rect();

    // so we can know when to invalidate our view
    private boolean focused;

    /**
     * Set by invalidateClearButton to force the next onDraw to recompute the button and touch
     * bounds.
     */
    private boolean needsRecalculate;

    // save the default padding
    private int defaultPaddingRight = -1;

    // our clear button
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableEditText(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableEditText, defStyle, 0);
        // Falls back to the library's own clear icon when no clearButton attribute is given.
        clearDrawable = a.getDrawable(R.styleable.ClearableEditText_clearButton);

        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.lib_cias_input_clear);
        }
        a.recycle();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Sets the clear button image using a resource id.
     */
    public void setClearButton(int resId) {
        // The bounds stay as computed for the previous drawable until invalidateClearButton or a
        // size change forces a recalculation.
        clearDrawable = getResources().getDrawable(resId);

        invalidate();
    }

    /**
     * Sets the clear button image using a Drawable object.
     */
    public void setClearButton(Drawable drawable) {
        clearDrawable = drawable;

        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean hasFocus, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);

        focused = hasFocus;
        invalidate();
    }

    /**
     * 标记需要重新计算清空按钮的位置并重绘
     */
    final void invalidateClearButton() {
        needsRecalculate = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clearDrawable != null) {
            // this is where we calculate the bounds for our clear button
            if (needsRecalculate || clearButtonBounds.width() <= 0 || clearButtonBounds.height() <= 0
                    || clearTouchArea.right != getWidth() || clearTouchArea.bottom != getHeight()) {
                int margin = getClearButtonMargin();
                int tapSafeRadius = margin << 1;
                int width = getWidth();
                int height = getHeight();

                int intrinsicWidth = clearDrawable.getIntrinsicWidth();
                int intrinsicHeight = clearDrawable.getIntrinsicHeight();
                int clearDrawableHeight = intrinsicWidth * intrinsicHeight / intrinsicWidth;

                // The icon is kept one margin clear of the top and bottom edges and scaled to keep
                // its aspect ratio. Example: margin 12 and height 40 allow 16 px, so a 32×32 icon
                // becomes 16×16.
                if (clearDrawableHeight > (height - (tapSafeRadius))) {
                    clearDrawableHeight = height - (tapSafeRadius);
                    intrinsicWidth = intrinsicWidth * clearDrawableHeight / intrinsicHeight;
                }

                // save the default padding
                if (defaultPaddingRight == -1) {
                    defaultPaddingRight = getPaddingRight();
                }

                // The button sits at least one margin in from the right edge, or further in if the
                // original right padding was larger.
                int paddingRightMax = defaultPaddingRight < margin ? margin : defaultPaddingRight;
                // the bounds for the button
                int left = width - paddingRightMax - intrinsicWidth;
                int top = (height - clearDrawableHeight) / 2;
                clearButtonBounds.set(left, top, left + intrinsicWidth,
                        top + clearDrawableHeight);

                //increase the touchable area
                clearTouchArea.set(left - margin, 0, width, height);

                needsRecalculate = false;
            }

            // if there is any text in the box, make room for the clear button
            if (length() > 0) {
                int margin = getClearButtonMargin();

                // put in space on the right for the clear button
                int paddingRightMax = defaultPaddingRight < margin ? margin : defaultPaddingRight;
                // The right padding becomes the inset plus the button width plus a margin, so text
                // wraps or scrolls before reaching the icon.
                setPadding(getPaddingLeft(), getPaddingTop(),
                        paddingRightMax + clearButtonBounds.width() + margin, getPaddingBottom());
            }

            if (focused && getText().length() > 0) {
                int scrollX = getScrollX();
                // Adding scrollX keeps the button fixed at the visible right edge while the text
                // scrolls horizontally.
                clearDrawable.setBounds(clearButtonBounds.left + scrollX,
                        clearButtonBounds.top,
                        scrollX + clearButtonBounds.right,
                        clearButtonBounds.bottom);
                clearDrawable.draw(canvas);
            }
        }

        // super.onDraw runs after the icon is drawn, so the text paints on top of it.
        super.onDraw(canvas);
    }

    private int getClearButtonMargin() {
        // Six density-independent pixels, rounded to the nearest pixel. At density 2 this is 12.
        return (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            clearPressed.set(false);
        }
        // Clear-button handling runs only while the field has focus, so the first tap on an
        // unfocused field reaches super and focuses it as usual.
        if (clearDrawable != null && isFocused()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int touchPointX = (int) event.getX();
                int touchPointY = (int) event.getY();

                if (clearTouchArea.contains(touchPointX, touchPointY)) {
                    clearPressed.set(true);

                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The up position is not tested against the touch area, so sliding out after a
                // down inside still clears the text. A cancel resets the flag instead.
                if (clearPressed.get()) {
                    setText("");

                    clearPressed.set(false);

                    return true;
                }
            }
        }

        // Exceptions from the superclass are printed, and the event is then reported as handled.
        boolean result = true;
        try {
            result = super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
