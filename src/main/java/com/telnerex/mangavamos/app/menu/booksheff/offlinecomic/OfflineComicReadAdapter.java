/*
 * Shows the pages of one offline chapter as a vertical list, one MangaRowModel per row, each
 * loaded by Glide from its image path into an ImageView. Each row's progress bar is shown when
 * binding starts and is hidden by the Glide listener once the load succeeds or fails. The list is
 * stored as passed, so the owner fills it and then calls notifyDataSetChanged.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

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
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.db.MangaRowModel;

import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public class OfflineComicReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    List<MangaRowModel> list;

    public OfflineComicReadAdapter(List<MangaRowModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page row uses the custom_detail_image layout, whose views the ShowHolder binds.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_detail_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) holder;
            // Every bind logs the page's image path at error level under the imagepath tag.
            Log.e("imagepath", list.get(position).getImage());
            // A recycled holder had its bar hidden by its earlier page.
            showHolder.bar.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(list.get(position).getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            showHolder.bar.setVisibility(View.GONE);
                            // Returning false in both callbacks lets Glide continue as usual and
                            // hand the image, or the failure, to the target view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            showHolder.bar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(new RequestOptions())

                    .into(showHolder.page);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.page)
        ImageView page;
        @BindView(R.id.bar)
        GeometricProgressView bar;

        public ShowHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


    }

}
