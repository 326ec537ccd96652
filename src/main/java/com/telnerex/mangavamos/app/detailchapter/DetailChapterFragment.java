/*
 * Shows a chapter as a vertical list of page images, with bookmark, comment, share and back
 * controls over it. Nothing is set up until the login callback delivers a user model. After that,
 * the arguments are read, the list is wired up and the chapter's pages are fetched one request at
 * a time. Each answer is appended to the shared list that the adapter shows. Scrolling updates the
 * page counter, shows or hides the top and bottom bars, and syncs the bookmark button with the
 * first visible item. Bookmark, comment and share pass a login check first, and a bookmark change
 * is written to the list item before it is sent to the server.
 */
package com.telnerex.mangavamos.app.detailchapter;

import android.content.Intent;
import android.graphics.Color;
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
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.CheckLogin;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.DialogComment;
import com.telnerex.mangavamos.app.detailmanga.DetailStoryPOST;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist.HistoryReadComicFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.DialogLoading;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailChapterFragment extends Fragment {
    @BindView(R.id.list)
    PinchRecyclerView list;
    @BindView(R.id.top)
    FrameLayout top;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.bookmark)
    LinearLayout bookmark;
    @BindView(R.id.bmtext)
    TextView bmtext;
    @BindView(R.id.page)
    TextView pagetext;
    @BindView(R.id.comment)
    LinearLayout comment;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.gotopage)
    TextView gotopage;
    @BindView(R.id.sharebutton)
    LinearLayout sharebutton;

    /**
     * Number of the next page to request. It starts at 1 and is pre-incremented before each
     * follow-up request, so requests ask for pages 1, 2, 3 and so on.
     */
    int page = 1;
    String idchapter, idcommic;
    /**
     * Shared by the loader, the adapter and the scroll listener. Indexes in this list are the
     * layout manager's positions, so the bookmark code can index it with a visible position.
     */
    ArrayList<DetailChapterModel> detailChapterModelArrayList;
    DetailChapterAdapter detailChapterAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * An instance of the nested Handler class below, not android.os.Handler; a message with what 1
     * makes it request the next page.
     */
    Handler handler;
    /**
     * Set true when an empty page ends loading, and false when a non-empty page arrives or the
     * nested Handler loads another page.
     */
    Boolean check = false;
    LoginModel model;
    DialogLoading dialogLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View bindingView = inflater.inflate(R.layout.fragment_detail_chapter, container, false);
        ButterKnife.bind(this, bindingView);
        dialogLoading = new DialogLoading(getActivity());
        // The loading dialog stays up until the paged load reaches an empty page, or a request
        // fails or is not answered with a page.
        dialogLoading.show(R.color.red);
        set();
        return bindingView;
    }

    private void set() {
        // Every request below sends the model's user id, so init only runs once this listener has
        // delivered a model.
        LoginCallBack loginCallBack = new LoginCallBack(getActivity(), "2");
        loginCallBack.setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginmodel) {
                model = loginmodel;
                init();
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment's tag decides where back leads: "pagechapter" pops the
                        // stack, "pagechapterb" replaces the container with the menu, and
                        // "pagechapterc" replaces it with the reading history. Each case also
                        // requires the fragment to be visible.
                        DetailChapterFragment fragment = (DetailChapterFragment) getFragmentManager().findFragmentByTag("pagechapter");
                        if (fragment != null && fragment.isVisible()) {
                            // Pops the reader's own entry, back to the detail screen it was
                            // opened from, as the back key does.
                            getFragmentManager().popBackStack();
                        }
                        DetailChapterFragment detailChapterFragment = (DetailChapterFragment) getFragmentManager().findFragmentByTag("pagechapterb");
                        if (detailChapterFragment != null && detailChapterFragment.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new MenuFragment(), "home").commit();
                        }
                        DetailChapterFragment fragmentC = (DetailChapterFragment) getFragmentManager().findFragmentByTag("pagechapterc");
                        if (fragmentC != null && fragmentC.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new HistoryReadComicFragment(), "historyReadComic").commit();
                        }
                    }
                });
            }
        });
    }

    private void init() {
        // Both ids must be present in the arguments. idchapter is sent as the story id of page
        // requests and of the share request; idcommic is used only by bookmark actions.
        idchapter = getArguments().getString("idchapter");
        idcommic = getArguments().getString("idcommic");
        setup();
    }

    private void setup() {
        detailChapterModelArrayList = new ArrayList<>();
        detailChapterAdapter = new DetailChapterAdapter(detailChapterModelArrayList, getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        list.setHasFixedSize(true);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(detailChapterAdapter);
        handler = new Handler();
        // Starts the page chain with page 1, then attaches the scroll, comment and share
        // listeners.
        data(page);
        setListenner();
    }

    // Loads pages one request after another until an empty page comes back,
    // then scrolls to the bookmarked image and hides the loading dialog. An unsuccessful or
    // unparsable answer, or a failure, also hides it.
    private void data(int currentPage) {
        // Asks for page currentPage of this chapter with 50 items per page. Example: if the
        // answers hold 50, 50 and 20 items, pages 1 to 4 are requested, a second apart, and the
        // empty page 4 ends the chain with 120 items listed.
        DetailChapterPOST detailChapterPOST = new DetailChapterPOST("list_story_page",
                new DetailChapterPOST.Params(model.getUser_id(), idchapter, "50", String.valueOf(currentPage)));
        CallBackRetrofit.apiService().list_story_page(detailChapterPOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        // The body is turned back into JSON text with Gson so it can be read with
                        // org.json; a missing field or one of the wrong type throws JSONException.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getInt("is_success") == 1) {
                            // The total comes from the "page" argument, not from the server, and
                            // must be an integer string. Each successful answer resets the counter
                            // text to page 1.
                            int totalPage = Integer.valueOf(getArguments().getString("page"));
                            pagetext.setText("1/" + totalPage);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                // check is cleared first, so every non-empty page schedules the
                                // next request one second later.
                                check = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // is_bookmark is read as an int and stored as its string, so
                                    // later checks compare it with "0" and "1".
                                    detailChapterModelArrayList.add(new DetailChapterModel(object.getString("id"),
                                            object.getString("story_id"),
                                            object.getString("order_position"),
                                            object.getString("image"),
                                            String.valueOf(object.getInt("is_bookmark"))));
                                }
                                if (!check) {
                                    // Uses the nested Handler; the runnable is run as a callback
                                    // and does not pass through its handleMessage.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            data(++page);
                                        }
                                    }, 1000);
                                }
                                // Notifies after appending so the adapter shows the new items; by
                                // now the next request is posted but has not yet run.
                                detailChapterAdapter.notifyDataSetChanged();
                            } else {
                                check = true;
                                // When several items are bookmarked, each is scrolled to in turn,
                                // and a new smooth scroll stops the running one, so the last
                                // bookmarked index is where the list heads.
                                for (int i = 0; i < detailChapterModelArrayList.size(); i++) {
                                    if (detailChapterModelArrayList.get(i).getIs_bookmark().equals("1")) {
                                        linearLayoutManager.smoothScrollToPosition(list, null, i);
                                    }
                                }
                                // Keeps the dialog up for two more seconds after the scroll to the
                                // bookmark starts.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogLoading.dismiss();
                                    }
                                }, 2000);

                            }
                            // Re-set on every successful answer. It scans the whole list at click
                            // time, so bookmarks toggled later are found too.
                            gotopage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (int i = 0; i < detailChapterModelArrayList.size(); i++) {
                                        if (detailChapterModelArrayList.get(i).getIs_bookmark().equals("1")) {
                                            linearLayoutManager.smoothScrollToPosition(list, null, i);
                                        }
                                    }
                                }
                            });
                        } else {
                            // An unsuccessful answer ends the chain and closes the dialog.
                            dialogLoading.dismiss();
                        }
                    } catch (JSONException e) {
                        // No further page is scheduled; the dialog is closed.
                        e.printStackTrace();
                        dialogLoading.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure also ends the chain; no further page is requested.
                if (t != null) {
                    dialogLoading.dismiss();
                }
            }
        });

    }

    /**
     * Returns RecyclerView.NO_POSITION (-1) when nothing is visible, which would show as "0/total"
     * in the counter.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    private void setListenner() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The counter changes only once scrolling stops.
                // Example: first visible index 4 with 30 pages shows "5/30".
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    int totalPage = Integer.valueOf(getArguments().getString("page"));
                    pagetext.setText((getCurrentItem()+1) + "/" + totalPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up by any amount shows the bars. Scrolling down hides them only when
                // dy is above 1, so a 1-pixel step leaves them as they are.
                if (dy < 0) {
                    top.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.VISIBLE);
                } else if (dy - 1 > 0) {
                    top.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
                // The button follows the first visible item. "0" (not bookmarked) shows the active
                // style and makes a press add; any other value shows the inactive style and makes
                // a press remove.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                if (detailChapterModelArrayList.get(firstVisibleItem).getIs_bookmark().equals("0")) {
                    checkbook = 1;
                    bookmark.setBackground(getActivity().getDrawable(R.drawable.border_active));
                    bmtext.setTextColor(Color.WHITE);
                } else {
                    checkbook = 2;
                    bookmark.setBackground(getActivity().getDrawable(R.drawable.border_deactive));
                    bmtext.setTextColor(Color.RED);
                }
                // This listener is replaced each time onScrolled runs. It reads the visible
                // position again at click time rather than using the one seen here.
                bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CheckLogin decides whether the action goes ahead; comment and share use
                        // the same gate.
                        if(new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()) {
                            Key key = new Key(getContext());
                            key.KeyExit("1");
                            int position = linearLayoutManager.findFirstVisibleItemPosition();
                            if (checkbook == 1) {
                                checkbook = 2;
                                bookmark.setBackground(getActivity().getDrawable(R.drawable.border_deactive));
                                bmtext.setTextColor(Color.RED);
                                // The list item keeps the new state, so the button and "go to
                                // page" follow it after a scroll.
                                detailChapterModelArrayList.get(position).setIs_bookmark("1");
                                // The server call follows the local change and its answer is not
                                // read, so the local state stands even if the request fails.
                                bookmarkAction("add", position);
                            } else {
                                checkbook = 1;
                                bookmark.setBackground(getActivity().getDrawable(R.drawable.border_active));
                                bmtext.setTextColor(Color.WHITE);
                                detailChapterModelArrayList.get(position).setIs_bookmark("0");
                                bookmarkAction("remove", position);
                            }
                        }
                    }
                });
            }
        });
        // Opens the comment dialog for this chapter with the current user model, behind the same
        // login gate.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()) {
                    Key key = new Key(getContext());
                    key.KeyExit("1");
                    new DialogComment(getActivity(),model,idchapter).setOnListenner();
                }
            }
        });
        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()) {
                    Key key = new Key(getContext());
                    key.KeyExit("1");
                    shareAPI();
                }
            }
        });
    }

    /**
     * Requests detail_story for this chapter id and, on success, opens a share chooser with the
     * returned story_slug as plain text. A failure or an unsuccessful answer shares nothing and
     * shows nothing.
     */
    public void shareAPI() {
        DetailStoryPOST detailStoryPOST = new DetailStoryPOST("detail_story",
                new DetailStoryPOST.Params(model.getUser_id(), idchapter));
        CallBackRetrofit.apiService().detail_story(detailStoryPOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        if (jsonObject.getInt("is_success") == 1) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, jsonObject.getJSONObject("data").getString("story_slug"));
                            startActivity(Intent.createChooser(sendIntent, "Share chapter"));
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

    /**
     * Sends the item's order_position, not its list index, together with the comic and chapter ids
     * and "add" or "remove". Both the reply and any failure are ignored.
     */
    private void bookmarkAction(String action, int position) {
        BookMarkModel bookMarkModel = new BookMarkModel("bookmark_action",
                new BookMarkModel.Params(model.getUser_id(),
                        idcommic, idchapter, detailChapterModelArrayList.get(position).getOrder_position(), action));
        CallBackRetrofit.apiService().bookmark_action(bookMarkModel).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * 1 means the first visible item is not bookmarked, so a press adds a bookmark; 2 means it is,
     * so a press removes it.
     */
    int checkbook = 1;

    /**
     * Shows the view when show is 1 and hides it otherwise, then slides it from one view height
     * below up into place over 500 ms. setFillAfter keeps the end position.
     */
    public void slideUp(View view, int show) {
        if (show == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Mirror of slideUp: it sets visibility the same way, then moves the view from its place down
     * one view height over 500 ms and keeps it there.
     */
    public void slideDown(View view, int show) {
        if (show == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Sends message 0, which the nested Handler ignores, then after two seconds sends message 1,
     * which requests the next page and clears check.
     */
    public class Thread extends java.lang.Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
            super.run();
        }
    }

    /**
     * Only what 1 does anything here; runnables posted with postDelayed are run by the base class
     * and never reach this switch.
     */
    public class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    data(++page);
                    check = false;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
