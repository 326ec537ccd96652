/*
 * Shows a user's own comics as rows in a RecyclerView. onCreateViewHolder inflates
 * custom_list_manga_vertical into a ShowHolder. onBindViewHolder fills it from the
 * ManageComicModel at that position and loads the cover with Glide, hiding the row's progress bar
 * once the load ends either way. A tap on a row goes to the Listenner registered with
 * setOnItemClickListenner, which ManageComic uses to open the detail page.
 */
package com.telnerex.mangavamos.app.menu.setting.managecomic;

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

/**
 * Rows of a user's own comics. It keeps the caller's list by reference, so the caller notifies
 * the adapter after appending a page.
 */
public class ManageComicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ManageComicModel> list;
    Context context;

    public ManageComicAdapter(List<ManageComicModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_manga_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder type is the generic RecyclerView.ViewHolder, so the cast is guarded;
        // onCreateViewHolder only ever creates ShowHolder.
        if (holder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) holder;
            // final because the click listener below captures it and reports this row's model.
            final ManageComicModel model = list.get(position);
            // The listener hides the bar on both success and failure. Returning false lets Glide
            // still set the image, or the error state, on the target.
            Glide.with(context)
                    .load(model.getComic_image())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            showHolder.bar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            showHolder.bar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHolder.imageview);
            showHolder.name.setText(model.getComic_title());
            // favorite_count arrives from the server as a string and is shown as is.
            showHolder.like.setText(model.getFavorite_count());
            // These comics are the user's own, so the row shows no author.
            showHolder.author.setVisibility(View.GONE);
            showHolder.descrip.setText(model.getComic_summary());
            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listenner is read at tap time, so it must be set through
                    // setOnItemClickListenner before any row is tapped.
                    listenner.setOnItemItem(model);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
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

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row taps. There is one listener for the whole adapter, and each
     * setOnItemClickListenner call replaces it.
     */
    Listenner listenner;

    public void setOnItemClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    public interface Listenner {
        void setOnItemItem(ManageComicModel model);
    }
}
