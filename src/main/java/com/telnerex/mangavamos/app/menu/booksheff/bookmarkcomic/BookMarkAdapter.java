/*
 * Shows a list of BookMarkModel items as RecyclerView rows and reports a tapped row to a listener.
 * Every row is inflated from one layout and held by ShowHolder, whose fields Butterknife fills.
 * onBindViewHolder copies the image, title, comment count and add time of the item at that
 * position into them. The list is held by reference, so its owner appends items and then calls
 * notifyDataSetChanged.
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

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

public class BookMarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself; getItemCount reads its current size.
     */
    List<BookMarkModel> list;
    Context context;
    Listenner listenner;

    public BookMarkAdapter(List<BookMarkModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_list_chapter, parent, false);
        return new ShowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only ShowHolder, so this check passes for every row.
        if (holder instanceof ShowHolder) {
            ShowHolder showHolder = (ShowHolder) holder;
            BookMarkModel model = list.get(position);
            Glide.with(context)
                    .load(model.getStory_image())
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHolder.imageview);
            showHolder.textname.setText(model.getStory_title());
            // comment_count is a String, so setText shows the text rather than treating it as a
            // resource id.
            showHolder.count.setText(model.getComment_count());
            showHolder.date.setText(model.getStory_add_time());
            // A new listener is set on each bind, so a recycled row reports the item it now shows;
            // listenner must be set before any tap.
            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenner.setOnClickReturn(model);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    class ShowHolder extends RecyclerView.ViewHolder {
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

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * The one callback for a tapped row; it receives the model bound to that row.
     */
    public interface Listenner{
        public void  setOnClickReturn(BookMarkModel item);
    }
}
