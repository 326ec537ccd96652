/*
 * Shows notices in a RecyclerView. onCreateViewHolder inflates custom_notification_adapter for
 * each row, and ShowHolder binds its five views through ButterKnife. onBindViewHolder then reads
 * the NotificationModel at the row's position, fills those views and loads the avatar with Glide.
 */
package com.telnerex.mangavamos.app.menu.notification;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnerex.mangavamos.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * One row per notice: the sender's avatar and name, the send date, the title and the content. The
 * list is held by reference, so the owner notifies after adding rows.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ShowHolder> {
    /**
     * The same list the caller passed. Position i in onBindViewHolder indexes straight into it, so
     * its order is the row order.
     */
    List<NotificationModel> list;
    /**
     * Used by Glide for the avatar loads; the layout inflater takes its context from the parent
     * view instead.
     */
    Context context;

    public NotificationAdapter(List<NotificationModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ShowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ShowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_notification_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowHolder showHolder, int i) {
        NotificationModel model = list.get(i);

        // dontAnimate turns off the transition, and defaultavatar is shown until the image
        // arrives.
        Glide.with(context)
                .load(model.getUser_avatar_from())
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar))
                .into(showHolder.avatar);

        showHolder.name.setText(model.getUser_full_name_from());
        // notice_send_date is shown as sent, "yyyy-MM-dd HH:mm:ss".
        showHolder.date.setText(model.getNotice_send_date());
        showHolder.title.setText(model.getNotice_title());
        showHolder.content.setText(model.getNotice_content());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
