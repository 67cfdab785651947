package com.lanvimex.lanvimex.barqwidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Supplies the RemoteViewsFactory that fills the widget ListView.
 */
public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                0);
        // The factory gets the application context and the whole intent, which carries the widget
        // id.
        return new ListProvider(this.getApplicationContext(), intent);

    }
}
