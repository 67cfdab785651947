/*
 * Connects DetailActivityVideo's annotated fields to views looked up by id under a root view, and
 * wires the back arrow and the footer to the activity's click methods. The one-argument
 * constructor uses the window's decor view as the root. Every lookup is required, so a missing id
 * or a wrong view type throws during construction. unbind reverses this once: it nulls every field
 * and removes both click listeners, and a second call throws.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.greenfrvr.hashtagview.HashtagView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class DetailActivityVideo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DetailActivityVideo target;

  /**
   * Back-arrow view, kept so unbind can detach its click listener.
   */
  private View view2131296451;

  /**
   * Footer view, kept so unbind can detach its click listener.
   */
  private View view2131296551;

  @UiThread
  public DetailActivityVideo_ViewBinding(DetailActivityVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityVideo_ViewBinding(final DetailActivityVideo target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.mainDetail = Utils.findRequiredViewAsType(source, R.id.main_detail, "field 'mainDetail'", LinearLayout.class);
    target.frMain = Utils.findRequiredViewAsType(source, R.id.fr_main, "field 'frMain'", FrameLayout.class);
    target.noWifiView = Utils.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.hashTag = Utils.findRequiredViewAsType(source, R.id.hash_tag, "field 'hashTag'", HashtagView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.videoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'videoController'", JCVideoPlayer.class);
    target.tvCounterView = Utils.findRequiredViewAsType(source, R.id.tv_counter_view, "field 'tvCounterView'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tvCreated'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.toolBarTop = Utils.findRequiredViewAsType(source, R.id.toolbar_top, "field 'toolBarTop'", Toolbar.class);
    // iv_back is both a field and a click target, so it is looked up once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296451 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls setImageClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.mainFooter = Utils.findRequiredView(source, R.id.main_footer_ll, "field 'mainFooter'");
    target.ivFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'ivFooter'", ImageView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer_text, "field 'tvFooter'", TextView.class);
    // main_footer is only a click target; the mainFooter field comes from main_footer_ll, a
    // different id.
    view = Utils.findRequiredView(source, R.id.main_footer, "method 'footerClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivityVideo target = this.target;
    // Bindings are one-shot: once target is cleared, any further unbind fails instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.progressLayout = null;
    target.dotProgressBar = null;
    target.mainDetail = null;
    target.frMain = null;
    target.noWifiView = null;
    target.emptyView = null;
    target.hashTag = null;
    target.ivShare = null;
    target.videoController = null;
    target.tvCounterView = null;
    target.tvCreated = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.toolBarTop = null;
    target.ivBack = null;
    target.mainFooter = null;
    target.ivFooter = null;
    target.tvFooter = null;

    // Detaches the listeners, which hold the activity, and then drops the views.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
