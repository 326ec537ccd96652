/*
 * RecyclerView adapter that shows chapter page images, one item for each DetailChapterModel in the
 * list. Each holder is inflated from custom_detail_image, and Butter Knife binds its page image
 * and progress bar. On each bind, Glide loads the model's image into the page, and the progress
 * bar shows until the load succeeds or fails.
 */
package com.telnerex.mangavamos.app.detailchapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnerex.mangavamos.R;

import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public class DetailChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and not copied, so getItemCount reflects later changes to this list.
     * RecyclerView still needs notify calls to redraw after those changes.
     */
    List<DetailChapterModel> list;
    Context context;
    public DetailChapterAdapter(List<DetailChapterModel> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored. attachToRoot is false because
        // RecyclerView attaches the item view itself.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only returns ShowHolder, so this check passes for every holder this
        // adapter creates.
        if(holder instanceof ShowHolder){
            final ShowHolder showHolder = (ShowHolder) holder;
            // Logs each page's image string at error level on every bind.
            Log.e("abc",list.get(position).getImage());
            // Both callbacks hide the progress bar, so it disappears whether the page loads or
            // fails. Returning false lets Glide still place the image or error drawable. A
            // recycled holder shows it again while its new page loads.
            showHolder.bar.setVisibility(View.VISIBLE);
            // Glide.with(context) ties the request to that context's lifecycle, and into() cancels
            // any earlier load still pending on the recycled ImageView. dontAnimate shows the page
            // without a crossfade. DiskCacheStrategy.RESOURCE caches the decoded, transformed
            // image on disk rather than the source data.
            Glide.with(context).load(list.get(position).getImage()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showHolder.bar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    showHolder.bar.setVisibility(View.GONE);
                    return false;
                }
            }).apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(showHolder.page);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class, so it holds a reference to the adapter. Its fields are package-private because
     * the generated binding class assigns them directly.
     */
    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.page)
        ImageView page;

        @BindView(R.id.bar)
        GeometricProgressView bar;


        public ShowHolder(View itemView) {
            super(itemView);
            // Runs DetailChapterAdapter$ShowHolder_ViewBinding, which fills page and bar before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
