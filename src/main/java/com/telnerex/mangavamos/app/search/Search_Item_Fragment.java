/*
 * Shows search results for a keyword, category and sort filter, loading them from the JSON API one
 * page at a time and appending each page as the user scrolls to the end. The constructor stores
 * its inputs and copies them into the arguments, and onCreateView reads them back when the fields
 * are empty. init resets the page and calls setup, which builds the adapter and grid, fetches page
 * 1 and adds a scroll listener. When the last item comes into view, the ischeck gate closes and a
 * worker thread waits, then messages the Handler, which reopens the gate, increments page and
 * calls data. Tapping a result opens the detail screen.
 */
package com.telnerex.mangavamos.app.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.menu.CategoryListModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suppresses the lint check against fragments with non-default constructors; the arguments bundle
 * set in that constructor is what lets a recreated instance rebuild its state.
 */
@SuppressLint("ValidFragment")
public class Search_Item_Fragment extends Fragment{

    @BindView(R.id.recylcerview)    RecyclerView recylcerview;
    ArrayList<Search_Item_Model> search_item_modelArrayList;
    Search_Item_Adapter search_item_adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Page number sent as current_page; it starts at 1, and only the Handler increments it.
     */
    int page=1;
    /**
     * Load gate: while true, scrolling to the end starts no new load. It stays true once a page
     * comes back empty, so the list stops growing at the end of the results.
     */
    Boolean ischeck=false;
    /**
     * Value 1 gives a three-column grid and any other value a single column; the adapter also
     * receives it.
     */
    int stylechange=1;
    CategoryListModel categoryListModel;
    String key,filterid;
    // The system makes a page again with this one (rotation, restore); onCreateView then reads the arguments.
    public Search_Item_Fragment(){
    }
    /**
     * categoryListModel must be non-null here because its category id goes into the bundle
     * straight away.
     */
    public Search_Item_Fragment(CategoryListModel categoryListModel,String key,String filterid,int stylechange){
        this.categoryListModel=categoryListModel;
        this.key=key;
        this.filterid=filterid;
        this.stylechange=stylechange;
        Bundle bundle=new Bundle();
        // The array order is category id, keyword, filter id, and onCreateView reads it back by
        // index 0, 1, 2 in that order.
        bundle.putStringArray("search",new String[]{categoryListModel.getCategory_id(),key,filterid});
        bundle.putInt("stylechange",stylechange);
        setArguments(bundle);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_recyclerview,container,false);
        ButterKnife.bind(this,view);
        // A null categoryListModel means the instance came from the no-argument constructor. Only
        // the category id is restored, and the other CategoryListModel fields are filled with
        // empty strings.
        if (categoryListModel==null){
            String[] search=getArguments().getStringArray("search");
            categoryListModel=new CategoryListModel(search[0],"","","","","","");
            key=search[1];
            filterid=search[2];
            stylechange=getArguments().getInt("stylechange");
        }
        // A no-argument Handler binds to the looper of the thread creating it, the main thread
        // here, so data() and the adapter update run there even though the worker thread sends the
        // messages.
        handler=new Handler();
        init();
        return view;
    }
    private void init(){
        // Each new view starts again from page 1 with a fresh list.
        page=1;
        setup();
    }
    private void setup(){
        search_item_modelArrayList=new ArrayList<>();

        search_item_adapter=new Search_Item_Adapter(search_item_modelArrayList,getContext(),stylechange);
        Log.e("stylechange",stylechange+"");
        // For example, stylechange 1 gives 3 spans per row, and stylechange 2 gives 1 span.
        if (stylechange==1)
            gridLayoutManager=new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
        else
            gridLayoutManager=new GridLayoutManager(getContext(),1,GridLayoutManager.VERTICAL,false);
        recylcerview.setHasFixedSize(true);
        recylcerview.setLayoutManager(gridLayoutManager);
        recylcerview.setAdapter(search_item_adapter);
        data(page);
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount=gridLayoutManager.getItemCount();
                int lastitem=gridLayoutManager.findLastVisibleItemPosition();
                // Triggers only when the gate is open and the last visible position is the final
                // item, e.g. 20 items loaded and position 19 on screen.
                if (!ischeck)
                    if (totalItemCount-1==lastitem){
                        ischeck=true;
                        // This is the inner Thread class declared below, not java.lang.Thread; it
                        // delays the next page load by about three seconds.
                        Thread myThread=new Thread();
                        myThread.start();
                    }
            }
        });
    }
    /**
     * Requests up to 20 results for the given page, with filterid sent as the sort type and the
     * category id taken from categoryListModel.
     */
    private void data(int page){
        CallBackRetrofit.apiService().search_comic(
                new Search_Item_POST("search_comic",
                        new Search_Item_POST.Params(key,categoryListModel.getCategory_id(),filterid,"20",String.valueOf(page))
                )
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response!=null){
                    try {
                        // The call returns an untyped Object, so the body is turned back into JSON
                        // text with Gson and parsed with org.json.
                        JSONObject jsonObject=new JSONObject(new Gson().toJson(response.body()));
                        // Any other is_success value leaves the list and the gate as they were.
                        if (jsonObject.getInt("is_success")==1){
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            if (jsonArray.length()>0)
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject object=jsonArray.getJSONObject(i);
                                    // Every key is read with getString, so a missing key throws
                                    // JSONException. Items parsed before that key stay in the
                                    // list, but the notify and click-listener steps below are
                                    // skipped for that response.
                                    search_item_modelArrayList.add (new Search_Item_Model(
                                            object.getString("comic_id"),
                                            object.getString("comic_title"),
                                            object.getString("comic_slug"),
                                            object.getString("comic_add_time"),
                                            object.getString("comic_story_add_time"),
                                            object.getString("comic_summary"),
                                            object.getString("comic_image"),
                                            object.getString("favorite_count"),
                                            object.getString("view_count"),
                                            object.getString("author_id"),
                                            object.getString("author_avatar"),
                                            object.getString("author_name"),
                                            object.getString("comic_width"),
                                            object.getString("comic_height")
                                    ) );
                                }else {
                                // An empty page marks the end of the results by keeping the gate
                                // closed.
                                ischeck=true;
                            }
                            search_item_adapter.notifyDataSetChanged();
                            search_item_adapter.setOnCLickListenner(new Search_Item_Adapter.Listenner() {
                                @Override
                                public void setOnClickListenner(int position) {
                                    // The chosen comic id is handed over through Key, not through
                                    // fragment arguments; DetailMangaFragment is created with
                                    // none.
                                    new Key(getContext()).setKeySearch(search_item_modelArrayList.get(position).getComic_id());
                                    DetailMangaFragment detailMangaFragment=new DetailMangaFragment();
                                    // Adding to the back stack lets Back return to these results.
                                    getFragmentManager().beginTransaction().addToBackStack("detailmangasearch")
                                            .replace(R.id.container,detailMangaFragment,"detailmangasearch").commit();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
            }
        });
    }

    Handler handler;
    public class Thread extends java.lang.Thread{
        @Override
        public void run() {
            super.run();
            // Message 0 falls to the default branch and does nothing; only the message 1 sent
            // after the sleep starts the next page load.
            handler.sendEmptyMessage(0);
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
        }
    }
    public class Handler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Reopens the gate before loading, so the next time the user reaches the end
                // another page can be requested.
                case 1:
                    ischeck=false;
                    page++;
                    data(page);
                    break;
                default:
                    break;
            }
        }
    }
}
