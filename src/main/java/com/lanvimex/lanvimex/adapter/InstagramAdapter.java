/*
 * Shows a grid or strip of images from a list of URL strings, each in a SquaredImageView. Tapping
 * an image opens GalleryViewActivity with that URL passed under "image".
 */
package com.lanvimex.lanvimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.lanvimex.lanvimex.GalleryViewActivity;
import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.utils.SquaredImageView;

import java.util.List;

public class InstagramAdapter extends RecyclerView.Adapter<InstagramAdapter.RecyclerViewHolder> {

    private Context context;

    private List<String> arrayList;

    public InstagramAdapter(Context context, List<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no items.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(InstagramAdapter.RecyclerViewHolder holder, int position) {
        final String model = arrayList.get(position);


        // Picasso loads the URL into the view on every bind, replacing whatever a recycled holder
        // showed.
        Picasso.with(context)
                .load(model)
                .into(holder.ivInstagramPhoto);
        // The listener is set on each bind so it captures this position's URL.
        holder.ivInstagramPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GalleryViewActivity.class);
                intent.putExtra("image",model);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public InstagramAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // item views itself. The cast requires the layout's root to be a ViewGroup.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.instagarm_item, parent, false);

        return new RecyclerViewHolder(itemView);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public SquaredImageView ivInstagramPhoto;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ivInstagramPhoto = (SquaredImageView) itemView.findViewById(R.id.iv_instagram_photo);


        }
    }

}
