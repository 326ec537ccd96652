/*
 * Lists the signed-in user's notices. When its view is made, and again on each visible hint, init
 * waits for LoginCallBack to supply a LoginModel. setup then puts a new list and adapter on the
 * RecyclerView, and data asks the server for the page held in page. Rows from a successful reply
 * are parsed into NotificationModel objects and appended. The model, list and adapter fields carry
 * state between these steps, so setup must not run before model is set.
 */
package com.telnerex.mangavamos.app.menu.notification;

import android.os.Bundle;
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
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment {

    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;

    /**
     * Shared with the adapter. setup swaps in a new empty list each time, so a reload replaces
     * earlier rows rather than adding to them.
     */
    ArrayList<NotificationModel> notificationModelArrayList;
    NotificationAdapter notificationAdapter;
    LoginModel model;
    /**
     * Page number sent as current_page; it starts at 1 and is set back to 1 on every visible hint.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        ButterKnife.bind(this, view);

        init();

        return view;
    }

    /**
     * The getActivity() check skips hints that arrive while no activity is attached, since
     * LoginCallBack is built from the activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            page = 1;
            init();
        }
    }

    /**
     * Nothing is loaded until the listener hands over a LoginModel, because the request in data
     * needs its user id.
     */
    private void init() {
        new LoginCallBack(getActivity(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                NotificationFragment.this.model = model;
                setup();
            }
        });
    }

    private void setup() {
        notificationModelArrayList = new ArrayList<>();
        notificationAdapter = new NotificationAdapter(notificationModelArrayList, getContext());
        recylcerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recylcerview.setLayoutManager(linearLayoutManager);
        recylcerview.setAdapter(notificationAdapter);

        data(page);
    }

    /**
     * Requests 10 notices for current_page. Rows are appended, in the order the server returns
     * them, to the list that was current when the request went out, so overlapping loads add
     * nothing twice.
     */
    private void data(int current_page) {
        final ArrayList<NotificationModel> list = notificationModelArrayList;
        CallBackRetrofit.apiService().list_notice(new NotificationPOST("list_notice", new NotificationPOST.Params(model.getUser_id(), "10", String.valueOf(current_page)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        // The raw Callback gives an untyped body, so Gson writes it back to JSON
                        // text and org.json reads the fields by name. A null body turns into
                        // "null", which JSONObject rejects with a JSONException.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // Any is_success other than 1 leaves the list untouched.
                        if (object.getInt("is_success") == 1) {
                            JSONArray array = object.getJSONArray("data");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = array.getJSONObject(i);

                                    // getString throws on any missing key, so one incomplete
                                    // notice ends the loop. Rows added before it stay in the list,
                                    // but notifyDataSetChanged is skipped.
                                    list.add(new NotificationModel(json.getString("notice_id"),
                                            json.getString("notice_title"),
                                            json.getString("notice_send_date"),
                                            json.getString("notice_content"),
                                            json.getString("notice_status"),
                                            json.getString("user_id_from"),
                                            json.getString("user_full_name_from"),
                                            json.getString("user_avatar_from"),
                                            json.getString("user_id_to"),
                                            json.getString("user_full_name_to"),
                                            json.getString("user_avatar_to")));
                                }
                                notificationAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the list as it was and shows no message.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

}
