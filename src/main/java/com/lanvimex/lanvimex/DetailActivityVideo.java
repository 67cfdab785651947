/*
 * Shows one video post. The post id comes from whichever of four serializable intent extras is
 * present, and a Retrofit call fetches the post's detail. The reply fills the player, title, date
 * and description, and for users who are not premium it also fills a banner footer. The video URL
 * is passed through the shared HttpProxyCacheServer, so playback goes through the local cache;
 * this activity stays registered as its cache listener until onDestroy. In landscape the detail
 * and footer are hidden and the player fills the screen; in portrait they return with a 250 dp
 * player frame, and onPause pins portrait for five seconds.
 */
package com.lanvimex.lanvimex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.greenfrvr.hashtagview.HashtagView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.models.DashBoardModel.Slider;
import com.lanvimex.lanvimex.models.DetailModel.Banner;
import com.lanvimex.lanvimex.models.DetailModel.DetailModel;
import com.lanvimex.lanvimex.models.DetailModel.Payload;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPoint;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CacheListener is implemented so the activity can be registered with the video proxy in
 * setDataFields.
 */
public class DetailActivityVideo extends BaseActivity implements CacheListener {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.main_detail)
    LinearLayout mainDetail;
    @BindView(R.id.fr_main)
    FrameLayout frMain;
    @BindView(R.id.no_wifi_view)
    View noWifiView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.hash_tag)
    HashtagView hashTag;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.video_controller)
    JCVideoPlayer videoController;
    @BindView(R.id.tv_counter_view)
    TextView tvCounterView;
    @BindView(R.id.tv_created)
    TextView tvCreated;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.toolbar_top)
    Toolbar toolBarTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.main_footer_ll)
    View mainFooter;
    @BindView(R.id.iv_footer)
    ImageView ivFooter;
    @BindView(R.id.tv_footer_text)
    TextView tvFooter;

    /**
     * Models that may arrive as intent extras, each carrying a post id; setData decides which one
     * is used.
     */
    com.lanvimex.lanvimex.models.SearchModel.Payload searchPayload;
    Slider slider;
    CategoryPost categoryPost;
    Post post;
    /**
     * Re-read from resources before each orientation check, so it always reflects the current
     * orientation.
     */
    Configuration config;
    /**
     * Null until a successful detail reply arrives; setDataFields reads it and needs it set.
     */
    private Payload detailPayload;
    /**
     * Local proxy address for the video, which the player gets instead of the remote URL.
     */
    private String proxyUrl;
    Bundle bundle;
    /**
     * Created with the activity on the main thread, so it posts to the main looper; it is kept in
     * a field so onDestroy can cancel what onPause posted.
     */
    private final Handler orientationHandler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // From KitKat on, the window may extend past the screen edges; the flag is set before
        // super.onCreate runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Bound view fields are read right after this call, so they must already be set when it
        // returns.
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        config = this.getResources().getConfiguration();
        // Covers an activity that starts in landscape with the same steps as
        // setOrientationOfScreen's landscape branch; in portrait the sizes from the layout file
        // are kept.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {

           mainDetail.setVisibility(View.GONE);
            mainFooter.setVisibility(View.GONE);

            // frMain sits in a RelativeLayout and the player in a FrameLayout, so each gets layout
            // params of its parent's type.
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frMain.setLayoutParams(rllp);


            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            videoController.setLayoutParams(flp);

            LanviMexUtils.getAppUtils(this).hideStatusBarOnTouch(this);

        }


        // An absent extra gives null from getSerializable, and casting null does not throw, so
        // missing models simply stay null.
        bundle = getIntent().getExtras();
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.tab_gray));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.tab_gray));
        if (bundle != null) {
            slider = (Slider) bundle.getSerializable("catObjectDetail");

            categoryPost= (CategoryPost)bundle.getSerializable("catPostDetail");

            post = (Post)bundle.getSerializable("catPostListDetail");


            searchPayload = (com.lanvimex.lanvimex.models.SearchModel.Payload) bundle.getSerializable("searchObjDetail");

        }

        // For Arabic the toolbar is emptied, which removes the logo and name too, and then holds
        // only the back arrow, pinned to the left.
        if (isArabicLanguage()) {
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT;
            ivBack.setLayoutParams(lp);
            toolBarTop.removeAllViews();
            toolBarTop.addView(ivBack);
        }
        // Only starts the fetch; the player is set up later, when the reply arrives.
        setVideoView();
        // The listener is static on the player class, so the most recent activity to register it
        // receives every player event; onDestroy clears it.
        JCVideoPlayer.setJcBuriedPoint(jcBuriedPoint);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        setOrientationOfScreen();
    }

    private void setOrientationOfScreen() {
        config = this.getResources().getConfiguration();
        // Orientations other than portrait and landscape match neither branch and leave the layout
        // unchanged.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mainDetail.setVisibility(View.VISIBLE);
            mainFooter.setVisibility(View.VISIBLE);
            // Portrait restores detail and footer, and the player frame goes back to full width
            // and 250 dp high, converted to pixels for this screen.
            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LanviMexUtils.getAppUtils(this).dpToPx(250));
            frMain.setLayoutParams(rllp);
            LanviMexUtils.getAppUtils(this).hideStatusBarOnTouch(this);

        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mainDetail.setVisibility(View.GONE);
            mainFooter.setVisibility(View.GONE);

            RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            frMain.setLayoutParams(rllp);


            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoController.setLayoutParams(flp);

            LanviMexUtils.getAppUtils(this).hideStatusBarOnTouch(this);

        }
    }

    /**
     * Turns the toolbar into a transparent overlay that shows only the back arrow, then loads the
     * post.
     */
    private void setVideoView() {
        if (toolBarTop != null) {


            ivLogo.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            ivBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_trans));
        }

        toolBarTop.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        setData();
    }

    /**
     * The id comes from the first non-null model in the order slider, search result, category
     * post, list post. If none is present, no request is made and the screen keeps its initial
     * state.
     */
    private void setData() {

        if (slider != null) {

            getDetailData(String.valueOf(slider.getId()));

        } else if (searchPayload != null) {
            getDetailData(String.valueOf(searchPayload.getId()));

        } else if (categoryPost != null) {
            getDetailData(String.valueOf(categoryPost.getId()));

        }else if (post != null) {
            getDetailData(String.valueOf(post.getId()));

        }

    }

    /**
     * When offline, the spinner is hidden, the no-network view is shown and no request is made.
     * When online, the request starts and, if the no-network view was showing, it is swapped back
     * for the spinner.
     */
    private void getDetailData(String id) {
        if (isOnline()) {
            getDetailVideos(id);
            if (noWifiView.getVisibility() == View.VISIBLE) {
                noWifiView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests the post in the current language along with the saved user id. Retrofit on Android
     * delivers this callback on the main thread, so it may touch views.
     */
    public void getDetailVideos(String id) {

        ApplicationData.getRestClient().createService(NetworkPostServices.class).getDetailData(LanviMexUtils.getAppUtils(this).getCurrentLang(this),id, getSavedUserId())
                .enqueue(new Callback<DetailModel>() {
                    @Override
                    public void onResponse(Call<DetailModel> call, Response<DetailModel> response) {
                        try {
                            progressLayout.setVisibility(View.GONE);
                            // getSuccess is compared as text, so only a "true" string counts as
                            // success. Any other body, or none, falls through to the branches
                            // below; a null success value ends in the catch, as an empty view.
                            if (response.body()!=null && response.body().getSuccess().equalsIgnoreCase("true")) {
                                mainDetail.setVisibility(View.VISIBLE);
                                detailPayload = response.body().getPayload();
                                setDataFields();
                                // Premium users get no banner footer.
                                if(isPremiumUser()){
                                    mainFooter.setVisibility(View.GONE);
                                }else {
                                    setFooter(response.body().getPayload().getBanner());
                                }
                            } else if(response.body() != null && response.body().getMessage().equalsIgnoreCase("Your subscription is expired")){

                                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(),getResources().getString(R.string.expired));

                                Intent intent = new Intent(DetailActivityVideo.this, PremiumCodeActivity.class);
                                startActivityForResult(intent, Constant.REQUEST_CODE_FINNISH);

                            }
                            else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                            // Any other exception while filling the views, such as a null field in
                            // the reply, also ends as the empty view.
                            e.printStackTrace();
                            emptyView.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onFailure(Call<DetailModel> call, Throwable t) {
                        // Network or parsing failure: the empty view is shown and the spinner is
                        // hidden.
                        emptyView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);

                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the premium request, whatever its resultCode, closes this screen.
        if (requestCode == Constant.REQUEST_CODE_FINNISH)
            finish();
    }

    /**
     * The listener is registered under the original video URL while the player gets the proxy URL,
     * so the bytes are served through the local cache. A missing title becomes an empty player
     * caption.
     */
    private void setDataFields() {
        String title = (!isNullOrEmpty(detailPayload.getTitle()))? detailPayload.getTitle() :"";
        HttpProxyCacheServer proxy = ApplicationData.getProxy(this);
        proxy.registerCacheListener(this, detailPayload.getVideo());
        proxyUrl=proxy.getProxyUrl(detailPayload.getVideo());

        videoController.setUp(proxyUrl, title);

        // The thumbnail is loaded into the player's own thumbnail view.
        ImageLoader.getInstance().displayImage(detailPayload.getImage(),videoController.ivThumb);
        if(!isNullOrEmpty(detailPayload.getTitle())) {
            tvTitle.setText(detailPayload.getTitle());
        }

        if(!isNullOrEmpty(detailPayload.getCreated())) {
            // Shown as the created text, then " | ", then the time-ago text.
            tvCreated.setText(detailPayload.getCreated() + " | "+ detailPayload.getTimeAgo());
        }

        // The description text goes to the detail view and to the share helper together with the
        // share icon; with no description, neither is set up.
        if(!isNullOrEmpty(detailPayload.getDescriptions())){
            tvDetail.setText(detailPayload.getDescriptions().toString());
            LanviMexUtils.getAppUtils(this).setTextView(tvDetail,this);
            LanviMexUtils.getAppUtils(this).shareDataUsingIntent(ivShare,detailPayload.getDescriptions().toString());
        }

    }


    /**
     * Shows the first banner's text and image, and stores its url and text in the shared
     * Singleton. Each pass of the loop assigns banner 0's values, so later banners do not change
     * the result. A null or empty list hides the footer.
     */
    private void setFooter(List<Banner> banners) {
        if (banners != null && banners.size() != 0) {
            for (int i = 0; i < banners.size(); i++) {

                if (i == 0) {

                    tvFooter.setText(banners.get(0).getText());
                    Picasso.with(this)
                            .load(banners.get(0).getImge())
                            .into(ivFooter);
                }


                Singleton.getInstance().bannerUrl = banners.get(0).getUrl();
                Singleton.getInstance().bannerText = banners.get(0).getText();
            }
        } else {
            mainFooter.setVisibility(View.GONE);
        }
        // The footer font is applied by language even when the footer has just been hidden.
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvFooter);

        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvFooter);
        }
    }


    @OnClick(R.id.main_footer)
    void footerClick() {

        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.galleryScreenFooterClickOpenWebView);

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        // finish only schedules the close, so the video flag is still cleared on this same call.
        finish();
        ApplicationData.video = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all players through the player class's static call when the screen leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
        // Set Portrait Orientation

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Orientation is locked to portrait and handed back to the sensor 5000 ms later, on the
        // main thread; onDestroy drops a release that has not run yet.
        orientationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Release Orientation
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 5000);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the status bar again every time the screen returns to the foreground.
        LanviMexUtils.getAppUtils(this).hideStatusBarOnTouch(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the cache listener that setDataFields adds; this also runs when no reply ever
        // arrived.
        ApplicationData.getProxy(this).unregisterCacheListener(this);
        orientationHandler.removeCallbacksAndMessages(null);
        JCVideoPlayer.setJcBuriedPoint(null);
    }

    /**
     * Cache progress updates arrive here but are not used.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ApplicationData.video = false;
    }

    /**
     * Player event listener. Every event is logged with the video title and URL. A start from the
     * icon and auto-complete also hide the status bar at once, and a tap on a blank area hides it
     * after a delay.
     */
    JCBuriedPoint jcBuriedPoint = new JCBuriedPoint() {
        @Override
        public void POINT_START_ICON(String title, String url) {
            Log.i("Buried_Point", "POINT_START_ICON title is : " + title + " url is : " + url);
            LanviMexUtils.getAppUtils(getApplicationContext()).hideStatusBarOnTouch(DetailActivityVideo.this);
        }

        @Override
        public void POINT_START_THUMB(String title, String url) {
            Log.i("Buried_Point", "POINT_START_THUMB title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_STOP(String title, String url) {
            Log.i("Buried_Point", "POINT_STOP title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_STOP_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_STOP_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_RESUME(String title, String url) {
            Log.i("Buried_Point", "POINT_RESUME title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_RESUME_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_RESUME_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_CLICK_BLANK(String title, String url) {
            Log.i("Buried_Point", "POINT_CLICK_BLANK title is : " + title + " url is : " + url);
            // Waits 2000 ms before hiding the status bar again, using a new Handler rather than
            // orientationHandler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LanviMexUtils.getAppUtils(getApplicationContext()).hideStatusBarOnTouch(DetailActivityVideo.this);

                }
            }, 2000);
        }

        @Override
        public void POINT_CLICK_BLANK_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_CLICK_BLANK_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_CLICK_SEEKBAR(String title, String url) {
            Log.i("Buried_Point", "POINT_CLICK_SEEKBAR title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_CLICK_SEEKBAR_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_CLICK_SEEKBAR_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_AUTO_COMPLETE(String title, String url) {
            Log.i("Buried_Point", "POINT_AUTO_COMPLETE title is : " + title + " url is : " + url);
            LanviMexUtils.getAppUtils(getApplicationContext()).hideStatusBarOnTouch(DetailActivityVideo.this);
        }

        @Override
        public void POINT_AUTO_COMPLETE_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_AUTO_COMPLETE_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_ENTER_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_ENTER_FULLSCREEN title is : " + title + " url is : " + url);
        }

        @Override
        public void POINT_QUIT_FULLSCREEN(String title, String url) {
            Log.i("Buried_Point", "POINT_QUIT_FULLSCREEN title is : " + title + " url is : " + url);
        }
    };


}
