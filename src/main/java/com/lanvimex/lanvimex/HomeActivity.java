/*
 * Builds the home screen, which has a slider, category tabs, a list of category posts, a footer
 * banner and Twitter and Instagram panels. onCreate stores any deep-link code and starts the
 * premium check. It then reads push-notification extras, measures two layouts, and either fetches
 * the dashboard, Twitter and Instagram models or rebuilds from copies cached in preferences. Each
 * successful fetch saves its model to SharedPreferenceManager, and the initialize methods read the
 * model back from there, so preferences are the shared store between network and views. onResume
 * routes stored push flags to detail, category or weather screens, and posts that are not free
 * need premium status.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.adapter.CategoryListAdapter;
import com.lanvimex.lanvimex.adapter.InstagramAdapter;
import com.lanvimex.lanvimex.adapter.TwitterAdapter;
import com.lanvimex.lanvimex.adapter.ViewPagerAdapter;
import com.lanvimex.lanvimex.interfaceadapter.IMethodCaller;
import com.lanvimex.lanvimex.models.DashBoardModel.Banner;
import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.models.DashBoardModel.DashboardModel;
import com.lanvimex.lanvimex.models.DashBoardModel.Slider;
import com.lanvimex.lanvimex.models.DeepLinking.CodeActivationModel;
import com.lanvimex.lanvimex.models.InstagramModel.InstagramModel;
import com.lanvimex.lanvimex.models.TwitterModel.Feed;
import com.lanvimex.lanvimex.models.TwitterModel.TwitterModel;
import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.GridSpacingItemDecoration;
import com.lanvimex.lanvimex.utils.NonScrollListView;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IMethodCaller through scrollTwitterForward, so code holding this activity as an
 * IMethodCaller can page the Twitter list.
 */
