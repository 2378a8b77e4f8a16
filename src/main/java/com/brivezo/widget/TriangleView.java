/*
 * A View that fills a triangle pointing left, up, right or down, with its color and direction
 * taken from the ArrowView attributes. onDraw rebuilds the path from the current size on every
 * draw. setDirection redraws, while setColor only changes the paint, which shows on the next draw.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.special.movie.R;

public class TriangleView extends View {

	private   Paint paint              = new Paint();
    private   Path  path               = new Path();
	private   int   arrowColor;
	private   int   direction;

	/**
	 * These are read from arrowDirection as plain ints; any other value leaves the path empty, so
	 * nothing is drawn.
	 */
	public static final int DIRECTION_LEFT = 0x000001;
	public static final int DIRECTION_UP = 0x000002;
	public static final int DIRECTION_RIGHT = 0x000003;
	public static final int DIRECTION_DOWN = 0x000004;

	public TriangleView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public TriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public TriangleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		final TypedArray a = context.obtainStyledAttributes(
				attrs, R.styleable.ArrowView, defStyle, 0);

		// The default color is white from resources, and the default direction is up.
		arrowColor = a.getColor(
				R.styleable.ArrowView_arrowColor, context.getResources().getColor(R.color.white));
		direction = a.getInt(R.styleable.ArrowView_arrowDirection, DIRECTION_UP);

		a.recycle();

		paint.setColor(arrowColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int left = getPaddingLeft();
		final int top = getPaddingTop();
		final int right = getPaddingRight();
		final int bottom = getPaddingBottom();

		// Each triangle spans the content width and height, and its point sits at the middle of
		// the edge opposite its base.
		final int width = getWidth() - left - right;
		final int height = getHeight() - top - bottom;
		// Integer halves: a width of 15 gives a center of 7.
		final int centreWidth = width / 2;
		final int centreHeight = height / 2;

		path.reset();
		if(direction == DIRECTION_LEFT){
			path.moveTo(width, 0);
			path.lineTo(0, centreHeight);
			path.lineTo(width, height);
		} else if(direction == DIRECTION_UP){
			path.moveTo(centreWidth, 0);
			path.lineTo(0, height);
			path.lineTo(width, height);
		} else if(direction == DIRECTION_RIGHT){
			path.moveTo(0, 0);
			path.lineTo(width, centreHeight);
			path.lineTo(0, height);
		} else if(direction == DIRECTION_DOWN){
			path.moveTo(0, 0);
			path.lineTo(centreWidth, height);
			path.lineTo(width, 0);
		}
		// close() joins the last vertex back to the first, which makes the third side.
		path.close();

		canvas.drawPath(path, paint);
	}

	public void setColor(int color){
		paint.setColor(color);
	}

	public void setDirection(int direction) {
		this.direction = direction;
		invalidate();
	}
}
