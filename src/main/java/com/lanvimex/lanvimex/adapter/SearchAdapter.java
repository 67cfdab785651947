/*
 * Feeds a ListView with search results, turning each Payload in the list into one row built from
 * category_list_item. getView reuses recycled rows through a ViewHolder stored in the view's tag.
 * It then fills the tag title, image, post title and date, shows the triangle marker only for
 * items that are not free, and picks a tag background by row position. Colfax or Dubai fonts are
 * applied depending on whether the app language is English. The list is kept by reference, so
 * getCount and getView read whatever it holds at call time.
 */
package com.lanvimex.lanvimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.SearchModel.Payload;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    // ArrayList of posts
    ArrayList<Payload> categoryPosts;
    // Activity Context
    private Context context;


    /**
     * Stores the caller's list itself, not a copy; the context must supply a layout inflater and
     * is also used for Picasso loads, the language check and fonts.
     */
    public SearchAdapter(Context context, ArrayList<Payload> categoryPosts) {
        this.context = context;
        this.categoryPosts = categoryPosts;
    }

    @Override
    public int getCount() {
        // Number of items = number of posts
        return categoryPosts.size();
    }

    @Override
    public Payload getItem(int position) {
        // An empty list yields null instead of calling get, which would throw; otherwise position
        // must lie between zero and size minus one.
        if (categoryPosts.size() == 0)
            // In a case when there are no posts
            return null;
        return categoryPosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Payload categoryPost = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Initialize the view/viewholder if it hasn't been instantiated yet
            LayoutInflater layoutInflater = (LayoutInflater)
                    this.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.category_list_item, null, false);
            viewHolder = new ViewHolder(convertView);
            // The holder rides in the view's tag, so lookups through findViewById happen once per
            // inflated row rather than on every bind.
            convertView.setTag(viewHolder);
        } else {
            // Retrieve viewholder if it has been instantiated before
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Attach data to the view elements

        if (categoryPost != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(categoryPost.getCategoryTitle()))
            viewHolder.tvTagTitle.setText(categoryPost.getCategoryTitle());
        else
            viewHolder.tvTagTitle.setText("");

        // Picasso is only called for a non-empty image; otherwise the recycled ImageView is cleared
        // and any load still pending for it is cancelled.
        if (categoryPost != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(categoryPost.getImage())) {
            // Picasso ties the request to the ImageView, so a later load into the same recycled
            // view replaces this one instead of racing it.
            Picasso.with(context).load(categoryPost.getImage()).into(viewHolder.ivImage);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.ivImage);
            viewHolder.ivImage.setImageDrawable(null);
        }
        // Tag backgrounds cycle every seven rows: position 9 gives 9 % 7 = 2, position 14 gives 0,
        // so getCategoryTagImages must return at least seven resource ids.
        int res = position % 7;
        viewHolder.rlTagImage.setBackgroundResource(categoryPost.getCategoryTagImages()[res]);

        if (categoryPost != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(categoryPost.getTitle()))
            viewHolder.tvTitle.setText(categoryPost.getTitle());
        else
            viewHolder.tvTitle.setText("");

        // The date line joins the created text and the relative time with a bar, so created "X"
        // and time ago "Y" show as "X | Y".
        if (categoryPost != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(categoryPost.getCreated()))
            viewHolder.tvDate.setText(categoryPost.getCreated() + " | " + categoryPost.getTimeAgo());
        else
            viewHolder.tvDate.setText("");

        // INVISIBLE keeps the triangle's space in the layout, so free and paid rows line up the
        // same way.
        if (categoryPost.isFree()) {
            viewHolder.ivTiangle.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivTiangle.setVisibility(View.VISIBLE);

        }

        // The font choice follows the app language at bind time, with medium weight for the title
        // and regular weight for the date and tag title.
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
     * Static nested class, so it holds no reference to the adapter; one instance lives with each
     * inflated row.
     */
    private static class ViewHolder {
        // Holds the views that display a post
        private TextView tvTitle, tvDate, tvTagTitle;
        private ImageView ivImage, ivTiangle;
        private View rlTagImage;

        public ViewHolder(View item) {
            // Constructor for the ViewHolder instance
            // Used to reduce the number of view lookups when reusing list items
            tvTitle = (TextView) item.findViewById(R.id.tv_title);
            tvDate = (TextView) item.findViewById(R.id.tv_date);
            ivTiangle = (ImageView) item.findViewById(R.id.iv_triangle);
            ivImage = (ImageView) item.findViewById(R.id.iv_image);
            tvTagTitle = item.findViewById(R.id.tv_tag_title);
            rlTagImage = item.findViewById(R.id.rl_tag_image);

        }
    }
}
