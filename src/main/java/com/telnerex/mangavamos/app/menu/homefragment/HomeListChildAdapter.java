/*
 * Adapter for one category's horizontal comic strip: each item shows the comic's title, its
 * favorite count as text and its cover loaded with Glide. Tapping an item passes the comic id,
 * turned into an int, to the Listenner that HomeListAdapter sets right after making this adapter.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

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

public class HomeListChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>    {
    /**
     * Set by setOnClickItemListenner; a tap before that would find it null.
     */
    Listenner                   listenner;
    List<HomeListModel.Comic>   list;
    Context                     context;

    public HomeListChildAdapter(List<HomeListModel.Comic> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListenner(Listenner listenner) {
        this.listenner  =   listenner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout, so viewType is ignored.
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_homelist_child_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ShowHolder){
            ShowHolder  showHolder  =   (ShowHolder)holder;
            HomeListModel.Comic comic   =   list.get(position);
            showHolder.name.setText(comic.getComic_title());
            // favorite_count is shown as given, since the model keeps it as a string.
            showHolder.like.setText(comic.getFavorite_count());
            // Each cover is requested at 250 by 350 pixels and center-cropped, so covers of other
            // shapes fill the same item size.
            Glide.with(context).load(comic.getComic_image()).apply(new RequestOptions().override(250,350).dontAnimate().centerCrop()).into(showHolder.imageview);
            showHolder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.valueOf needs a decimal id: "42" becomes 42, while a non-numeric id
                    // throws NumberFormatException.
                    listenner.setOnClickListenner(Integer.valueOf(comic.getComic_id()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class   ShowHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.imageview)   ImageView imageview;
        @BindView(R.id.name)        TextView name;
        @BindView(R.id.like)        TextView like;
        @BindView(R.id.click)       LinearLayout    click;
        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public  interface Listenner{
        void setOnClickListenner(int  id);
    }

}
