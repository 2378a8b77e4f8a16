/*
 * Displays one bitmap that the user can drag with one finger and pinch-zoom with two, drawing it
 * directly from the whole bitmap into dstRect. Images set through setImageBitmap or
 * setImageDrawable are held as a Bitmap and placed by updateBitmap, which the first onDraw with a
 * real size calls again to lay the image out against the view. onTouchEvent then moves or scales
 * dstRect, clamping its edges while panning and bounding its size while zooming, and each change
 * is redrawn by onDraw. A tap that barely moves is sent to the listener set by
 * setIOnClickViewListener.
 */
package com.brivezo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 可以缩放和拖动的ImageView
 */
public class ScaleImageView extends ImageView {

    /** 初始时候缩放值至宽高刚好充满屏幕 */
    private boolean         fitToView;
    /**
     * View size, cached on the first onDraw where getWidth and getHeight are non-zero and not
     * re-read afterwards; zero means no sized draw has happened yet.
     */
    protected int           width;
    protected int           height;
    /**
     * 0 = no gesture, 1 = one-finger drag, 2 = pinch; set by the down events and reset when any
     * extra pointer goes up.
     */
    private int             mode;
    private float           spacing;
    /**
     * Finger distance at the previous pinch step; each move divides the new distance by it to get
     * an incremental scale.
     */
    private float           lastSpacing = 1f;
    /**
     * Set once the gesture leaves the 15 px tap radius or a second finger lands; it blocks the tap
     * callback on ACTION_UP.
     */
    private boolean         moved;

    /**
     * Where the first finger landed; it anchors the tap test and is one end of the pinch midpoint.
     */
    private PointF          downPoint   = new PointF();
    /**
     * Pointer 0 at this move and at the previous one; their difference is the pan step.
     */
    private PointF          lastPoint   = new PointF();
    private PointF          prevPoint   = new PointF();
    /**
     * Midpoint between the first finger's down position and the second finger's landing point,
     * fixed for the whole pinch.
     */
    private PointF          midPoint    = new PointF();
    private PointF          secondPoint = new PointF();
    /**
     * Centre of viewRect in integer coordinates, replaced on each layout by updateBitmap.
     */
    private PointF          center      = new PointF();

