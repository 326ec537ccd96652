/*
 * Shows the home screen: a rotating banner strip above a vertical list of categories, each with
 * its comics. Every load starts in init, which shows a loading dialog and waits for the
 * LoginCallBack listener; only then is the user model stored and set runs the banner request, the
 * list setup with its first page request, and the click wiring. Both requests are sent with
 * Retrofit and answered asynchronously, so their results may arrive in either order. A load runs
 * on creation, on a pull to refresh and each time the page becomes visible, and each run rebuilds
 * the lists instead of adding to them.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaFragment;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.search.SearchFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.DialogLoading;
import com.telnerex.mangavamos.init.Key;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Bound in onCreateView by ButterKnife.bind and null before that, so nothing may touch them
     * earlier.
     */
    @BindView(R.id.flipper)                                 ViewFlipper viewFlipper;
    @BindView(R.id.recyclerview)                            RecyclerView recyclerview;
    @BindView(R.id.swipe)                                   SwipeRefreshLayout swipe;

    /**
     * Replaced by a new list on every load; an answer fills the list that was current when its
     * request went out.
     */
    ArrayList<HomeFlipperModel>                             homeFlipperModelArrayList;
    /**
     * Shared by reference with homeListAdapter, so rows added here appear once
     * notifyDataSetChanged runs.
     */
    ArrayList<HomeListModel>                                homeListModelArrayList;
    HomeListAdapter                                         homeListAdapter;
    /**
     * Login result of the latest init; setData reads its user id, so it must be set before set
     * runs.
     */
    LoginModel                                              model;

    /**
     * Page number sent with the category request; set back to 1 whenever the page becomes visible.
     */
    int page = 1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views must be bound before init, since the login listener reaches the bound views
        // through set.
        View view = inflater.inflate(R.layout.fragment_home_inhome, container,false);
        ButterKnife.bind(this,view);
        init();

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
                // The swipe indicator is stopped at once; the loading dialog shown by init marks
                // the reload instead.
                swipe.setRefreshing(false);
            }
        });

        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the page is attached to an activity; then getActivity is null
        // and the load is left to onCreateView.
        if (isVisibleToUser && getActivity() != null) {
            page = 1;
            init();
        }
    }
    private void init(){
        // Each run closes its own dialog, also when runs overlap.
        final DialogLoading dialogLoading = new DialogLoading(getActivity());
        dialogLoading.show(R.color.tranns);
        // The listener runs set before dismiss, so the dialog stays up until the requests have
        // been sent, not until their answers arrive.
        new LoginCallBack(getActivity(), "2")
                .setOnListennerCallBack(new LoginCallBack.Listenner() {
                    @Override
                    public void setListenner(LoginModel model) {
                        HomeFragment.this.model = model;
                        set();
                        dialogLoading.dismiss();
                    }
                });
    }
    /**
     * Order matters: setupHomeList creates homeListAdapter, which setListenner uses right after;
     * setupFlipper depends on neither.
     */
    private void set() {
        setupFlipper();
        setupHomeList();
        setListenner();
    }
    private void setupFlipper() {
        homeFlipperModelArrayList = new ArrayList<>();
        // The answer fills the list made for its own request, so overlapping loads add nothing twice.
        final ArrayList<HomeFlipperModel> list = homeFlipperModelArrayList;
        // Asks for the banners placed at "home"; the answer comes back in a later callback, after
        // this method has returned.
        CallBackRetrofit.apiService().list_banner(new HomeFlipperPOST("list_banner",new HomeFlipperPOST.Params("home"))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page that was taken away meanwhile has no context to show banners in.
                if (response != null && isAdded()) {
                    try {
                        // The body is written back to JSON text with Gson and read again with
                        // org.json, so fields are reached by key, not through a typed class.
                        JSONObject object = new JSONObject(new Gson().toJson(response.body()));
                        // Any is_success other than 1 leaves the list empty and the flipper as it
                        // was; a missing key throws JSONException, which is only printed.
                        if(object.getInt("is_success")==1){
                            JSONArray   jsonArray   =   object.getJSONArray("data");
                            if(jsonArray.length()>0){
                                for(int i = 0; i<jsonArray.length();i++){
                                    JSONObject  jsonObject  =   jsonArray.getJSONObject(i);
                                    // Keys map slider_id to id, slider_image to image,
                                    // slider_order to position and slider_link to link; one item
                                    // with a missing key ends the loop, and fliper is then not
                                    // called.
                                    list.add(new HomeFlipperModel(jsonObject.getString("slider_id"),jsonObject.getString("slider_image"),jsonObject.getString("slider_order"),jsonObject.getString("slider_link")));
                                }
                                // Called only when at least one banner arrived, so an empty data
                                // array keeps the old banners on screen.
                                fliper();
                            }
                        }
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
    private void fliper() {
        // Clears the banners of an earlier load before adding the new ones, so a reload does not
        // append to them.
        viewFlipper.removeAllViews();
        for(int i = 0 ; i< homeFlipperModelArrayList.size(); i++) {
            ImageView imageView =   new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY stretches each picture to the flipper's size; dontAnimate turns off Glide's
            // fade so the slide animations are the only transition.
            Glide.with(getContext()).load(homeFlipperModelArrayList.get(i).getBanner_image()).apply(new RequestOptions().dontAnimate()).into(imageView);
            viewFlipper.addView(imageView);
        }
        Animation slide_in   =   AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        Animation slide_out =   AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        viewFlipper.setInAnimation(slide_in);
        viewFlipper.setOutAnimation(slide_out);
        // Each banner shows for 3000 ms, so with 4 banners one full cycle takes 12 seconds before
        // the first comes back.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
        viewFlipper.setAutoStart(true);
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    private void setupHomeList() {
        homeListModelArrayList  =   new ArrayList<>();
        // Each load makes a new list and a new adapter and hands the adapter to the RecyclerView,
        // so rows of an earlier load are dropped, not merged.
        homeListAdapter         =   new HomeListAdapter(homeListModelArrayList,getContext());
        LinearLayoutManager manager =   new LinearLayoutManager(getContext());
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(homeListAdapter);
        // Turned off so the list does not take part in nested scrolling with its parent.
        recyclerview.setNestedScrollingEnabled(false);
        // The first request starts only after the adapter is attached, so the answer's
        // notifyDataSetChanged reaches the shown list.
        setData(page);
    }
    private void setData(int  page) {
        // The answer fills the list made for its own request, so overlapping loads add nothing twice.
        final ArrayList<HomeListModel> list = homeListModelArrayList;
        // model.getUser_id() is read here, so this must not run before the login listener has
        // stored model; the page goes as text, e.g. page 1 as "1".
        CallBackRetrofit.apiService().list_home_comic(new HomeListPOST("list_home_comic", new HomeListPOST.Params(model.getUser_id(), "10",String.valueOf(page)))).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject  object  = new JSONObject(new Gson().toJson(response.body()));
                        if(object.getInt("is_success")==1){
                            JSONArray   jsonArray   =   object.getJSONArray("data");
                            if(jsonArray.length()>0){
                                for(int i = 0 ; i<jsonArray.length();i++){
                                    JSONObject  jsonObject  =   jsonArray.getJSONObject(i);
                                    // Every category key is read with getString, so a category
                                    // missing one throws and ends the loop; earlier categories
                                    // stay in the list but notifyDataSetChanged is skipped.
                                    String  category_id     =   jsonObject.getString("category_id");
                                    String  category_name   =   jsonObject.getString("category_name");
                                    String  category_slug   =   jsonObject.getString("category_slug");
                                    String  category_description   =   jsonObject.getString("category_description");
                                    String  category_level  =   jsonObject.getString("category_level");
                                    String  category_parent =   jsonObject.getString("category_parent");
                                    ArrayList<HomeListModel.Comic>   comics  ;
                                    JSONArray   comicarray  =   jsonObject.getJSONArray("comic");
                                    // Both branches give a non-null list, so HomeListAdapter can
                                    // call size() on every category; e.g. "comic": [] becomes an
                                    // empty list and that row hides its comic strip.
                                    if(comicarray.length()>0){
                                        comics  =   new ArrayList<>();
                                        for(int n = 0; n<comicarray.length();n++){
                                            JSONObject  comicjsonObject     =   comicarray.getJSONObject(n);
                                            // The twelve comic keys go to Comic's constructor in
                                            // its parameter order.
                                            comics.add(new HomeListModel.Comic(comicjsonObject.getString("comic_id"), comicjsonObject.getString("comic_title"),comicjsonObject.getString("comic_slug"),comicjsonObject.getString("comic_add_time"),comicjsonObject.getString("comic_story_add_time"),comicjsonObject.getString("comic_summary"),comicjsonObject.getString("comic_image"),comicjsonObject.getString("favorite_count"),comicjsonObject.getString("view_count"),comicjsonObject.getString("author_id"),comicjsonObject.getString("comic_width"),comicjsonObject.getString("comic_height")));
                                        }
                                    }
                                    else {
                                        comics  =   new ArrayList<>();

                                    }
                                    list.add(new HomeListModel(category_id,category_name,category_slug,category_description,category_level,category_parent,comics));
                                }
                                // One notify after the loop redraws all rows at once; with 3
                                // categories in data, 3 rows are added and shown together.
                                homeListAdapter.notifyDataSetChanged();
                            }
                        }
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
    private void setListenner() {
        homeListAdapter.setListenner(new HomeListAdapter.Listenner() {
            @Override
            public void setONItem(int position, int comic_id) {
                // The numeric comic id is stored as text through setKeySearch before the detail
                // page opens; e.g. 42 is stored as "42".
                new Key(getContext()).setKeySearch(String.valueOf(comic_id));
                DetailMangaFragment detailMangaFragment =   new DetailMangaFragment();
                // Replaces the content of R.id.container and keeps this page on the back stack
                // under "detailmanga", so Back returns here.
                getFragmentManager().beginTransaction().addToBackStack("detailmanga").replace(R.id.container,detailMangaFragment,"detailmanga").commit();
            }

            @Override
            public void setShowMore(int position) {
                // position indexes homeListModelArrayList, the same list the adapter shows. The
                // category id is stored through setKeySearch, and the tag of an earlier tag search
                // is cleared, before SearchFragment opens.
                new Key(getContext()).setKeySearch(homeListModelArrayList.get(position).getCategory_id());
                new Key(getContext()).setTag("");
                SearchFragment searchFragment   =   new SearchFragment();
                // Back returns here from the search page, recorded under "search".
                getFragmentManager().beginTransaction().replace(R.id.container,searchFragment,"search").addToBackStack("search").commit();
            }
        });
    }
}
