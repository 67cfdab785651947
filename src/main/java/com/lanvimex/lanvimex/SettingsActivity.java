package com.lanvimex.lanvimex;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvimex.lanvimex.adapter.CategoryWithChildAdapter;
import com.lanvimex.lanvimex.models.GetSettingsModel.CategoriesWithChild;
import com.lanvimex.lanvimex.models.GetSettingsModel.GetSettingsModel;
import com.lanvimex.lanvimex.models.GetSettingsModel.SubCategoryie;
import com.lanvimex.lanvimex.models.ResponseBase;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the categories with their sub-category checkboxes and saves the user's choice.
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.elv_settings)
    ExpandableListView expandableListView;
    @BindView(R.id.progress_layout)
    View progressLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(getResources().getString(R.string.settings));
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvName);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvName);
        }
        if (isOnline()) {
            getSettingsData();
        } else {
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
        }
    }

    private void getSettingsData() {
        progressLayout.setVisibility(View.VISIBLE);
        ApplicationData.getRestClient().createService(NetworkPostServices.class).getSettings(Constant.API_KEY, getSavedUserId(),
                getPakageName(), LanviMexUtils.getAppUtils(this).getCurrentLang(this)).enqueue(new Callback<GetSettingsModel>() {
            @Override
            public void onResponse(Call<GetSettingsModel> call, Response<GetSettingsModel> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        // The saved choice is the starting list; the adapter keeps it in step with
                        // the checkboxes.
                        Singleton.getInstance().childArrayList.clear();
                        for (CategoriesWithChild category : response.body().getPayload()) {
                            for (SubCategoryie child : category.getSubCategoryies()) {
                                if (child.isUserSelected()) {
                                    Singleton.getInstance().childArrayList.add(child.getId());
                                }
                            }
                        }
                        expandableListView.setAdapter(new CategoryWithChildAdapter(SettingsActivity.this, response.body().getPayload()));
                        // Groups are opened so every checkbox, and every saved choice, is shown.
                        for (int i = 0; i < response.body().getPayload().size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                    } else {
                        LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSettingsModel> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage());
            }
        });
    }

    @OnClick(R.id.tv_save)
    void saveClick() {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", Constant.API_KEY);
        params.put("user_id", getSavedUserId());
        params.put("sub_category_ids", TextUtils.join(",", Singleton.getInstance().childArrayList));
        progressLayout.setVisibility(View.VISIBLE);
        ApplicationData.getRestClient().createService(NetworkPostServices.class).saveSettings(params).enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                try {
                    progressLayout.setVisibility(View.GONE);
                    LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                progressLayout.setVisibility(View.GONE);
                LanviMexUtils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage());
            }
        });
    }

    @OnClick(R.id.iv_back)
    void click() {
        finish();
    }
}
