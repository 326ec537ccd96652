/*
 * Shows a vertical list of downloaded comics, one row per ModelFileDownload, with a cover image, a
 * name and a remaining-time label in each row. The list passed to the constructor is stored as
 * given, not copied, so the caller fills it and then calls notifyDataSetChanged. A tap on a row
 * hands that row's ModelFileDownload to the Listenner set through setListenner.
 */
package com.telnerex.mangavamos.app.menu.booksheff.offlinecomic;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.telnerex.mangavamos.app.downloadmanga.ModelFileDownload;
import com.telnerex.mangavamos.init.RemainTime;

import java.util.List;

public class OfflineComicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    Context context;
    Listenner listenner;
    List<ModelFileDownload> list;

    public OfflineComicAdapter(List<ModelFileDownload> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the custom_list_chapter layout; the count and description views are bound
        // in the holder but not filled here.
        return new OfflineComicAdapter.ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) holder;
            showHolder.textname.setText(list.get(position).getName());

            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the list at the position captured when the row was bound and
                    // calls listenner directly, so setListenner must have run before any row is
                    // tapped.
                    listenner.readOffline(list.get(position));
                }
            });

            // Glide loads the cover without a fade-in and crops it to fill the image view.
            Glide.with(context)
                    .load(list.get(position).getImage())
                    .apply(new RequestOptions().dontAnimate()
                    .centerCrop())
                    .into(showHolder.imageview);

            // The label is the Spanish prefix followed by whatever RemainTime.timeRemain returns
            // for the entry's stored time string.
            showHolder.date.setText("Tiempo restante: " + RemainTime.timeRemain(list.get(position).getTime()));


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    class ShowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.click)
        LinearLayout click;

        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.textname)
        TextView textname;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.description)
        TextView description;

        public ShowHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
    /**
     * Callback through which the owner learns which downloaded comic was chosen.
     */
    public interface Listenner{
        void readOffline(ModelFileDownload modelFileDownload);
    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }
}
