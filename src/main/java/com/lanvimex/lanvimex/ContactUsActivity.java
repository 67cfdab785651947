package com.lanvimex.lanvimex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvimex.lanvimex.models.ResponseBase;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the user's name, phone, email and message to the contact address.
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_main)
    View llMain;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.progress_layout)
    View progressLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(getResources().getString(R.string.contact_us));
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Medium.otf", tvName);
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", llMain);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Medium.ttf", tvName);
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", llMain);
        }
    }

    @OnClick(R.id.tv_send)
    void sendClick() {
        if (isValidate()) {
            if (isOnline()) {
                LanviMexUtils.getAppUtils(this).hideKeyBoard(etMessage, this);
                progressLayout.setVisibility(View.VISIBLE);
                postContactUs();
            } else {
                LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_check_internet));
            }
        }
    }

    /**
     * The first empty field, after trimming, gets the keyboard and a prompt.
     */
    public boolean isValidate() {
        return isFilled(etName, R.string.contact_enter_name) && isFilled(etPhone, R.string.contact_enter_phone)
                && isFilled(etEmail, R.string.contact_enter_email) && isFilled(etMessage, R.string.contact_enter_message);
    }

    private boolean isFilled(EditText editText, int message) {
        if (isNullOrEmpty(editText.getText().toString().trim())) {
            LanviMexUtils.getAppUtils(this).showKeyBoard(editText, this);
            LanviMexUtils.getAppUtils(this).showToast(this, getResources().getString(message));
            return false;
        }
        return true;
    }

    private void postContactUs() {
        ApplicationData.getRestClient().createService(NetworkPostServices.class).postContactUsData(Constant.API_KEY,
                etName.getText().toString().trim(), etPhone.getText().toString().trim(), etMessage.getText().toString().trim(),
                etEmail.getText().toString().trim(), LanviMexUtils.getAppUtils(this).getGCMToken()).enqueue(new Callback<ResponseBase>() {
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
