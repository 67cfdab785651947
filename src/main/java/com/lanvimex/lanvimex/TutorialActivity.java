package com.lanvimex.lanvimex;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvimex.lanvimex.preferences.AppConstants;
import com.lanvimex.lanvimex.preferences.SharedPreferenceManager;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

/**
 * A short how-to page that home opens until the user closes it once; closing stores SAVE_TUTORIAL.
 */
public class TutorialActivity extends BaseActivity {
    @BindView(R.id.ll_main)
    View llMain;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(this, "Colfax-Regular.otf", llMain);
        } else {
            LanviMexUtils.FontUtils.applyFonts(this, "Dubai-Regular.ttf", llMain);
        }
    }

    @OnClick(R.id.tv_close)
    void closeClick() {
        saveTutorial();
        finish();
    }

    private void saveTutorial() {
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.SAVE_TUTORIAL.getKey(), true);
    }

    @Override
    public void onBackPressed() {
        saveTutorial();
        super.onBackPressed();
    }
}
