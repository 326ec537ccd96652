/*
 * Shows chapters in a RecyclerView, one row per ListChapterModel. Each row gets a cover image
 * loaded by Glide, plus the title, comment count and content text. It also shows an upload date
 * cut from date-time down to the day. Tapping a row reports the bound position to the registered
 * Listenner.
 */
package com.telnerex.mangavamos.app.detailmanga;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The backing list is used as it is, since getItemCount and onBindViewHolder read it directly.
     * After changing it, call a notify method so the RecyclerView picks up the change.
     */
    List<ListChapterModel> list;
    Context context;
    Listenner listenner;

    public ListChapterAdapter(List<ListChapterModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Every viewType gets a ShowHolder. The row is inflated with attachToRoot false because
        // RecyclerView adds the view itself.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Always true for holders made by onCreateViewHolder above; the check guards the cast.
        if (holder instanceof ShowHolder) {
            ShowHolder showHolder = (ShowHolder) holder;
            ListChapterModel model = list.get(position);

            // dontAnimate skips the transition when the image arrives, and centerCrop fills the
            // ImageView and trims the overflow.
            Glide.with(context)
                    .load(model.getStory_image())
                    .apply(new RequestOptions().dontAnimate().centerCrop())
                    .into(showHolder.imageview);

            showHolder.textname.setText(model.getStory_title());
            showHolder.count.setText(model.getComment_count());
            showHolder.description.setText(model.getStory_content());

            // Parses story_add_time with the "yyyy-MM-dd HH:mm:ss" pattern, then formats it again
            // with only "yyyy-MM-dd". The time of day is dropped before the "Fecha de carga "
            // prefix is added. On a ParseException the stack trace is printed and the date view is
            // left as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date newdate = sdf.parse(model.getStory_add_time());
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                String date = sdf.format(newdate);
                showHolder.date.setText("Fecha de carga "+date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
                    listenner.setListenner(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sets the single callback for row taps; a later call replaces it.
     */
    public void setOnListenner(Listenner listenner) {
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
        @BindView(R.id.description)
        TextView description;

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listenner {
        public void setListenner(int position);
    }

}
