/*
 * Checks the e-mail and then the password locally, then posts them as is_login. When is_success is
 * 1, it stores both in LoginSave and replaces the container with MenuFragment tagged home; any
 * other result shows the server's message. Register and forget open on top of this screen with a
 * back-stack entry, so Back returns here. The stored pair is what LoginCallBack replays later.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.TinyDB;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with e-mail and password. Its tag is kept in TinyDB "login", under which
 * MainContainerActivity re-opens this screen from register and forget.
 */
public class LoginFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget)
    TextView forget;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        // Falls back to "login" when the fragment was added without a tag, so a non-null value is
        // always stored. RegisterFragment reads this value as the tag when it puts a new
        // LoginFragment back.
        new TinyDB(getContext()).putString("login", getTag() != null ? getTag() : "login");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail is checked before the password, so with both fields empty only the
                // e-mail toast shows.
                if (email.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "correo electrónico no vacío", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "contraseña no vacía", Toast.LENGTH_SHORT).show();
                } else {
                    data();
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction is added to the back stack, so Back pops it and restores this
                // fragment.
                getFragmentManager().beginTransaction().addToBackStack("register").replace(R.id.container, new RegisterFragment(), "register").commit();
            }
        });
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().addToBackStack("forget").replace(R.id.container, new ForgetFragment(), "forget").commit();
            }
        });
        return view;
    }

    private void data() {
        // Copied into finals because the callback runs later, after the fields could have changed,
        // and it must save exactly the pair that was sent.
        final String mail = email.getText().toString();
        final String pass = password.getText().toString();
        CallBackRetrofit.apiService().is_login(new LoginAPI("is_login", new LoginAPI.Params(mail, pass))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jsonObject.getInt("is_success") == 1) {
                        LoginSave loginSave = new LoginSave(getContext());
                        // Saved only after the server accepts the pair, so this screen never
                        // stores a rejected one.
                        loginSave.saveEmail(mail);
                        loginSave.savePassword(pass);
                        // Tagged home and pushed on the back stack, so Back from the menu comes
                        // back to this form.
                        getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, new MenuFragment(), "home").commit();
                    } else {
                        // Any is_success other than 1 lands here and expects "message"; if that
                        // key, or is_success itself, is missing, the exception is only printed.
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
