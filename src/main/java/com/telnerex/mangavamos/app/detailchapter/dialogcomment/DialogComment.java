/*
 * Shows a full-screen dialog that lists a story's comments ten to a page and lets the logged-in
 * user post a new one. setOnListenner builds the dialog and calls setup, which creates the list
 * and adapter, loads page 1 through data and watches scrolling. When the last row comes into view,
 * a helper thread waits and then messages the handler, which loads the next page. The scroll
 * listener, the handler, data's callbacks and comment all share the page counter and the ischeck
 * gate. After a post, comment clears the list and reloads it from page 1.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

import android.app.Activity;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogComment {

    /**
     * Supplies the user id sent with both the list request and each post.
     */
    LoginModel model;
    String idstory;


    /**
     * Created in setup. The adapter renders this same list, so data and comment change it in place
     * and then notify the adapter.
     */
    ArrayList<DialogCommentModel> dialogCommentModelArrayList;
    DialogCommentAdapter dialogCommentAdapter;

    /**
     * Last page requested. The handler increments it before each scroll load, and a failed load
     * steps it back by one.
     */
    int page = 1;
    /**
     * Paging gate: set while a scroll-triggered load is pending and once a page comes back empty,
     * which stops scroll-triggered loads. The answer to a scroll-triggered load, a failure and a
     * post clear it.
     */
    Boolean ischeck = false;

    Activity activity;
    /**
     * Built in the constructor, so it delivers messages on the thread that created this object,
     * which must have a Looper; list and adapter changes from the handler happen there.
     */
    Handler handler;

    public DialogComment(Activity activity, LoginModel model, String idstory) {
        this.activity = activity;
        this.model = model;
        this.idstory = idstory;

        handler = new Handler();
    }

    /**
     * Each call builds a new dialog and a new list and starts again from page 1. The dialog is not
     * cancelable, so only the exit view closes it.
     */
    public void setOnListenner() {
        page = 1;

        final View v = activity.getLayoutInflater().inflate(R.layout.custom_dialog_comment, null);
        RecyclerView recyclerView = v.findViewById(R.id.recylcerview);
        EditText comment = v.findViewById(R.id.comment);
        View exit = v.findViewById(R.id.exit);
        TextView send = v.findViewById(R.id.send);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(v);

        final AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.color.tranns));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationopen;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setCancelable(false);
        dialog.show();

        // Must run before any send click, because comment's callback uses the list and adapter
        // that setup creates.
        setup(recyclerView, dialog);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty input is skipped; whitespace-only text is still sent. The
                // input is cleared at once, before the server answers, and onFailure refills it.
                if (!comment.getText().toString().equals("")) {
                    comment(comment.getText().toString(), comment);
                    comment.setText("");
                }

            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts content as a comment with an empty parent. On any answer it resets paging, empties the
     * list and reloads page 1, so the list is rebuilt from the server.
     */
    private void comment(String content, EditText input) {
        CallBackRetrofit.apiService().add_story_comment(new AddStoryPOST("add_story_comment", new AddStoryPOST.Params(
                model.getUser_id(),
                idstory,
                content,
                ""
        ))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    page = 1;
                    // Reset together with page, so scroll paging starts over even if an earlier
                    // empty page had closed the gate.
                    ischeck = false;
                    dialogCommentModelArrayList.clear();
                    dialogCommentAdapter.notifyDataSetChanged();
                    data(page);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The comment was not sent: it goes back into the input.
                input.setText(content);
            }
        });
    }

    /**
     * Must run before data, because data's callback appends to the list and notifies the adapter
     * created here.
     */
    private void setup(RecyclerView recyclerView, AlertDialog dialog) {
        dialogCommentModelArrayList = new ArrayList<>();
        dialogCommentAdapter = new DialogCommentAdapter(dialogCommentModelArrayList, activity);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dialogCommentAdapter);
        data(page);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The first onScrolled call that finds the last item visible starts a delayed
                // load; the gate keeps further calls out until that page is answered.
                if (!ischeck) {
                    // Example: with 10 rows loaded, the check passes once row 9 is the last
                    // visible one.
                    if (totalItemCount - 1 == lastVisibleItem) {
                        ischeck = true;
                        // This is the nested Thread class below, not java.lang.Thread. It pauses
                        // on its own thread and then messages the handler.
                        new Thread().start();
                    }
                }
            }
        });
    }

    class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Pre-increment: page 1 is loaded by setup, so the first scroll load asks for
                    // page 2. A post that rebuilt the list meanwhile opened the gate: then this
                    // delayed load is dropped.
                    if (ischeck) {
                        data(++page);
                    }
                    break;
            }
        }
    }

    // Waits briefly, then asks the handler to load the next page.
    class Thread extends java.lang.Thread {
        @Override
        public void run() {
            super.run();
            handler.sendEmptyMessage(0);

            try {
                // During this 3000 ms pause the gate stays closed, so scrolling starts no other
                // load.
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // obtainMessage(1) sets what to 1, the only case the handler acts on.
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    /**
     * Requests one page of ten comments for this story and user. page here is the parameter, not
     * the field, so the callbacks see the page this call asked for. Parsed rows are appended to
     * the end of the list.
     */
    private void data(int page) {
        CallBackRetrofit.apiService().user_comment_list(new DialogCommentPOST(
                "user_comment_list",
                new DialogCommentPOST.Params(model.getUser_id(), idstory, "10", String.valueOf(page))
        )).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    // A scroll-triggered page is answered, so the gate opens; an empty page closes
                    // it again.
                    if (page > 1) {
                        ischeck = false;
                    }
                    try {
                        // Gson turns the body back into JSON text, which org.json then reads. The
                        // expected shape is an object with is_success and a data array.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        // Any is_success other than 1 adds nothing.
                        if (jsonObject.getInt("is_success") == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each row needs all eight string keys. getString throws
                                    // JSONException on a missing key, which ends the loop early.
                                    dialogCommentModelArrayList.add(new DialogCommentModel(
                                            object.getString("comment_id"),
                                            object.getString("comment_date"),
                                            object.getString("comment_content"),
                                            object.getString("comment_parent"),
                                            object.getString("comment_story_id"),
                                            object.getString("comment_user_id"),
                                            object.getString("comment_user_full_name"),
                                            object.getString("comment_user_avatar")
                                    ));
                                }
                                dialogCommentAdapter.notifyDataSetChanged();
                            } else {
                                // Example: if page 4 comes back with an empty array, the field
                                // stays 4 and no scroll load starts until a post resets the gate.
                                ischeck = true;
                            }
                        }

                    } catch (JSONException jsonException) {
                        // Items parsed before a missing key stay in the list and are shown.
                        jsonException.printStackTrace();
                        dialogCommentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The page was not loaded: the next scroll asks for it again.
                DialogComment.this.page = page - 1;
                ischeck = false;
            }
        });
    }
}
