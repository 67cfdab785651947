/*
 * Binds WebViewActivity's four view fields and its back-arrow click, following the same pattern as
 * the weather binding. The one-argument constructor searches the window's decor view, and every
 * lookup throws if its id is missing or has the wrong type.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view2131296451;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.browserView, "field 'webView'", WebView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    // Kept so unbind can detach the click listener, which holds a reference to the activity.
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.ivLogo = null;
    target.tvName = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