    private View.OnClickListener  clickListener;
    /** 资源的原本尺寸 */
    private Rect 	        bmRect      = new Rect();
    /** 本控件的尺寸 */
    private Rect	 	        viewRect    = new Rect();
    /** 经缩放平移后应该显示的资源尺寸和位置 */
    private RectF	        oldDstRect  = new RectF();
    /**
     * Where the bitmap is drawn, and the only geometry that panning and zooming change; oldDstRect
     * holds its value from before a pinch step.
     */
    private RectF	        dstRect 	= new RectF();
    /**
     * Drawn by onDraw; the setters here do not pass it to the superclass.
     */
    private Bitmap 	        bitmap;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Plain setImageBitmap always fits the image to the view, which also enables pinch zoom.
        this.fitToView = true;
        updateBitmap(bitmap, false);
    }

    /**
     * With bFitToView false, the bitmap is drawn centred at native size and pinch zoom is disabled
     * in onTouchEvent.
     */
    public void setImageBitmap(Bitmap bm, boolean bFitToView) {
        this.fitToView = bFitToView;
        updateBitmap(bm, false);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The drawable is rasterised at its intrinsic size into a new bitmap. fitToView is not
        // changed, so it keeps its last value, which is false by default.
        Bitmap bm = null;
        if (null == drawable) {
            bm = null;
        } else {
            int nWidth = drawable.getIntrinsicWidth();
            int nHeight = drawable.getIntrinsicHeight();
            // Only opaque drawables get the 2-byte RGB_565 format; anything with transparency
            // keeps an alpha channel in ARGB_8888.
            Bitmap.Config bmConfig = drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bm = Bitmap.createBitmap(nWidth, nHeight, bmConfig);
            Canvas canvas = new Canvas(bm);
            drawable.setBounds(0, 0, nWidth, nHeight);
            drawable.draw(canvas);
        }
        updateBitmap(bm, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw with a size only records it and lays the bitmap out. updateBitmap
        // invalidates, so the bitmap appears on the next draw.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();
            if (width != 0 && height != 0) {
                updateBitmap(bitmap, true);
            }
        } else {
            if (bitmap != null && bmRect.width() != 0 && bmRect.height() != 0) {
                canvas.drawBitmap(bitmap, bmRect, dstRect, null);
            }
        }
    }

    private void updateBitmap(Bitmap bm, boolean forceUpdate) {
        // Setting the same bitmap does nothing unless forced, as onDraw does once the size is
        // known.
        if (this.bitmap != bm || forceUpdate) {
            if (null == bm) {
                this.bitmap = null;
                bmRect.setEmpty();
            } else {
                this.bitmap = bm;
                // The superclass constructor may call this before field initializers run; the
                // first onDraw with a real size places the bitmap later.
                if (bmRect == null) {
                    return;
                }
                bmRect.set(0, 0, bm.getWidth(), bm.getHeight());
                // Before the first sized draw, width is still 0, so the measured size is used; if
                // that is also 0, the layout is redone on that first sized draw.
                if (width <= 0) {
                    width = this.getMeasuredWidth();
                }
                if (height <= 0) {
                    height = this.getMeasuredHeight();
                }
                // Content area inside the padding; placement and clamping are computed against it.
                viewRect.set(
                        getPaddingLeft(),
                        getPaddingTop(),
                        width - getPaddingRight(),
                        height - getPaddingBottom());
                center = new PointF(
                        (viewRect.left + viewRect.right) / 2,
                        (viewRect.top + viewRect.bottom) / 2);

                int bmW = bmRect.width();
                int bmH = bmRect.height();
                int viewW = viewRect.width();
                int viewH = viewRect.height();
                if (!fitToView) {
                    // Half the bitmap size on each side of the centre: a 300x200 bitmap with
                    // centre (200, 400) gives (50, 300, 350, 500).
                    int left = bmW >> 1;
                    int top = bmH >> 1;
                    dstRect.set(
                            center.x - left,
                            center.y - top,
                            left + center.x,
                            top + center.y);
                } else {
                    float w, h;
                    // Bitmaps smaller than a quarter of the content area in both dimensions keep
                    // their native size. Others fill the width with the aspect ratio kept, or the
                    // height if that would be too tall. For example, a 400x800 area and a 200x100
                    // bitmap give aspectRatio=2, w=400, h=200, so dw=0 and dh=300.
                    if (bmW < viewW / 4 && bmH < viewH / 4) {
                        w = bmW;
                        h = bmH;
                    } else {
                        float aspectRatio = bmW / ((float) bmH);
                        w = viewRect.width();
                        h = w / aspectRatio;
                        if (h > viewRect.height()) {
                            h = viewRect.height();
                            w = h * aspectRatio;
                        }
                    }
                    // The cast comes before the halving, so the division is on integers and dw and
                    // dh are whole pixels.
                    int dw = (int) (viewRect.width() - w) / 2;
                    int dh = (int) (viewRect.height() - h) / 2;
                    dstRect.set(
                            viewRect.left + dw,
                            viewRect.top + dh,
                            viewRect.right - dw,
                            viewRect.bottom - dh);
                }
                invalidate();
                requestLayout();
            }
        }
    }

    /**
     * 处理缩放和平移
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits so that multi-touch events compare against the
        // plain action codes.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN) {
            moved = false;
            // 第一个点记下初始位置，单点移动时平移
            downPoint.set(event.getX(), event.getY());
            // 初始化lastPoint
            lastPoint.set(downPoint);
            // Every new gesture starts as a drag.
            mode = 1;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger always rules out a tap.
            moved = true;
            // 记录第二个点，双点移动时缩放
            secondPoint.set(event.getX(1), event.getY(1));
            // Starting distance for the pinch; below 10 px the mode stays 1 and the gesture keeps
            // dragging.
            lastSpacing = spacing(event);
            // 记录两点中间点位置，图片超出控件时以该点为缩放中心
            midPoint.set((downPoint.x + event.getX(1)) / 2,
                    (downPoint.y + event.getY(1)) / 2);
            // 开始缩放操作的条件
            if (lastSpacing > 10f)
                mode = 2;
        } else if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // A tap is an up within 15 px of the down point on both axes, with no move or second
            // finger.
            if (Math.abs(x - downPoint.x) < 15 && Math.abs(y - downPoint.y) < 15 && !moved) {
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Lifting any extra finger ends the gesture; the remaining finger does nothing until a
            // new ACTION_DOWN.
            mode = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Only pointer 0 is tracked for panning.
            prevPoint.set(lastPoint);
            lastPoint.set(event.getX(0), event.getY(0));
            float diffX = lastPoint.x - prevPoint.x;
            float diffY = lastPoint.y - prevPoint.y;
            if (!moved && (Math.abs(lastPoint.x - downPoint.x) > 15 || Math.abs(lastPoint.y - downPoint.y) > 15)) {
                moved = true;
            }

            // Runs once; each break leaves the block early when a step must be skipped.
            do {
                // 单点移动：平移
                if (mode == 1) {
                    // 先检查边界，若已到边界，则不能继续拖动
                    int dx = (int) diffX;
                    // Truncating the per-event delta to whole pixels drops any movement under one
                    // pixel in that event.
                    int dy = (int) diffY;
                    // Panning happens only when the image is wider or taller than the content
                    // area; an image that fits entirely stays put.
                    if (!(dstRect.width() <= viewRect.width()) || !(dstRect.height() <= viewRect.height())) {
                        RectF dst = new RectF(dstRect);
                        dstRect.set(
                                dst.left + dx, dst.top + dy,
                                dx + dst.right, dy + dst.bottom);
                        // Each axis is clamped separately. When the image is wider than the view,
                        // its left edge may go no further right than 0 and its right edge no
                        // further left than viewRect.right. An 800-wide image in a 400-wide view
                        // dragged to left 30 is shifted back to span 0 to 800.
                        if (dstRect.width() > viewRect.width()) {
                            // 拖动后的图片尺寸超出可显示的宽度
                            if (dstRect.left > 0) {
                                // 往右拖动
                                float right = Math.abs(dstRect.left);
                                dstRect.left = 0;
                                dstRect.right = dstRect.right - right;
                            }
                            if (dstRect.right < viewRect.right) {
                                // 往左拖动
                                float left = Math.abs(dstRect.right - viewRect.right);
                                dstRect.right = ((float) viewRect.right);
                                dstRect.left = dstRect.left + left;
                            }
                        } else {
                            // 拖动后的图片尺寸小于可显示的宽度
                            if (dstRect.left < 0) {
                                float left = Math.abs(dstRect.left);
                                dstRect.left = 0;
                                dstRect.right = left + dstRect.right;
                            }
                            if (dstRect.right > viewRect.right) {
                                float right = Math.abs(dstRect.right - viewRect.right);
                                dstRect.right = viewRect.right;
                                dstRect.left = dstRect.left - right;
                            }
                        }
                        // The vertical axis follows the same rules, using top and bottom.
                        if (dstRect.height() > viewRect.height()) {
                            // 拖动后的图片高度超出可显示的高度
                            if (dstRect.top > 0) {
                                float top = Math.abs(dstRect.top);
                                dstRect.top = 0;
                                dstRect.bottom = dstRect.bottom - top;
                            }
                            if (dstRect.bottom < viewRect.bottom) {
                                // 往上拖动
                                float bottom = Math.abs(dstRect.bottom - viewRect.bottom);
                                dstRect.bottom = viewRect.bottom;
                                dstRect.top = dstRect.top + bottom;
                            }
                        } else {
                            // 拖动后的图片高度小于可显示的高度
                            if (dstRect.top < 0) {
                                float top = Math.abs(dstRect.top);
                                dstRect.top = 0;
                                dstRect.bottom = top + dstRect.bottom;
                            }
                            if (dstRect.bottom > viewRect.bottom) {
                                float bottom = Math.abs(dstRect.bottom - viewRect.bottom);
                                dstRect.bottom = viewRect.bottom;
                                dstRect.top = dstRect.top - bottom;
                            }
                        }
                    }

                    // Redraws after every drag event, even when nothing moved.
                    postInvalidate();
                    break;
                }

                if (mode == 2) {
                    // Images set with bFitToView false are never zoomed.
                    if (!fitToView) break;

                    // 双指移动：缩放
                    spacing = spacing(event);
                    // 两点距离大于10时才进行缩放
                    if (spacing <= 10f) break;

                    // 记录当前状态
                    float scale = spacing / lastSpacing;
                    // The snapshot is the base for the new edges. Because lastSpacing then moves
                    // to the current distance, scale is relative to the previous event: going from
                    // 200 px to 220 px gives 1.1.
                    oldDstRect.set(dstRect);
                    lastSpacing = spacing;

                    // 放大条件：图片宽高均未达到控件宽高的2倍
                    // 缩小条件：图片宽或高仍大于原图尺寸（原图不超出控件时）或控件尺寸
                    boolean canScale = false;
                    // Zooming in stops once either side reaches twice the content area.
                    if (scale > 1) {
                        if (dstRect.width() >= viewRect.width() * 2f || dstRect.height() >= viewRect.height() * 2f) {
                            break;
                        }
                        canScale = true;
                    } else {
                        // Zooming out is allowed while the image is larger than its lower limit in
                        // either dimension. That limit is the native size when the bitmap fits in
                        // the cached view size, and the content area otherwise.
                        int bmWidth = bmRect.width();
                        int bmHeight = bmRect.height();
                        if (bmWidth <= width && bmHeight <= height) {
                            if (!(dstRect.width() <= bmWidth) || !(dstRect.height() <= bmHeight))
                                canScale = true;
                        } else if (dstRect.width() > (viewRect.width() + 0)
                                || dstRect.height() > (viewRect.height() + 0) ) {
                            canScale = true;
                        }
                    }

                    // 进行缩放操作
                    if (canScale) {
                        // Each edge moves away from the pivot by its old distance times scale: new
                        // = pivot + (old - pivot) * scale. The pivot test reads dstRect, which
                        // still equals the snapshot at this point.
                        RectF dst = oldDstRect;
                        // 图片超出控件时，以两指中点为缩放中心
                        if (dstRect.width() > viewRect.width()
                                || dstRect.height() > viewRect.height()) {
                            dstRect.left = midPoint.x - (midPoint.x - dst.left) * scale;
                            dstRect.top = midPoint.y - (midPoint.y - dst.top) * scale;
                            dstRect.right = (dst.right - midPoint.x) * scale + midPoint.x;
                            dstRect.bottom = (dst.bottom - midPoint.y) * scale + midPoint.y;
                        }
                        // 图片未超出控件时，以控件中心为缩放中心
                        else {
                            dstRect.left = center.x - (center.x - dst.left)
                                    * scale;
                            dstRect.top = center.y - (center.y - dst.top) * scale;
                            dstRect.right = (dst.right - center.x) * scale
                                    + center.x;
                            dstRect.bottom = (dst.bottom - center.y) * scale
                                    + center.y;
                        }
                        // 缩小到下限时恢复为原图尺寸或适应控件的尺寸
                        if (scale < 1) {
                            // If shrinking went past the limit, the image snaps to it: native
                            // size, centred, or the largest fit that keeps the aspect ratio. For a
                            // 400x800 area and a 1000x500 bitmap, that fit is w=400, h=200.
                            int bmWidth = bmRect.width();
                            int bmHeight = bmRect.height();
                            if (bmWidth <= width && bmHeight <= height) {
                                if (dstRect.width() <= bmWidth
                                        && dstRect.height() <= bmHeight) {
                                    dstRect.set(
                                            center.x - (bmWidth / 2f),
                                            center.y - (bmHeight / 2f),
                                            center.x + (bmWidth / 2f),
                                            center.y + (bmHeight / 2f));
                                }
                            } else if (dstRect.width() <= (viewRect.width() + 0)
                                    && dstRect.height() <= (viewRect.height() + 0)) {
                                float w = (viewRect.width() + 0);
                                float h = (w * bmHeight) / (float) bmWidth;
                                if (h > (viewRect.height() + 0)) {
                                    h = (viewRect.height() + 0);
                                    w = (h * bmWidth) / (float) bmHeight;
                                }

                                dstRect.set(
                                        center.x - (w / 2f),
                                        center.y - (h / 2f),
                                        center.x + (w / 2f),
                                        center.y + (h / 2f));
                            }
                        }

                        // 图片小于控件时居中显示
                        if (dstRect.width() < viewRect.width()
                                && dstRect.height() < viewRect.height()) {
                            // An image smaller on both axes is re-centred, removing any offset
                            // left by a midpoint pivot.
                            float w = dstRect.width();
                            float h = dstRect.height();
                            dstRect.set(
                                    center.x - w / 2f,
                                    center.y - h / 2f,
                                    center.x + w / 2f,
                                    center.y + h / 2f);
                        }

                        // No edge clamping happens here; a later drag applies the pan limits
                        // again.
                        postInvalidate();
                    }
                }
            } while (false);

        }

        // Consuming every event keeps the following moves and ups coming to this view; the
        // superclass handler is never called.
        return true;
    }

    /**
     * 取得双指间隔距离
     */
    private static float spacing(MotionEvent event) {
        // Needs a second pointer; it is called only on ACTION_POINTER_DOWN or while mode is 2,
        // before any pointer has lifted.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public RectF getDstRect() {
        // Returns the field itself, so changes made by the caller move the drawn image on the next
        // redraw.
        return dstRect;
    }

    /** 设置点击控件时的监听器 */
    public void setIOnClickViewListener(OnClickListener listener) {
        // Taps are reported only here, because onTouchEvent does its own tap detection instead of
        // calling the superclass.
        this.clickListener = listener;
    }
}
