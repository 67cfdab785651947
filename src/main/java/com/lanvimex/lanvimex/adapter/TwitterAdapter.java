/*
 * Binds tweet feeds to a RecyclerView. onCreateViewHolder inflates twitter_list_item and caches
 * its views in a holder, and onBindViewHolder fills in the screen name, description and creation
 * text, loads the profile and post images with Picasso, and sets click handlers. Tapping the post
 * image opens GalleryViewActivity with the post image URL. Tapping the forward area asks the
 * hosting context to scroll the feed forward when that context implements IMethodCaller. A null
 * list is treated as empty.
 */
package com.lanvimex.lanvimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.GalleryViewActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.interfaceadapter.IMethodCaller;
import com.lanvimex.lanvimex.models.TwitterModel.Feed;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TwitterAdapter extends RecyclerView.Adapter<TwitterAdapter.RecyclerViewHolder> {


    /**
     * May be null, in which case getItemCount reports zero and no row is ever bound.
     */
    private ArrayList<Feed> arrayList;
    private Context context;
    public TwitterAdapter(Context context, ArrayList<Feed> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        if (arrayList != null)
            return arrayList.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // Bind the data to the layout
        final Feed model = arrayList.get(position);
        holder.tvTwitterSimple.setText(model.getScreenName());
        holder.tvTwitterTitle.setText(model.getDescriptions());
        holder.tvTwitterDate.setText(model.getCreated());

        // Description styling is delegated to the shared utility using the adapter's context.
        LanviMexUtils.getAppUtils(context).setTextView(holder.tvTwitterTitle, context);

        // Profile and post images are loaded only when the URL is not empty, else the recycled
        // view is cleared; getProfileImage and getPostImage must not return null here.
        if (!model.getProfileImage().equalsIgnoreCase("")) {
            Picasso.with(context).load(model.getProfileImage()).into(holder.ivTwitter);
        } else {
            Picasso.with(context).cancelRequest(holder.ivTwitter);
            holder.ivTwitter.setImageDrawable(null);
        }
        if (!model.getPostImage().equalsIgnoreCase("")) {
            Picasso.with(context).load(model.getPostImage()).into(holder.ivPostImage);
        } else {
            Picasso.with(context).cancelRequest(holder.ivPostImage);
            holder.ivPostImage.setImageDrawable(null);
        }
        // Listeners are set again on every bind and replace the old ones, so a recycled holder's
        // clicks act on the model captured for its current position; the extra carries the URL
        // even when it is empty.
        holder.ivPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(context, GalleryViewActivity.class);
                galleryIntent.putExtra("image", model.getPostImage());
                context.startActivity(galleryIntent);
            }
        });
        // The click only works when the adapter was built with a context implementing
        // IMethodCaller, such as the hosting activity; with any other context it does nothing.
        holder.llForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (context instanceof IMethodCaller) {
                    ((IMethodCaller) context).scrollTwitterForward();
                }
            }
        });
        // The font is picked on each bind from the app language and passed the main_twitter layout
        // as a whole, not the single text views.
        if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {
            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", holder.mainTwitter);
        } else {
            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Medium.ttf", holder.mainTwitter);
        }
    }

    /**
     * Inflating against the parent with attachToRoot false keeps the item XML's layout params
     * while leaving the actual attaching to the RecyclerView.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.twitter_list_item, parent, false);
        // Return a new holder instance
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    /**
     * Fields are public so that onBindViewHolder reads the cached views directly, without calling
     * findViewById again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainTwitter;
        public TextView tvTwitterTitle, tvTwitterSimple, tvTwitterDate;
        public ImageView ivPostImage;
        public CircleImageView ivTwitter;
        public LinearLayout llForward;

        public RecyclerViewHolder(View v) {
            super(v);
            mainTwitter = v.findViewById(R.id.main_twitter);
            tvTwitterTitle = (TextView) v.findViewById(R.id.tv_twitter_title);
            tvTwitterSimple =  v.findViewById(R.id.tv_twitter_simple);
            tvTwitterDate =  v.findViewById(R.id.tv_twitter_date);
            // iv_twitter must be a CircleImageView in the layout, since findViewById's result is
            // assigned to a field of that type.
            ivTwitter =  v.findViewById(R.id.iv_twitter);
            llForward =  v.findViewById(R.id.ll_forward);
            ivPostImage =  v.findViewById(R.id.iv_post_image);

        }
    }
}
