/*
 * Adapts the shared pull-to-refresh proxy logic to a ListView. It installs the pull header, tip
 * header and footer as list headers and footers, and answers edge checks from visible positions
 * and child offsets. The selection it sets keeps the header or footer on screen.
 */
package com.brivezo.improver.prl.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.brivezo.improver.prl.IPullRefreshBase;
import com.brivezo.improver.prl.PullMode;
import com.brivezo.improver.prl.PullState;

/**
 * PRL 代理，负责处理 PRL 事件，将处理完成的事件转为 PRL 回调
 */
public class PullRefreshProxy extends PullRefreshProxyBase<ListView>{

    public PullRefreshProxy(Context context, AttributeSet attrs, int defStyle, ListView lv,
            IPullRefreshBase prl, Mode mode) {
        super(context, attrs, defStyle, lv, prl, mode);
    }

    @Override
    public void proxy() {
        // The pull header is added as not selectable, so it takes no item clicks.
        mPrlView.addHeaderView(getPullHeader(), null, false);
    }

    @Override
    protected boolean isChild0Topside(View child0) {
        boolean result = child0 != null && child0.getTop() == 0;
        // When the list stacks from the bottom, an empty adapter also counts as being at the top.
        if (mPrlView.isStackFromBottom()) {
            result = mPrlView.getAdapter().isEmpty() || result;
        }
        return result;
    }

    @Override
    public boolean isFirstPositionVisible() {
        int firstVisiblePosition = mPrlView.getFirstVisiblePosition();
        View firstVisibleChild = mPrlView.getChildAt(0);

        return firstVisiblePosition == 0 && isChild0Topside(firstVisibleChild);
    }

    @Override
    public boolean isLastPositionVisible() {
        final int lastVisiblePosition = mPrlView.getLastVisiblePosition();
        int adapterCount = mPrlView.getCount();

        // The last position must be visible and the count positive; for example, a count of 10
        // needs last visible position 9.
        return (lastVisiblePosition == adapterCount - 1) && adapterCount > 0;
    }

    @Override
    protected void notifyAddTipHeader() {
        mTipHeaderView.hideTip();
        mPrlView.addHeaderView(mTipHeaderView, null, true);
    }

    @Override
    protected void notifyAddFooter() {
        // Auto load-more uses the loading frame as footer; otherwise the pull layout is used.
        if (isAutoLoadMoreFooter())
            mPrlView.addFooterView(mLvFooterLoadingFrame, null, false);
        else
            mPrlView.addFooterView(mFooterPullLayout, null, false);
    }

    @Override
    protected void onPullHeaderVisibleCompletely(PullMode pullMode) {
        if (pullMode == PullMode.Header) {
            mPrlView.setSelection(0);
        } else {
            mPrlView.setSelection(mPrlView.getLastVisiblePosition() - 1);
        }
    }

    public void notifyPullState(PullState state) {
        // Sets the state directly, with no callback.
        this.state = state;
    }

    @Override
    protected boolean isEmpty() {
        return mPrlView.getAdapter().isEmpty();
    }
}
