/*
 * Lists the comics the signed-in user has posted. onCreateView binds the views and waits for
 * LoginCallBack to hand over the user; only then does setup build the adapter on an empty list,
 * ask for page 1 and attach the scroll listener. Each data call posts list_manage_comic for one
 * page and appends the returned rows to the shared list. The check flag, together with page,
 * decides when the scroll listener may ask for the next page.
 */
package com.telnerex.mangavamos.app.menu.setting.managecomic;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's own comics, 10 a page; the next page is asked for when the last row shows.
 */
public class ManageComic extends Fragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.notic)
    TextView notic;
    /**
     * Set by the LoginCallBack listener. data reads its user id, so setup must not run before this
     * is filled.
     */
    LoginModel model;
    /**
     * True while a page is on its way, and for good once a page comes back empty.
     */
    Boolean check = false;
    /**
     * The last page asked for. It starts at 1, goes up by one on each scroll request and is set
     * back by one when a call fails.
     */
    int page = 1;
    ArrayList<ManageComicModel> manageComicModelArrayList;
    ManageComicAdapter manageComicAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragent_manage_comic, container, false);
        ButterKnife.bind(this, view);
        title.setText("Gestionar comic post");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to a fresh MenuFragment by replacing the container, with no back-stack
                // entry.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, new MenuFragment(), "home")
                        .commit();
            }
        });
        new LoginCallBack(getContext(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel loginModel) {
                model = loginModel;
                setup();
            }
        });
        return view;
    }

    private void setup() {
        manageComicModelArrayList = new ArrayList<>();
        manageComicAdapter = new ManageComicAdapter(manageComicModelArrayList, getContext());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(manageComicAdapter);
        // Page 1 is requested here; the scroll listener below asks for the later pages.
        data(page);
        manageComicAdapter.setOnItemClickListenner(new ManageComicAdapter.Listenner() {
            @Override
            public void setOnItemItem(ManageComicModel manageComicModel) {
                // The comic id is stored through Key before the detail page is shown. The
                // transaction goes on the back stack, so Back returns to this list.
                new Key(getContext()).setKeySearch(manageComicModel.getComic_id());
                getFragmentManager().beginTransaction().addToBackStack("managedetailmanaga")
                        .replace(R.id.container, new DetailMangaFragment(), "managedetailmanaga").commit();
            }
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is the last one shown, fully or partly, and no request
                // is running. With 10 rows loaded, getItemCount is 10, so position 9 on screen
                // triggers data(2), and check stays true until the reply.
                if (!check && linearLayoutManager.getItemCount() - 1 == linearLayoutManager.findLastVisibleItemPosition()) {
                    data(++page);
                }
            }
        });
    }

    private void data(int currentPage) {
        // Set before the call so that further scroll events don't repeat the request while it is
        // in flight.
        check = true;
        CallBackRetrofit.apiService().list_manage_comic(new ManageComicPOST("list_manage_comic",
                new ManageComicPOST.Params(model.getUser_id(), "10", String.valueOf(currentPage)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        // The body is turned back into JSON text with Gson so that org.json can
                        // read it field by field.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        if (object.getInt("is_success") == 1) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                // Each field is read with getString, so a missing key throws
                                // JSONException and stops the loop; rows added before it stay in
                                // the list.
                                manageComicModelArrayList.add(new ManageComicModel(item.getString("comic_id"),
                                        item.getString("comic_title"), item.getString("comic_slug"), item.getString("comic_add_time"),
                                        item.getString("comic_story_add_time"), item.getString("comic_summary"),
                                        item.getString("comic_image"), item.getString("favorite_count"), item.getString("view_count"),
                                        item.getString("comic_width"), item.getString("comic_height")));
                            }
                            manageComicAdapter.notifyDataSetChanged();
                            // An empty page is the end of the list: check stays true.
                            check = jsonArray.length() == 0;
                        }
                        // Once any row is loaded, the notice text hides and the list shows; with
                        // no rows, the notice shows instead.
                        notic.setVisibility(manageComicModelArrayList.size() == 0 ? View.VISIBLE : View.GONE);
                        recyclerview.setVisibility(manageComicModelArrayList.size() == 0 ? View.GONE : View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Lets a later scroll ask for the same page again.
                page--;
                check = false;
            }
        });
    }
}
