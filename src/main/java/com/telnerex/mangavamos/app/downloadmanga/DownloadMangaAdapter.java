/*
 * Shows chapter models as selectable rows, each with image, title, content and date, and reports
 * taps to a registered Listenner. Each row's background color follows the model's check flag. A
 * tap flips the flag, repaints the row and calls setOnAddListenner or setOnRemoveListenner with
 * the row position. selectall sets a flag from outside and redraws every row. The constructor
 * keeps the caller's list reference, so flag changes made here are seen by whoever holds that
 * list.
 */
package com.telnerex.mangavamos.app.downloadmanga;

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
import com.telnerex.mangavamos.app.detailmanga.ListChapterModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DownloadMangaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ListChapterModel> list;
    Context context;

    public DownloadMangaAdapter(List<ListChapterModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custo_download_managa_adapter, viewGroup, false);


        return new ShowHoler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // onCreateViewHolder returns only ShowHoler, so every row created here passes this check.
        if (viewHolder instanceof ShowHoler) {
            final ShowHoler showHoler = (ShowHoler) viewHolder;
            final ListChapterModel model = list.get(i);
            Glide.with(context).load(model.getStory_image()).apply(new RequestOptions().centerCrop().dontAnimate()).into(showHoler.imagemanga);
            showHoler.name.setText(model.getStory_title());
            showHoler.description.setText(model.getStory_content());
            // The stored time text is parsed with date and time, but only the date part is shown.
            // If parsing fails, the stack trace is printed and the time view keeps whatever text
            // it already had.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            try {
                Date date = simpleDateFormat.parse(model.getStory_add_time());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                showHoler.time.setText(format.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both branches set a color on every bind, so a recycled row never keeps the previous
            // item's shade.
            if (model.getCheck() == false) {

                showHoler.background.setBackground(context.getResources().getDrawable(R.color.trang));
            } else {
                showHoler.background.setBackground(context.getResources().getDrawable(R.color.gray));
            }
            // The click listener captures this row's model and bind position i. Tapping throws
            // unless setOnCheckBoxEventClickListenner has set listenner first.
            showHoler.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag, the color and the callback change together, so the row shows its
                    // new state without a rebind.
                    if (model.getCheck() == false) {
                        listenner.setOnAddListenner(i);
                        showHoler.background.setBackground(context.getResources().getDrawable(R.color.gray));

                        model.setCheck(true);
                    } else {
                        listenner.setOnRemoveListenner(i);
                        showHoler.background.setBackground(context.getResources().getDrawable(R.color.trang));
                        model.setCheck(false);
                    }

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.imagemanga)
        ImageView imagemanga;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.background)
        LinearLayout background;

        public ShowHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    Listenner listenner;

    public void setOnCheckBoxEventClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * setOnAddListenner fires when a row becomes checked and setOnRemoveListenner when it becomes
     * unchecked, each with the adapter position.
     */
    public interface Listenner {
        void setOnAddListenner(int position);

        void setOnRemoveListenner(int position);
    }

    /**
     * Only the flag changes here and no Listenner callback fires. notifyDataSetChanged rebinds
     * every row so the colors follow the new flags.
     */
    public void selectall(Boolean checked, int position) {

        list.get(position).setCheck(checked);
        notifyDataSetChanged();

    }

}
