/*
 * Renders the comment list as rows showing each author's avatar and name, how long ago the comment
 * was posted, and its text. The adapter keeps the caller's list reference, so the caller adds rows
 * and calls notifyDataSetChanged to show them.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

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
import com.telnerex.mangavamos.init.TimeAgain;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DialogCommentAdapter extends RecyclerView.Adapter<DialogCommentAdapter.ShowHolder> {
    List<DialogCommentModel> list;
    Context context;

    public DialogCommentAdapter(List<DialogCommentModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public DialogCommentAdapter.ShowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ShowHolder(
                LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.custom_dialog_comments, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull DialogCommentAdapter.ShowHolder showHolder, int i) {
        DialogCommentModel commentModel = list.get(i);

        // Glide shows the default avatar until the image loads, and dontAnimate skips the
        // crossfade when it arrives.
        Glide
                .with(context)
                .load(commentModel.getComment_user_avatar())
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar))
                .into(showHolder.avatar);

        showHolder.name.setText(commentModel.getComment_user_full_name());

        // The pattern carries no zone, so the server's date is read in the device's default time
        // zone before it is compared with the current time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date now = new Date();

            Date commentDate = simpleDateFormat.parse(list.get(i).getComment_date());

            // Age in milliseconds. For example, a comment dated 10:00:00 and shown at 10:05:00
            // gives 300000.
            Long times = now.getTime() - commentDate.getTime();

            showHolder.option.setText(TimeAgain.toDuration(times, "Year", "Month", "Week", "Day", "Hour", "minuter", "second", "ago", "1"));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        showHolder.content.setText(commentModel.getComment_content());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills them when the holder is constructed.
     */
    class ShowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.option)
        TextView option;

        @BindView(R.id.content)
        TextView content;


        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
