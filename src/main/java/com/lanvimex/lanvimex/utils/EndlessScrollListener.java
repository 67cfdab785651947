package com.lanvimex.lanvimex.utils;

import android.widget.AbsListView;

/**
 * Asks for the next page (1, 2, ...) when the list is scrolled to within VISIBLE_THRESHOLD rows of
 * its end. The caller loads page 0 itself. Each page is asked for once: no further page is asked
 * for until the list has grown since the last request.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;
    /** The last page asked for; page 0 is the caller's own first request. */
    private int currentPage = 0;
    /** The item count when the last request was answered. */
    private int previousTotalItemCount = 0;
    /** True while a page is awaited, starting with the caller's page 0. */
    private boolean loading = true;

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
