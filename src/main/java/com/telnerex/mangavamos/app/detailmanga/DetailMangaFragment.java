/*
 * Shows one comic's detail screen and pages in its chapter list. The sign-in listener in init()
 * reads the comic id and calls comicDetail(). A successful detail response fills the header, tags
 * and categories, then setup() loads chapter page 1. Each later page starts when the outer scroll
 * view reaches the last chapter: an inner Thread waits 3000 ms and then signals the inner Handler,
 * which bumps page and calls data(). The shared fields page and ischeck gate this paging,
 * favoriteid mirrors the favorite ring, and checkexpan tracks the description toggle label.
 */
package com.telnerex.mangavamos.app.detailmanga;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.google.gson.Gson;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.CheckLogin;
import com.telnerex.mangavamos.app.MainContainerActivity;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterFragment;
import com.telnerex.mangavamos.app.detailuser.DetailUserFragment;
import com.telnerex.mangavamos.app.download.DownloadManagerFragment;
import com.telnerex.mangavamos.app.downloadmanga.DownloadMangaActivity;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.login.RegisterFragment;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComic;
import com.telnerex.mangavamos.app.search.SearchFragment;
import com.telnerex.mangavamos.init.CallBackRetrofit;
import com.telnerex.mangavamos.init.ExpanTextView;
import com.telnerex.mangavamos.init.FrameSquare;
import com.telnerex.mangavamos.init.Key;
import com.telnerex.mangavamos.init.OpenService;
import com.telnerex.mangavamos.init.TinyDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailMangaFragment extends Fragment {

    @BindView(R.id.taglist)
    RecyclerView taglist;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.listcategory)
    RecyclerView listcategory;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.showless)
    TextView showless;
    @BindView(R.id.categorygruop)
    TagView categorygruop;
    @BindView(R.id.taggruop)
    TagView taggruop;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.namemanga)
    TextView namemanga;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.listchapter)
    RecyclerView listchapter;
    @BindView(R.id.heart)
    ImageView heart;
    @BindView(R.id.favorite)
    TextView favorite;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.bookmark)
    ImageView bookmark;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.notification)
    ImageView notification;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.favoriteclick)
    FrameSquare favoriteclick;
    @BindView(R.id.noitem)
    TextView noitem;
    /**
     * Both adapters are created in setTag() and setcategory() after the detail response, so they
     * are null until comicDetail() succeeds.
     */
    ListTagAdapter listTagAdapter;
    ListCategoryAdapter listCategoryAdapter;
    /**
     * Built in comicDetail() from the server JSON; the click listeners, showComic() and creator()
     * read it afterwards.
     */
    DetailMangaModel detailMangaModel;

    /**
     * Backing list shared with listChapterAdapter; data() appends each page to it, and setup()
     * replaces it with a new empty list.
     */
    ArrayList<ListChapterModel> listChapterModelArrayList;
    ListChapterAdapter listChapterAdapter;
    /**
     * Comic id taken from Key's search key in the sign-in callback; it is empty until that
     * callback runs and is sent with every request.
     */
    String idcommic = "";
    /**
     * 1-based number of the last chapter page requested; the refresh handler and the sign-in
     * callback reset it to 1, and the Handler increments it.
     */
    int page = 1;

    /**
     * 1 while the ring shows the comic as a favorite, 0 otherwise; showComic() sets it from the
     * server, and a tap flips it before any reply arrives.
     */
    int favoriteid = 0;
    /**
     * Created in setup() with no Looper argument, so it is tied to the looper of the thread that
     * runs setup().
     */
    Handler handler;
    /**
     * Blocks further page loads while true. The scroll listener sets it when a load is scheduled,
     * the Handler clears it, a non-empty page clears it, and an empty page sets it, which ends
     * paging until a refresh.
     */
    Boolean ischeck = false;

    /**
     * Flips between 0 and 1 in setStatusExpan(); the first call from showComic() takes it from 0
     * to 1.
     */
    int checkexpan = 0;
    /**
     * Signed-in user from LoginCallBack; its user id goes into every request this fragment sends.
     */
    LoginModel model;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public DetailMangaFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before init(), because the sign-in callback and everything after it
        // use the bound views.
        View root = inflater.inflate(R.layout.fragment_detail_manga, container, false);
        ButterKnife.bind(this, root);
        init();
        // Pull to refresh runs the whole load again from the start. The spinner is stopped at
        // once, not when the requests finish.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before init() so the reload asks for page 1 with the guard
                // open. checkexpan goes back to 0, so showComic() again sets it to 1 with the same
                // label as on first load.
                page = 1;
                checkexpan = 0;
                ischeck = false;
                init();
                swipe.setRefreshing(false);
            }
        });
        return root;
    }

    /**
     * All loading waits for the LoginCallBack listener; nothing is requested until it delivers a
     * LoginModel.
     */
    private void init() {
        new LoginCallBack(getActivity(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                // A screen left before the sign-in answer has no context to load into.
                if (!isAdded()) {
                    return;
                }
                DetailMangaFragment.this.page = 1;
                DetailMangaFragment.this.model = model;
                // The comic to show is read from Key's search key here, so it has to be stored
                // before this fragment is shown.
                idcommic = new Key(getContext()).getKeySearch();
                comicDetail();

                // The back target depends on which of five tags this fragment was added under;
                // only the visible match acts. If no tag matches, the tap does nothing.
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailMangaFragment detailMangaFragment = (DetailMangaFragment) getFragmentManager().findFragmentByTag("detailmanga");
                        if (detailMangaFragment != null && detailMangaFragment.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new MenuFragment(), "home").commit();
                        }
                        DetailMangaFragment detailMangaFragmentSearch = (DetailMangaFragment) getFragmentManager().findFragmentByTag("detailmangasearch");
                        if (detailMangaFragmentSearch != null && detailMangaFragmentSearch.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new SearchFragment(), "search").commit();
                        }
                        DetailMangaFragment detailMangaFragmentFavorite = (DetailMangaFragment) getFragmentManager().findFragmentByTag("favoritedetailmanga");
                        if (detailMangaFragmentFavorite != null && detailMangaFragmentFavorite.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new MenuFragment(), "home").commit();
                        }
                        DetailMangaFragment detailMangaFragmentManage = (DetailMangaFragment) getFragmentManager().findFragmentByTag("managedetailmanaga");
                        if (detailMangaFragmentManage != null && detailMangaFragmentManage.isVisible()) {
                            getFragmentManager().beginTransaction().replace(R.id.container, new ManageComic(), "managecomic").commit();
                        }
                        DetailMangaFragment detailMangaFragmentUser = (DetailMangaFragment) getFragmentManager().findFragmentByTag("detailusermanga");
                        if (detailMangaFragmentUser != null && detailMangaFragmentUser.isVisible()) {
                            // Flag 0 pops back to the "detailuser" entry and keeps it, returning
                            // to the user screen that the avatar click opened.
                            getFragmentManager().popBackStack("detailuser",0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts "detail_comic" with the user id and comic id. The body is turned back into JSON text
     * with Gson and read with org.json. Only is_success == 1 fills the screen; any other value, a
     * failure, or a missing key stops before the header and listeners are set.
     */
    private void comicDetail() {
        DetailMangaPOST detailMangaPOST = new DetailMangaPOST("detail_comic", new DetailMangaPOST.Params(model.getUser_id(), idcommic));
        CallBackRetrofit.apiService().detail_comic(detailMangaPOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Nothing is filled in once the screen has been left.
                if (response != null && isAdded()) {
                    try {
                        // Re-serializing response.body() lets the untyped Retrofit result be read
                        // key by key as a JSONObject.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int is_success = jsonObject.getInt("is_success");
                        if (is_success == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray category = data.getJSONArray("category");
                            JSONArray tag = data.getJSONArray("tag");
                            ArrayList<DetailMangaModel.Category> categoryArrayList = new ArrayList<>();
                            ArrayList<DetailMangaModel.Tag> tagArrayList = new ArrayList<>();
                            if (category.length() > 0) {
                                for (int i = 0; i < category.length(); i++) {
                                    JSONObject objectcategory = category.getJSONObject(i);
                                    // Each category entry needs all seven string keys; a missing
                                    // one throws and aborts the whole detail load.
                                    categoryArrayList.add(new DetailMangaModel.Category(objectcategory.getString("category_id"), objectcategory.getString("category_name"),
                                            objectcategory.getString("category_description"), objectcategory.getString("category_slug"),
                                            objectcategory.getString("category_level"), objectcategory.getString("category_parent"),
                                            objectcategory.getString("category_status")));
                                }
                            }
                            if (tag.length() > 0) {
                                for (int i = 0; i < tag.length(); i++) {
                                    JSONObject objecttag = tag.getJSONObject(i);
                                    tagArrayList.add(new DetailMangaModel.Tag(objecttag.getString("tag_id"), objecttag.getString("tag_name"),
                                            objecttag.getString("tag_slug"), objecttag.getString("tag_status")));
                                }
                            }
                            // is_favorite is read as an int and stored as a string, which is why
                            // showComic() compares it with "1".
                            detailMangaModel = new DetailMangaModel(data.getString("comic_title"), data.getString("comic_slug"),
                                    data.getString("comic_add_time"), data.getString("comic_story_add_time"),
                                    data.getString("comic_summary"), data.getString("comic_image"),
                                    data.getString("favorite_count"), String.valueOf(data.getInt("is_favorite")),
                                    data.getString("view_count"), data.getString("comic_width"),
                                    data.getString("comic_height"), data.getString("author_id"),
                                    data.getString("author_name"), data.getString("author_avatar"),
                                    categoryArrayList, tagArrayList);

                            // Download opens DownloadMangaActivity with "userid" and "idcommic"
                            // extras, but only when CheckLogin approves.
                            download.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (new CheckLogin(getActivity(), model, getFragmentManager()).checkLogin()){
                                        Intent intent = new Intent(getContext(), DownloadMangaActivity.class);
                                        intent.putExtra("userid", model.getUser_id());
                                        intent.putExtra("idcommic", idcommic);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // Stores the author id and this fragment's own tag in TinyDB, then
                            // opens the user screen under back-stack name "detailuser", the name
                            // the back button pops to.
                            avatar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    TinyDB tinyDB = new TinyDB(getContext());
                                    tinyDB.putString("useridDB", detailMangaModel.getAuthor_id());
                                    tinyDB.putString("tag", getTag());
                                    DetailUserFragment detailUserFragment = new DetailUserFragment();
                                    getFragmentManager().beginTransaction().addToBackStack("detailuser").replace(R.id.container,detailUserFragment,"detailuser").commit();
                                }
                            });
                            // showComic() fills the header, wires the buttons and, through setup(),
                            // starts the chapter load. Chapters are therefore only requested after
                            // the detail request succeeds.
                            showComic();

                            // setTag() and setcategory() create listTagAdapter and
                            // listCategoryAdapter. They must run before the listeners below are
                            // attached to those adapters, or those calls hit null.
                            setTag(detailMangaModel);
                            setcategory(detailMangaModel);

                            // Chip index i matches categoryArrayList because setcategory() adds
                            // chips in list order. A category search stores the category id and
                            // clears the tag.
                            categorygruop.setOnTagClickListener(new TagView.OnTagClickListener() {
                                @Override
                                public void onTagClick(Tag tag, int i) {
                                    new Key(getContext()).setKeySearch(categoryArrayList.get(i).getCategory_id());
                                    new Key(getContext()).setTag("");
                                    SearchFragment searchFragment = new SearchFragment();
                                    getFragmentManager().beginTransaction().replace(R.id.container, searchFragment, "search").addToBackStack("search").commit();
                                }
                            });
                            listCategoryAdapter.setOnClickListenner(new ListCategoryAdapter.Listenner() {
                                @Override
                                public void setONItemNameCatergoryListenner(String id) {
                                    new Key(getContext()).setKeySearch(id);
                                    new Key(getContext()).setTag("");
                                    SearchFragment searchFragment = new SearchFragment();
                                    getFragmentManager().beginTransaction().replace(R.id.container, searchFragment, "search").addToBackStack("search").commit();
                                }
                            });

                            // A tag search works the other way round from a category search: it
                            // stores the tag name and sets the search key to "0".
                            taggruop.setOnTagClickListener(new TagView.OnTagClickListener() {
                                @Override
                                public void onTagClick(Tag tag, int i) {
                                    new Key(getContext()).setTag(tagArrayList.get(i).getTag_name());
                                    new Key(getContext()).setKeySearch("0");
                                    SearchFragment searchFragment = new SearchFragment();
                                    getFragmentManager().beginTransaction().replace(R.id.container, searchFragment, "search").addToBackStack("search").commit();
                                }
                            });
                            listTagAdapter.setOnClickListenner(new ListTagAdapter.Listenner() {
                                @Override
                                public void setOnClickListenner(String nametag) {
                                    new Key(getContext()).setTag(nametag);
                                    new Key(getContext()).setKeySearch("0");
                                    SearchFragment searchFragment = new SearchFragment();
                                    getFragmentManager().beginTransaction().replace(R.id.container, searchFragment, "search").addToBackStack("search").commit();

                                }
                            });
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

    /**
     * Works only when storage permission is granted. It creates the download folder if it is
     * missing; mkdir starts true, so an existing folder counts as success. It then records this
     * fragment's tag under "tagdownload" and opens DownloadManagerFragment with the model passed
     * as the serializable argument "mangamodel".
     */
    private void creator() {
        OpenService openService = new OpenService(getActivity());
        if (openService.checkStoragePermission()) {
            File sdCard = new File(Environment.getExternalStorageDirectory() + File.separator + MainContainerActivity.vamos);
            boolean mkdir = true;
            if (!sdCard.exists()) {
                mkdir = sdCard.mkdirs();
            }
            if (mkdir) {
                TinyDB tinyDB = new TinyDB(getContext());
                tinyDB.putString("tagdownload", getTag());

                Bundle bundle = new Bundle();
                bundle.putSerializable("mangamodel", detailMangaModel);
                DownloadManagerFragment downloadManagerFragment = new DownloadManagerFragment();
                downloadManagerFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().addToBackStack("download").replace(R.id.container,downloadManagerFragment,"download").commit();

            } else {
                Toast.makeText(getContext(), "You need accept all permission if you want download manga", Toast.LENGTH_SHORT).show();
            }
        } else {
            openService.checkStoragePermission();
        }
    }

    /**
     * Fills both views that show tags: a 3-column grid through ListTagAdapter and a chip group
     * through taggruop. Nested scrolling is off so the outer NestedScrollView does the scrolling.
     */
    private void setTag(DetailMangaModel detailMangaModel) {
        listTagAdapter = new ListTagAdapter(detailMangaModel.getTagList(), getContext());
        taglist.setHasFixedSize(true);
        taglist.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        taglist.setAdapter(listTagAdapter);
        taglist.setNestedScrollingEnabled(false);

        ArrayList<Tag> tags = new ArrayList<>();
        for (int i = 0; i < detailMangaModel.getTagList().size(); i++) {
            tags.add(new Tag(detailMangaModel.getTagList().get(i).getTag_name()));
        }
        taggruop.addTags(tags);
    }

    /**
     * Mirrors setTag() for categories: a 3-column grid plus chips, added in list order so chip
     * indexes match categoryArrayList.
     */
    private void setcategory(DetailMangaModel detailMangaModel) {
        listCategoryAdapter = new ListCategoryAdapter(detailMangaModel.getCategoryList(), getContext());
        listcategory.setHasFixedSize(true);
        listcategory.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        listcategory.setAdapter(listCategoryAdapter);
        listcategory.setNestedScrollingEnabled(false);

        ArrayList<Tag> tags = new ArrayList<>();
        for (int i = 0; i < detailMangaModel.getCategoryList().size(); i++) {
            tags.add(new Tag(detailMangaModel.getCategoryList().get(i).getCategory_name()));
        }
        categorygruop.addTags(tags);
    }

    private void showComic() {

        // Cover and author avatar both load through Glide with centerCrop and no fade animation.
        Glide.with(getContext())
                .load(detailMangaModel.getComic_image())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .centerCrop())
                .into(imageview);

        namemanga.setText(detailMangaModel.getComic_title());
        name.setText(detailMangaModel.getAuthor_name());
        // The localized description label, a colon and a newline come before the summary text.
        description.setText(getContext().getResources().getString(R.string.description) + ": \n" + detailMangaModel.getComic_summary());
        description.setMaxLines(4);
        // Line count is only known after layout, so the check is posted. A two-line summary gives
        // lineCount 2 and hides the toggle; four or more lines keep it.
        description.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = description.getLineCount();
                if (lineCount < 4) {
                    showless.setVisibility(View.GONE);
                }
            }
        });
        favorite.setText(detailMangaModel.getFavorite_count());
        Glide.with(getContext())
                .load(detailMangaModel.getAuthor_avatar())
                .apply(new RequestOptions()
                        .dontAnimate()
                        .centerCrop())
                .into(avatar);

        // Only the ring drawable differs: red when is_favorite is "1", yellow otherwise. The heart
        // icon and tint are the same in both branches.
        if (detailMangaModel.getIs_favorite().equals("1")) {
            favoriteid = 1;
            heart.setImageDrawable(getResources().getDrawable(R.drawable.iconheart));
            heart.setColorFilter(getResources().getColor(R.color.trang));
            favoriteclick.setBackground(getActivity().getDrawable(R.drawable.border_ring_red));
        } else {
            favoriteid = 0;
            heart.setImageDrawable(getResources().getDrawable(R.drawable.iconheart));
            heart.setColorFilter(getResources().getColor(R.color.trang));
            favoriteclick.setBackground(getActivity().getDrawable(R.drawable.border_ring_yellow));
        }
        // Order matters. The first setStatusExpan() sets the initial label, setListenner() wires
        // the buttons, and setup() starts the chapter load last.
        setStatusExpan();
        setListenner();
        setup();
    }

    /**
     * Resets the chapter list, creates a fresh Handler, requests the current page, and watches the
     * outer scroll view, since the list itself has nested scrolling off.
     */
    private void setup() {
        handler = new Handler();
        listChapterModelArrayList = new ArrayList<>();
        listChapterAdapter = new ListChapterAdapter(listChapterModelArrayList, getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listchapter.setHasFixedSize(true);
        listchapter.setNestedScrollingEnabled(false);
        listchapter.setLayoutManager(linearLayoutManager);
        listchapter.setAdapter(listChapterAdapter);
        data(page);
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With 20 chapters loaded and position 19 visible, 20 - 1 == 19 triggers a load.
                // With no chapters, NO_POSITION (-1) equals 0 - 1, so an empty list also triggers.
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                // load the next page once the last chapter is visible
                if (!ischeck) {
                    if ((totalItemCount - 1) == lastItem) {
                        // Setting the guard first stops the many scroll events that follow from
                        // scheduling more loads before the delayed message arrives.
                        ischeck = true;
                        // This is the inner Thread class below, not java.lang.Thread; its run()
                        // schedules the next page.
                        new Thread().start();

                    }
                }
            }
        });
    }

    /**
     * Posts "list_story" for one page. A non-empty page opens the guard and is appended; an empty
     * page closes it. The empty-state view depends on the total list size, not on this page.
     */
    private void data(int currentPage) {
        // Page size is fixed at "20". currentPage is 1-based and sent as a string.
        ListChapterPOST listChapterPOST = new ListChapterPOST("list_story", new ListChapterPOST.Params(model.getUser_id(), idcommic, "20", String.valueOf(currentPage)));
        CallBackRetrofit.apiService().list_story(listChapterPOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int is_success = jsonObject.getInt("is_success");
                        if (is_success == 1) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data.length() > 0) {
                                ischeck = false;
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    ListChapterModel listChapterModel = new ListChapterModel(object.getString("story_id"),
                                            object.getString("story_title"), object.getString("story_slug"),
                                            object.getString("story_number"), object.getString("story_image"),
                                            object.getString("story_page_count"), object.getString("story_value_point"),
                                            object.getString("story_add_time"), object.getString("comic_id"),
                                            String.valueOf(object.getInt("comment_count")), object.getString("story_content"));
                                    listChapterModelArrayList.add(listChapterModel);
                                }
                                listChapterAdapter.notifyDataSetChanged();
                                // The click listener is attached again after each page; it passes
                                // the adapter position on to detail_story().
                                listChapterAdapter.setOnListenner(new ListChapterAdapter.Listenner() {
                                    @Override
                                    public void setListenner(int position) {
                                        detail_story(position);
                                    }
                                });
                            } else {
                                ischeck = true;
                            }
                            // An empty later page leaves earlier chapters visible, because the
                            // check uses the whole accumulated list.
                            if (listChapterModelArrayList.size() == 0) {
                                noitem.setVisibility(View.VISIBLE);
                                listchapter.setVisibility(View.GONE);
                            } else {
                                noitem.setVisibility(View.GONE);
                                listchapter.setVisibility(View.VISIBLE);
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

    /**
     * position indexes listChapterModelArrayList and is read again inside the callback. The reply
     * is used only as a gate: on success the chapter screen opens with arguments from the local
     * list, and otherwise the server's "message" is shown.
     */
    public void detail_story(int position) {
        DetailStoryPOST detailStoryPOST = new DetailStoryPOST("detail_story", new DetailStoryPOST.Params(model.getUser_id(), listChapterModelArrayList.get(position).getStory_id()));
        CallBackRetrofit.apiService().detail_story(detailStoryPOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The chapter does not open once the screen has been left.
                if (response != null && isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        int is_success = jsonObject.getInt("is_success");
                        if (is_success == 1) {
                            Bundle bundle = new Bundle();
                            // All three arguments are strings: the page count, the chapter id and
                            // the comic id taken from the chapter row.
                            bundle.putString("page", listChapterModelArrayList.get(position).getStory_page_count());
                            bundle.putString("idchapter", listChapterModelArrayList.get(position).getStory_id());
                            bundle.putString("idcommic", listChapterModelArrayList.get(position).getComic_id());
                            DetailChapterFragment chapterFragment = new DetailChapterFragment();
                            chapterFragment.setArguments(bundle);
                            getFragmentManager().beginTransaction().addToBackStack("pagechapter").replace(R.id.container, chapterFragment, "pagechapter").commit();
                        } else {
                            Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Each call flips checkexpan and the label: 0 becomes 1 with "Mostrar más", and 1 becomes 0
     * with "Muestra menos". showComic() makes the first call, and each toggle tap makes another.
     */
    public void setStatusExpan() {
        if (checkexpan == 0) {
            checkexpan = 1;
            showless.setText("Mostrar más");
        } else {
            checkexpan = 0;
            showless.setText("Muestra menos");
        }
    }

    /**
     * Bookmark, notification and setting each pass CheckLogin, store their own KeyExit value ("1",
     * "2" or "3") and call login(). Home stores "0" and opens the menu with no login check.
     */
    private void setListenner() {
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()){
                    new Key(getContext()).KeyExit("1");
                    login();
                }

            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Key(getContext()).KeyExit("0");
                MenuFragment menuFragment = new MenuFragment();
                getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, menuFragment, "home").commit();
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()){
                    new Key(getContext()).KeyExit("2");
                    login();
                }

            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()){
                    new Key(getContext()).KeyExit("3");
                    login();
                }

            }
        });

        showless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setStatusExpan();
                // The label flips first, then ExpanTextView changes the description height.
                ExpanTextView.expantextview(description);
            }
        });

        // The scale animation plays on every tap, even when CheckLogin refuses.
        favoriteclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale));
                if (new CheckLogin(getActivity(),model,getFragmentManager()).checkLogin()){
                    if (favoriteid == 0) {
                        favoriteid = 1;
                        // The count is updated locally from the text shown, for example "12"
                        // becomes "13" on add and goes back to "12" on remove; the server reply
                        // never corrects it.
                        favorite.setText("" + (Integer.valueOf(favorite.getText().toString()) + 1));
                        setFavorite("add");
                    } else {
                        favoriteid = 0;
                        favorite.setText("" + (Integer.valueOf(favorite.getText().toString()) - 1));
                        setFavorite("remove");
                    }
                }

            }
        });
    }

    /**
     * Fetches the sign-in state again. A non-empty user id opens the menu. Otherwise the register
     * screen opens only if a saved Facebook id exists; if neither holds, nothing happens.
     */
    private void login() {

        new LoginCallBack(getActivity(), "2").setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                if (!model.getUser_id().equals("")) {
                    MenuFragment menuFragment = new MenuFragment();
                    getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, menuFragment, "home").commit();
                } else {
                    LoginSave loginSave = new LoginSave(getContext());
                    String idfacebooksave = loginSave.getIDFacebookSave();
                    if (!idfacebooksave.equals("")) {
                        RegisterFragment registerFragment = new RegisterFragment();
                        getFragmentManager().beginTransaction().addToBackStack("register").replace(R.id.container, registerFragment, "register").commit();
                    }
                }
            }
        });
    }

    /**
     * The ring is changed before the request is sent. The reply's is_success is read but not used,
     * so a failed request leaves the ring and count as the user set them.
     */
    private void setFavorite(String action) {
        if (action.equals("add")) {
            heart.setImageDrawable(getResources().getDrawable(R.drawable.iconheart));
            heart.setColorFilter(getResources().getColor(R.color.trang));
            favoriteclick.setBackground(getActivity().getDrawable(R.drawable.border_ring_red));
        } else {
            heart.setImageDrawable(getResources().getDrawable(R.drawable.iconheart));
            heart.setColorFilter(getResources().getColor(R.color.trang));
            favoriteclick.setBackground(getActivity().getDrawable(R.drawable.border_ring_yellow));
        }
        FavoritePOST favoritePOST = new FavoritePOST("favorite_action", new FavoritePOST.Params(action, idcommic, model.getUser_id()));
        CallBackRetrofit.apiService().favorite_action(favoritePOST).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        jsonObject.getInt("is_success");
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

    /**
     * Shadows java.lang.Thread inside this fragment. run() sends message 0 at once, sleeps 3000 ms
     * and then sends message 1; an interrupted sleep still sends message 1.
     */
    class Thread extends java.lang.Thread {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);

            try {
                sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    /**
     * Runs on the looper the handler was created on. Message 0 has no effect; message 1 opens the
     * guard and requests the next page, so page 1 becomes 2 and data(2) asks for page 2 of size
     * 20.
     */
    class Handler extends android.os.Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    ischeck = false;
                    page = page + 1;
                    data(page);
                    break;
            }
        }
    }
}
