/*
 * Shows a weather screen. The user picks a city from a spinner, and the activity fetches that
 * city's forecast through Retrofit. The first forecast entry fills the header views, and the
 * remaining entries fill a horizontal strip. Each selection goes through getData, which checks
 * connectivity and either enqueues the request or shows a toast. The asynchronous callback hides
 * the progress layout, fills the header, loads images with Picasso and hands the whole list to
 * setWeatherList. The annotated view fields are filled by WeatherActivity_ViewBinding, and the
 * layoutInflater set in onCreate is shared with setWeatherList, so onCreate must run before any
 * strip is built.
 */
package com.lanvimex.lanvimex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.models.WeatherModel.Weather;
import com.lanvimex.lanvimex.models.WeatherModel.WeatherModel;
import com.lanvimex.lanvimex.retrofit.NetworkInterface.NetworkPostServices;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.FireBaseEvents;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherActivity extends BaseActivity {

    @BindView(R.id.dot_progress_bar)
    DotProgressBar dotProgressBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.hs)
    HorizontalScrollView hs;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_current_temp)
    TextView tvCurrentTemp;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_up_number)
    TextView tvUpNumber;
    @BindView(R.id.tv_down_number)
    TextView tvDownNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_main_view)
    LinearLayout llMainView;
    @BindView(R.id.iv_uae)
    ImageView ivUae;
    @BindView(R.id.progress_layout)
    View progressLayout;
    /**
     * Log tag used when printing the background image URL of each successful response.
     */
    private final static String TAG = "WeatherActivity";
    /**
     * Obtained once in onCreate and reused by setWeatherList to inflate one weather_item view for
     * each forecast entry after the first.
     */
    private LayoutInflater layoutInflater;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_weather;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ivLogo.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName.setText(getResources().getString(R.string.weather));
        // Start and end colors are the same gray, so the dot animation shows a single color rather
        // than a blend.
        dotProgressBar.setEndColor(ContextCompat.getColor(this, R.color.tab_gray));
        dotProgressBar.setStartColor(ContextCompat.getColor(this, R.color.tab_gray));

        // Attaching the adapter and listener here normally triggers onItemSelected for position 0
        // once the spinner is laid out, so the first city is fetched without a tap.
        setLayout();
    }

    /**
     * Back arrow closes the screen; the binding class routes its debounced click here.
     */
    @OnClick(R.id.iv_back)
    void click() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the spinner from the city_list string array. It uses spinner_textview for the closed
     * state and the platform dropdown row for the open list, and then fetches data on every
     * selection.
     */
    private void setLayout() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview, getResources().getStringArray(R.array.city_list));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection logs an analytics event keyed by this class's simple name before
                // anything else happens.
                Utils.trackEvent(WeatherActivity.this.getClass().getSimpleName(), FireBaseEvents.weatherScreenItemClick);
                // The displayed item text is passed unchanged as the city query, so the array
                // entries must be names the weather endpoint accepts.
                String text = spinner.getSelectedItem().toString();

                getData(text);
                // The progress layout stays visible until onResponse or onFailure hides it, so it
                // is shown only when a request was made; offline, the views stay as they were.
                if (isOnline()) {
                    progressLayout.setVisibility(View.VISIBLE);
                    hs.setVisibility(View.GONE);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Gate for the network call: online, the request is enqueued; offline, the
     * please_check_internet toast is shown and the views from the previous forecast stay on
     * screen.
     */
    private void getData(String city) {

        if (isOnline()) {
            getWeatherDataFromServer(city);
        } else {
            LanviMexUtils.getAppUtils(WeatherActivity.this).showToast(WeatherActivity.this, this.getResources().getString(R.string.please_check_internet));
        }

    }

    /**
     * Builds the call from the API key, the app's current language and the city, then enqueues it.
     * The font setup after enqueue runs immediately, before any response arrives.
     */
    private void getWeatherDataFromServer(String city) {

        Call<WeatherModel> call = ApplicationData.getRestClient().createService(NetworkPostServices.class).getWeatherData(Constant.API_KEY, LanviMexUtils.getAppUtils(this).getCurrentLang(this), city);
        call.enqueue(new Callback<WeatherModel>() {

            @Override
            public void onResponse(Call<WeatherModel> call, Response<WeatherModel> response) {
                try {
                    // Hidden before anything is read. If the list is empty or success is not
                    // "true", nothing else changes, and hs stays GONE.
                    progressLayout.setVisibility(View.GONE);

                    // Any exception while reading the body or filling views drops into the catch
                    // below, which hides progress again and shows the no_data toast.
                    if (response.body().getPayload().getWeather().size() > 0) {

                        // success is a string compared ignoring case, so "true" and "TRUE" both
                        // pass.
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                            // Entry 0 is treated as the current forecast for the header.
                            Weather weatherData = response.body().getPayload().getWeather().get(0);
                            tvCurrentTemp.setText(weatherData.getCurrentTepm().toString());
                            tvCloud.setText(weatherData.getWeatherDescription());
                            // The date comes from the device's current date, not from the
                            // response.
                            tvDate.setText(LanviMexUtils.getAppUtils(getApplicationContext()).getCurrentDate());

                            // tvUpNumber shows the high (getMaxTemp) and tvDownNumber the low
                            // (getMimTemp).
                            tvUpNumber.setText(weatherData.getMaxTemp().toString());
                            tvDownNumber.setText(weatherData.getMimTemp().toString());
                            Log.d(TAG, "Response Weather Image = " + response.body().getPayload().getBg());
                            // The background image URL belongs to the payload as a whole, not to
                            // any single entry.
                            Picasso.with(getApplicationContext()).load(response.body().getPayload().getBg()).into(ivUae);
                            Picasso.with(getApplicationContext()).load(weatherData.getIcon()).into(ivIcon);
                            // The full list is passed, entry 0 included; setWeatherList makes hs
                            // visible again.
                            setWeatherList(response.body().getPayload().getWeather());

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    LanviMexUtils.getAppUtils(WeatherActivity.this).showToast(WeatherActivity.this, getResources().getString(R.string.no_data));
                }

            }

            @Override
            public void onFailure(Call<WeatherModel> call, Throwable t) {
                // A network or conversion failure only hides the progress overlay: hs stays GONE
                // and no message is shown.
                progressLayout.setVisibility(View.GONE);
            }
        });

        // In both languages the date uses Colfax-Regular; only the header container's font family
        // changes with the language.
        if (isEnglishLanguage()) {
            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Colfax-Medium.otf", llMainView);
            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Colfax-Regular.otf", tvDate);

        } else {
            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Dubai-Medium.ttf", llMainView);
            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Colfax-Regular.otf", tvDate);
        }
    }


    /**
     * Rebuilds the forecast strip from scratch, inflating one weather_item for each entry from
     * index 1 on. For example, a 5-entry list adds 4 items, each showing its current temperature
     * and a low/high pair.
     */
    private void setWeatherList(List<Weather> list) {
        hs.setVisibility(View.VISIBLE);

        // Clearing first stops items from an earlier city from piling up when another city is
        // picked.
        llMain.removeAllViews();
        if (list.size() > 0) {
            // Ensures that only one delayed scroll is posted per rebuild, even though the loop may
            // add many items.
            boolean isFirstTime = true;
            try {
                for (int i = 0; i < list.size(); i++) {
                    // the first entry is already shown in the header views
                    if (i != 0) {
                        // Inflated with a null parent, so the layout_* attributes on the item's
                        // root are not applied when it is added to llMain.
                        View view = layoutInflater.inflate(R.layout.weather_item, null);
                        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
                        TextView tvDualNumber = (TextView) view.findViewById(R.id.tv_dual_number);
                        ImageView ivWeather = (ImageView) view.findViewById(R.id.iv_weather);
                        tvNumber.setText(list.get(i).getCurrentTepm().toString());

                        // Low first, then high: a low of 18 and a high of 27 show as "18/27".
                        tvDualNumber.setText(list.get(i).getMimTemp().toString() + "/" + list.get(i).getMaxTemp().toString());
                        Picasso.with(this).load(list.get(i).getIcon()).into(ivWeather);
                        llMain.addView(view);
                        if (isEnglishLanguage()) {
                            // The font is reapplied to the whole llMain container on every
                            // iteration, after the item is added, so every item gets it.
                            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Colfax-Regular.otf", llMain);
                        } else {
                            LanviMexUtils.FontUtils.applyFonts(WeatherActivity.this, "Dubai-Regular.ttf", llMain);
                            // scroll once to the right end for right-to-left layouts
                            if (isFirstTime) {
                                isFirstTime = false;
                                // The 100 ms delay lets the strip lay out its new children before
                                // scrolling. Smooth scrolling is turned off so the jump is
                                // instant, then turned back on.
                                hs.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hs.setSmoothScrollingEnabled(false);
                                        hs.fullScroll(View.FOCUS_RIGHT);
                                        hs.setSmoothScrollingEnabled(true);
                                    }
                                }, 100L);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // An exception while building an item ends the loop; items already added stay in
                // the strip.
                e.printStackTrace();
            }


        }
    }
}
