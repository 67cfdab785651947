/*
 * Checks the home-screen widget. HomeActivity caches the dashboard in preferences, a widget is
 * created for WidgetProvider through the shadow AppWidgetManager, and the RemoteViews it last
 * received are applied in a host view. The list's service intent is then taken from its adapter,
 * and WidgetService's factory for that intent is rendered into titles. Those titles must match the
 * cached posts. With no cached dashboard, the factory yields no rows.
 */
package com.lanvimex.lanvimex.barqwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.lanvimex.lanvimex.HomeActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.ServerRule;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The home-screen widget lists the cached home's posts. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls onCreate before reading the count, as a widget host would. Each row is applied to a
     * FrameLayout parent and its root is read as a TextView.
     */
    private static List<String> titles(RemoteViewsService.RemoteViewsFactory factory) {
        factory.onCreate();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            TextView row = (TextView) factory.getViewAt(i).apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
            titles.add(row.getText().toString());
        }
        return titles;
    }

    private static RemoteViewsService.RemoteViewsFactory factory(Intent intent) {
        // Builds and creates WidgetService with the intent, then asks it for the factory for that
        // same intent.
        return Robolectric.buildService(WidgetService.class, intent).create().get().onGetViewFactory(intent);
    }

    @Test
    public void withACachedHomeTheWidgetListsItsPosts() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity writes the dashboard to preferences once the server's answer arrives.
        ServerRule.waitFor(() -> SharedPreferenceManager.getSharedInstance().getDashBoardModelFromPreferences() != null);
        List<String> cached = new ArrayList<>();
        for (CategoryPost post : SharedPreferenceManager.getSharedInstance().getDashBoardModelFromPreferences()
                .getPayload().getCategoryPosts()) {
            cached.add(post.getTitle());
        }

        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Creates a widget for WidgetProvider with the widget layout and returns its id.
        int id = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.widget_layout);
        // The widget's views as the provider sent them, applied in a widget host as the launcher does.
        Object info = ((Map<?, ?>) ReflectionHelpers.getField(shadowOf(widgets), "widgetInfos")).get(id);
        RemoteViews sent = ReflectionHelpers.getField(info, "lastRemoteViews");
        // The host is bound to the widget id so that the remote list adapter can connect while the
        // views are applied.
        AppWidgetHostView host = new AppWidgetHostView(app);
        host.setAppWidget(id, widgets.getAppWidgetInfo(id));
        ListView list = sent.apply(app, host).findViewById(R.id.listViewWidget);
        assertEquals(R.id.empty_view, list.getEmptyView().getId());
        // The adapter's service intent is read through a non-public method, to see which service
        // and widget id the list was wired to.
        Intent adapter = ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getRemoteViewsServiceIntent");
        assertEquals(WidgetService.class.getName(), adapter.getComponent().getClassName());
        // -1 is returned only if the widget id extra is missing.
        assertEquals(id, adapter.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        assertEquals(cached, titles(factory(adapter)));
        // Checks that ten posts were cached, so the equality above is not passing on two empty
        // lists.
        assertEquals(10, cached.size());
    }

    @Test
    public void withNoCachedHomeTheWidgetListsNothing() {
        // A plain intent with no cached dashboard must give zero rows.
        assertEquals(0, titles(factory(new Intent(app, WidgetService.class))).size());
    }
}
