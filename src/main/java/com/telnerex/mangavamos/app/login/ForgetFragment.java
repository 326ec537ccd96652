/*
 * Sends the typed e-mail to the forget_password call and shows the message the server replies
 * with. A click first rejects an empty field with a toast; otherwise data() builds a ForgetPOST
 * and enqueues it. The reply body is turned back into JSON text so its message can be read by key.
 */
package com.telnerex.mangavamos.app.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks forget_password for the given e-mail and shows the server's message.
 */
public class ForgetFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.send)
    Button send;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget, container, false);
        ButterKnife.bind(this, view);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact empty string is rejected; a field holding only spaces is sent as
                // it is.
                if (email.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "correo electrónico no vacío", Toast.LENGTH_SHORT).show();
                } else {
                    data();
                }
            }
        });
        return view;
    }

    private void data() {
        // The e-mail is read when the request is built, which is right after the click check.
        // Retrofit on Android delivers onResponse on the main thread, so the toast can be shown
        // directly from the callback.
        CallBackRetrofit.apiService().forget_password(new ForgetPOST("forget_password", new ForgetPOST.Params(email.getText().toString()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Gson re-serializes the parsed body so that org.json can look fields up by
                    // name. A reply without "message" throws JSONException, which is only printed,
                    // and no toast appears.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }
}
