/*
 * Shows a list of category posts, all in one row layout, binding tag title, image, tag background,
 * title, date, a paid-post marker and language-specific fonts. View lookups are cached in a
 * ViewHolder kept as each row's tag. The adapter sets no click handling of its own.
 */
package com.lanvimex.lanvimex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter {
    private Context context;

    ArrayList<CategoryPost> categoryPosts;

    public CategoryListAdapter(Context context, ArrayList<CategoryPost> categoryPosts) {
        this.context = context;
        this.categoryPosts = categoryPosts;

    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return categoryPosts.size();
    }

    @Override
    public CategoryPost getItem(int position) {
        // An empty list yields null here. Otherwise the position must be a valid index.
        if (categoryPosts.size() == 0)
            return null;
        return categoryPosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CategoryPost payload = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied as layout params.
            convertView = inflater.inflate(R.layout.category_list_item, null, false);
            viewHolder = new CategoryListAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Text and image are set when the value is non-empty and cleared otherwise, so a reused row
        // keeps nothing of its last post. The tag background below is set for every row.
        if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCategoryTitle())) {
            viewHolder.tvTagTitle.setText(payload.getCategoryTitle());
        } else {
            viewHolder.tvTagTitle.setText("");
        }
        if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getImage())) {
            Picasso.with(context)
                    .load(payload.getImage())
                    .into(viewHolder.ivImage);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }

        Drawable drawable = LanviMexUtils.getAppUtils(context).getDrawable(context, payload.getCategoryTitle());

        viewHolder.rlTagImage.setBackground(drawable);


        if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getTitle())) {
            viewHolder.tvTitle.setText(payload.getTitle());
        } else {
            viewHolder.tvTitle.setText("");
        }
        if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCreated())) {
            viewHolder.tvDate.setText(payload.getCreated() + " | " + payload.getTimeAgo());
        } else {
            viewHolder.tvDate.setText("");
        }


        // Paid posts show the triangle. Free ones hide it with INVISIBLE so the row keeps the same
        // layout width.
        if (payload.isFree()) {
            viewHolder.ivTiangle.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivTiangle.setVisibility(View.VISIBLE);
        }


        if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {


            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Medium.otf", viewHolder.tvTitle);
            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", viewHolder.tvDate);
            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", viewHolder.tvTagTitle);
        } else {

            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Medium.ttf", viewHolder.tvTitle);
            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", viewHolder.tvDate);
            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", viewHolder.tvTagTitle);
        }
        return convertView;

    }

    /**
     * Holds the row's views, found once per inflated row. rlTagImage is kept as a plain View
     * because only its background is set.
     */
    private static class ViewHolder {
        private TextView tvTitle;
        private TextView tvDate;
        private ImageView ivTiangle;
        private ImageView ivImage;
        private TextView tvTagTitle;
        private View rlTagImage;

        public ViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            ivTiangle = (ImageView) convertView.findViewById(R.id.iv_triangle);
            ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            tvTagTitle = (TextView) convertView.findViewById(R.id.tv_tag_title);
            rlTagImage = convertView.findViewById(R.id.rl_tag_image);

        }
    }
}
