/*
 * Supplies the widget list's adapter, building a ListProvider from the application context and the
 * incoming intent on each request.
 */
package com.lanvimex.lanvimex.barqwidget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        return new ListProvider(this.getApplicationContext(), intent);

    }
}
