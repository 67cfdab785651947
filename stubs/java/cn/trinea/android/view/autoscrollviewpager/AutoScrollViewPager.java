/*
 * Stand-in for cn.trinea.android.view:autoscrollviewpager's AutoScrollViewPager (not served by a
 * registry in a usable form): a ViewPager that moves to the next page every interval while auto
 * scroll runs, wrapping to the first page after the last. Written from this app's calls only.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean autoScroll;
    private boolean stopScrollWhenTouch = true;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
