/*
 * Shows the detail screen for one post, using whichever serialized object the launching intent
 * carries. That object's id drives a network fetch of the post's detail, and its category title
 * colors the toolbar and tag. setData takes the first non-null object in a fixed order (slider,
 * search payload, category post, list post). getDetailData checks connectivity before
 * getDetailTextImage enqueues the request, and the response callback stores the payload in
 * detailPayload. setDataFields, setDataCategoryPost and setRelatedImagesLayout then read that
 * payload to fill the title, date, text, main image, share action and a horizontal strip of
 * related images. Non-premium users also get a footer banner whose first entry is copied into the
 * Singleton, and an expired subscription sends the user to the premium screen and closes this one
 * on return.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is class inheriting the base class and show detail text image view.
 */

public class DetailActivityTextImage extends BaseActivity {

    private static final String TAG = DetailActivityTextImage.class.getSimpleName();
    @BindView(R.id.ll_related_images)
    LinearLayout llRelatedImages;
    /**
     * Obtained in onCreate and used only to inflate one related_image_item view per related image.
     */
    private LayoutInflater layoutInflater;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolBarTop;
    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.main_detail)
    LinearLayout mainDetail;
    @BindView(R.id.no_wifi_view)
    View noWifiView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.tv_created)
    TextView tvCreated;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fr_main)
    FrameLayout frMain;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.main_footer_ll)
    View mainFooter;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.rl_tag)
    LinearLayout rlTag;
    @BindView(R.id.ll_horizontal_view)
    LinearLayout llHorizontalView;
    @BindView(R.id.hs_horizontal_view)
    HorizontalScrollView hsHorizontalView;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.tv_social_text)
    TextView tvSocialText;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_footer)
    ImageView ivFooter;
    @BindView(R.id.tv_footer_text)
    TextView tvFooter;
    Bundle bundle;
    /**
     * Filled from the intent extras in onCreate; any missing extra stays null, and setData acts on
     * the first non-null one in the order slider, searchPayload, categoryPost, post.
     */
    Slider slider;
    Post post;
    com.lanvimex.lanvimex.models.SearchModel.Payload searchPayload;
    CategoryPost categoryPost;
    /**
     * Null until a successful detail response arrives; setDataCategoryPost returns early while it
     * is null, and setDataFields dereferences it directly, so it must only run after the callback
     * has set it.
     */
    Payload detailPayload;

    /**
     * This method creates activity and init view.
     *
     * @param savedInstanceState This is of type Bundle which contains instant state.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Start and end colors are the same gray, so the dots are drawn in one color.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.tab_gray));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.tab_gray));
        // When the activity starts without extras, all four source objects stay null and setData
        // neither requests nor shows anything.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            slider = (Slider) bundle.getSerializable("catObjectDetail");
            categoryPost = (CategoryPost) bundle.getSerializable("catPostDetail");
            post = (Post) bundle.getSerializable("catPostListDetail");
            searchPayload = (com.lanvimex.lanvimex.models.SearchModel.Payload) bundle.getSerializable("searchObjDetail");
        }
        setView();
    }

    private void setView() {

        // Toolbar screens show the category name as text in place of the logo.
        if (toolBarTop != null) {
            ivLogo.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        }
        // Fonts are applied before setData so that the views use them from the first text that is
        // set.
        setFont();
        setData();
    }

    private void setData() {

        // Each branch requests the detail by the object's id, then, when its category title is
        // non-empty, uses that title for the toolbar color, the tag background drawable and both
        // the toolbar and tag text; an empty title leaves the layout defaults.
        if (slider != null) {
            getDetailData(String.valueOf(slider.getId()));
            if (!isNullOrEmpty(slider.getCategoryTitle())) {
                int color = LanviMexUtils.getAppUtils(this).getColor(this, slider.getCategoryTitle());
                toolBarTop.setBackgroundColor(color);
                Drawable drawable = LanviMexUtils.getAppUtils(this).getDrawable(this, slider.getCategoryTitle());
                // View.setBackground exists only from API 16, so on older devices the tag keeps
                // its layout background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlTag.setBackground(drawable);
                }
                tvName.setText(slider.getCategoryTitle());
                tvTag.setText(slider.getCategoryTitle());
            }
        } else if (searchPayload != null) {
            getDetailData(String.valueOf(searchPayload.getId()));
            if (!isNullOrEmpty(searchPayload.getCategoryTitle())) {
                int color = LanviMexUtils.getAppUtils(this).getColor(this, searchPayload.getCategoryTitle());
                toolBarTop.setBackgroundColor(color);
                Drawable drawable = LanviMexUtils.getAppUtils(this).getDrawable(this, searchPayload.getCategoryTitle());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlTag.setBackground(drawable);
                }
                tvName.setText(searchPayload.getCategoryTitle());
                tvTag.setText(searchPayload.getCategoryTitle());
            }
        } else if (categoryPost != null) {
            // Category posts carry no usable title yet, so setDataCategoryPost returns at once
            // here because detailPayload is still null; it runs again from setDataFields once the
            // response has supplied the title.
            getDetailData(String.valueOf(categoryPost.getId()));
            setDataCategoryPost();
        } else if (post != null) {
            getDetailData(String.valueOf(post.getId()));
            if (!isNullOrEmpty(post.getCategoryTitle())) {
                int color = LanviMexUtils.getAppUtils(this).getColor(this, post.getCategoryTitle());
                toolBarTop.setBackgroundColor(color);
                Drawable drawable = LanviMexUtils.getAppUtils(this).getDrawable(this, post.getCategoryTitle());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rlTag.setBackground(drawable);
                }
                tvName.setText(post.getCategoryTitle());
                tvTag.setText(post.getCategoryTitle());
            }
        }
    }

    /**
     * Copies the category title from the downloaded payload into categoryPost and then styles the
     * toolbar and tag with it, so this only takes effect after a successful response.
     */
    private void setDataCategoryPost() {
        if (detailPayload == null || categoryPost == null) {
            return;
        }
        categoryPost.setCategoryTitle((detailPayload.getCategoryTitle()));
        if (!isNullOrEmpty(categoryPost.getCategoryTitle())) {
            int color = LanviMexUtils.getAppUtils(this).
                    getColor(this, categoryPost.getCategoryTitle());
            toolBarTop.setBackgroundColor(color);
            Drawable drawable = LanviMexUtils.getAppUtils(this).
                    getDrawable(this, categoryPost.getCategoryTitle());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                rlTag.setBackground(drawable);
            }
            tvName.setText(categoryPost.getCategoryTitle());
            tvTag.setText(categoryPost.getCategoryTitle());
        }
    }

    /**
     * Set the font style of text view from asset.
     */
    void setFont() {

        // English uses the Colfax faces, and any other language uses the Dubai faces. The per-view
        // calls come after the one on main, so if main's call also reaches those views, the
        // regular face is the one left on them.
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", main);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", tvTag);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", tvCreated);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", tvDetail);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", tvSocialText);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", main);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", tvTag);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", tvCreated);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", tvDetail);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", tvSocialText);
        }
    }

    /**
     * The request is enqueued before the views switch. If an earlier offline attempt left the
     * no-wifi view showing, it is swapped for the progress view. Offline, only the no-wifi view is
     * shown and nothing is retried here.
     */
    private void getDetailData(String postId) {

        if (isOnline()) {
            getDetailTextImage(postId);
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
     * This function contact with server and get post Detail.
     *
     * @param postId This is a String parameter id of post
     */
    public void getDetailTextImage(String postId) {
        // The request carries the current language, the post id and the saved user id, in that
        // order.
        Log.d(TAG, "Function : getDetailTextImage");
        Log.d(TAG, "Function VaL : PostDetail = " + LanviMexUtils.getAppUtils(this).getCurrentLang(this));
        Log.d(TAG, "Function VaL : post_id = " + postId);
        Log.d(TAG, "Function VaL : user_id = " + getSavedUserId());
        ApplicationData.getRestClient().createService(NetworkPostServices.class)
                .getDetailData(LanviMexUtils.getAppUtils(this).getCurrentLang(this), postId, getSavedUserId()).enqueue(new Callback<DetailModel>() {
            @Override
            public void onResponse(Call<DetailModel> call, Response<DetailModel> response) {
                // The try also catches runtime errors in the body, such as a null success or
                // message string, and shows the empty view for them.
                try {
                    // The progress view is hidden first, so every branch below starts with it
                    // gone.
                    progressLayout.setVisibility(View.GONE);
                    // Success means the body's success field equals "true" ignoring case; only
                    // then is detailPayload replaced and the screen filled.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        mainDetail.setVisibility(View.VISIBLE);
                        detailPayload = response.body().getPayload();
                        setDataFields();
                        if (isPremiumUser()) {
                            mainFooter.setVisibility(View.GONE);
                        } else {
                            setFooter(response.body().getPayload().getBanner());
                        }
                    } else if (response.body() != null && response.body().getMessage().equalsIgnoreCase("Your subscription is expired")) {
                        LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), getResources().getString(R.string.expired));
                        Utils.trackEvent(DetailActivityTextImage.this.getClass().getSimpleName(), FireBaseEvents.detailTextImageScreenOpenPremiumActivity);
                        Intent intent = new Intent(DetailActivityTextImage.this, PremiumCodeActivity.class);
                        startActivityForResult(intent, Constant.REQUEST_CODE_FINNISH);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            // Network or conversion failures show the empty view.
            @Override
            public void onFailure(Call<DetailModel> call, Throwable throwable) {
                emptyView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request finishes the screen, so returning from the premium
        // screen never lands back on the unloaded post.
        if (requestCode == Constant.REQUEST_CODE_FINNISH) {
            finish();
        }
    }

    /**
     * A null or empty banner list hides the footer. Otherwise only the first banner's text and
     * image are shown.
     */
    private void setFooter(List<Banner> list) {

        if (list == null || list.size() == 0) {
            mainFooter.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    tvFooter.setText(list.get(0).getText());
                    Picasso.with(this).load(list.get(0).getImge()).into(ivFooter);
                }
                // Each pass writes the first banner's URL and text, so afterwards the Singleton
                // holds banner 0 whatever the list length; e.g. with three banners it is written
                // three times with the same values.
                Singleton.getInstance().bannerUrl = list.get(0).getUrl();
                Singleton.getInstance().bannerText = list.get(0).getText();
            }
        }

        // The footer font is set even when the footer was hidden above.
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvFooter);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvFooter);
        }
    }

    private void setDataFields() {
        // Runs again now that detailPayload is set, which is when category-post screens finally
        // get their title and colors.
        setDataCategoryPost();
        if (!isNullOrEmpty(detailPayload.getTitle())) {
            tvTitle.setText(detailPayload.getTitle());
        }
        if (!isNullOrEmpty(detailPayload.getCreated())) {
            // Joins the two date fields with a bar; e.g. created "A" and time-ago "B" become "A |
            // B".
            tvCreated.setText((detailPayload.getCreated() + " | " + detailPayload.getTimeAgo()));
        }
        if (!isNullOrEmpty(detailPayload.getDescriptions())) {
            tvDetail.setText(detailPayload.getDescriptions().toString());
            LanviMexUtils.getAppUtils(this).setTextView(tvDetail, this);
        }
        if (detailPayload != null && !isNullOrEmpty(detailPayload.getImage())) {
            Picasso.with(this).load(detailPayload.getImage()).into(ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the main image opens the gallery screen with that image's URL.
                    setIntentForGallery(detailPayload.getImage());
                }
            });
        }

        LanviMexUtils.getAppUtils(this).shareDataUsingIntent(ivShare, detailPayload.getDescriptions());
        // Right-to-left layout direction needs API 17. The scroll to the right edge is delayed 100
        // ms; by then setRelatedImagesLayout, called below on the same pass, has added the images
        // and the strip has been laid out.
        if (isArabicLanguage()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mainDetail.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hsHorizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 100);
        }
        setRelatedImagesLayout();
    }

    /**
     * Clears the strip first so that repeated calls do not stack duplicate images. An empty list
     * hides the whole related-images section.
     */
    private void setRelatedImagesLayout() {

        llHorizontalView.removeAllViews();
        if (detailPayload.getRelatedImages().size() > 0) {
            for (int i = 0; i < detailPayload.getRelatedImages().size(); i++) {
                // Each item is inflated without a parent and then added to the strip.
                View relatedView = layoutInflater.inflate(R.layout.related_image_item, null);
                ImageView ivRelatedImage = relatedView.findViewById(R.id.iv_related);
                Picasso.with(this).load(detailPayload.getRelatedImages().get(i).toString()).into(ivRelatedImage);
                ivRelatedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.trackEvent(DetailActivityTextImage.this.getClass().getSimpleName(), FireBaseEvents.detailTextImageScreenRelatedImageClick);
                        // The URL is read from the tag set a few lines below rather than from the
                        // loop index. That tag is set before the view is added, so it exists by
                        // the time any click happens, and it must be a String for this cast.
                        String image = (String) view.getTag();
                        setIntentForGallery(image);
                    }
                });
                ivRelatedImage.setTag(detailPayload.getRelatedImages().get(i));
                llHorizontalView.addView(relatedView);
            }
        } else {
            llRelatedImages.setVisibility(View.GONE);
        }
    }

    /**
     * Opens WebViewActivity with an index extra of 1.
     */
    @OnClick(R.id.main_footer)
    void footerClick() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.detailTextImageScreenOpenWebViewActivity);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    /**
     * Every image tap, main or related, goes through here, so each is tracked as a gallery open
     * and passes the image URL as the "image" extra.
     */
    private void setIntentForGallery(String image) {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.detailTextImageScreenOpenGalleryActivity);
        Intent intent = new Intent(this, GalleryViewActivity.class);
        intent.putExtra("image", image);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        sendBack();
    }

    /**
     * After the default back handling, the two ApplicationData flags are cleared as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sendBack();
    }

    /**
     * Resets the text and image flags in ApplicationData before finishing, for both the back
     * button and the toolbar back arrow.
     */
    private void sendBack() {
        ApplicationData.text = false;
        ApplicationData.image = false;
        finish();
    }

    /**
     * Supplies this screen's layout resource to BaseActivity.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_detail_image_text;
    }
}