public class HomeActivity extends BaseActivity implements IMethodCaller {
    private static final String TAG = "HomeActivity";
    /**
     * Created in onCreate. onResume posts runnable on it after delay, and onPause removes that
     * runnable again.
     */
    Handler handler;
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.sc_main)
    ScrollView scrollView;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.listView)
    NonScrollListView listView;
    @BindView(R.id.tw_social_recyclerView)
    RecyclerView twSocialRecyclerView;
    @BindView(R.id.in_social_recyclerView)
    RecyclerView inSocialRecyclerView;
    @BindView(R.id.ll_tabs)
    LinearLayout llTab;
    @BindView(R.id.tv_tweets)
    TextView tvTweets;
    @BindView(R.id.tv_tweets_no)
    TextView tvTweetsNo;
    @BindView(R.id.tv_followings)
    TextView tvFollowings;
    @BindView(R.id.tv_followings_no)
    TextView tvFollowingsNo;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.tv_followers_no)
    TextView tvFollowersNo;
    @BindView(R.id.tv_footer_text)
    TextView tvFooter;
    @BindView(R.id.iv_footer)
    ImageView ivFooter;
    @BindView(R.id.iv_lang)
    ImageView ivLang;
    /**
     * Height of the social section, read by init during the first layout that reports a non-zero
     * value. instagramClick adds it to llFooterHeight.
     */
    int llSocialMainHeight;
    /**
     * Footer height, captured the same way by initFooter. It is later added to the social section
     * when the Instagram panel hides the footer.
     */
    int llFooterHeight;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgressLayout;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.tv_twitter_name)
    TextView tvTwitterName;
    @BindView(R.id.tv_instagram_name)
    TextView tvInstagramName;
    @BindView(R.id.iv_twitter_icon)
    ImageView ivTwitterIcon;
    @BindView(R.id.iv_instagarm_icon)
    ImageView ivInstagramIcon;
    @BindView(R.id.ll_twitter_view)
    LinearLayout llTwitterView;
    @BindView(R.id.ll_instagram_view)
    LinearLayout llInstagramView;
    @BindView(R.id.ll_instagram_bg)
    LinearLayout llInstagramBg;
    @BindView(R.id.ll_twitter_bg)
    LinearLayout llTwitterBg;
    @BindView(R.id.ll_line)
    LinearLayout llLine;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.ll_social_main)
    LinearLayout llSocialMain;
    @BindView(R.id.ll_social_media)
    LinearLayout llSocialMedia;
    @BindView(R.id.main_footer)
    View main_footer;
    @BindView(R.id.hs_tabs)
    HorizontalScrollView hsTab;
    @BindView(R.id.ll_follow)
    ImageView ll_follow;
    @BindView(R.id.ll_congratx)
    View llCongrats;
    CategoryListAdapter categoryListAdapter;
    LinearLayoutManager mLayoutManager;
    TwitterAdapter twitterAdapter;
    InstagramAdapter instagramAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Filled from preferences by initializeSlider. setFooter reads its payload, so setFooter only
     * works after initializeSlider has loaded it.
     */
    private DashboardModel dashboardModel;
    /**
     * Dashboard request kept as a field. Its callback saves the model and rebuilds the slider,
     * tabs and list.
     */
    private Call<DashboardModel> dashBoardCall;
    private Runnable runnable;
    private LayoutInflater layoutInflater;
    ViewTreeObserver observer;
    /**
     * Twitter model last read from preferences. twitterClick fetches again while it is still null.
     */
    private TwitterModel twitterModel;
    private Call<TwitterModel> twitterCall;
    /**
     * Instagram model last read from preferences. instagramClick fetches while it is null and
     * otherwise resizes the social section.
     */
    private InstagramModel instagramModel;
    private Call<InstagramModel> instagramModelCall;
    @BindView(R.id.tv_purc)
    TextView tvPurchased;
    /**
     * Push extras copied by getNotificationBundle. They stay null, false or 0 when the intent has
     * no extras.
     */
    private String message;
    private boolean generic;
    private String type;
    /**
     * Parsed from the "categoryId" extra. It keeps 0 when that extra is null or empty.
     */
    private int categoryId;
    /**
     * Compared case-insensitively with "true" in checkUserAndOpenView to decide whether a pushed
     * post needs premium.
     */
    private String premium;
    /**
     * initializeSlider adds the cached slides here without clearing the list first. passIntent
     * reads a slide back by position.
     */
    private ArrayList<Slider> sliderList = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;
    int page_position = 0;
    /**
     * Milliseconds that onResume waits before running runnable on handler.
     */
    final int delay = 3000;

    @Override
    protected int setLayoutId() {
        // Layout id handed to the base class.
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Premium status from a deep-link code is checked before anything else so the result can
        // arrive while the rest of the screen loads; the call is asynchronous and does not block
        // onCreate. A deep link's code is stored first, so the check below sends it.
        Uri deepLink = getIntent().getData();
        // For a link carrying ?code=ABC, "ABC" is stored as DEEPLINKCODE and DEEPLINK is set true.
        if (deepLink != null && deepLink.getQueryParameter("code") != null) {
            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.DEEPLINKCODE.getKey(), deepLink.getQueryParameter("code"));
            SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.DEEPLINK.getKey(), true);
            // Marks the code as new, so the validation callback shows the activation toast and
            // saves the phone number once.
            FirstTimeDeepLink(true);
        }
        CheckDeepLinkCoupon();
        // Reads push extras now, so onResume, which runs after onCreate, can route them.
        getNotificationBundle();
        handler = new Handler();
        // Inflater used by setTabs to create one tab view per category.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The progress dots start in the Twitter colour. instagramClick and twitterClick recolour
        // them when the panel changes.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.twitter_color));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.twitter_color));
        sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        // The language button shows the other language: the ar image while English is active and
        // en otherwise. Tapping it switches to that language.
        if (isEnglishLanguage()) {
            ivLang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ar));
        } else {
            ivLang.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.en));
        }
        // The same observer field is reused for the footer listener below. Each listener removes
        // itself through its own view's observer.
        observer = llSocialMain.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // llSocialMainHeight is captured once, at the first layout that gives it a height
                // (the section may still be hidden), before any tab click replaces the layout
                // params of llSocialMain, so it holds the height from the inflated layout.
                init();
                // unregister listener
                if (llSocialMainHeight > 0)
                    llSocialMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        observer = llFooter.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initFooter();
                // unregister listener once a height has been read
                if (llFooterHeight > 0)
                    llFooter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Network fetches run only when no refresh time is stored (zero or less) or more than an
        // hour has passed since it was stored; otherwise every section is rebuilt from the models
        // cached in shared preferences, so no request is made on this start. A fetch that fails,
        // or cannot run offline, also falls back to the cached models.
        if (getPreviousMilliSeconds() <= 0 || isMoreThanOneHours()) {
            // The three requests run independently. Each callback rebuilds only its own section,
            // in whatever order responses arrive.
            getDashBoardData();
            getTwitterData();
            getInstagramData();
        } else {
            initializeSlider();
            initializeTwitter();
            initializeInstagram();
        }
    }

    protected void init() {
        // getHeight returns 0 until the view has been laid out. The listener therefore stays
        // registered and calls this again until a positive height is seen.
        llSocialMainHeight = llSocialMain.getHeight();
    }

    protected void initFooter() {
        // Same measuring rule as init, applied to the footer.
        llFooterHeight = llFooter.getHeight();
    }

    private void getDashBoardData() {
        // Offline, a toast is shown and the cached dashboard is used if one exists. With no cache,
        // the slider, tabs and list stay empty.
        if (isOnline()) {
            getDashBoardDataFromServer();
        } else {
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            if (sharedPreferenceManager.getDashBoardModelFromPreferences() != null) initializeSlider();
        }
    }


    /**
     * Sends the stored deep-link code with the saved user id, the section name "News", the device
     * id and the platform to the validation endpoint. The premium flag is then set from the
     * answer. It does nothing unless IsDeepLinking is true.
     */
    private void CheckDeepLinkCoupon() {
        Log.d(TAG, "CheckDeepLinkCoupon");
        Log.d(TAG, "IsDeepLinking : " + IsDeepLinking());
        if (IsDeepLinking()) {
            // ANDROID_ID is the per-device identifier that Settings.Secure provides. It goes with
            // the code so the server can tell devices apart.
            String unique_string = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            ApplicationData.getRestClient().createService(NetworkPostServices.class).checkLinkCode(Constant.getBaseUrl() + "LP/deeplink/validate/", DeepLinkCode(), getSavedUserId(), "News", unique_string, "android").enqueue(new retrofit2.Callback<CodeActivationModel>() {


                @Override
                public void onResponse(Call<CodeActivationModel> call, Response<CodeActivationModel> response) {
                    try {

                        // An unsuccessful HTTP status leaves the premium flag as it was but still
                        // clears the first-time flag below.
                        if (response.isSuccessful()) {

                            // A null body throws here, and the catch below then treats the user as
                            // not premium.
                            if (response.body().getActive()) {

                                // Only the first check after a new link shows the toast and stores
                                // the returned msisdn as the phone number. Later launches just
                                // refresh the premium flag.
                                if (IsFirstTimeDeepLink()) {
                                    Toast.makeText(HomeActivity.this, "" + getResources().getString(R.string.activated), Toast.LENGTH_SHORT).show();
                                    SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.PHONE_NUMBER.getKey(), response.body().getMsisdn());
                                }


                                Log.d(TAG, "DeepLink Code : IsActive");
                                setPremiumUser(true);
                            } else {
                                setPremiumUser(false);
                            }

                        }
                        // Reached after any response that does not throw. An exception jumps past
                        // it, so the first-time flag stays set for the next check.
                        FirstTimeDeepLink(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Error DeepLink Coupon Error : " + e.toString());
                        // Any error while reading the response, such as a null body or a null
                        // active value, counts as not premium.
                        setPremiumUser(false);
                    }
                }

                @Override
                public void onFailure(Call<CodeActivationModel> call, Throwable t) {
                    // A network failure also clears premium status. Going offline at launch
                    // therefore leaves deep-link users without premium until a later check
                    // succeeds.
                    setPremiumUser(false);
                }
            });
        }
    }

    private void getDashBoardDataFromServer() {
        Log.e(TAG, "Function : getDashBoardDataFromServer");
        // The current language code is sent, so the server returns dashboard content for that
        // language.
        String local = LanviMexUtils.getAppUtils(this).getCurrentLang(this);
        Log.e(TAG, "Fun Val : Local =  " + local);
        dashBoardCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).getDashBoardData(local);
        dashBoardCall.enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {

                    // The success field is a string compared case-insensitively with "true". A
                    // null success value throws and is swallowed by the catch, leaving the screen
                    // as it was.
                    if (response.body() != null && (response.body().getSuccess().equalsIgnoreCase("true"))) {
                        sharedPreferenceManager.saveDashBoardModel(response.body());
                        // Stamps the save time under DASHBOARD_REFRESH_DB_TIME next to the saved
                        // model.
                        SharedPreferenceManager.getSharedInstance().setLongInPreferences(AppConstants.SharedPreferenceKeys.DASHBOARD_REFRESH_DB_TIME.getKey(), System.currentTimeMillis());
                        initializeSlider();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                // The cached dashboard, if any, is shown instead.
                if (sharedPreferenceManager.getDashBoardModelFromPreferences() != null) initializeSlider();
            }
        });
    }

    /**
     * Builds the footer, slider, tabs and category list from the dashboard model cached in
     * preferences. A model must be stored before the call, because its payload is read straight
     * away. Callers reach it after a successful save, or after a null check on the cached copy, or
     * from onCreate when the refresh time is recent.
     */
    private void initializeSlider() {
        dashboardModel = sharedPreferenceManager.getDashBoardModelFromPreferences();
        // Premium users never see the banner footer. Everyone else gets it from setFooter.
        if (isPremiumUser()) {
            main_footer.setVisibility(View.GONE);
        } else {
            setFooter();
        }
        //store sliders data
        ArrayList<Slider> slideArray = dashboardModel.getPayload().getSlider();
        // Copies the slides one by one into sliderList, which the pager adapter and passIntent
        // both use.
        for (int i = 0; i < slideArray.size(); i++) {
            sliderList.add(slideArray.get(i));
        }
        viewPagerAdapter = new ViewPagerAdapter(this, sliderList);
        viewPager.setAdapter(viewPagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Pages advance every 2000 ms while auto scrolling is on.
        viewPager.setInterval(2000);
        viewPager.startAutoScroll();
        viewPager.setCurrentItem(0, true);
        // Down and up events are handled and return true. Every other action, such as a move,
        // returns false and is left to the pager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.w("touched", "down");
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.w("touched", "up");
                        // each tap toggles auto scrolling
                        if (viewPager.isStopScrollWhenTouch()) {
                            viewPager.setStopScrollWhenTouch(false);
                            viewPager.stopAutoScroll();
                        } else {
                            viewPager.setStopScrollWhenTouch(true);
                            viewPager.startAutoScroll();
                        }

                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
        // Turning smooth scrolling off around smoothScrollTo makes the main scroll view jump to
        // the top at once instead of animating.
        scrollView.setSmoothScrollingEnabled(false);
        scrollView.smoothScrollTo(0, 0);
        scrollView.setSmoothScrollingEnabled(true);
        ArrayList<Category> catArray = dashboardModel.getPayload().getCategories();
        // The category list is also shared through the Singleton's tabCategoriesList.
        Singleton.getInstance().tabCategoriesList = catArray;
        ArrayList<CategoryPost> catPost = dashboardModel.getPayload().getCategoryPosts();
        setTabs(catArray);
        setCategoryListView(catPost);

        // Until SAVE_TUTORIAL is stored as true, every dashboard build opens the tutorial screen.
        if (!SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey()))
            openTutorial();


    }

    /**
     * Opens the premium code screen for a result under PREMIUM_REQUEST_CODE. Paid posts and
     * premium pushes both come here when the user lacks premium.
     */
    public void openPremiumActivity() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenPremium);
        Intent intent = new Intent(HomeActivity.this, PremiumCodeActivity.class);
        startActivityForResult(intent, Constant.PREMIUM_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the slide at catPostPosition under "catObjectDetail". A type equal to VIDEO, ignoring
     * case, opens the video detail screen, and any other type opens the text and image screen.
     * catPostPosition must be a valid index into sliderList.
     */
    public void passIntent(Bundle bundle, int catPostPosition) {
        bundle.putSerializable("catObjectDetail", sliderList.get(catPostPosition));
        if (sliderList.get(catPostPosition).getType().equalsIgnoreCase(Constant.VIDEO)) {
            Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeDetailVideoActivity);
            Intent intent = new Intent(this, DetailActivityVideo.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenDetailTextActivity);
            Intent intent = new Intent(this, DetailActivityTextImage.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * A tap on a post checks access first. Free posts always open, paid posts open only for
     * premium users, and otherwise the premium code screen opens.
     */
    private void setCategoryListView(ArrayList<CategoryPost> catecoryList) {
        categoryListAdapter = new CategoryListAdapter(HomeActivity.this, catecoryList);
        listView.setAdapter(categoryListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.trackEvent(HomeActivity.this.getClass().getSimpleName(), FireBaseEvents.homeCategoryItemClick);
                // The clicked row's item from the adapter. A null item makes the tap do nothing.
                CategoryPost catPostDetail = (CategoryPost) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                if (catPostDetail != null) {
                    boolean isFree = catPostDetail.isFree();
                    if (isFree) {
                        passIntentCatPost(bundle, catPostDetail);
                    } else {
                        if (isPremiumUser()) {
                            passIntentCatPost(bundle, catPostDetail);
                        } else {
                            openPremiumActivity();
                        }

                    }

                }
            }
        });
    }

    /**
     * Same routing as passIntent, but the post goes under "catPostDetail" instead of a slide under
     * "catObjectDetail".
     */
    private void passIntentCatPost(Bundle bundle, CategoryPost catPost) {
        bundle.putSerializable("catPostDetail", catPost);
        if (catPost.getType().equalsIgnoreCase(Constant.VIDEO)) {
            Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeDetailVideoActivity);
            Intent intent = new Intent(this, DetailActivityVideo.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenDetailTextActivity);
            Intent intent = new Intent(this, DetailActivityTextImage.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Adds one inflated tab per category to llTab, in list order. An empty list adds nothing. The
     * first tab is coloured green and gets no click listener. Every other tab opens the weather
     * screen for ids 13 and 8, or the category list with that Category.
     */
    private void setTabs(ArrayList<Category> catTabs) {
        if (catTabs.size() > 0) {
            boolean shouldScroll = true;
            for (int i = 0; i < catTabs.size(); i++) {
                // Inflated without a parent, so the tab's own layout parameters come from addView
                // below.
                View convertView = layoutInflater.inflate(R.layout.tabs_item, null);
                LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_main);
                TextView categoryTab = (TextView) convertView.findViewById(R.id.tv_category_tab);
                if (i == 0) {
                    categoryTab.setTextColor(ContextCompat.getColor(this, R.color.tab_green));
                }
                categoryTab.setText(catTabs.get(i).getTitle());
                if (i != 0) {
                    // Copied to a final local so each click listener keeps its own category.
                    final Category category = catTabs.get(i);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.trackEvent(HomeActivity.this.getClass().getSimpleName(), FireBaseEvents.homeSelectTabOnHome);
                            Intent intent = null;
                            // categories 13 and 8 open the weather screen
                            if (category.getId() == 13 || category.getId() == 8) {
                                intent = new Intent(HomeActivity.this, WeatherActivity.class);
                            } else {
                                intent = new Intent(HomeActivity.this, AllCategoryListActivity.class);
                                intent.putExtra("catObject", category);
                            }
                            startActivity(intent);
                        }
                    });
                }
                if (isEnglishLanguage()) {
                    LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf",
                            linearLayout);
                } else {
                    LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf",
                            linearLayout);
                    // In Arabic only, one delayed scroll is posted after the first tab. After 100
                    // ms it moves the strip fully to the right, where the first tab sits in
                    // right-to-left order. shouldScroll stops later tabs from posting more
                    // scrolls.
                    if (shouldScroll) {
                        hsTab.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hsTab.setSmoothScrollingEnabled(false);
                                hsTab.fullScroll(View.FOCUS_RIGHT);
                                hsTab.setSmoothScrollingEnabled(true);
                            }
                        }, 100);
                        shouldScroll = false;
                    }
                }
                // Tabs are appended after any views llTab already has. Calling setTabs again adds
                // a second set.
                llTab.addView(convertView);
            }
        }
    }

    /**
     * Offline, the cached Twitter model is shown if there is one. initializeTwitter handles the
     * case where nothing is cached.
     */
    private void getTwitterData() {
        if (isOnline()) {
            getTwitterDataFromServer();
        } else {
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            initializeTwitter();
        }
    }

    private void getTwitterDataFromServer() {
        String local = LanviMexUtils.getAppUtils(this).getCurrentLang(this);
        twitterCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).getTwitterData(local);
        twitterCall.enqueue(new Callback<TwitterModel>() {
            @Override
            public void onResponse(Call<TwitterModel> call, Response<TwitterModel> response) {
                try {
                    // The progress layout is hidden on any response, including a body whose
                    // success is not "true".
                    rlProgressLayout.setVisibility(View.GONE);
                    // Only a body whose success reads "true" is saved and shown. Anything else
                    // leaves the current Twitter panel as it is.
                    if (response.body() != null && (response.body().getSuccess().equalsIgnoreCase("true"))) {
                        sharedPreferenceManager.saveTwitterModel(response.body());
                        initializeTwitter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TwitterModel> call, Throwable t) {
                Log.e("", "" + t.getMessage());
                // On failure, the cached model, if any, is shown instead.
                initializeTwitter();
            }
        });
    }

    /**
     * Fills the Twitter panel from preferences. It sets the Arabic follow button image, hides
     * progress, writes the tweet, following and follower counts when a model exists, and rebuilds
     * the list. With no cached model, the counts are left untouched and the list gets a null feed.
     */
    private void initializeTwitter() {
        if (isArabicLanguage()) {
            ll_follow.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flowbutton_ar));
        }
        rlProgressLayout.setVisibility(View.GONE);
        ArrayList<Feed> feedList = null;
        twitterModel = sharedPreferenceManager.getTwitterModelFromPreferences();
        if (twitterModel != null) {
            feedList = twitterModel.getPayload().getFeeds();
            // The counts are shown with toString, so each count field must be non-null.
            tvTweetsNo.setText(twitterModel.getPayload().getTweets().toString());
            tvFollowingsNo.setText(twitterModel.getPayload().getFollowing().toString());
            tvFollowersNo.setText(twitterModel.getPayload().getFollower().toString());
        }
        setTwitterList(feedList);
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf",
                    llSocialMedia);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf",
                    llSocialMedia);
        }
    }

    /**
     * Builds a new horizontal layout manager on every call. In Arabic it is reversed and stacks
     * from the end, so items run from right to left. The adapter is replaced only for a non-empty
     * feed. Otherwise the previous adapter, or null, is attached again.
     */
    private void setTwitterList(ArrayList<Feed> feedList) {
        mLayoutManager = new LinearLayoutManager(this);
        if (isArabicLanguage()) {
            mLayoutManager.setReverseLayout(true);
            mLayoutManager.setStackFromEnd(true);
        } else {
            mLayoutManager.setReverseLayout(false);
            mLayoutManager.setStackFromEnd(false);
        }
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        twSocialRecyclerView.setLayoutManager(mLayoutManager);
        if (feedList != null && feedList.size() > 0) {
            twitterAdapter = new TwitterAdapter(this, feedList);
        }
        twSocialRecyclerView.setAdapter(twitterAdapter);
        if (twitterAdapter != null) twitterAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollTwitterForward() {
        // Pages by one full list width. For a width of 1080 px, it scrolls 1080 px forward in
        // English and -1080 px in Arabic, because the Arabic layout is reversed.
        final int width = twSocialRecyclerView.getWidth();
        if (isEnglishLanguage()) {
            twSocialRecyclerView.smoothScrollBy(width, 0);
        } else {
            twSocialRecyclerView.smoothScrollBy(-width, 0);
        }
        // Each call replaces the scroll listener; when the last item becomes fully visible the
        // adapter is set again, which sends the list back to its first item.
        twSocialRecyclerView.clearOnScrollListeners();
        twSocialRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True once the final item is fully shown. With 5 items, that happens when index 4
                // is the last completely visible position.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    // Detaching the adapter and attaching it again resets the list, so paging
                    // starts over from the first tweet.
                    twSocialRecyclerView.setAdapter(null);
                    twSocialRecyclerView.setAdapter(twitterAdapter);
                }

            }
        });
    }

    /**
     * Same online and offline pattern as getTwitterData, but for the Instagram grid.
     */
    private void getInstagramData() {
        if (isOnline()) {
            getInstagramDataFromServer();
        } else {
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            initializeInstagram();
        }
    }

    private void getInstagramDataFromServer() {
        String local = LanviMexUtils.getAppUtils(this).getCurrentLang(this);
        instagramModelCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).getInstagramData(local);
        instagramModelCall.enqueue(new Callback<InstagramModel>() {
            @Override
            public void onResponse(Call<InstagramModel> call, Response<InstagramModel> response) {
                try {
                    rlProgressLayout.setVisibility(View.GONE);
                    // Only a success value of "true" saves and shows the grid. Other bodies just
                    // hide the progress layout.
                    if (response.body() != null && (response.body().getSuccess().equalsIgnoreCase("true"))) {
                        sharedPreferenceManager.saveInstagramModel(response.body());
                        initializeInstagram();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<InstagramModel> call, Throwable t) {
                // Hides the progress layout and shows the cached grid, if any.
                initializeInstagram();
            }
        });
    }

    /**
     * Reads the cached Instagram model. The grid is rebuilt only when one exists. The payload is
     * the list of image strings given to the adapter.
     */
    private void initializeInstagram() {
        rlProgressLayout.setVisibility(View.GONE);
        instagramModel = sharedPreferenceManager.getInstagramModelFromPreferences();
        if (instagramModel != null) {
            setInstagramList(instagramModel.getPayload());
        }
    }

    /**
     * Lays the images out in a horizontal grid of 2 rows, reversed in Arabic. In Arabic the list
     * itself is also reversed and scrolled to its last index. For 10 images, that scroll target is
     * position 9.
     */
    private void setInstagramList(List<String> imageList) {
        GridLayoutManager gridLayoutManager;
        if (isArabicLanguage()) {
            gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, true);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        }
        // The same spacing values go to the decoration's span count, spacing and includeEdge.
        inSocialRecyclerView.setHasFixedSize(true);
        inSocialRecyclerView.setLayoutManager(gridLayoutManager);
        int spanCount = 2;
        int spacing = 5;
        boolean includeEdge = true;
        // Added once; later rebuilds of the grid keep it.
        if (inSocialRecyclerView.getItemDecorationCount() == 0)
            inSocialRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        if (imageList != null && imageList.size() > 0) {
            if (isArabicLanguage()) {
                // Collections.reverse changes imageList in place, so the model's payload list
                // itself ends up reversed.
                Collections.reverse(imageList);
                inSocialRecyclerView.scrollToPosition(imageList.size() - 1);
            }
            // As in setTwitterList, an empty or null list keeps the previous adapter, which is
            // attached again below.
            instagramAdapter = new InstagramAdapter(this, imageList);
        }
        inSocialRecyclerView.setAdapter(instagramAdapter);
        if (instagramAdapter != null) instagramAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.iv_lang)
    void languageClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homelanguageChange);
        if (isEnglishLanguage()) {
            LanviMexUtils.getAppUtils(this).setArabic(this);
        } else {
            LanviMexUtils.getAppUtils(this).setEnglish(this);
        }
        sharedPreferenceManager.saveDashBoardModel(null);
        sharedPreferenceManager.saveYouTubeModel(null);
        refreshHome();
    }


    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    /**
     * Copies push extras into fields and into the static ApplicationData flags that onResume
     * reads. Missing booleans read as false and missing strings as null. A Generic push shows the
     * congratulations overlay with its message.
     */
    private void getNotificationBundle() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeGetNotifications);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            generic = b.getBoolean("Generic");
            // The text, image, video and Category flags are static, so they outlive this activity
            // until something clears them.
            ApplicationData.text = b.getBoolean("text");
            type = b.getString("type");
            ApplicationData.image = b.getBoolean("image");
            ApplicationData.video = b.getBoolean("video");
            message = b.getString("message");
            ApplicationData.gcmCategory = b.getBoolean("Category");
            String cat = b.getString("categoryId");
            premium = b.getString("premium");
            if (!isNullOrEmpty(cat)) {
                // For an extra "13" this gives 13. A value that is not an integer makes
                // Integer.parseInt throw NumberFormatException.
                categoryId = Integer.parseInt(cat);
            }
            if (generic) {
                // The overlay stays visible until iv_cross_image or ll_ok is tapped.
                llCongrats.setVisibility(View.VISIBLE);
                tvPurchased.setText(message);
            } else if (ApplicationData.gcmCategory) {

            } else if (ApplicationData.text) {

            } else if (ApplicationData.image) {

            }
        }
    }

    @OnClick(R.id.iv_cross_image)
    void onClickOk() {
        llCongrats.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_ok)
    void onClickLLOk() {
        llCongrats.setVisibility(View.GONE);
    }

    private void openTutorial() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenTutorialAcitivty);
        Intent intent = new Intent(HomeActivity.this, TutorialActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_twitter)
    public void twitterClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeTwitterClick);
        llInstagramBg.setBackgroundResource(R.drawable.bg_instagram);
        ivInstagramIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.instagram_logo_white));
        tvInstagramName.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        llInstagramView.setVisibility(View.INVISIBLE);
        llTwitterView.setVisibility(View.VISIBLE);
        llFooter.setVisibility(View.VISIBLE);
        llTwitterBg.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        ivTwitterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.twitter));
        tvTwitterName.setTextColor(ContextCompat.getColor(this, R.color.twitter_color));
        // Fresh layout parameters are built on each click. The underline's negative top margin is
        // what changes between the two tabs.
        LinearLayout.LayoutParams rlLikesParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlLikesParam.setMargins(0, (int) getResources().getDimension(R.dimen.minus_three), 0, 0);
        llLine.setLayoutParams(rlLikesParam);
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.twitter_color));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.twitter_color));
        // While no Twitter model has been read, the fetch's callback fills the list and hides the
        // progress layout.
        if (twitterModel == null) {
            rlProgressLayout.setVisibility(View.VISIBLE);
            twSocialRecyclerView.setVisibility(View.VISIBLE);
            inSocialRecyclerView.setVisibility(View.GONE);
            getTwitterData();
        } else {
            twSocialRecyclerView.setVisibility(View.VISIBLE);
            inSocialRecyclerView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.one_fifty));
        llSocialMain.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.ll_instagram)
    public void instagramClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeInstagaramClick);
        llTwitterBg.setBackgroundResource(R.drawable.twitter_btn_bg);
        ivTwitterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.twitter_wht));
        tvTwitterName.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        llTwitterView.setVisibility(View.INVISIBLE);
        llInstagramView.setVisibility(View.VISIBLE);
        llFooter.setVisibility(View.GONE);
        llInstagramView.setBackgroundResource(R.drawable.instagram_line);
        llInstagramBg.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        ivInstagramIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.instagram_logo_color));
        tvInstagramName.setTextColor(ContextCompat.getColor(this, R.color.instagram_color));
        LinearLayout.LayoutParams rlLikesParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlLikesParam.setMargins(0, (int) getResources().getDimension(R.dimen.minus_seven), 0, 0);
        llLine.setLayoutParams(rlLikesParam);
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.instagram_color));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.instagram_color));
        if (instagramModel == null) {
            rlProgressLayout.setVisibility(View.VISIBLE);
            twSocialRecyclerView.setVisibility(View.GONE);
            inSocialRecyclerView.setVisibility(View.VISIBLE);
            getInstagramData();
        } else {
            // The freed footer space goes to the grid. With heights of 450 and 120 px,
            // llSocialMain becomes 570 px tall. If either height was never measured, it counts as
            // 0.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    llSocialMainHeight + llFooterHeight);
            llSocialMain.setLayoutParams(layoutParams);
            twSocialRecyclerView.setVisibility(View.GONE);
            inSocialRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void setFooter() {
        // Shows the first banner's text and its image, loaded with Picasso, and stores that
        // banner's url and text in the Singleton. A null or empty list hides the footer instead.
        // The font for the language is applied in every case.
        ArrayList<Banner> banneArray = dashboardModel.getPayload().getBanner();
        if (banneArray == null || banneArray.size() == 0) {
            main_footer.setVisibility(View.GONE);
        } else {
            // Each pass writes banner 0's values, so the result equals reading the first banner
            // once.
            for (int i = 0; i < banneArray.size(); i++) {
                if (i == 0) {
                    tvFooter.setText(banneArray.get(0).getText());
                    Picasso.with(this)
                            .load(banneArray.get(0).getImge()).into(ivFooter);
                }
                Singleton.getInstance().bannerUrl = banneArray.get(0).getUrl();
                Singleton.getInstance().bannerText = banneArray.get(0).getText();

            }
        }
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf",
                    tvFooter);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf",
                    tvFooter);
        }
    }

    @OnClick(R.id.iv_search)
    public void searchClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeSerachClick);
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_settings)
    void settingScreen() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeSettingActivity);
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_footer)
    void footerClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeWebViewFooter);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_follow)
    void llTwitterFollowClick() {
        Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeTwitterFollowClick);
        LanviMexUtils.getAppUtils(this).openTwitterPage(this);
    }

    /**
     * Reused by onResume for the notification target. It is set only when a category push is
     * routed.
     */
    Intent intent = null;

    @Override
    protected void onResume() {
        // Settings are fetched on every resume. The social section visibility below is read from
        // the Singleton's fetchSettingsModel at this point.
        super.onResume();
        fetchAppSettings();
        handler.postDelayed(runnable, delay);
        // Notification routing runs on every resume while the ApplicationData flags stay set;
        // category pushes with id 13 or 8 open weather once (that screen leaves the flag set, so it
        // is cleared here), others open the category list with an untitled Category of that id.
        if (ApplicationData.gcmCategory) {
            // categories 13 and 8 open the weather screen
            if (categoryId == 13 || categoryId == 8) {
                ApplicationData.gcmCategory = false;
                Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenWeatherActivity);
                intent = new Intent(this, WeatherActivity.class);
            } else {
                Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeAllCategoryList);
                intent = new Intent(this, AllCategoryListActivity.class);
                Category catObject = new Category();
                catObject.setId(categoryId);
                catObject.setTitle("");
                intent.putExtra("catObject", catObject);
            }
            // The non-weather branch keeps gcmCategory set, so each later resume opens the
            // category list again.
            startActivity(intent);
        } else if (ApplicationData.text) {
            // Text, image and video pushes all go through the same premium check and detail
            // routing.
            checkUserAndOpenView();
        } else if (ApplicationData.image) {
            checkUserAndOpenView();
        } else if (ApplicationData.video) {
            checkUserAndOpenView();
        }
        // The social section shows only when the settings payload exists and isSocialMedia is
        // true. A null payload hides it.
        if (Singleton.getInstance().fetchSettingsModel.getPayload() != null) {
            if (Singleton.getInstance().fetchSettingsModel.getPayload().isSocialMedia()) {
                llSocialMedia.setVisibility(View.VISIBLE);
            } else {
                llSocialMedia.setVisibility(View.GONE);
            }
        } else {
            llSocialMedia.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a CategoryPost with only its id set, from categoryId, and opens a detail screen for
     * it. A type equal to VIDEO, ignoring case, opens the video screen, and any other type opens
     * the text and image screen. type must be non-null here, since equalsIgnoreCase is called on
     * it.
     */
    private void checkUserAndOpenView() {
        // A free push opens the detail screen for everyone; one that marks the post premium opens
        // it only for premium users, and the premium code screen for the others.
        if (!"true".equalsIgnoreCase(premium) || isPremiumUser()) {
            Bundle bundle = new Bundle();
            CategoryPost catPostDetail = new CategoryPost();
            catPostDetail.setId(categoryId);
            bundle.putSerializable("catPostDetail", catPostDetail);
            if (type.equalsIgnoreCase(Constant.VIDEO)) {
                Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeDetailVideoActivity);
                Intent intent = new Intent(this, DetailActivityVideo.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Utils.trackEvent(this.getClass().getSimpleName(), FireBaseEvents.homeOpenDetailImageActivity);
                Intent intent = new Intent(this, DetailActivityTextImage.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            openPremiumActivity();
        }


    }

    /**
     * Set on the slider pager in initializeSlider. Each of its callbacks does nothing.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then finish is called on this activity.
        super.onBackPressed();
        finish();
    }
}
