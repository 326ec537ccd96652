/*
 * Replays a stored sign-in. It reads the e-mail and password from LoginSave, posts them as
 * is_login, and calls the Listenner exactly once per call. The listener gets either the returned
 * user_id and user_email or a model with both fields empty.
 */
package com.telnerex.mangavamos.app.login;

import android.content.Context;

import com.google.gson.Gson;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in again with the saved e-mail and password and hands the Listenner the user. An empty
 * model ("" id) means nothing is saved or the sign-in failed. Every caller passes "2" as type;
 * nothing reads it.
 */
public class LoginCallBack {

    Context context;
    String type;

    public LoginCallBack(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public interface Listenner {
        void setListenner(LoginModel model);
    }

    public void setOnListennerCallBack(final Listenner listenner) {
        LoginSave loginSave = new LoginSave(context);
        // If either stored field is empty, the network is skipped and the listener is answered at
        // once, on the caller's thread.
        if (loginSave.getEmail().equals("") || loginSave.getPassword().equals("")) {
            listenner.setListenner(new LoginModel("", ""));
            return;
        }
        CallBackRetrofit.apiService().is_login(new LoginAPI("is_login", new LoginAPI.Params(loginSave.getEmail(), loginSave.getPassword()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Starts empty, so a reply that is not a success, or that fails to parse, still
                // reaches the listener as the empty model.
                LoginModel model = new LoginModel("", "");
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    // is_success must be exactly 1; any other number, such as 0, leaves the model
                    // empty.
                    if (jsonObject.getInt("is_success") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        model = new LoginModel(data.getString("user_id"), data.getString("user_email"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listenner.setListenner(model);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is answered the same way as a failed sign-in.
                listenner.setListenner(new LoginModel("", ""));
            }
        });
    }
}
