/*
 * Adapter for the home page's vertical list: one row per HomeListModel category, showing its name,
 * a "see more" text and a horizontal strip of its comics served by HomeListChildAdapter. The list
 * is held by reference, so the owner adds items and then calls notifyDataSetChanged. Clicks on a
 * comic and on "see more" are passed to the Listenner together with the row position, which the
 * owner uses as an index into the same list.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the child adapter of the row bound last; each bind replaces it.
     */
    HomeListChildAdapter    homeListChildAdapter;
    List<HomeListModel>     list;
    Context                 context;
    /**
     * Must be set before a click arrives, since the click handlers call it without a null check.
     */
    Listenner               listenner;

    public void    setListenner(Listenner listenner){
        this.listenner  =   listenner;
    }
    public HomeListAdapter(List<HomeListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_homelist_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ShowHolder){
            ShowHolder  showHolder  =   (ShowHolder)holder;
            HomeListModel   model   =   list.get(position);
            showHolder.name.setText(model.getCategory_name());
            if(model.getComic().size()>0){
                showHolder.recyclerview.setVisibility(View.VISIBLE);
                setupRecyclerview(showHolder.recyclerview,model.getComic());
                // homeListChildAdapter is the field that setupRecyclerview has just set for this row.
                homeListChildAdapter.setOnClickItemListenner(new HomeListChildAdapter.Listenner() {
                    @Override
                    public void setOnClickListenner(int comic_id) {
                        // The row position and the comic id from the child adapter go out
                        // together; e.g. comic 42 in row 2 arrives as setONItem(2, 42).
                        listenner.setONItem(position,comic_id);
                    }
                });
            }
            else {
                // A category with no comics hides its strip with GONE, so the row takes no space
                // for it.
                showHolder.recyclerview.setVisibility(View.GONE);
            }
            // "See more" is set on every row.
            showHolder.seemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listenner.setShowMore(position);
                }
            });
        }
    }
    private void    setupRecyclerview(RecyclerView recyclerview,List<HomeListModel.Comic> comics){
        // A new child adapter and horizontal layout manager are made on each bind, so a recycled
        // row never shows the comics of its earlier category.
        homeListChildAdapter    =   new HomeListChildAdapter(comics,context);
        LinearLayoutManager manager =   new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(homeListChildAdapter);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class   ShowHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.name)            TextView name;
        @BindView(R.id.seemore)         TextView seemore;
        @BindView(R.id.recyclerview)    RecyclerView    recyclerview;
        public ShowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public  interface Listenner{
        void    setONItem(int position,int  comic_id);
        void    setShowMore(int position);
    }
}
