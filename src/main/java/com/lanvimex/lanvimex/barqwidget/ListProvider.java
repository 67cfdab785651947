/*
 * Serves the rows of a collection app widget from the home feed cached in shared preferences.
 * onCreate and onDataSetChanged both rebuild the in-memory title list from that cache. getCount
 * and getViewAt read only this list, so the widget shows whatever the cache held at the last
 * reload.
 */
package com.lanvimex.lanvimex.barqwidget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.models.DashBoardModel.DashboardModel;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import java.util.ArrayList;

/**
 * Fills the widget's list with the post titles of the cached home feed, one row a post; with no
 * cached home the list is empty and the widget shows its empty view.
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory {
    private final ArrayList<String> titles = new ArrayList<>();
    private final Context context;

    public ListProvider(Context context, Intent intent) {
        this.context = context;
    }

    /**
     * Clearing first makes a reload replace the previous titles instead of appending to them, so
     * repeated onDataSetChanged calls never duplicate rows.
     */
    private void loadTitles() {
        titles.clear();
        DashboardModel model = SharedPreferenceManager.getSharedInstance().getDashBoardModelFromPreferences();
        if (model != null && model.getPayload() != null && model.getPayload().getCategoryPosts() != null) {
            for (CategoryPost post : model.getPayload().getCategoryPosts()) {
                titles.add(post.getTitle());
            }
        }
    }

    @Override
    public void onCreate() {
        loadTitles();
    }

    @Override
    public void onDataSetChanged() {
        loadTitles();
    }

    @Override
    public void onDestroy() {
        titles.clear();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.widget_list_row);
        // position runs from 0 to getCount() minus one, and each row is built fresh from the
        // layout with only its title text set.
        row.setTextViewText(R.id.tv_widget_title, titles.get(position));
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading row while rows are being built.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so with three titles the ids are 0, 1 and 2.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
