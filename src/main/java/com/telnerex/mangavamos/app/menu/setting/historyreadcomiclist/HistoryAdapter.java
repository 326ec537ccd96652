/*
 * RecyclerView adapter that shows reading-history entries, one row per HistoryComicModel, with
 * cover image, title, comment count and time. It works on the list it is given, so the owner adds
 * items and calls notifyDataSetChanged to show them. Row clicks are passed to the listener set
 * through setOnClickListenner.
 */
package com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist;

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

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder read it directly.
     */
    List<HistoryComicModel> list;
    Context context;
    public HistoryAdapter(List<HistoryComicModel> list, Context context) {
        this.list = list;
        this.context = context;

    }

    Listenner listenner;
    /**
     * Must be set before any row can be clicked, since the row handler calls this listener
     * directly.
     */
    public void setOnClickListenner(Listenner listenner){
        this.listenner = listenner;
    }
    public interface Listenner{
        void setOnClickReturn(HistoryComicModel model);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever the view type i; attachToRoot false leaves
        // adding the view to RecyclerView.
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_chapter,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only ShowHolder is ever created, so this check always holds.
        if (viewHolder instanceof ShowHolder){
            ShowHolder showHolder = (ShowHolder) viewHolder;
            HistoryComicModel model = list.get(i);
            // Glide loads the cover from the model's image value into the row, cropped to fill and
            // with no animation.
            Glide.with(context)
                    .load(model.getStory_image())
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHolder.imageview);
            showHolder.textname.setText(model.getStory_title());
            showHolder.count.setText(model.getComment_count());
            showHolder.date.setText(model.getStory_add_time());
            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the model captured for this position; each bind sets a new listener
                    // on a recycled row, so a click reports the item currently shown.
                    listenner.setOnClickReturn(model);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.textname)
        TextView textname;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.click)
        LinearLayout click;
        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(ShowHolder.this, itemView);
        }
    }
}
