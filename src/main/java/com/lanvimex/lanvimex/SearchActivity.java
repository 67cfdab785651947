package com.lanvimex.lanvimex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvimex.lanvimex.adapter.SearchAdapter;
import com.lanvimex.lanvimex.models.SearchModel.Payload;
import com.lanvimex.lanvimex.models.SearchModel.SearchModel;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches posts by keyword and lists them; a tap opens the post the way home does.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_search)
    ListView listView;
    @BindView(R.id.progress_layout)
    View progressLayout;
    private ArrayList<Payload> searchList = new ArrayList<>();
    private SearchAdapter searchAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(getResources().getString(R.string.search));
        searchAdapter = new SearchAdapter(this, searchList);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Payload payload = (Payload) parent.getItemAtPosition(position);
                // Free posts open for everyone, paid posts only for premium users.
                if (payload != null) {
                    if (payload.isFree() || isPremiumUser()) {
                        passIntent(payload);
                    } else {
                        startActivity(new Intent(SearchActivity.this, PremiumCodeActivity.class));
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick();
                    return true;
                }
                return false;
            }
        });
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvName);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", etSearch);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvName);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", etSearch);
        }
    }

    @OnClick(R.id.tv_search_go)
    void searchClick() {
        String keyword = etSearch.getText().toString().trim();
        if (isNullOrEmpty(keyword)) {
            LanviMexUtils.getAppUtils(this).showKeyBoard(etSearch, this);
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.search_enter_keyword));
        } else if (isOnline()) {
            LanviMexUtils.getAppUtils(this).hideKeyBoard(etSearch, this);
            progressLayout.setVisibility(View.VISIBLE);
            getSearchData(keyword);
        } else {
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
        }
    }

    private void getSearchData(String keyword) {
        ApplicationData.getRestClient().createService(NetworkPostServices.class).getSearchData(Constant.API_KEY,
                keyword, LanviMexUtils.getAppUtils(this).getCurrentLang(this)).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    searchList.clear();
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        searchList.addAll(response.body().getPayload());
                    } else {
                        LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(),
                                response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage());
            }
        });
    }

    private void passIntent(Payload payload) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchObjDetail", payload);
        Intent intent;
        if (payload.getType().equalsIgnoreCase(Constant.VIDEO)) {
            intent = new Intent(this, DetailActivityVideo.class);
        } else {
            intent = new Intent(this, DetailActivityTextImage.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void click() {
        finish();
    }
}
