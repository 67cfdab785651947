/*
 * Connects AllCategoryListActivity's view fields and click handlers to the views in its layout,
 * and undoes that on unbind. The constructor finds each view by id under the given root, assigns
 * it to the matching field, and wires the footer and back button to footerClick and backPress.
 * unbind may run only once after construction: it nulls every field and removes both listeners.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class AllCategoryListActivity_ViewBinding implements Unbinder {
  private AllCategoryListActivity target;

  private View view7f090127;

  private View view7f0900c3;

  @UiThread
  public AllCategoryListActivity_ViewBinding(AllCategoryListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCategoryListActivity_ViewBinding(final AllCategoryListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.fvList = Utils.findRequiredViewAsType(source, R.id.fv_list, "field 'fvList'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.hsTab = Utils.findRequiredViewAsType(source, R.id.hs_tabs, "field 'hsTab'", HorizontalScrollView.class);
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTab'", LinearLayout.class);
    target.ivFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'ivFooter'", ImageView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer_text, "field 'tvFooter'", TextView.class);
    target.main_footer_ll = Utils.findRequiredView(source, R.id.main_footer_ll, "field 'main_footer_ll'");
    // The clicked views are kept in view7f090127 and view7f0900c3 so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.main_footer, "method 'footerClick'");
    view7f090127 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls footerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backPress'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivLogo = null;
    target.fvList = null;
    target.progressBar = null;
    target.rlMain = null;
    target.progressLayout = null;
    target.emptyView = null;
    target.hsTab = null;
    target.dotProgressBar = null;
    target.llTab = null;
    target.ivFooter = null;
    target.tvFooter = null;
    target.main_footer_ll = null;

    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
  }
}
