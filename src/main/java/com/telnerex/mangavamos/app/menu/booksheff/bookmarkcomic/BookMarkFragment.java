/*
 * Shows the read comics of the user in a LoginModel as a paged list and opens a chapter when a row
 * is tapped. Loading starts only after LoginCallBack hands back that model, whose user id goes
 * into every request. Pages of ten come from list_read_comic through Retrofit and are appended to
 * the list the adapter shares. Scrolling to the last row starts a worker thread that waits three
 * seconds and then posts to the Handler, which raises page and requests it. check blocks further
 * triggers meanwhile and, once an empty page arrives, stays set.
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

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
import com.telnerex.mangavamos.app.detailchapter.DetailChapterFragment;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.DialogLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class BookMarkFragment extends Fragment {
    /**
     * Page of the last request: it starts at 1, the Handler raises it before each later load, and
     * onFailure lowers it.
     */
    int page=1;
    @BindView(R.id.recylcerview)
    RecyclerView recyclerView;
    BookMarkAdapter bookMarkAdapter;
    ArrayList<BookMarkModel> bookMarkModelArrayList;
    Handler handler;
    /**
     * True while a next-page load is pending or after an empty page, so the scroll listener starts
     * no other load.
     */
    Boolean check = false;
    LoginModel model;
    DialogLoading dialogLoading;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview,container,false);
        ButterKnife.bind(this,view);
        // The dialog stays up until the login callback arrives and is dismissed only there.
        dialogLoading = new DialogLoading(getActivity());
        dialogLoading.show(R.color.tranns);
        LoginCallBack loginCallBack = new LoginCallBack(getActivity(),"2");
        loginCallBack.setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel aModel) {
                model = aModel;
                // init must follow the assignment, since data reads model's user id for the first
                // request.
                init();
                dialogLoading.dismiss();
            }
        });
        return view;

    }
    private void init(){
        // Created before setup, because the worker thread started by the scroll listener posts to
        // it.
        handler = new Handler();
        setup();
    }
    private void setup(){
        bookMarkModelArrayList = new ArrayList<>();
        bookMarkAdapter = new BookMarkAdapter(bookMarkModelArrayList,getContext());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bookMarkAdapter);
        data(page);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 rows total is 9, so a load starts once row 9 is the last
                // visible one.
                int total = linearLayoutManager.getItemCount() -1;
                int lastposition = linearLayoutManager.findLastVisibleItemPosition();
                if (!check){
                    if (total==lastposition){
                        // Set before the thread starts, so scroll events during its wait do not
                        // start a second one.
                        check = true;
                        Thread thread = new Thread();
                        thread.start();
                    }
                }
            }
        });
        bookMarkAdapter.setOnClickListenner(new BookMarkAdapter.Listenner() {
            @Override
            public void setOnClickReturn(BookMarkModel item) {
                Bundle bundle = new Bundle();
                // The tapped item's page count, story id and comic id go to DetailChapterFragment
                // under these keys.
                bundle.putString("page",item.getStory_page_count());
                bundle.putString("idchapter",item.getStory_id());
                bundle.putString("idcommic",item.getComic_id());
                DetailChapterFragment detailChapterFragment = new DetailChapterFragment();
                detailChapterFragment.setArguments(bundle);
                // Replacing R.id.container with a back-stack entry lets the back button return to
                // this list.
                getFragmentManager().beginTransaction().addToBackStack("pagechapterb").replace(R.id.container,detailChapterFragment,"pagechapterb").commit();

            }
        });
    }
    // Waits a moment, then asks the handler to load the next page.
    public class Thread extends java.lang.Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                // If interrupted, the wait ends early and the load message is still sent.
                sleep(3000);
            } catch (InterruptedException e) {

            }
            Message message = handler.obtainMessage(1);
            handler.sendMessage(message);
            // Thread's own run does nothing here, since this thread was made without a Runnable.
            super.run();

        }
    }
    public class Handler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:

                    break;
                case 1:
                    // page is raised before the request, so after page 1 the next call asks for 2;
                    // check is cleared as soon as the request is queued, not when its response
                    // arrives.
                    page++;
                    data(page);
                    check = false;
                    break;

            }
        }
    }
    private void data(final int currentPage){
        // Asks for amount_page "10" items of page currentPage for the user in model; enqueue
        // returns at once and the callback runs when the response arrives.
        CallBackRetrofit.apiService().list_read_comic(new BookMarkPOST("list_read_comic",new BookMarkPOST.Params(model.getUser_id(),"10",String.valueOf(currentPage)))).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response!=null){
                    try {
                        // The body is turned back into JSON text with Gson and parsed with
                        // org.json, so its fields are read by key.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // Any is_success other than 1 adds nothing and leaves check as it is.
                        if (object.getInt("is_success")==1){
                            JSONArray array = object.getJSONArray("data");
                            if (array.length()>0){
                                for (int i = 0 ; i < array.length();i++){
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    // Every key must be present; a missing one, or a comment_count
                                    // that is not an integer, throws JSONException, which ends the
                                    // loop and is only logged. comment_count is read as an int and
                                    // stored as text.
                                    BookMarkModel bookMarkModel =  new BookMarkModel(jsonObject.getString("story_id"),
                                            jsonObject.getString("comic_id"),
                                            jsonObject.getString("order_position"),
                                            jsonObject.getString("story_title"),
                                            jsonObject.getString("story_slug"),
                                            jsonObject.getString("story_number"),
                                            jsonObject.getString("story_image"),
                                            jsonObject.getString("story_page_count"),
                                            jsonObject.getString("story_value_point"),
                                            jsonObject.getString("story_add_time"),
                                            jsonObject.getString("is_bookmark"),
                                            jsonObject.getString("bookmark_position"),
                                            String.valueOf(jsonObject.getInt("comment_count"))

                                            );
                                    // Appending to the shared list keeps earlier pages above the
                                    // new rows; notifying afterwards redraws them all.
                                    bookMarkModelArrayList.add(bookMarkModel);
                                }
                                bookMarkAdapter.notifyDataSetChanged();
                            }   else {
                                // An empty page marks the end: check stays true, so scrolling no
                                // longer starts loads.
                                check = true;
                            }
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
                page = currentPage - 1;

            }
        });
    }
}
