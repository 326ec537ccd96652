/*
 * Lets the signed-in user edit their profile. onCreateView binds the views and waits for
 * LoginCallBack; when the user arrives, it shows the email, calls detailuser to fill the name,
 * description and avatar from detail_user, and wires the save and avatar taps. Save sends
 * update_user and shows the server's message. The avatar tap starts an image picker from the
 * activity, and onActivityResult reads the picked image, encodes it in base64 and sends it with
 * update_avatar, showing the new picture only if the server reports success.
 */
package com.telnerex.mangavamos.app.menu.setting.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.app.menu.setting.DetailUser;
import com.telnerex.mangavamos.init.CallBackRetrofit;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile: name and description are edited and saved with update_user; a tap
 * on the avatar picks an image, which is sent with update_avatar.
 */
public class ProfileFragment extends Fragment {
    /**
     * The picker is started from the activity, and MainContainerActivity hands its result to every
     * fragment, so this code tells the picked image apart.
     */
    static final int PICK_IMAGE = 100;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.save)
    Button save;
    /**
     * Null until LoginCallBack answers. onActivityResult returns early while it is null, and the
     * save and avatar taps are not wired before then.
     */
    LoginModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        title.setText("Editar información del perfil");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the container with a new MenuFragment, without a back-stack entry.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new MenuFragment(), "home")
                        .commit();
            }
        });
        // The buttons are wired only once the user is known.
        new LoginCallBack(getContext(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginModel) {
                model = loginModel;
                email.setText(model.getUser_email());
                detailuser();
                setListenne();
            }
        });
        return view;
    }

    private void detailuser() {
        // Loads the stored profile. The fields are filled only when is_success is 1; a failed call
        // leaves the form as it was, with only the email shown.
        CallBackRetrofit.apiService().detail_user(new DetailUser("detail_user", new DetailUser.Params(model.getUser_id()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is written back to JSON text with Gson and read with org.json; a
                    // missing key throws JSONException, which is only logged.
                    JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                    if (json.getInt("is_success") == 1) {
                        JSONObject data = json.getJSONObject("data");
                        name.setText(data.getString("user_full_name"));
                        description.setText(data.getString("user_description"));
                        // Glide is tied to the fragment, so the load follows its lifecycle; the
                        // default avatar shows until the picture arrives.
                        Glide.with(ProfileFragment.this)
                                .load(data.getString("user_avatar"))
                                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar))
                                .into(avatar);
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

    private void setListenne() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, a name of only spaces counts as empty; the description may be
                // empty.
                if (name.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), "nombre no vacio", Toast.LENGTH_SHORT).show();
                } else {
                    update();
                }
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Started on the activity, not the fragment, so the request code comes back
                // unmodified as PICK_IMAGE.
                getActivity().startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    private void update() {
        // The name is sent as typed, spaces included; only the check above trims it.
        CallBackRetrofit.apiService().update_user(new ProfilePOST("update_user",
                new ProfilePOST.Params(model.getUser_id(), name.getText().toString(), description.getText().toString())))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                            // The server's message is shown whatever is_success says.
                            Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other request codes, a cancelled pick, a result with no uri and a
        // result that arrives before the user is known.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null || model == null)
            return;
        // final so that the reply callback can load the same uri into the avatar.
        final Uri uri = data.getData();
        String image;
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in reads of up to 8192 bytes until read returns -1. For example, a
            // 20000-byte image may take reads of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            in.close();
            // NO_WRAP keeps the base64 text on one line. Every 3 bytes become 4 characters, so a
            // 300000-byte image becomes a 400000-character string.
            image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read failure stops here with a message, and nothing is sent.
            Toast.makeText(getContext(), "No se puede leer la imagen", Toast.LENGTH_SHORT).show();
            return;
        }
        CallBackRetrofit.apiService().update_avatar(new AvatarPOST("update_avatar", new AvatarPOST.Params(model.getUser_id(), image)))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                            Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                            // The avatar is redrawn from the local uri, not reloaded from the
                            // server, and only on success.
                            if (json.getInt("is_success") == 1) {
                                Glide.with(ProfileFragment.this)
                                        .load(uri)
                                        .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.defaultavatar))
                                        .into(avatar);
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
