/*
 * Makes a background image grow as the user pulls a ListView header down, then animates it back
 * and may start a refresh on release. dispatchTouchEvent records the press, uses TouchTool to turn
 * finger movement into a new height, and applies it with changeBgHeight. On release it posts a
 * SmoothChangeHeightRunnable that steps the height back to baseHeight over 100 to 200 ms. All
 * height changes write the shared bgLayoutParams object and post setLayoutParams on bgView.
 * setHeaderView must be called before any touch event, because every branch reads bgView or
 * headerView.
 */
package com.brivezo.improver.prl.internal;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

import com.brivezo.improver.prl.IPullRefreshBase;
import com.brivezo.improver.prl.PullMode;
import com.brivezo.improver.prl.PullState;
import com.brivezo.lib.special.movie.R;
import com.brivezo.log.Log;

/**
 * 下拉放大背景图片
 */
public class HeaderImagePullRefreshProxy extends PullRefreshProxy {
    
    /**
     * Upper limit on stretching, in pixels above baseHeight; it also scales the return duration.
     */
    private final int maxPullDistance;
    /**
     * Stretch past baseHeight that must be exceeded on release to trigger a refresh.
     */
    private final int refreshDistance;
    
    private View headerView;
    View bgView;
    ViewGroup.LayoutParams bgLayoutParams;
    /**
     * Unstretched height of bgView and the target of every return animation.
     */
    private int baseHeight;

    private Scroller scroller;
    private TouchTool touchTool;
    private SmoothChangeHeightRunnable heightRunnable;
    
    // 1. 触摸的各个临时值
    private float touchDownY, touchY;
    /**
     * Set on ACTION_UP and cleared by a downward ACTION_MOVE; computeScroll only applies heights
     * while it is set.
     */
    private boolean released;

    public HeaderImagePullRefreshProxy(Context context, AttributeSet attrs, int defStyle, ListView lv,
            IPullRefreshBase prl, Mode mode) {
        super(context, attrs, defStyle, lv, prl, mode);
        
        maxPullDistance = context.getResources().getDimensionPixelOffset(
                R.dimen.lib_prl_header_image_pull_max_distance);
        refreshDistance = context.getResources().getDimensionPixelOffset(
                R.dimen.lib_prl_header_image_pull_distance_to_refresh);

        scroller = new Scroller(context);
    }
    
    /**
     * Throws on a null lp because every later height change writes lp.height; a non-positive
     * lp.height makes ACTION_DOWN fall back to the measured view height.
     */
    public void setHeaderView(final View headerView, final View bgView, final ViewGroup.LayoutParams lp) {
        if (lp == null) {
            throw new RuntimeException("bgView LayoutParams can not be null.");
        }
        
        this.headerView = headerView;
        this.bgView = bgView;
        this.bgLayoutParams = lp;
        this.baseHeight = lp.height;
        
        this.bgView.post(new Runnable() {  
            public void run() {  
                HeaderImagePullRefreshProxy.this.bgView.setLayoutParams(bgLayoutParams);  
            }
        }); 
    }

