/*
 * Builds the rows of a list of posts and opens the right screen when a post's image is tapped. Row
 * 0 uses a large first-item layout and every other row a compact layout. Both layouts show the
 * post image, category tag and tag background, title, date line and language-specific fonts. Rows
 * are read from mList, the list handed to the constructor, rather than from ArrayAdapter's own
 * storage, so getCount and getView both index mList. Taps go through setClickListener, which opens
 * a detail screen for free posts or premium users and otherwise opens the premium code screen.
 */
package com.lanvimex.lanvimex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.BaseActivity;
import com.lanvimex.lanvimex.DetailActivityTextImage;
import com.lanvimex.lanvimex.DetailActivityVideo;
import com.lanvimex.lanvimex.PremiumCodeActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.AllCategoryListModel.Payload;
import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.utils.Constant;
import com.lanvimex.lanvimex.utils.LanviMexUtils;
import com.lanvimex.lanvimex.viewholder.ViewHolder;

import java.util.ArrayList;

public class AllCategoryListAdapter extends ArrayAdapter<Payload> {
    /**
     * View type ids must stay within 0 to getViewTypeCount() - 1, because ListView uses them to
     * pick the recycle pool a convertView comes from.
     */
    private final int VIEW_TYPE_IMAGE;
    private final int VIEW_TYPE_TEXT;
    /**
     * Kept as an Activity so startActivity can be called on it directly and so setClickListener
     * can check it against BaseActivity for premium status.
     */
    private Activity context;
    private ArrayList<Post> mList;
    private LayoutInflater mInflater;

    public AllCategoryListAdapter(Activity context, int resource, ArrayList<Post> mList) {
        super(context, resource);
        VIEW_TYPE_IMAGE = 0;
        VIEW_TYPE_TEXT = 1;
        this.context = context;
        // The caller's list object itself is stored, so later changes the caller makes to it show
        // up here after a data-set-changed notification.
        this.mList = mList;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView never calls getView with it.
        return mList == null ? 0 : mList.size();
    }

    @Nullable
    @Override
    public Payload getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts means ListView keeps two recycle pools, so a convertView passed to getView
        // always has the layout of the requested type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Only the first row gets the large layout: with 5 posts, position 0 gives type 0 and
        // positions 1 to 4 give type 1.
        if (position == 0) {
            return VIEW_TYPE_IMAGE;
        }
        return VIEW_TYPE_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Post payload = mList.get(position);

