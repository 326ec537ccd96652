/*
 * Shows one user's profile and a paged list of that user's comics, reading the user id and a
 * back-stack tag from TinyDB. onCreateView binds the views and calls init, which resets paging and
 * starts the profile request; only a successful profile answer calls rec, which builds the list
 * and asks for page 1. Later pages are fetched ten at a time when scrolling reaches the last row:
 * the scroll listener sets check, a worker thread waits three seconds, and the Handler made in
 * init clears check and requests the next page. Tapping a comic or the back button replaces the
 * container with DetailMangaFragment.
 */
package com.telnerex.mangavamos.app.detailuser;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.menu.setting.DetailUser;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComicAdapter;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComicModel;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComicPOST;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.Key;
import com.telnerex.mangavamos.init.TinyDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailUserFragment extends Fragment {

    TinyDB tinyDB;
    @BindView(R.id.imageavatar)
    CircleImageView imageavatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    /**
     * Number of the last page requested; the handler raises it by one before each later request
     * and a failed request lowers it by one.
     */
    int page = 1;
    ArrayList<ManageComicModel> manageComicModelArrayList;
    ManageComicAdapter manageComicAdapter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.des)
    TextView des;
    /**
     * Both are read from TinyDB on each init(); tag names the back-stack entry and fragment that
     * the back button adds.
     */
    String userid;
    String tag;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_user, container, false);
        // Binding must come before init(), which sets a listener on back and whose callbacks later
        // write to name, des, imageavatar and recylcerview.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Reset here because a fragment kept on the back stack gets a new view from onCreateView
        // while keeping its old field values.
        page = 1;
        check = false;
        tinyDB = new TinyDB(getContext());
        userid = tinyDB.getString("useridDB");
        tag = tinyDB.getString("tag");
        // A Handler made with no Looper argument uses the calling thread's Looper; init runs from
        // onCreateView on the main thread, so messages sent by the worker thread are handled
        // there.
        handler = new Handler();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailMangaFragment detailMangaFragment = new DetailMangaFragment();
                // Back does not pop the stack; it pushes a new DetailMangaFragment under the
                // stored tag.
                getFragmentManager().beginTransaction().addToBackStack(tag).replace(R.id.container, detailMangaFragment, tag).commit();
            }
        });
        setup();
    }

    private void setup() {
        // The list is set up only after this profile answer succeeds; a failed call, a JSON error
        // or an is_success other than 1 leaves the list unbuilt and without a scroll listener.
        CallBackRetrofit.apiService().detail_user(new DetailUser("detail_user",
                new DetailUser.Params(userid)))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A screen left before the answer came has no context to load the avatar with.
                        if (getContext() == null) return;
                        if (response != null) {
                            org.json.JSONObject object = null;
                            try {
                                // The body is turned back into JSON text with Gson and reparsed
                                // with org.json; a null body becomes the text null, which
                                // JSONObject rejects with a JSONException caught below.
                                object = new org.json.JSONObject(new Gson().toJson(response.body()));
                                if (object.getInt("is_success") == 1) {
                                    org.json.JSONObject jsonObject = object.getJSONObject("data");
                                    Glide.with(getContext())
                                            .load(jsonObject.getString("user_avatar"))
                                            .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar))
                                            .into(imageavatar);
                                    name.setText(jsonObject.getString("user_full_name"));
                                    des.setText(jsonObject.getString("user_description"));
                                    rec();
                                }
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }

    private LinearLayoutManager linearLayoutManager;

    private void rec() {
        manageComicModelArrayList = new ArrayList<>();
        manageComicAdapter = new ManageComicAdapter(manageComicModelArrayList, getContext());
        recylcerview.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setAdapter(manageComicAdapter);
        // Loads the first page. init() sets page to 1 and only the handler increases it.
        data(page);
        recylcerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows loaded, showing position 9 makes itemCount - 1 equal
                // lastVisible, so one next-page load is scheduled and check blocks further ones
                // while it waits.
                int itemCount = linearLayoutManager.getItemCount();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition();

                // Reached the last item: load the next page after a short delay
                if (!check) {
                    if (itemCount - 1 == lastVisible) {
                        check = true;
                        // Thread is the inner class below, which shadows java.lang.Thread; it
                        // loads nothing itself and only posts messages to handler.
                        new Thread().start();
                    }
                }
            }
        });
        manageComicAdapter.setOnItemClickListenner(new ManageComicAdapter.Listenner() {
            @Override
            public void setOnItemItem(ManageComicModel manageComicModel) {
                // The chosen comic's id is stored through Key before DetailMangaFragment is
                // created; the new fragment gets no arguments here.
                new Key(getContext()).setKeySearch(manageComicModel.getComic_id());
                DetailMangaFragment detailMangaFragment = new DetailMangaFragment();
                getFragmentManager().beginTransaction().addToBackStack("detailusermanga").replace(R.id.container, detailMangaFragment, "detailusermanga").commit();
            }
        });
    }

    /**
     * True while a page load is pending. It is also set to true by an empty page, and after that
     * scrolling stops requesting pages until init() clears it for a rebuilt view.
     */
    Boolean check = false;


    /**
     * Requests one page of ten comics for userid and appends its rows; the list is never cleared,
     * so loading the same page number twice adds its rows twice.
     */
    private void data(int currentPage) {
        CallBackRetrofit.apiService().list_manage_comic(new ManageComicPOST("list_manage_comic",
                new ManageComicPOST.Params(userid, "10", String.valueOf(currentPage)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    org.json.JSONObject object = null;
                    try {
                        object = new org.json.JSONObject(new Gson().toJson(response.body()));
                        if (object.getInt("is_success") == 1) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    org.json.JSONObject jsonObject = jsonArray.getJSONObject(index);
                                    // getString throws JSONException for a missing key, which ends
                                    // the loop; rows already added from this page stay in the
                                    // list.
                                    manageComicModelArrayList.add(new ManageComicModel(jsonObject.getString("comic_id"),
                                            jsonObject.getString("comic_title"), jsonObject.getString("comic_slug"), jsonObject.getString("comic_add_time"),
                                            jsonObject.getString("comic_story_add_time"), jsonObject.getString("comic_summary"),
                                            jsonObject.getString("comic_image"), jsonObject.getString("favorite_count"), jsonObject.getString("view_count"),
                                            jsonObject.getString("comic_width"), jsonObject.getString("comic_height")));
                                }
                                manageComicAdapter.notifyDataSetChanged();
                            } else {
                                check = true;
                            }
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The page is asked for again when the end is reached next time.
                page--;
            }
        });
    }

    /**
     * Runs off the main thread so the three-second wait does not block the UI; the list is touched
     * only after message 1 reaches handler.
     */
    public class Thread extends java.lang.Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                // An interrupt cuts the wait short, and message 1 is still sent afterwards.
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    Handler handler;

    /**
     * Only what == 1 is acted on: check is cleared so scrolling can trigger again, and page is
     * raised before the call, so after page 1 the first request is for page 2.
     */
    public class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    check = false;
                    data(++page);
                    break;
            }
        }
    }
}