    /**
     * Copies the scroller's current Y into the background height, but only after the finger is
     * released and while the scroll is still in progress.
     */
    public void computeScroll() {
        // 1. 计算位移偏移
        if (scroller.computeScrollOffset()) {
            int scrollY = scroller.getCurrY();

            // 3. 更新
            if (!scroller.isFinished() && released) {
                bgLayoutParams.height = scrollY;
                bgView.post(new Runnable() {
                    public void run() {
                        bgView.setLayoutParams(bgLayoutParams);
                    }
                });
            }

            Log.e("test", "------ scroll header: " + scrollY);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consuming events while the scroller is mid-scroll stops a new drag from fighting the
        // animation.
        if (!scroller.isFinished()) {
            // 1. 如果正在滚动则不处理触摸事件，不然滚动动画看起来会很奇特
            return true;
        }

        // 1. 手势判断
        int action = event.getAction();
        touchY = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            // 1. 记住按下时的坐标
            baseHeight = this.baseHeight > 0 ? this.baseHeight : bgView.getHeight();
            touchDownY = touchY;

            // 3. 用户手指按下时，执行初始化
            touchTool = new TouchTool(this.baseHeight);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Stretching applies only when the header is on screen with its top at or below the
            // list top and the finger is below its press point.
            boolean isBottom = headerView.isShown() && headerView.getTop() >= 0;
            // 1. 判断当前触摸趋势
            boolean scrollUp = touchY < touchDownY;
            if (isBottom && !scrollUp) {
                // 1. 说明 header 在 ListView 里且 第一个 item 一定在第一个位置且向下滑动，放大 headerview
                mPrlView.setSelection(0);
                // 2. 动态更新 Header height
                if (touchTool != null) {
                    int scrollY = touchTool.getScrollY(touchY - touchDownY);
                    // A height outside [baseHeight, baseHeight + maxPullDistance] is skipped, not
                    // clamped, so the image keeps its last height.
                    if (scrollY >= baseHeight && scrollY <= baseHeight + maxPullDistance) {
                        changeBgHeight(scrollY);
                    }
                }
                // 3. 更新数据
                released = false;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // 1. 判断当前 bg 距离顶部距离
            int bottom = bgView.getBottom();

            // 2. 标记手指已松开
            released = true;

            // 3. 计算复原时间
            int duration = (int) (1d * (bottom - baseHeight) / maxPullDistance * 2 * 125);
            // The duration scales with stretch: for example, maxPullDistance 400 and a bottom 200
            // px past baseHeight give 200/400*250 = 125 ms, and the result is kept within 100 to
            // 200 ms.
            if (duration > 200) {
                // 1. 最长 200 ms
                duration = 200;
            } else if (duration < 100) {
                // 2. 最小 100 ms
                duration = 100;
            }

            // 4. 复原的目标高度
            int endHeight = baseHeight;

            Log.i("widget.HeaderImagePullRefreshProxy", "-------- startChangeHeight  duration: " + duration);

            // 4. 恢复动画
            if (heightRunnable != null) {
                // An unfinished earlier animation jumps to its end height; otherwise any pending
                // post is cancelled. Either way only the new runnable drives the height.
                if (heightRunnable.isRunning()) {
                    heightRunnable.finish();
                } else {
                    heightRunnable.stop();
                }
            }
            // This animates from the current bottom back to baseHeight.
            heightRunnable = new SmoothChangeHeightRunnable(bottom, endHeight, duration);
            bgView.post(heightRunnable);

            // 5. 判断是否执行下拉刷新
            if (!isRefreshing() && !isLoadingMore()) {

                int distance = bottom - baseHeight;
                // A refresh starts only when the stretch passes refreshDistance and neither a
                // refresh nor a load-more is in progress.
                if (distance > refreshDistance) {
                    // 5.1 更新状态
                    state = PullState.REFRESHING;
                    refreshingStartTime = System.currentTimeMillis();

                    // 5.2 执行下拉刷新接口
                    mPrlBase.onRefreshing(PullMode.Header);
                }
            }
        }
        // Returns false after handling every event that arrives while the scroller is finished.
        return false;
    }

    /* packaged */ final void changeBgHeight(int height) {
        // Mutates the shared layout params at once but applies them through a post, so the view
        // relayouts later on its queue.
        Log.i("widget.HeaderImagePullRefreshProxy", "-------- change bg view height: " + height);
        bgLayoutParams.height = height;
        bgView.post(new Runnable() {  
            public void run() {
                bgView.setLayoutParams(bgLayoutParams);
            }
        }); 
        
    }
    
    /**
     * 封装了触摸时各种计算
     */
    class TouchTool {

        private int startHeight;

        public TouchTool(int startHeight) {
            this.startHeight = startHeight;
        }

        public int getScrollY(float deltaY) {
            // Only half of the finger travel becomes height: a 100 px drag from startHeight 300
            // gives 350.
            return (int) (startHeight + deltaY / 2);
        }
    }

    /**
     * 定义在滚动时执行的可执行动作
     * 
     */
    final class SmoothChangeHeightRunnable implements Runnable {
        /**
         * 定义高度与时长
         */
        private final int endHeight;
        private final int startHeight;
        private final int heightDelta;

        private final long duration;
        private final Interpolator interpolator;

        /**
         * 定义状态属性
         */
        private boolean running;
        private long startTime;
        private int currentHeight;

        public SmoothChangeHeightRunnable(int startHeight, int endHeight, long duration) {
            running = true;
            startTime = -1;
            currentHeight = -1;

            this.startHeight = startHeight;
            this.endHeight = endHeight;
            this.heightDelta = endHeight - startHeight;
            this.duration = duration;
            interpolator = new LinearInterpolator();
        }

        @Override
        public final void run() {
            // The first run only records the start time and reposts, so the height changes from
            // the second frame on.
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // 1. 计算已展示的时间length
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                // Progress is in thousandths of the duration, clamped to 0..1000. With start 600,
                // end 400, duration 150 and 75 ms elapsed, progress is 500 and the height is 600 +
                // (-200 * 0.5) = 500.
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
                // 2. 得出新的 currentHeight
                currentHeight = (int) (startHeight
                        + (heightDelta * interpolator.getInterpolation(normalizedTime / 1000f)));
                // 3. 变更高度
                changeBgHeight(currentHeight);
            }

            // 3. 准备再次调用自己
            if (running && endHeight != currentHeight) {
                // Reposting stops once full progress yields exactly endHeight, or after stop
                // clears running.
                ViewCompat.postOnAnimation(bgView, this);
            }
        }

        public final boolean isRunning() {
            return (running && endHeight != currentHeight);
        }

        public final void stop() {
            running = false;
            bgView.removeCallbacks(this);
        }

        public final void finish() {
            changeBgHeight(endHeight);
            stop();
        }
    }

}
