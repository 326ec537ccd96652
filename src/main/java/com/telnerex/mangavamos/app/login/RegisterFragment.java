/*
 * Checks the e-mail, password and full name in that order, then posts a register call built from
 * the form, the Facebook id from LoginSave and three fixed values. The server's message is shown
 * on every parsed reply. When is_success is 1, the container is replaced by a fresh LoginFragment
 * under the tag that LoginFragment stored in TinyDB. Phone is sent but never required.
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
import com.telnerex.mangavamos.init.TinyDB;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an account with register. The e-mail starts from the saved one and the saved Facebook
 * id is sent along; on success the sign-in screen returns.
 */
public class RegisterFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.fullname)
    EditText fullname;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.register)
    Button register;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        // Pre-fills with the last e-mail that signed in successfully, or with "" if none was
        // saved.
        email.setText(new LoginSave(getContext()).getEmail());
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is not among the checks, so an empty phone is sent as "".
                if (email.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "correo electrónico no vacío", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "contraseña no vacía", Toast.LENGTH_SHORT).show();
                } else if (fullname.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "nombre no vacío", Toast.LENGTH_SHORT).show();
                } else {
                    data();
                }
            }
        });
        return view;
    }

    private void data() {
        // The arguments follow the order of RegisterPOST.Params' constructor. "android", "" and
        // "1" are the same on every request, and the Facebook id is "" when none was saved.
        RegisterPOST.Params params = new RegisterPOST.Params(email.getText().toString(), password.getText().toString(),
                fullname.getText().toString(), "android", "", "1",
                new LoginSave(getContext()).getIDFacebookSave(), phone.getText().toString());
        CallBackRetrofit.apiService().register(new RegisterPOST("register", params)).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    // The toast is shown before is_success is read, so the message appears for
                    // both outcomes. A missing "message" throws first, which also skips the
                    // navigation below.
                    Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getInt("is_success") == 1) {
                        // Unlike the trip here, this transaction is not added to the back stack.
                        // The tag is the value LoginFragment saved, which is "login" when it had
                        // no tag of its own.
                        getFragmentManager().beginTransaction().replace(R.id.container, new LoginFragment(), new TinyDB(getContext()).getString("login")).commit();
                    }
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
