/*
 * Holds view references for two item layouts as public fields, one nested holder per layout;
 * nothing here finds or binds views.
 */
package com.lanvimex.lanvimex.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolder {
    public ViewHolder() {
    }

    /**
     * Non-static inner class, so creating one needs an enclosing ViewHolder instance, as in
     * outer.new DataViewFirstItemHolder().
     */
    public class DataViewFirstItemHolder extends ViewHolder{
        public TextView tvTitle;
        public TextView tvDate;
        public LinearLayout rlTag;
        public ImageView ivImage;
        public TextView tvTagTitle;
    }
    public class DataViewSecondItemHolder extends ViewHolder{
        public TextView tvTitle;
        public TextView tvDate;
        public LinearLayout llMainImage;
        public ImageView ivCatImage;
        public TextView tvTagTitle;
        public RelativeLayout rlTagImage;
        public ImageView ivTriangle;
    }
}
