/*
 * Connects DetailActivityTextImage's annotated view fields and click methods to its layout. The
 * constructor looks up each id in a source view, casts it to the field's type, and attaches
 * debounced listeners that call setImageClick and footerClick. unbind reverses this by nulling
 * every bound field and removing both listeners, and calling it a second time throws. The footer
 * is bound under two ids: the mainFooter field points to main_footer_ll, while the click handler
 * is on main_footer.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public class DetailActivityTextImage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DetailActivityTextImage target;
  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackClickView;
  private View footerClickView;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public DetailActivityTextImage_ViewBinding(DetailActivityTextImage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivityTextImage_ViewBinding(final DetailActivityTextImage target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.mainDetail = Utils.findRequiredViewAsType(source, R.id.main_detail, "field 'mainDetail'", LinearLayout.class);
    target.noWifiView = Utils.findRequiredView(source, R.id.no_wifi_view, "field 'noWifiView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tvCreated'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.toolBarTop = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBarTop'", Toolbar.class);
    // iv_back is looked up once and used both as the ivBack field and as the target of the
    // back-arrow listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'setImageClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that closely follows another, so a double tap calls
    // setImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImageClick();
      }
    });
    target.frMain = Utils.findRequiredViewAsType(source, R.id.fr_main, "field 'frMain'", FrameLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // mainFooter is bound to main_footer_ll, the view that setFooter and the premium check hide,
    // not to main_footer, which carries the click.
    target.mainFooter = Utils.findRequiredView(source, R.id.main_footer_ll, "field 'mainFooter'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", LinearLayout.class);
    target.llHorizontalView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_view, "field 'llHorizontalView'", LinearLayout.class);
    target.hsHorizontalView = Utils.findRequiredViewAsType(source, R.id.hs_horizontal_view, "field 'hsHorizontalView'", HorizontalScrollView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.tvSocialText = Utils.findRequiredViewAsType(source, R.id.tv_social_text, "field 'tvSocialText'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'ivFooter'", ImageView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer_text, "field 'tvFooter'", TextView.class);
    target.llRelatedImages = Utils.findRequiredViewAsType(source, R.id.ll_related_images, "field 'llRelatedImages'", LinearLayout.class);
    // main_footer gets no field, only the listener that calls footerClick.
    view = Utils.findRequiredView(source, R.id.main_footer, "method 'footerClick'");
    footerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerClick();
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailActivityTextImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the instance counts as unbound from
    // this point.
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.progressLayout = null;
    target.dotProgressBar = null;
    target.mainDetail = null;
    target.noWifiView = null;
    target.emptyView = null;
    target.tvCreated = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.toolBarTop = null;
    target.ivBack = null;
    target.frMain = null;
    target.tvTag = null;
    target.mainFooter = null;
    target.ivImage = null;
    target.rlTag = null;
    target.llHorizontalView = null;
    target.hsHorizontalView = null;
    target.main = null;
    target.tvSocialText = null;
    target.ivShare = null;
    target.ivFooter = null;
    target.tvFooter = null;
    target.llRelatedImages = null;

    // Detaching the listeners stops the views from calling back into the activity after unbinding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    footerClickView.setOnClickListener(null);
    footerClickView = null;
  }
}
