package com.lanvimex.lanvimex;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.utils.TouchImageView;

/**
 * Shows one zoomable image, passed as the "image" extra; the cross closes the screen.
 */
public class GalleryViewActivity extends BaseActivity {
    @BindView(R.id.iv_gallery)
    TouchImageView ivGallery;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gallery_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = getIntent().getStringExtra("image");
        // Picasso refuses an empty path, so an image is only loaded when one was passed.
        if (!isNullOrEmpty(image)) {
            Picasso.with(this).load(image).into(ivGallery);
        }
    }

    @OnClick(R.id.iv_cross)
    void setImageClick() {
        finish();
    }
}
