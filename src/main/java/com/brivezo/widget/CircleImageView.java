/*
 * Shows the image inside a circle by painting a shade colour over everything outside it, with an
 * optional stroked ring just inside the edge. The constructor reads colours and sizes and sets up
 * the two paints. onDraw lets super draw the image first, then layers the shade and the ring on
 * top, picking both colours from the current drawable state. The mask and ring are drawn only when
 * the round radius is 0 or less.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.ResourceUtil;

/**
 * 圆形的ImageView
 */
public class CircleImageView extends ImageView {
	
	protected Path mPath = new Path();
	/** 内部阴影色 */
	protected ColorStateList mShadeColors;
	/** 边框色 */
	protected ColorStateList mBorderColors;
	/** 内部阴影画笔 */
	protected Paint mShadePaint;
	/** 边框画笔 */
	protected Paint mBorderPaint;
	/** 边框宽度 */
	protected float mBorderWidth; 
	/** 内部边框距离圆边的距离 */
	protected float mBorderPadding; 
	/** 圆角半径 */
	protected float mRoundRadius;
	
	{
		// The initializer runs before the constructor body, so both paints exist by the time their
		// settings are applied.
		mShadePaint = new Paint();
		mBorderPaint = new Paint();
	}

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, 0, defStyle);
		// 内部阴影色的ColorStates
		mShadeColors = a.getColorStateList(R.styleable.CircleImageView_cias_shadeColor);

		// 边框色的ColorStates
		mBorderColors = a.getColorStateList(R.styleable.CircleImageView_cias_borderColor);
		// 圆环宽度
		mBorderWidth = a.getDimension(R.styleable.CircleImageView_cias_borderWidth,
				ResourceUtil.dp2px(context, 2));
		// 圆环距离边框的距离
		mBorderPadding = a.getDimension(R.styleable.CircleImageView_cias_borderPadding,
				0);
		// 圆角半径
		mRoundRadius = a.getDimension(
				R.styleable.CircleImageView_cias_roundRadius, 0);
		
		a.recycle();
		
		// 创建内部阴影画笔
		mShadePaint.setAntiAlias(true);
		// 创建边框画笔
		mBorderPaint.setAntiAlias(true);
		mBorderPaint.setStyle(Paint.Style.STROKE);
		mBorderPaint.setStrokeWidth(mBorderWidth);
		
		// INVERSE_WINDING makes a filled path cover everything outside its shape. Path.reset()
		// keeps the fill type, so the circle added in onDraw always paints the area around it.
		mPath.setFillType(Path.FillType.INVERSE_WINDING);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mRoundRadius <= 0) {
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();
			int width = getWidth();
			int height = getHeight();
			float rx = width / 2f;
			float ry = height / 2f;

			canvas.save();
			// 用阴影色覆盖圆形以外的区域
			mPath.reset();
			// The circle is centred on the view, and its radius is half of the width minus the
			// left and right padding. For a width of 100 with 10 px padding on each side, the
			// radius is 40.
			mPath.addCircle(rx, ry, (width - paddingLeft - paddingRight) / 2f, Path.Direction.CCW);
			mShadePaint.setColor(getShadeColorByState());
			canvas.drawPath(mPath, mShadePaint);

			// 只有设置了圆边颜色才可以画出圆边
			if (mBorderColors != null) {
				// The ring is measured from the view's half width rather than the padded circle,
				// and the stroke is centred on borderR. With rx 50, no border padding and a 4 px
				// border, borderR is 48 and the stroke covers 46 to 50.
				float borderR = rx - mBorderPadding - mBorderWidth / 2f;
				mBorderPaint.setColor(getBorderColorByState());
				canvas.drawCircle(rx, ry, borderR, mBorderPaint);
			}
			canvas.restore();
		}
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Redraws so that the shade and border colours follow the pressed state.
		invalidate();
	}
	
	/**
	 * 设置内部阴影色
	 * @param shadeColor
	 *            内部阴影色
	 */
	public void setShadeColor(ColorStateList shadeColor){
		this.mShadeColors = shadeColor;
		invalidate();
	}
	
	protected int getShadeColorByState() {
		if (null != mShadeColors) {
			// With no shade colours set, the mask is transparent and the whole rectangle of the
			// image stays visible.
			return mShadeColors.getColorForState(getDrawableState(), getColorRes(R.color.transparent));
		}
		return getColorRes(R.color.transparent);
	}
	
	private int getBorderColorByState() {
		if (null != mBorderColors) {
			return mBorderColors.getColorForState(getDrawableState(), getColorRes(R.color.transparent));
		}
		return getColorRes(R.color.transparent);
	}
	
	private int getColorRes(int colorId) {
		return ResourceUtil.getColor(getContext(), colorId);
	}
}
