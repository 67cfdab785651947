/*
 * Connects HomeActivity's view fields and click handlers to the views of a layout, and undoes
 * both. The constructor looks up each id under a root view, stores the view into the matching
 * activity field, and gives each clickable view a listener that forwards the click to a
 * no-argument method on the activity. The nine clickable views are also kept in this object's own
 * fields so that unbind can reach them later. unbind clears every field the constructor set,
 * removes every listener, and may run only once per binding.
 */
package com.lanvimex.lanvimex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.lanvimex.lanvimex.utils.NonScrollListView;

import me.relex.circleindicator.CircleIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * Each view7f field holds one view that was given a click listener. These fields are the only
   * way unbind can reach the six clickable views that have no field on the activity.
   */
  private View view7f0800d0;

  private View view7f080113;

  private View view7f0800fc;

  private View view7f080095;

  private View view7f0800e2;

  private View view7f0800d3;

  private View view7f0800fd;

  private View view7f0800e1;

  private View view7f0800f2;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. Call this only after the activity's content view is set, because every lookup is
    // required and fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for each view that needs both a field and a listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress_bar, "field 'dotProgressBar'", DotProgressBar.class);
    target.rlProgressLayout = Utils.findRequiredViewAsType(source, R.id.rl_progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
    // iv_lang is fetched as a plain View first, so the same object can be cast into ivLang, saved
    // in view7f0800d3 for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.iv_lang, "field 'ivLang' and method 'languageClick'");
    target.ivLang = Utils.castView(view, R.id.iv_lang, "field 'ivLang'", ImageView.class);
    view7f0800d3 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after the previous one, so quick repeated taps reach languageClick once. The
    // listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageClick();
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'llTab'", LinearLayout.class);
    target.hsTab = Utils.findRequiredViewAsType(source, R.id.hs_tabs, "field 'hsTab'", HorizontalScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scrollView'", ScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.twSocialRecyclerView = Utils.findRequiredViewAsType(source, R.id.tw_social_recyclerView, "field 'twSocialRecyclerView'", RecyclerView.class);
    target.inSocialRecyclerView = Utils.findRequiredViewAsType(source, R.id.in_social_recyclerView, "field 'inSocialRecyclerView'", RecyclerView.class);
    target.llSocialMedia = Utils.findRequiredViewAsType(source, R.id.ll_social_media, "field 'llSocialMedia'", LinearLayout.class);
    target.tvTweets = Utils.findRequiredViewAsType(source, R.id.tv_tweets, "field 'tvTweets'", TextView.class);
    target.tvTweetsNo = Utils.findRequiredViewAsType(source, R.id.tv_tweets_no, "field 'tvTweetsNo'", TextView.class);
    target.tvFollowings = Utils.findRequiredViewAsType(source, R.id.tv_followings, "field 'tvFollowings'", TextView.class);
    target.tvFollowingsNo = Utils.findRequiredViewAsType(source, R.id.tv_followings_no, "field 'tvFollowingsNo'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    target.tvFollowersNo = Utils.findRequiredViewAsType(source, R.id.tv_followers_no, "field 'tvFollowersNo'", TextView.class);
    target.ivTwitterIcon = Utils.findRequiredViewAsType(source, R.id.iv_twitter_icon, "field 'ivTwitterIcon'", ImageView.class);
    target.llTwitterBg = Utils.findRequiredViewAsType(source, R.id.ll_twitter_bg, "field 'llTwitterBg'", LinearLayout.class);
    target.llInstagramBg = Utils.findRequiredViewAsType(source, R.id.ll_instagram_bg, "field 'llInstagramBg'", LinearLayout.class);
    target.tvTwitterName = Utils.findRequiredViewAsType(source, R.id.tv_twitter_name, "field 'tvTwitterName'", TextView.class);
    target.tvInstagramName = Utils.findRequiredViewAsType(source, R.id.tv_instagram_name, "field 'tvInstagramName'", TextView.class);
    target.llTwitterView = Utils.findRequiredViewAsType(source, R.id.ll_twitter_view, "field 'llTwitterView'", LinearLayout.class);
    target.llInstagramView = Utils.findRequiredViewAsType(source, R.id.ll_instagram_view, "field 'llInstagramView'", LinearLayout.class);
    target.ivInstagramIcon = Utils.findRequiredViewAsType(source, R.id.iv_instagarm_icon, "field 'ivInstagramIcon'", ImageView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.llSocialMain = Utils.findRequiredViewAsType(source, R.id.ll_social_main, "field 'llSocialMain'", LinearLayout.class);
    target.ivFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'ivFooter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'llTwitterFollowClick'");
    // ll_follow is cast to ImageView, so the layout must declare an ImageView under this id or the
    // cast throws.
    target.ll_follow = Utils.castView(view, R.id.ll_follow, "field 'll_follow'", ImageView.class);
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llTwitterFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_footer, "field 'main_footer' and method 'footerClick'");
    // main_footer, like llCongrats below, is stored as a plain View with no cast, so any view type
    // is accepted under these ids.
    target.main_footer = view;
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footerClick();
      }
    });
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer_text, "field 'tvFooter'", TextView.class);
    target.llCongrats = Utils.findRequiredView(source, R.id.ll_congratx, "field 'llCongrats'");
    target.tvPurchased = Utils.findRequiredViewAsType(source, R.id.tv_purc, "field 'tvPurchased'", TextView.class);
    // From here to the end, iv_cross_image, ll_ok, ll_twitter, ll_instagram, iv_search and
    // iv_settings get only a listener and no activity field. Their view7f fields are the only
    // references this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.iv_cross_image, "method 'onClickOk'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClickLLOk'");
    view7f0800e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLLOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_twitter, "method 'twitterClick'");
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_instagram, "method 'instagramClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchClick'");
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'settingScreen'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.dotProgressBar = null;
    target.rlProgressLayout = null;
    target.ivLang = null;
    target.llTab = null;
    target.hsTab = null;
    target.scrollView = null;
    target.listView = null;
    target.llFooter = null;
    target.twSocialRecyclerView = null;
    target.inSocialRecyclerView = null;
    target.llSocialMedia = null;
    target.tvTweets = null;
    target.tvTweetsNo = null;
    target.tvFollowings = null;
    target.tvFollowingsNo = null;
    target.tvFollowers = null;
    target.tvFollowersNo = null;
    target.ivTwitterIcon = null;
    target.llTwitterBg = null;
    target.llInstagramBg = null;
    target.tvTwitterName = null;
    target.tvInstagramName = null;
    target.llTwitterView = null;
    target.llInstagramView = null;
    target.ivInstagramIcon = null;
    target.llLine = null;
    target.llSocialMain = null;
    target.ivFooter = null;
    target.ll_follow = null;
    target.main_footer = null;
    target.tvFooter = null;
    target.llCongrats = null;
    target.tvPurchased = null;

    // Removing each listener breaks the chain from the view back to the activity through the
    // listener's captured target. Nulling the stored view then leaves this binding holding no
    // views.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;
    view7f080095.setOnClickListener(null);
    view7f080095 = null;
    view7f0800e2.setOnClickListener(null);
    view7f0800e2 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
  }
}
