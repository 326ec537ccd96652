/*
 * Shows a list of strings as tappable rows and reports each tap by its position. The caller passes
 * in its own list, which the adapter keeps and reads directly rather than copying. The caller also
 * registers a Listenner through setOnClickListenner, and SettingFragment uses the reported index
 * to choose what to open.
 */
package com.telnerex.mangavamos.app.menu.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<String> list;
    Listenner listenner;

    public SettingAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses custom_setting_adapter; the view type argument is not used.
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_setting_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // onCreateViewHolder only makes ShowHolder objects, so this check always holds.
        if (viewHolder instanceof ShowHolder) {
            final ShowHolder showHolder = (ShowHolder) viewHolder;

            // set the item text
            showHolder.text.setText(list.get(position));
            // Only the text view takes the tap, and it reports the position from bind time.
            // setOnClickListenner has to be called before the first tap, since listenner is used
            // directly.
            showHolder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenner.setOnClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.background)
        LinearLayout background;

        public ShowHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // sets the item click listener
    public void setOnClickListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    // item click callback
    public interface Listenner {
        public void setOnClick(int positon);
    }
}
