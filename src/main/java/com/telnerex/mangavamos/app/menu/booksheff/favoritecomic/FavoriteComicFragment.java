/*
 * Lists the signed-in user's favorite comics in pages of ten and loads the next page when the list
 * is scrolled to its end. Creating the view shows a loading dialog and waits for LoginCallBack.
 * Its user model is needed by every request, so init() runs only after it arrives. A scroll to the
 * end sets check and starts the inner Thread. The Thread waits three seconds and then posts
 * message 1 to the inner Handler, which requests the next page. Responses append to the list
 * shared with the adapter. Tapping a row stores its comic ID with Key and opens
 * DetailMangaFragment.
 */
package com.telnerex.mangavamos.app.menu.booksheff.favoritecomic;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.DialogLoading;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FavoriteComicFragment extends Fragment {
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;

    public FavoriteComicFragment() {
    }

    /**
     * Set by the login callback. data() reads its user ID, so no request may be sent before it is
     * set.
     */
    LoginModel model;
    DialogLoading dialogLoading;
    /**
     * Page to request. init() sets it to 1, message 1 in Handler advances it and a failed request
     * takes it back.
     */
    int page = 1;
    /**
     * Inner Handler class below, not a plain android.os.Handler. It is created in the login
     * callback before init().
     */
    Handler handler;
    /**
     * The same list object the adapter reads, so appending here and then notifying is enough to
     * show a new page.
     */
    ArrayList<FavoriteComicModel> favoriteComicModelArrayList;
    FavoriteComicAdapter favoriteComicAdapter;
    /**
     * Set to true when a load starts or a page comes back with no items, which stops the scroll
     * listener from starting loads. Handler sets it back to false right after each delayed request
     * is sent.
     */
    Boolean check = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        dialogLoading = new DialogLoading(getActivity());
        // The dialog stays up until the login callback has built the list.
        dialogLoading.show(R.color.tranns);
        new LoginCallBack(getActivity(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                FavoriteComicFragment.this.model = model;
                handler = new Handler();
                // init() sends the first request, which needs model, so it must come after the
                // assignment above.
                init();
                dialogLoading.dismiss();
            }
        });
        return view;
    }

    private void init() {
        // A rebuilt view lists again from the first page.
        page = 1;
        check = false;
        favoriteComicModelArrayList = new ArrayList<>();
        favoriteComicAdapter = new FavoriteComicAdapter(favoriteComicModelArrayList, getContext());
        recylcerview.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setAdapter(favoriteComicAdapter);
        // The first page is requested before the scroll listener is set, so the list starts with
        // data and does not wait for a scroll.
        data(page);
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemCount = linearLayoutManager.getItemCount();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                // Triggers when the last item is visible. For example, with 10 items loaded and
                // last visible position 9, --itemCount gives 9 and a load starts. Thread here is
                // the inner class below, not java.lang.Thread.
                // check is set before the worker starts, so further scroll events in its delay
                // start no other.
                if (!check) if (--itemCount == lastVisible) {
                    check = true;
                    new Thread().start();
                }
            }
        });
        favoriteComicAdapter.setOnItemClickListenner(new FavoriteComicAdapter.Listenner() {
            @Override
            public void setOnItemItem(FavoriteComicModel model) {
                // The comic ID is stored through Key rather than passed to DetailMangaFragment
                // directly.
                Key key = new Key(getContext());
                key.setKeySearch(model.getComic_id());
                DetailMangaFragment fragment = new DetailMangaFragment();
                // Added to the back stack, so Back returns to this list.
                getFragmentManager().beginTransaction().addToBackStack("favoritedetailmanga").replace(R.id.container, fragment, "favoritedetailmanga").commit();
            }
        });
    }

    private void data(int page) {
        // Sends the user ID, a page size of "10" and the page number, all as strings.
        CallBackRetrofit.apiService().list_favorite_comic(new FavoriteComicPOST("list_favorite_comic", new FavoriteComicPOST.Params(model.getUser_id(),"10",String.valueOf(page)))).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The server's answer is used only when is_success is 1. Any other value adds
                // nothing and leaves check as it is.
                if (response!=null){
                    try {
                        // The body is turned back into JSON with Gson and read with org.json. A
                        // missing key in any item throws JSONException, which is printed here.
                        JSONObject object=new JSONObject(new Gson().toJson(response.body()));
                        if (object.getInt("is_success")==1){
                            JSONArray jsonArray=object.getJSONArray("data");
                            // An empty data array means no more pages. check stays true, so the
                            // scroll listener starts no more loads until init() runs again.
                            if (jsonArray.length()>0){
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                                    favoriteComicModelArrayList.add(new FavoriteComicModel(
                                                jsonObject.getString("comic_id"),
                                                jsonObject.getString("comic_title"),
                                                jsonObject.getString("comic_slug"),
                                                jsonObject.getString("comic_add_time"),
                                                jsonObject.getString("comic_story_add_time"),
                                                jsonObject.getString("comic_summary"),
                                                jsonObject.getString("comic_image"),
                                                jsonObject.getString("favorite_count"),
                                                jsonObject.getString("view_count"),
                                                jsonObject.getString("author_id"),
                                                jsonObject.getString("author_avatar"),
                                                jsonObject.getString("author_name"),
                                                jsonObject.getString("comic_width"),
                                                jsonObject.getString("comic_height")
                                    ));
                                }
                                // Called once per page, after all items are added.
                                favoriteComicAdapter.notifyDataSetChanged();
                            }else check=true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request adds nothing; the counter goes back, so the next scroll to the
            // end asks for the same page again.
            @Override
            public void onFailure(Call call, Throwable t) {
                // Uses this call's page argument. For example, if page 3 fails, page becomes 2,
                // and the next Handler message 1 raises it to 3 and asks again.
                FavoriteComicFragment.this.page = page - 1;

            }
        });
    }

    /**
     * Runs off the main thread so the three-second wait does not block scrolling. Message 0 is
     * posted first, but Handler has no case for it, so nothing happens.
     */
    public class Thread extends java.lang.Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Message 1 carries the work back to the Handler's thread.
            handler.sendMessage(handler.obtainMessage(1));
            // No Runnable was given to this thread, so super.run() does nothing.
            super.run();
        }
    }

    /**
     * Acts on message 1 only. It raises page and requests that page, so page already names the new
     * page before the request goes out.
     */
    public class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    data(++page);
                    // Loads are allowed again as soon as the request is queued, not when it
                    // answers. A later empty page sets check back to true.
                    check = false;
                    break;
            }
        }
    }
}
