/*
 * Default tab colorizer that cycles through two color arrays by tab position, so each array may be
 * shorter than the tab count. For example, with three colors, position 4 maps to index 1. Both
 * arrays must be set before either getter is used.
 */
package com.brivezo.widget;

class SlidingTabStrip$SimpleTabColorizer
  implements SlidingTabLayout$TabColorizer
{

    private int dividerColors[];
    private int indicatorColors[];

    @Override
    public final int getDividerColor(int position)
    {
        return dividerColors[position % dividerColors.length];
    }

    @Override
    public final int getIndicatorColor(int position)
    {
        return indicatorColors[position % indicatorColors.length];
    }

    final void setDividerColors(int... colors)
    {
        dividerColors = colors;
    }

    final void setIndicatorColors(int... colors)
    {
        indicatorColors = colors;
    }

}