        int type = getItemViewType(position);
        if (type == VIEW_TYPE_IMAGE) {
                ViewHolder.DataViewFirstItemHolder firstItemHolder;
                // Views are looked up once when the row is inflated, and the holder is cached as
                // the view's tag so that reused rows skip findViewById.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.all_cat_first_list_item, parent, false);
                    // DataViewFirstItemHolder is created through an outer ViewHolder instance, so
                    // a throwaway ViewHolder is made first.
                    firstItemHolder = new ViewHolder().new DataViewFirstItemHolder();
                    firstItemHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_main);
                    firstItemHolder.rlTag = (LinearLayout) convertView.findViewById(R.id.rl_tag);
                    firstItemHolder.tvTagTitle = (TextView) convertView.findViewById(R.id.tv_tag);
                    firstItemHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    firstItemHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);

                    convertView.setTag(firstItemHolder);

                } else {
                    firstItemHolder = (ViewHolder.DataViewFirstItemHolder) convertView.getTag();
                }


                // The listener is replaced on every bind so a recycled row opens the post now at
                // this position, not the one it showed before.
                firstItemHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setClickListener(payload);
                    }
                });

                if (payload != null && !LanviMexUtils.getAppUtils(getContext()).isNullOrEmpty(payload.getImage())) {
                    Picasso.with(getContext())
                            .load(payload.getImage())
                            .into(firstItemHolder.ivImage);
                }
                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCategoryTitle())) {
                    firstItemHolder.tvTagTitle.setText(payload.getCategoryTitle());
                }

                // The tag background is picked by getDrawable from the category title, so posts of
                // the same category share a tag colour.
                Drawable drawable = LanviMexUtils.getAppUtils(context).getDrawable(context, payload.getCategoryTitle());

                firstItemHolder.rlTag.setBackground(drawable);


                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getTitle())) {
                    firstItemHolder.tvTitle.setText(payload.getTitle());
                }
                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCreated())) {
                    // The date line joins the created value and the relative time with " | ".
                    firstItemHolder.tvDate.setText(payload.getCreated() + " | " + payload.getTimeAgo());
                }


                //Apply Font Family

                if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Medium.otf", firstItemHolder.tvTitle);
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", firstItemHolder.tvDate);
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", firstItemHolder.tvTagTitle);
                } else {
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Medium.ttf", firstItemHolder.tvTitle);
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", firstItemHolder.tvDate);
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", firstItemHolder.tvTagTitle);
                }
                return convertView;


        } else if (type == VIEW_TYPE_TEXT) {
                ViewHolder.DataViewSecondItemHolder secondItemHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.all_cat_second_list_item, parent, false);
                    secondItemHolder = new ViewHolder().new DataViewSecondItemHolder();
                    secondItemHolder.llMainImage = (LinearLayout) convertView.findViewById(R.id.ll_main_image);
                    secondItemHolder.ivCatImage = (ImageView) convertView.findViewById(R.id.iv_image);
                    secondItemHolder.tvTagTitle = (TextView) convertView.findViewById(R.id.tv_tag_title);
                    secondItemHolder.rlTagImage = (RelativeLayout) convertView.findViewById(R.id.rl_tag_image);
                    secondItemHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    secondItemHolder.ivTriangle = (ImageView) convertView.findViewById(R.id.iv_triangle);
                    secondItemHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);

                    convertView.setTag(secondItemHolder);

                } else {
                    secondItemHolder = (ViewHolder.DataViewSecondItemHolder) convertView.getTag();
                }


                // Here the tap target is the whole image container rather than the image view
                // alone.
                secondItemHolder.llMainImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setClickListener(payload);
                    }
                });
                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getImage())) {
                    Picasso.with(context)
                            .load(payload.getImage())
                            .into(secondItemHolder.ivCatImage);
                } else {
                    Picasso.with(context).cancelRequest(secondItemHolder.ivCatImage);
                    secondItemHolder.ivCatImage.setImageDrawable(null);
                }
                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCategoryTitle())) {
                    secondItemHolder.tvTagTitle.setText(payload.getCategoryTitle());
                } else {
                    secondItemHolder.tvTagTitle.setText("");
                }

                Drawable drawable = LanviMexUtils.getAppUtils(context).getDrawable(context, payload.getCategoryTitle());

                secondItemHolder.rlTagImage.setBackground(drawable);


                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getTitle())) {
                    secondItemHolder.tvTitle.setText(payload.getTitle());
                } else {
                    secondItemHolder.tvTitle.setText("");
                }
                if (payload != null && !LanviMexUtils.getAppUtils(context).isNullOrEmpty(payload.getCreated())) {
                    secondItemHolder.tvDate.setText(payload.getCreated() + " | " + payload.getTimeAgo());
                } else {
                    secondItemHolder.tvDate.setText("");
                }

                // A lock triangle marks paid posts. Free posts hide it with INVISIBLE rather than
                // GONE, so the layout keeps its space and does not shift.
                if (payload.isFree()) {
                    secondItemHolder.ivTriangle.setVisibility(View.INVISIBLE);
                } else {
                    secondItemHolder.ivTriangle.setVisibility(View.VISIBLE);
                }


                if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Medium.otf", secondItemHolder.tvTitle);
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", secondItemHolder.tvDate);
                    LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", secondItemHolder.tvTagTitle);
                } else {
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Medium.ttf", secondItemHolder.tvTitle);
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", secondItemHolder.tvDate);
                    LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", secondItemHolder.tvTagTitle);
                }
                return convertView;
        }

        // getItemViewType only returns 0 or 1, so both branches above return first.
        return convertView;


    }

    /**
     * Decides where a tap leads. Free posts always open their detail screen. Paid posts open it
     * only when the host is a BaseActivity whose user is premium, and go to PremiumCodeActivity
     * otherwise. A paid post in a host that is not a BaseActivity, or a null post, does nothing.
     */
    private void setClickListener(Post payload) {
        Bundle bundle = new Bundle();
        if (payload != null) {
            if (payload.isFree()) {
                passIntentPayload(bundle, payload);

            } else {
                if (context instanceof BaseActivity) {
                    if (((BaseActivity) context).isPremiumUser()) {
                        passIntentPayload(bundle, payload);
                    } else {
                        Intent intent = new Intent(context, PremiumCodeActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        }

    }

    private void passIntentPayload(Bundle bundle, Post payload) {
        // The whole post goes into the extras as a Serializable under "catPostListDetail", the key
        // the detail screens receive it by.
        bundle.putSerializable("catPostListDetail", payload);


        // The type is compared to Constant.VIDEO ignoring case. Any other type, including unknown
        // ones, opens the text and image detail screen.
        if (payload.getType().equalsIgnoreCase(Constant.VIDEO)) {

            final Intent intent =
                    new Intent(context, DetailActivityVideo.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            final Intent intent =
                    new Intent(context, DetailActivityTextImage.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

}
