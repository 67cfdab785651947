/*
 * Connects WeatherActivity's annotated fields and its back-arrow click to views found under a
 * source view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the source, so the activity's content must already be set. Each lookup goes
 * through findRequiredView or findRequiredViewAsType, which throws if the id is missing or the
 * view has the wrong type, naming the field in the message.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  /**
   * Holds the back-arrow view so that unbind can remove its click listener.
   */
  private View view2131296451;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(final WeatherActivity target, View source) {
    this.target = target;

    View view;
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", HorizontalScrollView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temp, "field 'tvCurrentTemp'", TextView.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvUpNumber = Utils.findRequiredViewAsType(source, R.id.tv_up_number, "field 'tvUpNumber'", TextView.class);
    target.tvDownNumber = Utils.findRequiredViewAsType(source, R.id.tv_down_number, "field 'tvDownNumber'", TextView.class);
    target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
    target.ivUae = Utils.findRequiredViewAsType(source, R.id.iv_uae, "field 'ivUae'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131296451 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls click, and
    // therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  /**
   * Single use: target is nulled first, so a second call throws IllegalStateException. Afterwards
   * each of the 15 bound fields is null, so activity code that touches them after unbind fails
   * with a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotProgressBar = null;
    target.llMain = null;
    target.progressLayout = null;
    target.hs = null;
    target.spinner = null;
    target.tvCurrentTemp = null;
    target.tvCloud = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ivLogo = null;
    target.tvDate = null;
    target.tvUpNumber = null;
    target.tvDownNumber = null;
    target.llMainView = null;
    target.ivUae = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
