package com.lanvimex.lanvimex.adapter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.HomeActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.DashBoardModel.Slider;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.ArrayList;

/**
 * Home's slider pages: each shows one slider's image and title, and a tap opens that post.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private HomeActivity activity;
    private ArrayList<Slider> sliderList;

    public ViewPagerAdapter(HomeActivity activity, ArrayList<Slider> sliderList) {
        this.activity = activity;
        this.sliderList = sliderList;
    }

    @Override
    public int getCount() {
        return sliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.slider_item, container, false);
        ImageView ivSlider = (ImageView) view.findViewById(R.id.iv_slider);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_slider_title);
        Slider slider = sliderList.get(position);
        if (!LanviMexUtils.getAppUtils(activity).isNullOrEmpty(slider.getImage())) {
            Picasso.with(activity).load(slider.getImage()).into(ivSlider);
        }
        tvTitle.setText(slider.getTitle());
        if (LanviMexUtils.getAppUtils(activity).isEnglish(activity)) {
            LanviMexUtils.FontUtils.applyFonts(activity, "Colfax-Medium.otf", tvTitle);
        } else {
            LanviMexUtils.FontUtils.applyFonts(activity, "Dubai-Medium.ttf", tvTitle);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.passIntent(new Bundle(), position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
