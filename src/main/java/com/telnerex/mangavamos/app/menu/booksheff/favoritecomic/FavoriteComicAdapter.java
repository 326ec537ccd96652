/*
 * Shows each FavoriteComicModel in a list as a row with a cover image, title, like count, author
 * and summary, and reports row clicks through a listener. The list is owned by the caller and read
 * by position on each bind. When the caller adds items, it must call notifyDataSetChanged itself.
 * Each row's progress view stays visible until Glide reports that the image loaded or failed.
 */
package com.telnerex.mangavamos.app.menu.booksheff.favoritecomic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telnerex.mangavamos.R;

import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public class FavoriteComicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared with the caller, which appends pages to it. getItemCount reads its size live.
     */
    List<FavoriteComicModel> list;
    Context context;

    public FavoriteComicAdapter(List<FavoriteComicModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
        // The view type is ignored, so every row is a ShowHoler. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ShowHoler(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_manga_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this check passes for all rows.
        if (holder instanceof ShowHoler) {
            final ShowHoler showHoler = (ShowHoler) holder;
            // Both callbacks hide the row's progress view and return false, so Glide still sets
            // the image or its failure result on the ImageView.
            Glide.with(context)
                    .load(list.get(position).getComic_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            showHoler.bar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            showHoler.bar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHoler.imageview);
            showHoler.name.setText(list.get(position).getComic_title());
            // favorite_count is a String, so this shows the text as is and is not read as a
            // resource ID.
            showHoler.like.setText(list.get(position).getFavorite_count());
            showHoler.author.setText(list.get(position).getAuthor_name());
            showHoler.descrip.setText(list.get(position).getComic_summary());
            // The click handler reads the item at the position this row was bound with.
            showHoler.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setOnItemClickListenner must have been called before any row is clicked, or
                    // listenner is null here.
                    listenner.setOnItemItem(list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row holder. Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ShowHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.like)
        TextView like;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.descrip)
        TextView descrip;
        @BindView(R.id.bar)
        GeometricProgressView bar;
        @BindView(R.id.click)
        LinearLayout click;

        public ShowHoler(View itemView) {
            super(itemView);
            // Runs FavoriteComicAdapter$ShowHoler_ViewBinding, which fills every @BindView field
            // or fails if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the model of a clicked row; set by the owning screen.
     */
    Listenner listenner;

    public void setOnItemClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * Callback for row clicks; it gets the FavoriteComicModel of the clicked row.
     */
    public interface Listenner {
        void setOnItemItem(FavoriteComicModel model);
    }
}
