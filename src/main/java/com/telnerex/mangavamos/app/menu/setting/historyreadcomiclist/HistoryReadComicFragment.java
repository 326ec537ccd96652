/*
 * Shows the signed-in user's reading history as a list that loads from the server page by page.
 * After the login record arrives, setup builds the adapter over a shared list and loads page 1.
 * Reaching the last item while check is false sets check and starts a worker thread, which sleeps
 * three seconds and then sends message 1 so the handler clears check and requests the next page.
 * Each reply appends its items, sets check when a page is empty, and switches between the list and
 * the notic text. Tapping a row opens the chapter screen with its ids and page count.
 */
package com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterFragment;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class HistoryReadComicFragment extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.notic)
    TextView notic;
    /**
     * Bound to the looper of the thread that runs setup; the worker thread only posts messages to
     * it.
     */
    Handler handler;
    LoginModel model;
    /**
     * True while a page load is pending, and once a page comes back empty. While it is true,
     * reaching the end starts no new load.
     */
    Boolean check = false;
    /**
     * Number of the last page requested; starts at 1 and is raised by the handler before each
     * further load.
     */
    int page = 1;
    ArrayList<HistoryComicModel> historyComicModelArrayList;
    HistoryAdapter historyAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragent_manage_comic layout must contain recyclerview, back, title and notic, or
        // binding throws.
        View view = inflater.inflate(R.layout.fragent_manage_comic,container,false);
        ButterKnife.bind(this,view);
        title.setText("Historia leer comic");
        init();
        return view;
    }

    private void init(){
        // setup, and with it the first page load and every listener, runs only after this callback
        // delivers the login record, since data needs its user id.
        new LoginCallBack(getContext(),"2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginModel) {
                model = loginModel;
                setup();
            }
        });
    }

    private void setup(){
        handler = new Handler();
        // The adapter keeps this same list, so appending here and notifying the adapter is enough
        // to show new rows.
        historyComicModelArrayList = new ArrayList<>();
        historyAdapter = new HistoryAdapter(historyComicModelArrayList,getContext());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(historyAdapter);
        data(page);
        historyAdapter.setOnClickListenner(new HistoryAdapter.Listenner() {
            @Override
            public void setOnClickReturn(HistoryComicModel model) {
                Bundle bundle = new Bundle();
                // The keys idchapter, idcommic and page are passed to DetailChapterFragment; page
                // carries the story's page count, not the history page number.
                bundle.putString("idchapter",model.getStory_id());
                bundle.putString("idcommic",model.getComic_id());
                bundle.putString("page",model.getStory_page_count());
                DetailChapterFragment detailChapterFragment = new DetailChapterFragment();
                detailChapterFragment.setArguments(bundle);
                getFragmentManager().beginTransaction()
                        .addToBackStack("pagechapterc")
                        .replace(R.id.container,
                                detailChapterFragment,
                                "pagechapterc").commit();
            }
        });

        // Loads the next page once the last item is visible and more pages remain
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows, item count minus one is 9, so a load starts only when
                // position 9 is the last visible one; with no rows both sides are -1, since
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION.
                if ((linearLayoutManager.getItemCount()-1) == (linearLayoutManager.findLastVisibleItemPosition())) {
                    // check stops repeated scroll events from starting more threads once one has
                    // begun.
                    if (check == false){
                        check = true;
                        // The inner Thread class, not java.lang.Thread directly, which pauses and
                        // then signals the handler.
                        HistoryReadComicFragment.Thread thread = new HistoryReadComicFragment.Thread();
                        thread.start();
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new MenuFragment(), "home")
                        .commit();
            }
        });
    }

    private void data(int currentPage){
        CallBackRetrofit.apiService().list_view_comic(
                new HistoryComicPOST(
                        "list_view_comic",
                        new HistoryComicPOST.Params(model.getUser_id(),
                                "10",
                                String.valueOf(currentPage))
                )
        ).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                if (response !=null){
                    JSONObject jsonObject=null;
                    JSONArray jsonArray = null;
                    JSONObject item = null;
                    try {
                        // Items are read by key from the data array; a missing key throws
                        // JSONException and stops the page, keeping items already appended but
                        // skipping notifyDataSetChanged and the visibility switch.
                        jsonObject= new JSONObject(new Gson().toJson(response.body()));
                        jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length()>0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                item = jsonArray.getJSONObject(i);
                                HistoryComicModel model = new HistoryComicModel(
                                        item.getString("story_id"),
                                        item.getString("story_title"),
                                        item.getString("story_slug"),
                                        item.getString("story_number"),
                                        item.getString("story_image"),
                                        item.getString("story_page_count"),
                                        item.getString("story_value_point"),
                                        item.getString("story_add_time"),
                                        item.getString("comic_id"),
                                        item.getString("comment_count")
                                );
                                historyComicModelArrayList.add(model);
                            }
                            historyAdapter.notifyDataSetChanged();
                        }else {
                            check=true;
                        }
                        // An empty first page leaves the list empty, so notic is shown in place of
                        // the recyclerview; a later empty page leaves the rows already shown.
                        if (historyComicModelArrayList.size()==0){
                            notic.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }else {
                            notic.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                // The page is asked for again when the end is reached next time.
                page--;
            }
        });
    }

    /**
     * This inner class named Handler hides android.os.Handler within the fragment, so the handler
     * field and new Handler() refer to it.
     */
    class Handler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 acts; other messages, such as the 0 the thread sends first, fall
            // through unhandled.
            switch (msg.what){
                case 1:
                    // check is cleared before the request is sent, so the next time the end is
                    // reached another thread can start, even before this page's reply arrives.
                    check = false;
                    // Pre-increment: page 1 becomes 2 and page 2 is requested; the decrement in
                    // onFailure undoes it.
                    data(++page);
                    break;
            }
        }
    };

    // Waits a moment, then asks the handler to load the next page
    class Thread extends java.lang.Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                // The three-second pause runs on this worker thread; if it is interrupted, message
                // 1 is still sent.
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
            super.run();
        }
    };
}
