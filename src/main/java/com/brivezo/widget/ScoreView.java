/*
 * Draws a row of rating icons whose fill reflects a score kept in half-icon units, with drawables,
 * gravity, padding, maximum and icon count taken from XML attributes or setters. layoutStars turns
 * the measured size and the full icon's aspect ratio into one rect per slot. Size changes and most
 * setters rerun it, then onDraw picks a full, half or empty drawable for each slot and paints it
 * into its rect. Nothing is drawn without a full drawable.
 */
package com.brivezo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.brivezo.lib.special.movie.R;

@SuppressWarnings("unused")
public class ScoreView extends View {

    private int scoreCount;
    private int scoreGravity;
    private Drawable fullDrawable;
    private Drawable halfDrawable;
    private Drawable noneDrawable;
    private int drawablePadding;

    /**
     * Kept in half-icon units, from 0 to scoreCount * 2. setScore scales into this range, while
     * the XML attribute read at construction is stored as given.
     */
    private double score;
    private double scoreMax;

    /**
     * Built lazily by layoutStars with one entry per slot; a null entry marks a slot that is not
     * drawn.
     */
    private Rect[] starRects = null;

    public ScoreView(Context context) {
        super(context);
        scoreMax = 10;
        scoreCount = 5;
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styled = context.obtainStyledAttributes(attrs,
                R.styleable.ScoreView);

        fullDrawable = styled.getDrawable(R.styleable.ScoreView_fullDrawable);
        halfDrawable = styled.getDrawable(R.styleable.ScoreView_halfDrawable);
        noneDrawable = styled.getDrawable(R.styleable.ScoreView_noneDrawable);
        // 1 = left, 2 = center, 3 = right
        scoreGravity = styled.getInteger(R.styleable.ScoreView_scoreGravity, 2);
        drawablePadding = styled.getDimensionPixelOffset(
                R.styleable.ScoreView_paddingDrawable, 0);

        score = styled.getFloat(R.styleable.ScoreView_score, 0);
        scoreMax = styled.getFloat(R.styleable.ScoreView_scoreMax, 10);
        scoreCount = styled.getInteger(R.styleable.ScoreView_scoreCount, 5);

        styled.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fullDrawable != null) {
            // The first draw only builds the icon rects, paints nothing and schedules a redraw;
            // icons appear on the next draw.
            if (starRects == null) {
                layoutStars();
                invalidate();
            } else {
                // Rounds the half-unit score to the nearest whole half-unit, e.g. 6.6 becomes 7.
                int scoreInt = (int) (score + 0.5f);
                for (int i = 0; i < scoreCount; i++) {
                    Drawable starDrawable = null;
                    // Slot i is full once the score reaches its upper half-unit and half when the
                    // score is one short: with score 7, targets 2, 4 and 6 are full, 8 is half (8
                    // - 7 = 1) and 10 is empty.
                    final int target = (i + 1) * 2;
                    if (target <= scoreInt) {
                        starDrawable = fullDrawable;
                    } else if (target - scoreInt < 2) {
                        starDrawable = halfDrawable;
                        // Without a half drawable, a half-filled slot shows as empty.
                        if (starDrawable == null) {
                            starDrawable = noneDrawable;
                        }
                    } else {
                        starDrawable = noneDrawable;
                    }

                    // Slots past drawCount have null rects and are skipped, as are slots whose
                    // chosen drawable is null.
                    if (starDrawable != null && starRects != null
                            && starRects[i] != null) {
                        starDrawable.setBounds(starRects[i]);
                        starDrawable.draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutStars();
        invalidate();
        requestLayout();
    }

    private void layoutStars() {
        if (fullDrawable == null) {
            return;
        }
        double halfScore = score / 2;
        int starWidth = fullDrawable.getIntrinsicWidth();
        int starHeight = fullDrawable.getIntrinsicHeight();

        int imgWidth = starWidth * scoreCount;
        int imgHeight = starHeight;
        int selfWidth = getMeasuredWidth();
        int selfHeight = getMeasuredHeight();

        // Before measurement the view adopts the icons' intrinsic size so the rect math has
        // nonzero bounds. Icon width is then scaled to the view height, e.g. a 24x24 icon in a 40
        // px tall view becomes 40 px wide.
        if (selfHeight == 0 || selfWidth == 0) {
            setMeasuredDimension(imgWidth, imgHeight);
            selfWidth = imgWidth;
            selfHeight = imgHeight;
        }

        // star width scaled to the height of the view
        int scaledStarWidth = selfHeight * starWidth / starHeight;

        boolean fillStar = noneDrawable != null;
        int drawCount = scoreCount;
        // Without an empty drawable, only the rounded-up filled slots get rects: 7 half-units is
        // 3.5 icons, which gives 4 and so covers the half icon.
        if (!fillStar) {
            drawCount = (int) (halfScore + 0.5f);
        }
        // Space left after the icons and the gaps between them, e.g. width 300 with five 40 px
        // icons and padding 10: 300 - 200 - 40 = 60.
        int imageLeft = selfWidth - drawCount * scaledStarWidth
                - drawablePadding * (drawCount - 1);
        // Gravity 1 or any unknown value aligns left. Gravity 2 centers by halving the leftover
        // (60 becomes 30), and 3 keeps all of it on the left so the icons sit at the right edge.
        if (scoreGravity == 1) {
            imageLeft = 0;
        } else if (scoreGravity == 2) {
            imageLeft /= 2;
        } else if (scoreGravity != 3) {
            imageLeft = 0;
        }

        if (starRects == null) {
            starRects = new Rect[scoreCount];
        }
        int imageTop = 0;
        for (int i = 0; i < scoreCount; i++) {
            int left = imageLeft + i * scaledStarWidth + drawablePadding * i;
            int right = left + scaledStarWidth;
            if (i < drawCount) {
                starRects[i] = new Rect(left, imageTop, right, imageTop
                        + selfHeight);
            } else {
                starRects[i] = null;
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void setScoreDrawables(int fullStar, int halfStar, int noneStar) {
        Resources res = getContext().getResources();
        // Ids of zero or less keep the current drawable, and the rects are not rebuilt here.
        if (fullStar > 0) {
            fullDrawable = res.getDrawable(fullStar);
        }
        if (halfStar > 0) {
            halfDrawable = res.getDrawable(halfStar);
        }
        if (noneStar > 0) {
            noneDrawable = res.getDrawable(noneStar);
        }
        invalidate();
        requestLayout();
    }

    public void setScoreDrawables(Drawable fullStar, Drawable halfStar,
            Drawable noneStar) {
        fullDrawable = fullStar;
        halfDrawable = halfStar;
        noneDrawable = noneStar;
        layoutStars();
        invalidate();
        requestLayout();
    }

    @SuppressWarnings("deprecation")
    public void setNoneDrawable(int noneStar) {
        Resources res = getContext().getResources();
        if (noneStar > 0) {
            noneDrawable = res.getDrawable(noneStar);
        } else {
            noneDrawable = null;
        }
        layoutStars();
        invalidate();
        requestLayout();
    }

    /**
     * set the score. the score will be transfer to the star count
     */
    public void setScore(double score) {
        // Maps the caller's score onto half-icon units: with scoreMax 10 and five icons, 7 becomes
        // 7 / 10 * 10 = 7, which is three full icons and a half.
        score = score / scoreMax * (this.scoreCount * 2);
        this.score = score;
        layoutStars();
        invalidate();
        requestLayout();
    }
}
