/*
 * Shows a list of tags passed to the constructor, with one row type, ShowHolder, inflated from
 * custom_list_tag. A caller registers a Listenner. Each row's click looks up the tag at that row's
 * bind position and passes its name on, not an id. The list is read live, so its size at any
 * moment is the item count.
 */
package com.telnerex.mangavamos.app.detailmanga;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;

import java.util.List;

/**
 * Tag names in a grid. A tap hands the tag's name to the listener.
 */
public class ListTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DetailMangaModel.Tag> list;
    Context context;
    Listenner listenner;

    public ListTagAdapter(List<DetailMangaModel.Tag> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_list_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only ShowHolder is created above, so this check always passes; a holder of any other
        // type would be left unbound.
        if (holder instanceof ShowHolder) {
            ShowHolder showHolder = (ShowHolder) holder;
            showHolder.name.setText(list.get(position).getTag_name());
            showHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound, and the tag name is
                    // read again from the list at click time. A listener must be set before the
                    // first tap.
                    listenner.setOnClickListenner(list.get(position).getTag_name());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any earlier listener, so only one receives taps.
     */
    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listenner {
        void setOnClickListenner(String nametag);
    }
}
