/*
 * Shows a form for changing the signed-in user's password and sends the change to the server.
 * onCreateView binds the views and sets the title, then init asks LoginCallBack for the login
 * record. Only when that listener fires is model stored and the button handlers attached, so until
 * then clicks do nothing. A click on change checks both fields locally; if they pass, data posts
 * the user id with the old and new passwords, and an is_success of 1 in the reply stores the new
 * password through LoginSave. The back icon swaps the menu fragment into the container.
 */
package com.telnerex.mangavamos.app.menu.setting.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {
    /**
     * Login record delivered by LoginCallBack; data reads its user id, and it is assigned before
     * setListenne attaches the click handlers, so it is set whenever change can be clicked.
     */
    LoginModel model;

    @BindView(R.id.oldpass)
    EditText oldpass;
    @BindView(R.id.newpass)
    EditText newpass;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changepass, container, false);
        // Binding must come before setText and init, since the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        title.setText("Cambia la contraseña");
        init();
        return view;
    }

    private void init(){
        // All listener wiring happens inside this callback, so the buttons stay inert until a
        // login record arrives.
        new LoginCallBack(getContext(),"2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginModel) {
                model = loginModel;
                setListenne();
            }
        });
    }

    private void setListenne(){
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty old password, empty new
                // password, then a new password under six characters. For example, "abc12" gets
                // the length message, while "abc123" goes on to data.
                if (oldpass.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "antiguo pase no vacio", Toast.LENGTH_SHORT).show();
                }else if (newpass.getText().toString().equals("")){
                    Toast.makeText(getActivity(), "nuevo pase no vacio", Toast.LENGTH_SHORT).show();
                }else if (newpass.getText().toString().length()<6){
                    Toast.makeText(getContext(), "contraseña mínimo 6 de longitud", Toast.LENGTH_SHORT).show();
                }else {
                    data();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transaction is not added to the back stack, so the system back button will
                // not return to this screen.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new MenuFragment(), "home")
                        .commit();
            }
        });
    }

    private void data(){
        // The answer may come after the screen is gone; the application's context still shows its
        // message and saves the new password.
        final Context context = getContext().getApplicationContext();
        CallBackRetrofit.apiService().change_pass(
                new ChangePasswordPOST(
                        "change_pass",
                        new ChangePasswordPOST.Params(model.getUser_id(),oldpass.getText().toString(),newpass.getText().toString())
                )
        ).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response !=null){
                    JSONObject jsonObject=null;
                    try {
                        // The Retrofit body is serialized again with Gson and parsed as a
                        // JSONObject so fields can be read by name; message is always shown, and
                        // is_success decides whether to save.
                        jsonObject= new JSONObject(new Gson().toJson(response.body()));
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        if (jsonObject.getInt("is_success")==1){
                            // The password is saved locally only after the server reports success,
                            // and the field is read again at reply time.
                            new LoginSave(context).savePassword(newpass.getText().toString());
                        }
                    } catch (JSONException e) {
                        // Reached when message or is_success is missing; if message was read
                        // first, the server's text has already been shown and this failure message
                        // follows it.
                        e.printStackTrace();
                        Toast.makeText(context, "No se pudo cambiar la contraseña", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failure; nothing is saved.
                Toast.makeText(context, "No se pudo cambiar la contraseña", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
