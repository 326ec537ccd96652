/*
 * Shows the account settings page: an avatar, a full name and five menu rows. On view creation, on
 * pull-to-refresh and on each visible hint, init shows a DialogLoading and waits for
 * LoginCallBack's LoginModel, then detailuser requests the user's details. A good reply fills in
 * the avatar and name and builds the menu, while a bad reply or a failure builds the menu alone. A
 * tap on a row either opens another fragment in R.id.container or signs out. If the details mark
 * the email as inactive, the page offers to send an activation code.
 */
package com.telnerex.mangavamos.app.menu.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginFragment;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.setting.changepassword.ChangePasswordFragment;
import com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist.HistoryReadComicFragment;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComic;
import com.telnerex.mangavamos.app.menu.setting.profile.ProfileFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.DialogLoading;
import com.telnerex.mangavamos.init.Key;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    @BindView(R.id.bar)
    GeometricProgressView bar;

    /**
     * A new one is made on every init; the listener dismisses whichever one the field holds when
     * it runs.
     */
    DialogLoading dialogLoading;
    /**
     * Set from each details reply; the string "0" is what brings up the activation offer.
     */
    String is_active_email;
    LoginModel model;
    /**
     * Both are rebuilt by rec on each details reply, so the five rows are never added twice.
     */
    ArrayList<String> stringArrayList;
    SettingAdapter settingAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        ButterKnife.bind(this, view);

        init();

        // The swipe spinner stops as soon as the reload starts, not when its reply comes.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
                swipe.setRefreshing(false);
            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visible hints that arrive while no activity is attached are skipped, since DialogLoading
        // and LoginCallBack are built from the activity.
        if (isVisibleToUser && getActivity() != null) {
            init();
        }
    }

    private void init() {
        dialogLoading = new DialogLoading(getActivity());
        dialogLoading.show(R.color.tranns);

        // detailuser needs model's user id, so it runs only from this listener. The loading dialog
        // closes once the request is queued, not when its reply arrives.
        new LoginCallBack(getActivity(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                SettingFragment.this.model = model;
                detailuser();
                dialogLoading.dismiss();
            }
        });
    }

    private void detailuser() {
        CallBackRetrofit.apiService().detail_user(new DetailUser("detail_user", new DetailUser.Params(model.getUser_id()))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // A settings page left before the answer came has no activity to load the avatar with.
                if (getActivity() == null) return;
                try {
                    // A null body serializes to "null", which JSONObject rejects. The catch then
                    // stops the progress bar and shows the menu rows without the user's details.
                    JSONObject json = new JSONObject(new Gson().toJson(response.body())).getJSONObject("data");
                    is_active_email = json.getString("is_active_email");

                    // setup throws if user_avatar or user_full_name is missing. The catch then
                    // hides the bar and builds the menu without the details.
                    setup(json);
                    // The activation offer appears only for exactly "0" and only while this page
                    // is the visible one, so a reply that lands after the user has moved on shows
                    // no dialog.
                    if (is_active_email.equals("0") && getUserVisibleHint()) dialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    bar.setVisibility(View.GONE);
                    rec();
                }

            }

            // A network failure stops the progress bar and shows the menu rows, as a reply without
            // the user's details does.
            @Override
            public void onFailure(Call call, Throwable t) {

                if (getActivity() == null) return;
                bar.setVisibility(View.GONE);
                rec();
            }
        });
    }

    /**
     * Glide skips its memory cache for the avatar, so each refresh decodes it again, and it shows
     * the default avatar until the load ends. Both listener methods hide the progress bar and
     * return false, which leaves Glide to show the image or its normal failure result.
     */
    private void setup(JSONObject json) throws JSONException {
        Glide.with(getActivity()).load(json.getString("user_avatar")).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                bar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                bar.setVisibility(View.GONE);
                return false;
            }
        }).apply(new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.defaultavatar))
                .into(avatar);

        name.setText(json.getString("user_full_name"));

        rec();
    }

    /**
     * Makes a new list and adapter each time and fills in the rows through add, so the positions
     * checked in the click listener follow add's order.
     */
    private void rec() {
        stringArrayList = new ArrayList<>();
        settingAdapter = new SettingAdapter(stringArrayList, getContext());

        recylcerview.setHasFixedSize(true);
        recylcerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recylcerview.setAdapter(settingAdapter);
        add();

        settingAdapter.setOnClickListenner(new SettingAdapter.Listenner() {
            @Override
            public void setOnClick(int positon) {

                // Position 4 signs out. Key.KeyExit gets "0" and the three LoginSave setters get
                // empty strings. LoginFragment then takes over the container, with the change on
                // the back stack.
                if (positon == 4) {
                    new Key(getContext()).KeyExit("0");
                    new LoginSave(getContext()).savePassword("");
                    new LoginSave(getContext()).setIDFacebookSave("");
                    new LoginSave(getContext()).saveEmail("");
                    Fragment login = new LoginFragment();
                    getFragmentManager().beginTransaction().addToBackStack("login").replace(R.id.container, login, "login").commit();
                }
                // Positions 0 to 3 each replace the container's fragment and push the change onto
                // the back stack under the same name as its tag, so Back returns to this page.
                if (positon == 0) {
                    Fragment profile = new ProfileFragment();
                    getFragmentManager().beginTransaction().addToBackStack("profile").replace(R.id.container, profile, "profile").commit();
                }
                if (positon == 1) {
                    Fragment cPass = new ChangePasswordFragment();
                    getFragmentManager().beginTransaction().addToBackStack("changepass").replace(R.id.container, cPass, "changepass").commit();
                }

                if (positon == 2) {
                    Fragment managecomic = new ManageComic();
                    getFragmentManager().beginTransaction().addToBackStack("managecomic").replace(R.id.container, managecomic, "managecomic").commit();
                }

                if (positon == 3) {
                    Fragment historyReadComic = new HistoryReadComicFragment();
                    getFragmentManager().beginTransaction().addToBackStack("historyReadComic").replace(R.id.container, historyReadComic, "historyReadComic").commit();
                }
            }
        });
    }

    /**
     * setCancelable(false) keeps Back and outside touches from closing the dialog, so only its
     * buttons do. Ok sends the activation request for model's user id and email with language
     * "en", then shows the reply's message field in a toast.
     */
    private void dialog() {
        new AlertDialog.Builder(getContext()).setCancelable(false).setMessage("We will send activation code to \n your email \n " + model.getUser_email())
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        CallBackRetrofit.apiService().activation_email(new ActivationPOST("activation_email", new ActivationPOST.Params(model.getUser_id(), model.getUser_email(), "en"))).enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response != null) {
                                    try {
                                        // A reply without a message key only logs the
                                        // JSONException, so no toast is shown.
                                        JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                                        Toast.makeText(getContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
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
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * The order here sets the positions that the click listener checks: 0 ProfileFragment, 1
     * ChangePasswordFragment, 2 ManageComic, 3 HistoryReadComicFragment, 4 sign-out.
     */
    private void add() {
        stringArrayList.add("Editar información del perfil");
        stringArrayList.add("Cambia la contraseña");
        stringArrayList.add("Gestionar comic post");
        stringArrayList.add("La historia leyó la lista de cómics.");
        stringArrayList.add("Cerrar sesión");
        settingAdapter.notifyDataSetChanged();
    }

}
