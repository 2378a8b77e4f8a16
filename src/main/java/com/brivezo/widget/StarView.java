/*
 * Draws a row of stars that shows a score as full, half-filled and blank stars. The constructor
 * reads colors, count, maximum, stroke width and starting score from XML attributes and builds
 * three paints. onDraw fits each star into an equal slot and picks a paint per star from the
 * score. setScore rescales a new score and redraws.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.special.movie.R;

/**
 * 星星评价View
 *
 */
public class StarView extends View {

	private static final float PI = (float) Math.PI;

	private Paint fullPaint, blankPaint, halfPaint;

	private int starBlankColor;
	private float starStrokeWidth;
	private int starFullColor;
	private int starType;//1为空心，2为实心
	private int starCount;
	private int starMax;
	private double score;

	private Path path = new Path();

	public StarView(Context context) {
		this(context, null);
	}

	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarView);
		starFullColor = a.getColor(R.styleable.StarView_starFullColor, Color.WHITE);
		starBlankColor = a.getColor(R.styleable.StarView_starBlankColor, Color.WHITE);
		starType = a.getInteger(R.styleable.StarView_starType, 2);
		starCount = a.getInteger(R.styleable.StarView_starCount, 5);
		starMax = a.getInteger(R.styleable.StarView_starMax, 10);
		starStrokeWidth = a.getDimension(R.styleable.StarView_starStrokeWidth, 1.0f);
		score = a.getFloat(R.styleable.StarView_starScore, 0f);
		a.recycle();

		fullPaint = new Paint();
		fullPaint.setColor(starFullColor);
		fullPaint.setAntiAlias(true);
		fullPaint.setStrokeWidth(starStrokeWidth);
		fullPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		halfPaint = new Paint();
		halfPaint.setColor(starFullColor);
		halfPaint.setAntiAlias(true);
		halfPaint.setStyle(Paint.Style.FILL);

		blankPaint = new Paint();
		blankPaint.setColor(starBlankColor);
		blankPaint.setAntiAlias(true);
		blankPaint.setStrokeWidth(starStrokeWidth);
		if (starType == 2) {
			blankPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else if (starType == 1) {
			blankPaint.setStyle(Paint.Style.STROKE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insets derived from the stroke width, applied on both sides, so the stroked star stays
		// inside the content area.
		float padding = (float) (starStrokeWidth / Math.sin(PI * 0.2f));
		float padding2 = (float) (starStrokeWidth * Math.cos(PI * 0.1f));
		int paddingleft = this.getPaddingLeft();
		int paddingright = this.getPaddingRight();
		int paddingtop = this.getPaddingTop();
		int paddingbottom = this.getPaddingBottom();
		float width = getWidth() - paddingleft - paddingright - padding * 2;// 实际宽度
		float height = getHeight() - paddingtop - paddingbottom - padding2 * 2;// 实际高度

		float slotWidth = width / starCount;
		// Each star is as wide as its slot or as tall as the content, whichever is smaller, so
		// stars keep their shape in wide or tall views.
		float starDiameter = slotWidth < height ? slotWidth : height;

		float r = starDiameter / 2;
		// Width not used by the stars is shared among the starCount - 1 gaps. When the slot width
		// set the size, this is about zero, and the clamp stops rounding from giving a negative
		// gap.
		float gap = (float) ((width - 2 * r * starCount) / (starCount - 1));
		gap = gap < 0 ? 0 : gap;
		float s1 = r;
		float s2 = gap;
		// h1 is the inner radius of a regular five-pointed star with outer radius r (sin 18° / cos
		// 36°, about 0.382 r). The star's center lies r below startPy and r·cos 18° right of
		// startPx.
		float h1 = (float) (s1 * Math.sin(PI * 0.1f) / Math.cos(PI * 0.2f));

		float startPy = getPaddingTop() + padding2 * 2;// 起始点y坐标
		// Integer division: a starMax of 10 with 5 stars gives 2 points per star, and star i is
		// full once score reaches perValue * (i + 1).
		int perValue = starMax / starCount;
		for (int i = 0; i < starCount; i++) {
			float startPx = i * s1 * 2 + i * s2 + getPaddingLeft() + padding;// 起始点x坐标
			Paint paint = perValue * (i + 1) <= score ? fullPaint : blankPaint;

			path.reset();
			// Ten vertices, starting clockwise from the top point, alternate between outer points
			// at radius r and inner points at radius h1 around the center.
			path.moveTo((float) (startPx + s1 * Math.cos(PI * 0.1f)), startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) + h1 * Math.sin(PI * 0.2f)), (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) * 2), (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) + h1 * Math.cos(PI * 0.1f)), (float) (s1 + h1 * Math.sin(PI * 0.1f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) + s1 * Math.sin(PI * 0.2f)), (float) (s1 + s1 * Math.cos(PI * 0.2f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f)), s1 + h1 + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - s1 * Math.sin(PI * 0.2f)), (float) (s1 + s1 * Math.cos(PI * 0.2f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - h1 * Math.cos(PI * 0.1f)), (float) (s1 + h1 * Math.sin(PI * 0.1f)) + startPy);
			path.lineTo(startPx, (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
			path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - h1 * Math.sin(PI * 0.2f)), (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
			path.close();
			canvas.drawPath(path, paint);
			// A star just short of full gets a left half. With perValue 2 and score 7, star 3
			// needs 8 and misses by 1; since 1 <= 2 / 2, its half is painted. Star 4 misses by 3
			// and stays blank.
			if (perValue * (i + 1) > score && perValue * (i + 1) - score <= perValue / 2) {
				path.reset();
				// Left half outline: it runs from the bottom inner vertex round the left side up
				// to the top point, and is closed along the vertical center line.
				path.moveTo((float) (startPx + s1 * Math.cos(PI * 0.1f)), s1 + h1 + startPy);
				path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - s1 * Math.sin(PI * 0.2f)), (float) (s1 + s1 * Math.cos(PI * 0.2f)) + startPy);
				path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - h1 * Math.cos(PI * 0.1f)), (float) (s1 + h1 * Math.sin(PI * 0.1f)) + startPy);
				path.lineTo(startPx, (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
				path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f) - h1 * Math.sin(PI * 0.2f)), (float) (s1 - s1 * Math.sin(PI * 0.1f)) + startPy);
				path.lineTo((float) (startPx + s1 * Math.cos(PI * 0.1f)), startPy);
				path.close();
				canvas.drawPath(path, halfPaint);
			}
		}
	}

	/**
	 * 设置评分
	 *
	 * @param score 评分
	 */
	public void setScore(double score){
		// Rescales from a 0..starMax range to 0..starCount*(starMax/starCount), the range onDraw
		// compares against. With starMax 100 and 5 stars, 70 stays 70. The starScore attribute is
		// stored without this scaling.
		this.score = score / starMax * (starCount * (starMax / starCount));
		invalidate();
		requestLayout();
	}
}
