/*
 * Shows a paged list of posts for one category passed in as a serialized Category extra, with a
 * scrolling row of category tabs above it and a banner footer below. onCreate reads the category,
 * asks for page 0, builds the tabs and attaches the adapter; the endless scroll listener then asks
 * for each later page. Every response is appended to one list that the adapter reads, so a new
 * page appears by notifying the adapter rather than replacing it. Tapping a tab either opens the
 * weather screen or restarts this screen for the chosen category.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.adapter.AllCategoryListAdapter;
import com.lanvimex.lanvimex.models.AllCategoryListModel.AllCategoryListModel;
import com.lanvimex.lanvimex.models.AllCategoryListModel.Banner;
import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.models.DashBoardModel.Category;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.EndlessScrollListener;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AllCategoryListActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.fv_list)
    ListView fvList;

    @BindView(R.id.progress_bar)
    LinearLayout progressBar;

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    @BindView(R.id.progress_layout)
    View progressLayout;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.hs_tabs)
    HorizontalScrollView hsTab;

    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;

    @BindView(R.id.ll_tabs)
    LinearLayout llTab;

    /**
     * Holds the most recent page request; each new page request overwrites it.
     */
    private Call<AllCategoryListModel> allCategoryListModelCall;

    private AllCategoryListAdapter allCategoryListAdapter;

    /**
     * Backing list shared with the adapter. Pages are only ever appended, and its size tells the
     * callbacks whether anything has loaded yet, which decides between just hiding the empty view
     * and opening settings.
     */
    private ArrayList<Post> categoryPayloadArrayList;

    private LayoutInflater layoutInflater;

    private Category category;

    @BindView(R.id.iv_footer)
    ImageView ivFooter;

    @BindView(R.id.tv_footer_text)
    TextView tvFooter;

    @BindView(R.id.main_footer_ll)
    View main_footer_ll;


    /**
     * Asks for the next page as the list nears its end; the page number it gets goes straight to
     * the server as the page parameter.
     */
    private EndlessScrollListener mEndlessScrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // The bottom progress bar appears only from page 3 on, so earlier pages load without
            // it; the response and failure callbacks hide it again.
            if (page >= 3) {
                progressBar.setVisibility(View.VISIBLE);
            }
            getAllCategoryListData(page);
        }
    };
    /**
     * Held per instance, so a finished screen's views are not kept; it is looked up by hand in
     * onCreate because it is not a bound field.
     */
    public RelativeLayout rlBlack;

    @OnClick(R.id.main_footer)
    void footerClick() {
        Utils.trackEvent(getClass().getSimpleName(), FireBaseEvents.allcategoryScreenFooterClickOpenWebView);
        // Logs the footer tap, then opens the web view screen with index 1.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void backPress() {
        sendBack();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.all_cat_list_activity;
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; sendBack also clears ApplicationData.gcmCategory,
        // so the system back key and the back icon both leave that flag false.
        super.onBackPressed();
        sendBack();
    }

    private void sendBack() {
        ApplicationData.gcmCategory = false;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        rlBlack = (RelativeLayout) findViewById(R.id.rl_black);
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        categoryPayloadArrayList = new ArrayList<Post>();
        Bundle b = getIntent().getExtras();
        // Without extras or a category, no page is ever requested and the title stays unset.
        if (b != null) {
            category = (Category) b.getSerializable("catObject");
            if (category != null) {
                tvName.setText(category.getTitle());
                dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.tab_gray));
                dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.tab_gray));
                // The first request uses page 0; the scroll listener supplies the later page
                // numbers.
                getAllCategoryListData(0);
            }
        }
        // Must run after category and layoutInflater are set, because setTabs inflates with the
        // inflater and compares each tab with the current category, if there is one.
        setTabs(Singleton.getInstance().tabCategoriesList);
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvName);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvName);
        }
        fvList.setOnScrollListener(mEndlessScrollListener);
        // The adapter is attached after the first request is queued. This works because Retrofit
        // on Android delivers enqueue callbacks on the main thread, after onCreate has returned
        // and allCategoryListAdapter exists.
        setAdapter();
    }


    /**
     * When offline, no request is made and a snackbar is shown on rlMain; the progress indicators
     * are left as they were.
     */
    private void getAllCategoryListData(int page) {

        if (isOnline()) {
            getAllCategory(page);
        } else {
            LanviMexUtils.getAppUtils(this).snakeBar(rlMain, getResources().getString(R.string.please_check_internet));
        }
    }

    /**
     * Sends limit, page, current language, category id and user id, all as strings. The limit
     * comes from Singleton, so every page asks for the same number of posts.
     */
    private void getAllCategory(int page) {
        allCategoryListModelCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).getAllCategoryListData
                (Integer.toString(Singleton.getInstance().limit),
                        Integer.toString(page),
                        LanviMexUtils.getAppUtils(this).getCurrentLang(this),
                        String.valueOf(category.getId()),getSavedUserId());
        allCategoryListModelCall.enqueue(new retrofit2.Callback<AllCategoryListModel>() {
            @Override
            public void onResponse(Call<AllCategoryListModel> call, Response<AllCategoryListModel> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    // An empty posts list or a missing body goes to the outer else. If earlier
                    // pages exist, it is taken as the end of the data and only the empty view is
                    // hidden; otherwise the server message is shown and settings opens.
                    if (response.body() != null && response.body().getPayload().getPosts().size() > 0) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                            categoryPayloadArrayList.addAll(response.body().getPayload().getPosts());
                            fvList.setVisibility(View.VISIBLE);
                            allCategoryListAdapter.notifyDataSetChanged();
                            // Premium users never see the footer; for everyone else it is rebuilt
                            // from this page's banners.
                            if (isPremiumUser()) {
                                main_footer_ll.setVisibility(View.GONE);
                            } else {
                                setFooter(response.body().getPayload().getBanner());
                            }
                        } else {
                            // A non-success reply gets the same handling as an empty page: rows
                            // that are already loaded stay as they are.
                            if (categoryPayloadArrayList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                                Utils.trackEvent(AllCategoryListActivity.this.getClass().getSimpleName(), FireBaseEvents.allcategoryScreenOpenSettingActivity);
                                Intent intent = new Intent(AllCategoryListActivity.this, SettingsActivity.class);
                                startActivity(intent);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        }
                    } else {
                        if (categoryPayloadArrayList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                            Utils.trackEvent(AllCategoryListActivity.this.getClass().getSimpleName(), FireBaseEvents.allcategoryScreenOpenSettingActivity);
                            Intent intent = new Intent(AllCategoryListActivity.this, SettingsActivity.class);
                            startActivity(intent);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Any exception while reading the response, for example from a missing body or
                    // payload, lands here. It shows the empty view even if pages were already
                    // loaded.
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AllCategoryListModel> call, Throwable t) {
                // On a network failure the empty view appears only when nothing has loaded, so a
                // failed later page keeps the existing rows visible.
                progressLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (categoryPayloadArrayList.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The adapter wraps categoryPayloadArrayList itself, so appending to that list and calling
     * notifyDataSetChanged is how new pages reach the screen; assigning a new list would cut the
     * adapter off.
     */
    void setAdapter() {
        allCategoryListAdapter = new AllCategoryListAdapter(this, 0, categoryPayloadArrayList);
        fvList.setAdapter(allCategoryListAdapter);
    }

    /**
     * Only the first banner is used: its text and image fill the footer, and its url and text are
     * stored in Singleton. An empty list leaves the footer unchanged, while null hides it. The
     * footer font is reapplied on every page.
     */
    private void setFooter(List<Banner> banner) {
        if (banner != null) {
            for (int i = 0; i < banner.size(); i++) {
                if (i == 0) {
                    tvFooter.setText(banner.get(0).getText());
                    Picasso.with(this).load(banner.get(0).getImge()).into(ivFooter);
                }
                Singleton.getInstance().bannerUrl = banner.get(0).getUrl();
                Singleton.getInstance().bannerText = banner.get(0).getText();
            }
        } else {
            main_footer_ll.setVisibility(View.GONE);
        }
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvFooter);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvFooter);
        }

    }

    /**
     * Inflates one tab view per category from the shared list and appends it to llTab; an empty
     * list adds nothing.
     */
    private void setTabs(final ArrayList<Category> tabCategoriesList) {
        if (tabCategoriesList.size() > 0) {
            boolean toScroll = true;
            for (int i = 0; i < tabCategoriesList.size(); i++) {
                View convertView = layoutInflater.inflate(R.layout.tabs_item, null);
                LinearLayout llMain = (LinearLayout) convertView.findViewById(R.id.ll_main);
                TextView tvTab = (TextView) convertView.findViewById(R.id.tv_category_tab);
                // Ids are compared with equals, so the current tab is matched by value, not by
                // boxed reference, and its text turns green.
                if (category != null && tabCategoriesList.get(i).getId().equals(category.getId())) {
                    tvTab.setTextColor(ContextCompat.getColor(this, R.color.tab_green));
                }
                tvTab.setText(tabCategoriesList.get(i).getTitle());
                // This local shadows the category field, so the click handler below always acts on
                // the tab's own category.
                final Category category = tabCategoriesList.get(i);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids 13 and 8 open WeatherActivity on top of this screen; any other id
                        // replaces this screen.
                        if (category.getId() == 13 || category.getId() == 8) {
                            Utils.trackEvent(AllCategoryListActivity.this.getClass().getSimpleName(), FireBaseEvents.allcategoryScreenOpenWeatherActivity);
                            Intent intent = new Intent(AllCategoryListActivity.this, WeatherActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.trackEvent(AllCategoryListActivity.this.getClass().getSimpleName(), FireBaseEvents.allcategoryScreenRefreshOpenAllCategoryActivity);
                            Intent intent = new Intent(AllCategoryListActivity.this, AllCategoryListActivity.class);
                            intent.putExtra("catObject", category);
                            // Finishing, then starting a new instance with no transition animation
                            // on either side, makes the switch look like an in-place refresh for
                            // the new category.
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                });
                if (isEnglishLanguage()) {
                    LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", llMain);
                } else {
                    LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", llMain);
                    // Right-to-left layout: scroll the tab strip to its right end once
                    if (toScroll) {
                        // Cleared after the first tab, so only one scroll is ever posted.
                        toScroll = false;
                        // The 100 ms delay lets the tabs be laid out before scrolling. Smooth
                        // scrolling is turned off around fullScroll so the strip jumps straight to
                        // its end, and then it is turned back on.
                        hsTab.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hsTab.setSmoothScrollingEnabled(false);
                                hsTab.fullScroll(View.FOCUS_RIGHT);
                                hsTab.setSmoothScrollingEnabled(true);
                            }
                        }, 100L);
                    }
                }
                llTab.addView(convertView);
            }

        }
    }

}
