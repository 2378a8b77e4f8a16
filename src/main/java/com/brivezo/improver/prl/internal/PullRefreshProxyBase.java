package com.brivezo.improver.prl.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brivezo.improver.prl.IPullRefreshBase;
import com.brivezo.improver.prl.PullMode;
import com.brivezo.improver.prl.PullState;
import com.brivezo.improver.prl.extras.FooterLoadingMoreLayout;
import com.brivezo.improver.prl.extras.HeaderPullLayout;
import com.brivezo.improver.prl.extras.HeaderTipLayout;
import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;
import com.brivezo.net.core.NetworkManager;
import com.brivezo.util.CollectionUtil;
import com.brivezo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PullRefreshProxyBase<T extends View>
{
    protected static final int RATIO = 2;
    private static final int headerPullSizeRes = R.dimen.lib_prl_header_pull_size;

    public enum Mode
    {
        None,
        PullFromStart,
        PullFromEnd,
        AutoLoadMore
    }

    protected Context mContext;
    // The target view.
    protected T mPrlView;
    protected IPullRefreshBase mPrlBase;
    private Mode footerMode;
    // Only for normal ListView(Not AutoLoadMore).
    protected HeaderPullLayout mFooterPullLayout;
    // Auto loading-more FooterView visibility container.
    protected FrameLayout mLvFooterLoadingFrame;
    protected FooterLoadingMoreLayout mFooterLoadingMore;
    protected PullState state;
    private PullMode pullMode;
    protected int startPoint;
    /**
     * This refresh start time.
     */
    protected long refreshingStartTime;
    /**
     * Pull header height. Pulling farther than this (divided by RATIO)
     * shows release to refresh.
     */
    protected int mHeaderSize;
    private int pullArrowRes = -1;
    private int tipMinHeight;
    protected int mHeaderFooterTextColor;
    private boolean loadMoreAfterRefresh;
    private boolean footerAdded;
    /**
     * The loading more available or not.
     */
    private boolean hasMore;

    /**
     * Whether notifySetAdapter() has already added the tip header.
     */
    private boolean adapterNotified;
    /**
     * Whether the view has been laid out with a non-zero height.
     * While false, showing a tip or the loading progress is deferred
     * to the global layout listener.
     */
    boolean layoutMeasured;
    boolean noDataTipPending;
    boolean loadingProgressPending;
    protected HeaderTipLayout mTipHeaderView;
    private HeaderPullLayout pullHeaderLayout;
    private boolean loadingProgressShown;

    public PullRefreshProxyBase(Context context, AttributeSet attrs, int defStyle, T refreshableView, IPullRefreshBase refreshBase, Mode footerMode)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullRefreshListView,
                defStyle, R.style.PrlListView_Default);
        mHeaderFooterTextColor = a.getColor(R.styleable.PullRefreshListView_prlHeaderFooterTextColor, context.getResources().getColor(R.color.white));
        // Default set pull icon.
        pullArrowRes = a.getResourceId(R.styleable.PullRefreshListView_prlDrawable, R.drawable.lib_prl_indicator_vertical);
        a.recycle();

        mContext = context;
        mPrlView = refreshableView;
        mPrlBase = refreshBase;
        this.footerMode = footerMode;

        state = PullState.DONE;
        // Must be set before createPullHeader(), which hides the header with a padding of
        // -mHeaderSize.
        mHeaderSize = ResourceUtil.dimen2px(mContext, headerPullSizeRes);
        tipMinHeight = ResourceUtil.dimen2px(mContext, R.dimen.lib_prl_header_tip_min_height);
        mTipHeaderView = new HeaderTipLayout(mContext);
        mTipHeaderView.setTextColor(mHeaderFooterTextColor);

        adapterNotified = false;
        layoutMeasured = false;
        if (mPrlView.getViewTreeObserver().isAlive())
        {
            mPrlView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        pullHeaderLayout = createPullHeader();

        // footerMode must be assigned before this check. Only one of the two footer containers is
        // ever created.
        if (isAutoLoadMoreFooter())
        {
            mLvFooterLoadingFrame = new FrameLayout(mContext);
        }
        else
        {
            // Normal ListView footer view.
            mFooterPullLayout = new HeaderPullLayout(mContext, PullMode.Footer);
            mFooterPullLayout.setHeaderSize(mHeaderSize);
            // A negative padding of the full header size keeps the footer hidden until it is
            // pulled.
            setFooterPadding(-mHeaderSize, false);
            mFooterPullLayout.setHeaderTextColor(mHeaderFooterTextColor);
            mFooterPullLayout.invalidate();
        }
    }

    protected HeaderPullLayout getPullHeader()
    {
        return pullHeaderLayout;
    }

    /**
     * Adds a new pull header to the given listView and measures the listView's height.
     *
     * @param listView proxy listView
     */
    public void proxy(ListView listView)
    {
        // Each call replaces the pull header, and later state changes drive only the newest one.
        pullHeaderLayout = createPullHeader();
        // Add the view of header.
        listView.addHeaderView(pullHeaderLayout, null, false);

        // Add the onGlobalLayout listener for measure ListView's height.
        if (listView.getViewTreeObserver().isAlive())
        {
            listView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    private HeaderPullLayout createPullHeader()
    {
        pullHeaderLayout = new HeaderPullLayout(mContext, PullMode.Header);
        pullHeaderLayout.setHeaderSize(mHeaderSize);
        pullHeaderLayout.setHeaderPullArrow(pullArrowRes);
        // pullHeaderLayout is assigned above, because setHeaderPadding() works on that field.
        setHeaderPadding(-mHeaderSize, false);
        pullHeaderLayout.setHeaderTextColor(mHeaderFooterTextColor);
        pullHeaderLayout.invalidate();
        return pullHeaderLayout;
    }

    /**
     * Refresh the header tip view height.
     */
    public void refreshHeaderTipHeight()
    {
        int headerHeight = calculateHeaderSize();
        if (headerHeight > 0)
            mTipHeaderView.setHeight(headerHeight);
    }

    @SuppressWarnings("ConstantConditions")
    protected void changePullState(PullState whichState)
    {
        // When the UI state due to onTouchEvent() to switch, to call the client listener.
        // Make the UI update to optimal results(due to onTouchEvent event frequency).
        if (whichState == PullState.RELEASE_TO_REFRESH)
        {
            final PullMode currentMode = pullMode;

            state = PullState.RELEASE_TO_REFRESH;
            mPrlBase.onReleaseToRefresh(currentMode);
            if (currentMode == PullMode.Header)
            {
                // Top refresh view.
                pullHeaderLayout.setReleaseToRefreshState();
            }
            else if (isPullFromEndFooter() && null != mFooterPullLayout)
            {
                // Footer view.
                mFooterPullLayout.setReleaseToRefreshState();
            }
        }
        else if (whichState == PullState.PULL_TO_REFRESH)
        {
            final PullMode currentMode = pullMode;
            // Read before the state is overwritten, so the header can tell whether it is turning
            // back from release-to-refresh.
            final boolean currentOrientationIsRelease = state == PullState.RELEASE_TO_REFRESH;

            state = PullState.PULL_TO_REFRESH;
            mPrlBase.onPullToRefresh(currentMode);
            if (currentMode == PullMode.Header)
            {
                // Top refresh view.
                pullHeaderLayout.setPullToRefreshState(currentOrientationIsRelease);
            }
            else if (isPullFromEndFooter() && null != mFooterPullLayout)
            {
                // Footer view
                mFooterPullLayout.setPullToRefreshState(currentOrientationIsRelease);
            }
        }
        else if (whichState == PullState.REFRESHING)
        {
            state = PullState.REFRESHING;
            // A padding of 0 shows the whole header while refreshing.
            setHeaderPadding(0, true);

            // Show header refreshing view
            pullHeaderLayout.setRefreshingState();

            // Starting a refresh hides the tip header's loading progress and enables pulling
            // again.
            if (loadingProgressShown)
            {
                resetLoadingProgress();
            }

            // onRefreshComplete() measures the minimum display time from this moment.
            refreshingStartTime = System.currentTimeMillis();
            // Any earlier load-more request is dropped when a new refresh starts. A request made
            // during this refresh is recorded again through commitLoadMoreWhileRefreshCompleted().
            loadMoreAfterRefresh = false;
            mPrlBase.onRefreshing(PullMode.Header);
        }
        else if (whichState == PullState.LOADING_MORE)
        {
            state = PullState.LOADING_MORE;
            mPrlBase.onRefreshing(PullMode.Footer);

            // Show footer refresh view.
            if (isPullFromEndFooter() && null != mFooterPullLayout)
            {
                setFooterPadding(0, true);
                mFooterPullLayout.setRefreshingState();
            }
            if (loadingProgressShown)
            {
                resetLoadingProgress();
            }
            loadMoreAfterRefresh = false;
        }
        else if (whichState == PullState.DONE)
        {
            // Captured before the reset. It is null when no gesture is in progress, e.g. when a
            // refresh completes after the finger was lifted, so onDone may receive null.
            final PullMode currentMode = pullMode;
            state = PullState.DONE;
            // Reset header padding.
            setHeaderPadding(-mHeaderSize, true);

            // Show normal header view.
            pullHeaderLayout.setDoneState();
            // Show normal footer view.
            if (isPullFromEndFooter() && null != mFooterPullLayout)
            {
                setFooterPadding(-mHeaderSize, true);
                mFooterPullLayout.setDoneState();
            }

            mPrlBase.onDone(currentMode);

            loadingProgressShown = false;
            mTipHeaderView.hideLoadingProgress();
        }
    }

    private void setHeaderPadding(int paddingTop, boolean smooth)
    {
        pullHeaderLayout.setPullPadding(paddingTop, smooth);
    }

    private void setFooterPadding(int paddingTop, boolean smooth)
    {
        if (isPullFromEndFooter() && null != mFooterPullLayout)
        {
            mFooterPullLayout.setPullPadding(paddingTop, smooth);
        }
    }

    /**
     * Put the pull header into the refreshing state and notify onRefreshing for the header.
     */
    public void showHeaderLoading()
    {
        // The state is not changed here and the padding keeps the header hidden. isRefreshing()
        // stays false, so onRefreshComplete() ends this without a delay.
        setHeaderPadding(-mHeaderSize, false);
        pullHeaderLayout.setRefreshingState();
        mPrlBase.onRefreshing(PullMode.Header);
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    /**
     * Stop refresh. All refresh call the method.
     */
    public void onRefreshComplete()
    {
        if (state == PullState.REFRESHING)
        {
            // A refresh shown for less than MIN_REFRESHING_INTERVAL is kept visible for the rest
            // of it. For example, a refresh started 200ms ago completes after another 300ms.
            long currentRefreshingInterval = System.currentTimeMillis() - refreshingStartTime;
            if (currentRefreshingInterval < MIN_REFRESHING_INTERVAL)
            {
                Log.w("widget.PullRefreshProxy", "show refreshing interval is less.......");
                // The runnable is posted on the header view, so it runs on that view's message
                // queue.
                pullHeaderLayout.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        completeRefresh();
                    }
                }, MIN_REFRESHING_INTERVAL - currentRefreshingInterval);
            }
            else
            {
                completeRefresh();
            }
        }
        else
        {
            // A header that was never put into REFRESHING, e.g. by showHeaderLoading(), completes
            // at once.
            completeRefresh();
        }
    }

    protected abstract void onPullHeaderVisibleCompletely(PullMode pullMode);

    public abstract boolean isFirstPositionVisible();

    public abstract boolean isLastPositionVisible();

    final void completeRefresh()
    {
        // Drop any loading progress still waiting for the layout.
        loadingProgressPending = false;

        // If any loading more request has successful placed in queue,
        // let loading more footer view display, and recall loading more.
        // Otherwise, tell it no more data.
        boolean needLoadMoreAutomatically = false;
        if (state == PullState.REFRESHING && loadMoreAfterRefresh)
        {
            loadMoreAfterRefresh = false;
            needLoadMoreAutomatically = true;
        }
        if (needLoadMoreAutomatically && isAutoLoadMoreFooter() && isAutoLoadMoreEnable())
        {
            // Auto start load more the bottom of list view.
            state = PullState.LOADING_MORE;
            changePullState(PullState.LOADING_MORE);
        }
        else
        {
            // Stop refreshing.
            changePullState(PullState.DONE);

            if (isAutoLoadMoreFooter() && null != mFooterLoadingMore)
            {
                mFooterLoadingMore.setHasMore(hasMore);

                // Hide the footer when the list is empty, or when there is no more data and it isn't loading more.
                if (isEmpty() || (!hasMore && !isLoadingMore()))
                {
                    mFooterLoadingMore.setVisibility(View.GONE);
                }
                else
                {
                    // Mark the footer when the network is unavailable.
                    if (!NetworkManager.isNetworkAvailable(mContext))
                    {
                        mFooterLoadingMore.setNetworkDisabled();
                    }
                }
            }
        }
    }

    public void commitLoadMoreWhileRefreshCompleted()
    {
        loadMoreAfterRefresh = true;
    }

    /**
     * Only for Mode#AutoLoadMore
     */
    public void refreshing()
    {
        // Requires notifySetAdapter() to have run in AutoLoadMore mode, since the footer view is
        // created there.
        mFooterLoadingMore.setVisibility(View.VISIBLE);
        mFooterLoadingMore.refreshing();
    }

    private void tryStartHeaderPull(MotionEvent event)
    {
        if (pullMode == null && isFirstPositionVisible())
        {
            pullMode = PullMode.Header;
            startPoint = (int) event.getY();
        }

    }

    private void tryStartFooterPull(MotionEvent event)
    {
        if (pullMode == null)
        {
            // A footer pull only starts when more data is available.
            if (isLastPositionVisible() && isHasMore())
            {
                pullMode = PullMode.Footer;
                startPoint = (int) event.getY();
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            tryStartHeaderPull(event);
            if (isPullFromEndFooter())
            {
                tryStartFooterPull(event);
            }
        }
        else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
        {
            if (state != PullState.REFRESHING)
            {
                // The refresh header turn around without reaching
                // the boundary
                if (state == PullState.PULL_TO_REFRESH)
                {
                    changePullState(PullState.DONE);
                }

                if (state == PullState.RELEASE_TO_REFRESH)
                {
                    if (pullMode == PullMode.Header)
                    {
                        changePullState(PullState.REFRESHING);
                    }
                    else
                    {
                        changePullState(PullState.LOADING_MORE);
                    }
                }
            }
            // Cleared after the state change above so the next gesture picks its mode again. The
            // branches above need the mode to tell a header release from a footer release.
            pullMode = null;
        }
        else if (action == MotionEvent.ACTION_MOVE)
        {
            if (null == pullMode)
            {
                // The header is tried first. When the first and the last rows are both visible, a
                // new gesture becomes a header pull.
                tryStartHeaderPull(event);
                if (isPullFromEndFooter())
                {
                    tryStartFooterPull(event);
                }
            }
            int currentY = (int) event.getY();
            // No pull is tracked while a refresh or load-more is running, so dragging then does
            // not move the header or footer.
            boolean pullCanWork = pullMode != null && (state != PullState.REFRESHING && state != PullState.LOADING_MORE);
            if (pullCanWork)
            {
                // These checks are separate ifs, not else-ifs, on purpose. One move event can
                // change the state and then fall into the next block, e.g. DONE to PULL_TO_REFRESH
                // followed by the padding update below in the same pass.
                if (state == PullState.RELEASE_TO_REFRESH)
                {
                    onPullHeaderVisibleCompletely(pullMode);

                    // Extend the responsive area of the header view.
                    if (Math.abs(currentY - startPoint) / RATIO < mHeaderSize)
                    {
                        if (pullMode != null)
                        {
                            // The sign of the product says which way the finger has moved from
                            // startPoint relative to the pull direction given by pullMode.value. A
                            // positive product means it moved in the pull direction.
                            if ((currentY - startPoint) * pullMode.value > 0)
                            {
                                // The offset for negative, pull down to refresh and point at the same time.
                                changePullState(PullState.PULL_TO_REFRESH);
                            }
                        }
                    }
                    else if (pullMode != null)
                    {
                        // Past the threshold but on the opposite side of the start point, the pull
                        // is abandoned.
                        if ((currentY - startPoint) * pullMode.value <= 0)
                        {
                            changePullState(PullState.DONE);
                        }
                    }
                }
                if (state == PullState.PULL_TO_REFRESH)
                {
                    onPullHeaderVisibleCompletely(pullMode);

                    // Extend the responsive area of the header view.
                    if (Math.abs(currentY - startPoint) * 1.0f / RATIO >= mHeaderSize)
                    {
                        changePullState(PullState.RELEASE_TO_REFRESH);
                    }
                    else
                    {
                        if (pullMode != null)
                        {
                            // Below the threshold, moving back to or past the start point cancels
                            // the pull.
                            if ((currentY - startPoint) * pullMode.value <= 0)
                            {
                                changePullState(PullState.DONE);
                            }
                        }
                    }
                }
                if (state == PullState.DONE)
                {
                    if (pullMode != null)
                    {
                        if ((currentY - startPoint) * pullMode.value > 0)
                        {
                            // The offset for negative, pull down to refresh and point at the same time.
                            changePullState(PullState.PULL_TO_REFRESH);
                        }
                    }
                }
                if (state == PullState.PULL_TO_REFRESH)
                {
                    // Extend the responsive area of the header view.
                    final int pullPadding = (int) (Math.abs(currentY - startPoint) * 1.0f / RATIO - mHeaderSize);
                    if (pullMode == PullMode.Header)
                    {
                        setHeaderPadding(pullPadding, false);
                    }
                    else
                    {
                        setFooterPadding(pullPadding, false);
                    }
                }
                if (state == PullState.RELEASE_TO_REFRESH)
                {
                    // Extend the responsive area of the header view.
                    final int pullPadding = (int) (Math.abs(currentY - startPoint) * 1.0f / RATIO - mHeaderSize);
                    if (pullMode == PullMode.Header)
                    {
                        setHeaderPadding(pullPadding, false);
                    }
                    else
                    {
                        setFooterPadding(pullPadding, false);
                    }
                }
            }
        }
        // The event is never consumed, so the list still receives it and keeps scrolling.
        return false;
    }

    /**
     * Only for Mode#AutoLoadMore
     */
    public void notifyScrollIdleForLoadMore()
    {
        if (isAutoLoadMoreEnable())
        {
            Log.e("widget.PullRefreshProxy", "notifyLoadingmore -----------" + isRefreshing() + ", state: " + state);
            // While a header refresh runs, the load is only recorded, and completeRefresh() starts
            // it when the refresh ends.
            if (isRefreshing())
            {
                // While listview is scrolling, the Thread is refreshing, the
                // loading will be delay behind refresh. The delay process will
                // be completed at the method completeRefresh().
                commitLoadMoreWhileRefreshCompleted();
            }
            else
            {
                // Listview is scrolling, the Thread is not refreshing, the loading will be immediately.
                changePullState(PullState.LOADING_MORE);
            }
        }
    }

    protected abstract boolean isChild0Topside(View firstChild);

    protected abstract boolean isEmpty();

    protected abstract void notifyAddFooter();

    protected abstract void notifyAddTipHeader();

    // Here allow subclasses for data initialization/proxy.
    public abstract void proxy();

    protected List<FixedView> mHeaderViews = new ArrayList<FixedView>();

    protected static final long MIN_REFRESHING_INTERVAL = 500;

    /**
     * Show the no data tip in the tip header.
     */
    public void showNoDataTip()
    {
        mTipHeaderView.showNoDataTip();
        int headerHeight = calculateHeaderSize();

        // If the view isn't measured yet, the global layout listener sets the height later.
        if (headerHeight == 0 && !layoutMeasured)
        {
            noDataTipPending = true;
        }
        else
        {
            mTipHeaderView.setHeight(headerHeight);
            noDataTipPending = false;
        }

        Log.i("widget.PullRefreshProxy", "show no data tip: " + headerHeight);
    }

    /**
     * Show network disable tip.
     */
    public void showNetworkDisableTip()
    {
        mTipHeaderView.showNetworkDisabledTip();
        int headerHeight = calculateHeaderSize();

        // If the view isn't measured yet, the global layout listener sets the height later.
        if (headerHeight == 0 && !layoutMeasured)
        {
            // The same pending flag as the no-data tip is used, because the deferred step only
            // sets the height.
            noDataTipPending = true;
        }
        else
        {
            mTipHeaderView.setHeight(headerHeight);
            noDataTipPending = false;
        }

        Log.i("widget.PullRefreshProxy", "show no network tip: " + headerHeight);
    }

    /**
     * Hide the no-data tip.
     */
    public void hideNoDataTip()
    {
        mTipHeaderView.hideTip();
    }

    /**
     * Set loading tip text
     *
     * @param loadingText tip content
     */
    public void setLoadingTip(String loadingText)
    {
        mTipHeaderView.setLoadingText(loadingText);
    }

    /**
     * Show the loading progress in the tip header. If the view isn't
     * measured yet, it is shown once the layout is done.
     */
    public void showLoadingProgress()
    {
        loadingProgressShown = true;

        int headerHeight = calculateHeaderSize();

        // If the view isn't measured yet, the global layout listener shows it later.
        if (headerHeight == 0 && !layoutMeasured)
        {
            loadingProgressPending = true;
        }
        else
        {
            loadingProgressPending = false;
            mTipHeaderView.showLoadingProgress();
            mTipHeaderView.setHeight(headerHeight);
        }
    }

    /**
     * Implement to add a custom view below the default tip view, with data-bind function.
     *
     * @param v          layout.
     * @param dataObject data be binded.
     * @param selectable can selected.
     */
    public void addHeaderView(View v, Object dataObject, boolean selectable)
    {
        if (mHeaderViews == null)
            mHeaderViews = new ArrayList<FixedView>();

        // Entries are only recorded for the height calculation in calculateHeaderSize(). The view
        // is not added to the list here.
        FixedView entry = new FixedView();
        entry.view = v;
        entry.data = dataObject;
        entry.isSelectable = selectable;
        mHeaderViews.add(entry);
    }

    /**
     * @return tip header height, or 0 if the view isn't measured yet
     */
    protected int calculateHeaderSize()
    {
        final int size = CollectionUtil.size(mHeaderViews);
        int headersHeight = 0;
        for (int i = 0; i < size; i++)
        {
            final FixedView fixedView = mHeaderViews.get(i);
            // The tip header, the pull header and hidden views do not count toward the space taken
            // by headers.
            if (fixedView != null && fixedView.view != null &&
                    fixedView.view != mTipHeaderView && fixedView.view != pullHeaderLayout
                    && fixedView.view.getVisibility() == View.VISIBLE)
            {
                headersHeight += fixedView.view.getHeight();
            }
        }

        int headerHeight = 0;
        int listViewHeight = mPrlView.getHeight();
        // 0 is returned only while the view has no height yet. Callers use that to defer the tip
        // until layout.
        if (listViewHeight > 0)
        {
            // For example, a list 1000px high with 300px of other visible headers gives 695, which
            // is raised to tipMinHeight if smaller.
            headerHeight = listViewHeight - headersHeight - 5;
            if (headerHeight < tipMinHeight)
                headerHeight = tipMinHeight;
        }
        else
        {
            Log.w("widget.PullRefreshProxy", "no measure height value.");
        }

        return headerHeight;
    }

    /**
     * 是否允许下拉刷新
     */
    public boolean isPullEnable()
    {
        // Pulling is reported as disabled while the tip header's loading progress is shown.
        return !loadingProgressShown;
    }

    /**
     * 是否正在显示loading
     */
    public boolean isShowingLoadingProgress()
    {
        return loadingProgressShown;
    }

    private void resetLoadingProgress()
    {
        loadingProgressShown = false;
        mTipHeaderView.hideLoadingProgress();
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new OnMeasureViewListener();

    private class OnMeasureViewListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @Override
        public void onGlobalLayout()
        {
            if (mPrlView.getHeight() != 0)
            {
                if (mPrlView.getViewTreeObserver().isAlive())
                    mPrlView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);

                Log.i("widget.PullRefreshProxy", "onGlobalLayout --> MeasuredHeight: " + mPrlView.getMeasuredHeight()
                        + ", Height: " + mPrlView.getHeight());

                layoutMeasured = true;
                // Only one pending action is applied. When both are set, the tip height wins and
                // the loading progress is not shown here.
                if (noDataTipPending)
                {
                    int headerHeight = calculateHeaderSize();
                    mTipHeaderView.setHeight(headerHeight);
                    noDataTipPending = false;
                }
                else if (loadingProgressPending)
                {
                    int headerHeight = calculateHeaderSize();
                    mTipHeaderView.showLoadingProgress();
                    mTipHeaderView.setHeight(headerHeight);
                    loadingProgressPending = false;
                }
            }
        }
    }

    // ======================================================================
    // EXTRAS FUNCTION
    // ======================================================================

    /**
     * Must be called after the parent setAdapter method.
     */
    public void notifySetAdapter()
    {
        // The flags make repeated calls safe. The tip header and the footer are each added only
        // once.
        if (!adapterNotified)
        {
            mTipHeaderView.hide();
            notifyAddTipHeader();

            adapterNotified = true;
        }

        // A footer is added only for PullFromEnd and AutoLoadMore.
        if (!footerAdded && footerMode != Mode.None && footerMode != Mode.PullFromStart)
        {
            footerAdded = true;
            // mFooterLoadingMore stays null until this point, which is why the other footer
            // methods check it for null.
            if (isAutoLoadMoreFooter() && null != mLvFooterLoadingFrame)
                createAutoLoadMoreFooter();
            notifyAddFooter();
        }
    }

    protected void createAutoLoadMoreFooter()
    {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        mFooterLoadingMore = new FooterLoadingMoreLayout(mContext);
        mFooterLoadingMore.setTextColor(mHeaderFooterTextColor);
        mFooterLoadingMore.setVisibility(View.GONE);
        mLvFooterLoadingFrame.addView(mFooterLoadingMore, lp);
    }

    public void setNoDataTip(int resId)
    {
        mTipHeaderView.setNoDataTip(resId);
    }

    /**
     * Set no data tip content.
     *
     * @param content tip content
     */
    public void setNoDataTip(String content)
    {
        mTipHeaderView.setNoDataTip(content);
    }

    /**
     * Set the listener of no data tip. When the ListView header was tapped, will be listener on the listener.
     *
     * @param listener data refreshing process
     */
    public void setNoDataTipClickListener(View.OnClickListener listener)
    {
        mTipHeaderView.setNoDataTipOnClickListener(listener);
    }

    /**
     * Set the header label color while refreshing.
     *
     * @param textColor the color value.
     */
    public void setHeaderTextColor(int textColor)
    {
        pullHeaderLayout.setHeaderTextColor(textColor);
        mTipHeaderView.setTextColor(textColor);
    }

    /**
     * Set the header label size.
     *
     * @param unit TypedValue
     * @param size refresh text size.
     */
    public void setHeaderTextSize(int unit, float size)
    {
        pullHeaderLayout.setTextSize(unit, size);
        mTipHeaderView.setTextSize(unit, size);

        if (mFooterLoadingMore != null)
            mFooterLoadingMore.setTextSize(unit, size);
        if (isPullFromEndFooter() && null != mFooterPullLayout)
            mFooterPullLayout.setTextSize(unit, size);
    }

    /** Show the more loading UI of bottom of the ListVivew. */
    public void showFooterLoadingMore()
    {
        if (null != mFooterLoadingMore)
            mFooterLoadingMore.setVisibility(View.VISIBLE);
    }

    /** Hide the more loading UI of bottom of the ListView. */
    public void hideFooterLoadingMore()
    {
        if (null != mFooterLoadingMore)
            mFooterLoadingMore.setVisibility(View.GONE);
    }

    /**
     * @param hasMore Has next page data.
     */
    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
        if (isAutoLoadMoreFooter())
        {
            if (null != mFooterLoadingMore)
                mFooterLoadingMore.setHasMore(hasMore);

            if (hasMore)
            {
                showFooterLoadingMore();
            }
            else
            {
                // A load in progress keeps its footer. completeRefresh() hides it once loading
                // ends with no more data.
                if (!isLoadingMore())
                    hideFooterLoadingMore();
            }
        }
    }

    /** Whether the header is refreshing. */
    public boolean isRefreshing()
    {
        return state == PullState.REFRESHING;
    }

    /** Whether the footer is loading more. */
    public boolean isLoadingMore()
    {
        return state == PullState.LOADING_MORE;
    }

    /**
     * Only for Mode#AutoLoadMore
     */
    public boolean isAutoLoadMoreEnable()
    {
        // False while a load is already running or while the last row is off screen, so one idle
        // scroll starts at most one load.
        return isAutoLoadMoreFooter() && hasMore
                && !isLoadingMore() && isLastPositionVisible();
    }

    /** Set pull label string array. */
    public void setHeaderPullStatusLabels(int[] labels)
    {
        pullHeaderLayout.setPullStatusLabels(labels);
    }

    /**
     * Set the pull header background.
     */
    public void setPullHeaderBackground(int resId)
    {
        pullHeaderLayout.setHeaderBackground(resId);
    }

    protected boolean isAutoLoadMoreFooter()
    {
        return footerMode == Mode.AutoLoadMore;
    }

    protected boolean isPullFromEndFooter()
    {
        return footerMode == Mode.PullFromEnd;
    }

    public void hideFooterForce()
    {
        if (isPullFromEndFooter() && null != mFooterPullLayout)
            mFooterPullLayout.hideHeaderForce();
    }

    public void hideHeaderForce()
    {
        pullHeaderLayout.hideHeaderForce();
    }

}
