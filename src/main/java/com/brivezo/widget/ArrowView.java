/*
 * Draws a stroked chevron arrow pointing left, up, right or down, with an optional straight shaft,
 * sized to fit inside the view's padding. The constructors read style attributes once into fields
 * and build the stroke paint. onDraw rebuilds the path from those fields and the current size on
 * every pass, and picks the colour from the drawable state at draw time. setPressed and
 * setArrowDirection only store state and invalidate, so each change reaches the screen through the
 * next onDraw.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivezo.lib.special.movie.R;

public class ArrowView extends View {
	/**
	 * These values match how the arrowDirection attribute is read. For any other value
	 * isHorizontalDirection is false, and onDraw then matches neither UP nor DOWN, so the path
	 * stays empty.
	 */
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_UP = 2;
	public static final int DIRECTION_RIGHT = 3;
	public static final int DIRECTION_DOWN = 4;
	
	private ColorStateList arrowColor;
	private float arrowWidth;
	// one of: LEFT，UP，RIGHT，DOWN
	private int arrowDirection;
	// arrow 的开角范围
	private int arrowAngle;
	// arrow 是否拖着一根柄
	private boolean arrowHasShaft;
	
	private Paint arrowPaint;
	private Path arrowPath;

	public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public ArrowView(Context context) {
		super(context);
		initAttributes(context, null, 0);
	}
	
	/**
	 * Reads arrowWidth in pixels (default 1), the direction (default LEFT), the opening angle in
	 * degrees (default 90) and the shaft flag (default false). The paint is a stroke, so the path
	 * is outlined and never filled.
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyle){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, defStyle);
		arrowColor = a.getColorStateList(R.styleable.ArrowView_arrowColor);
		arrowWidth = a.getDimension(R.styleable.ArrowView_arrowWidth, 1);
		arrowDirection = a.getInt(R.styleable.ArrowView_arrowDirection, DIRECTION_LEFT);
		arrowAngle = a.getInt(R.styleable.ArrowView_arrowAngle, 90);
		arrowHasShaft = a.getBoolean(R.styleable.ArrowView_arrowHasShaft, false);
		a.recycle();
		arrowPaint = new Paint();
		arrowPaint.setAntiAlias(true);
		arrowPaint.setStrokeWidth(arrowWidth);
		arrowPaint.setStyle(Paint.Style.STROKE);
		
		arrowPath = new Path();
	}
	
	/**
	 * Falls back to the transparent colour resource when no arrowColor was set or the current
	 * state has no match, so an unset colour draws nothing visible.
	 */
	private int getArrowColorByState() {
		int defaultColor = getContext().getResources().getColor(R.color.transparent);
		if (arrowColor != null) {
			return arrowColor.getColorForState(getDrawableState(), defaultColor);
		}
		return defaultColor;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	private boolean isHorizontalDirection() {
		return arrowDirection == DIRECTION_LEFT || arrowDirection == DIRECTION_RIGHT;
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Redrawing on press lets getArrowColorByState pick up the pressed colour from the new
		// drawable state.
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.arrowPath.reset();
		// The stroke reaches past the path's points. At the tip, the default miter join sticks out
		// by (arrowWidth/2)/sin(angle/2) along the axis, and each arm end sticks out by
		// (arrowWidth/2)·cos(angle/2) across it. For arrowWidth 4 and angle 90 that is about 2.83
		// and 1.41 px.
		double offsetX_2 = arrowWidth / 2f / Math.sin(arrowAngle / 2.0 * Math.PI / 180);
		// 因为是画线条，画线上下左右开口各留出 arrowWidth / 2 的间隙
		double offsetY_2 = arrowWidth / 2f * Math.cos(arrowAngle / 2.0 * Math.PI / 180);
		// 如果是竖直的方向，则交换 offsetX_2 和 offsetY_2
		if (!isHorizontalDirection()) {
			double tmp = offsetX_2;
			offsetX_2 = offsetY_2;
			offsetY_2 = tmp;
		}
		// 将 padding 也平衡进去
		double paddingLeft = offsetX_2 + this.getPaddingLeft();
		double paddingTop = offsetY_2 + this.getPaddingTop();
		double paddingRight = offsetX_2 + this.getPaddingRight();
		double paddingBottom = offsetY_2 + this.getPaddingBottom();
		
		int viewWidth = this.getWidth();
		int viewHeight = this.getHeight();
		if (arrowDirection == DIRECTION_LEFT || arrowDirection == DIRECTION_RIGHT) {
			// arrow 往左和右画
			// 计算允许的中点坐标
			double tana = Math.tan(arrowAngle / 2.0 * Math.PI / 180);
			// allowMid_y is the centre of the padded band and allowHalfHeight is half its height.
			// The head's length along the axis follows from tan(angle/2). Example: a 100×100 view
			// with no padding, width 4 and angle 90 gives a mid of 50 and a half height of 48.59.
			// The head length is then also 48.59, well under the 94.34 available.
			double allowMid_y = (viewHeight + paddingTop - paddingBottom) / 2.0;
			double allowHalfHeight = allowMid_y - paddingTop;
			// 如果 arrow 的角度设定的很大的话，则 allowWidth 会超出可用的宽度，这时候就要缩小 arrow 的高度
			double allowWidth = allowHalfHeight / tana;
			// 实际可用的宽度是除去左右 padding 之外的宽度
			double realAllowWidth = viewWidth - paddingLeft - paddingRight;
			if (allowWidth > realAllowWidth) {
				allowWidth =  realAllowWidth;
				allowHalfHeight = allowWidth * tana;
			}
			float base_wb = 0;
			float baseTmp = 0;
			// baseTmp is always the left edge of the head and base_wb its right edge. In the
			// example above, a centred head spans about 25.71 to 74.29, with the tip at (25.71,
			// 50) for LEFT.
			if (!arrowHasShaft) {
				// 如果没有 arrow 柄，则自动使得可用的宽度居中
				baseTmp = (float) ((viewWidth - paddingLeft - paddingRight - allowWidth) / 2 + paddingLeft);
				base_wb = (float) (baseTmp + allowWidth);
			} else {
				// With a shaft, the head is pushed against the side it points to, which leaves the
				// rest of the width for the shaft.
				if (arrowDirection == DIRECTION_LEFT) {
					baseTmp = (float) paddingLeft;
					base_wb = (float) (baseTmp + allowWidth);
				} else {
					base_wb = (float) (viewWidth - paddingRight);
					baseTmp = (float) (base_wb - allowWidth);
				}
			}
			// 头部起始点
			float h_yt = (float) (allowMid_y - allowHalfHeight);
			float h_yb = (float) (allowHalfHeight + allowMid_y);
			if (arrowDirection == DIRECTION_LEFT) {
				arrowPath.moveTo(base_wb, h_yt);
				arrowPath.lineTo(baseTmp, (float) allowMid_y);
				arrowPath.lineTo(base_wb, h_yb);
				if (arrowHasShaft) {
					arrowPath.moveTo(baseTmp, (float) allowMid_y);
					// Adding offsetX_2 back cancels it out of paddingRight, so the shaft ends
					// exactly at the raw right padding, where its butt end adds no extra length.
					arrowPath.lineTo((float) (viewWidth - paddingRight + offsetX_2), (float) allowMid_y);
				}
			} else if (arrowDirection == DIRECTION_RIGHT) {
				arrowPath.moveTo(baseTmp, h_yt);
				arrowPath.lineTo(base_wb, (float) allowMid_y);
				arrowPath.lineTo(baseTmp, h_yb);
				if (arrowHasShaft) {
					arrowPath.moveTo(base_wb, (float) allowMid_y);
					arrowPath.lineTo((float) (paddingLeft - offsetX_2), (float) allowMid_y);
				}
			}
		} else {
			// arrow 往上下画
			// 计算允许的中点坐标
			double tana = Math.tan(arrowAngle / 2.0 * Math.PI / 180);
			double allowMid_x = (viewWidth + paddingLeft - paddingRight) / 2.0;
			double allowHalfWidth = allowMid_x - paddingLeft;
			// 如果 arrow 的角度设定的很大的话，则 allowHeight 会超出可用的高度，这时候就要缩小 arrow 的宽度
			double allowHeight = allowHalfWidth / tana;
			// 实际可用的高度是除去上下 padding 之外的高度
			double realAllowHeight = viewHeight - paddingTop - paddingBottom;
			if (allowHeight > realAllowHeight) {
				allowHeight =  realAllowHeight;
				allowHalfWidth = allowHeight * tana;
			}
			float base_hb = 0;
			float baseTmp = 0;
			if (!arrowHasShaft) {
				// 如果没有 arrow 柄，则自动使得可用的高度居中
				baseTmp = (float) ((viewHeight - paddingTop - paddingBottom - allowHeight) / 2 + paddingTop);
				base_hb = (float) (baseTmp + allowHeight);
			} else {
				if (arrowDirection == DIRECTION_UP) {
					baseTmp = (float) paddingTop;
					base_hb = (float) (baseTmp + allowHeight);
				} else {
					base_hb = (float) (viewHeight - paddingBottom);
					baseTmp = (float) (base_hb - allowHeight);
				}
			}
			// 头部起始点
			float h_xt = (float) (allowMid_x - allowHalfWidth);
			float h_xb = (float) (allowHalfWidth + allowMid_x);
			if (arrowDirection == DIRECTION_UP) {
				arrowPath.moveTo(h_xt, base_hb);
				arrowPath.lineTo((float) allowMid_x, baseTmp);
				arrowPath.lineTo(h_xb, base_hb);
				if (arrowHasShaft) {
					arrowPath.moveTo((float) allowMid_x, baseTmp);
					arrowPath.lineTo((float) allowMid_x, (float) (viewHeight - paddingBottom + offsetY_2));
				}
			} else if (arrowDirection == DIRECTION_DOWN) {
				arrowPath.moveTo(h_xt, baseTmp);
				arrowPath.lineTo((float) allowMid_x, base_hb);
				arrowPath.lineTo(h_xb, baseTmp);
				if (arrowHasShaft) {
					arrowPath.moveTo((float) allowMid_x, base_hb);
					arrowPath.lineTo((float) allowMid_x, (float) (paddingTop - offsetY_2));
				}
			}
		}
		
		// The colour is resolved on each draw rather than cached, so a state change followed by
		// invalidate is enough to recolour the arrow.
		arrowPaint.setColor(getArrowColorByState());
		canvas.drawPath(arrowPath, arrowPaint);
	}
	
	/**
	 * 设置箭头方向
	 * @param arrowDirection
	 */
	public void setArrowDirection(int arrowDirection) {
		this.arrowDirection = arrowDirection;
		invalidate();
	}
	
}
