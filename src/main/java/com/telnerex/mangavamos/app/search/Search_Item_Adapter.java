/*
 * Shows search results in a RecyclerView and reports taps by position. The style given at
 * construction picks one layout for every row. The list passed in is kept by reference and read on
 * each bind. Each row is a ShowHolder bound through ButterKnife. Its optional views are filled
 * only when the chosen layout has them.
 */
package com.telnerex.mangavamos.app.search;

import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.telnerex.mangavamos.R;

import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Search results. Style 1 shows cover cards for a grid; any other style shows wide rows with the
 * author and summary. It keeps the caller's list by reference.
 */
public class Search_Item_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Search_Item_Model> list;
    Context context;
    /**
     * Fixed for the adapter's life, so changing style means building a new adapter.
     */
    int style;

    public Search_Item_Adapter(List<Search_Item_Model> list, Context context, int style) {
        this.list = list;
        this.context = context;
        this.style = style;
    }

    /**
     * Must be set before a row can be tapped, since the click handler calls it without a null
     * check.
     */
    Listenner listenner;

    public void setOnCLickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    public interface Listenner {
        void setOnClickListenner(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The view type i is ignored. Style 1 gives the cover card, and 2 or any other value gives
        // the wide row.
        int layout = style == 1 ? R.layout.custom_homelist_child_adapter : R.layout.custom_list_manga_vertical;
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every holder made by onCreateViewHolder is a ShowHolder, so this branch runs for every
        // row.
        if (holder instanceof ShowHolder) {
            ShowHolder showHolder = (ShowHolder) holder;
            Search_Item_Model model = list.get(position);
            // Loads the cover URL or path with Glide, cropping to fill the view and skipping the
            // fade animation.
            Glide.with(context)
                    .load(model.getComic_image())
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHolder.imageview);
            showHolder.name.setText(model.getComic_title());
            showHolder.like.setText(model.getFavorite_count());
            // Only the list row has these views.
            if (showHolder.author != null) showHolder.author.setText(model.getAuthor_name());
            if (showHolder.descrip != null) showHolder.descrip.setText(model.getComic_summary());
            // Where a row has the progress view, it is hidden for search results.
            if (showHolder.bar != null) showHolder.bar.setVisibility(View.GONE);
            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position the row had when it was bound, which indexes into list.
                    listenner.setOnClickListenner(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.like)
        TextView like;
        @Nullable
        @BindView(R.id.author)
        TextView author;
        @Nullable
        @BindView(R.id.descrip)
        TextView descrip;
        @Nullable
        @BindView(R.id.bar)
        GeometricProgressView bar;
        @BindView(R.id.click)
        LinearLayout click;

        public ShowHolder(View itemView) {
            super(itemView);
            // Binds the fields above, so author, descrip and bar are null in the grid card.
            ButterKnife.bind(this, itemView);
        }
    }
}
