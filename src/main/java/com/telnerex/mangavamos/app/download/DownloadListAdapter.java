/*
 * Shows a list of chapters with a picture, a title, a count and a checkbox per row, keeping each
 * row's checked state in its ListChapterModel. The caller's list is held by reference, so
 * getItemCount and binding read its current contents and the caller must use the notify methods
 * after changing it. Ticking or clearing a box first updates the model and then calls setAdd or
 * setRemove on the single listener given through setOnClickListenner.
 */
package com.telnerex.mangavamos.app.download;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.ListChapterModel;

import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ListChapterModel> listChapterModels;
    Context context;

    public DownloadListAdapter(List<ListChapterModel> listChapterModels, Context context) {
        this.listChapterModels = listChapterModels;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout and holder type, whatever the view type argument.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_chapter_download, viewGroup, false);
        return new ShowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) viewHolder;
            final ListChapterModel listChapterModel = listChapterModels.get(i);
            showHolder.textname.setText(listChapterModel.getStory_title());
            showHolder.count.setText(listChapterModel.getStory_page_count());
            // Glide loads into the holder's view, so a recycled row's pending image request is
            // replaced by this one.
            Glide.with(context).load(listChapterModel.getStory_image()).apply(new RequestOptions().dontAnimate().centerCrop()).into(showHolder.imageview);
            // Holders are recycled, so the checkbox state comes from the model on every bind. The
            // listener of the row's last chapter goes first, so restoring the state reports nothing.
            showHolder.checkbox.setOnCheckedChangeListener(null);
            if (listChapterModel.getCheck()) {
                showHolder.checkbox.setChecked(true);
            } else {
                showHolder.checkbox.setChecked(false);
            }
            showHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The model is updated before the listener runs, so the listener sees the
                        // new state; listenner must already be set, as it is called without a null
                        // check.
                        listChapterModel.setCheck(isChecked);
                        if(isChecked){
                            listenner.setAdd(listChapterModel);
                        }else {
                            listenner.setRemove(listChapterModel);
                        }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listChapterModels.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.textname)
        TextView textname;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.click)
        LinearLayout click;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for a row's checkbox: setAdd on tick, setRemove on clear, each given that row's
     * model.
     */
    public interface Listenner {
        void setAdd(ListChapterModel listChapterModel);

        void setRemove(ListChapterModel listChapterModel);
    }

    DownloadListAdapter.Listenner listenner;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }
}
