/*
 * Hosts the main screen: a MenuAdapter-backed pager driven by four icon buttons (home, bookmark,
 * notification, setting) plus a search button. Every tab button except home first asks CheckLogin
 * about the LoginModel that a LoginCallBack hands to its listener. The chosen page index is saved
 * with Key.KeyExit and read back through Key.exit() when the view is built again, so the pager
 * reopens the last saved page. set() swaps the four icons with Glide so that only the selected one
 * shows its active drawable.
 */
package com.telnerex.mangavamos.app.menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.CheckLogin;
import com.telnerex.mangavamos.app.login.LoginCallBack;
import com.telnerex.mangavamos.app.login.LoginModel;
import com.telnerex.mangavamos.app.search.SearchFragment;
import com.telnerex.mangavamos.init.CustomViewPager;
import com.telnerex.mangavamos.init.Key;

public class MenuFragment extends Fragment {

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.bookmark)
    ImageView bookmark;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.notification)
    ImageView notification;
    @BindView(R.id.setting)
    ImageView setting;

    /**
     * Holds whatever the LoginCallBack listener last delivered. A button tapped before the
     * listener has run passes null to CheckLogin.
     */
    LoginModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        LoginCallBack loginCallBack = new LoginCallBack(getContext(), "2");
        loginCallBack.setOnListennerCallBack(new LoginCallBack.Listenner() {
            @Override
            public void setListenner(LoginModel model) {
                MenuFragment.this.model = model;
            }
        });

        init();
        return view;
    }

    private void init() {
        setup();
    }

    private void setup() {
        //viewpager
        MenuAdapter adapter = new MenuAdapter(getFragmentManager());
        // Pages change through the icon buttons below, and scrolling is disabled on the custom
        // pager.
        viewpager.disableScroll(true);
        // The pages live in the activity's manager: a view rebuilt from the back stack must not
        // restore the old adapter state, which names pages whose views went with the old pager.
        viewpager.setSaveEnabled(false);
        viewpager.setAdapter(adapter);

        // Key.exit() holds the last page index as a string. An empty value leaves the pager on
        // page 0, and a non-numeric value would make Integer.valueOf throw NumberFormatException.
        if (!new Key(getContext()).exit().equals("")) {
            viewpager.setCurrentItem(Integer.valueOf(new Key(getContext()).exit()));
        }

        // onPageScrolled also fires after setCurrentItem, so the icons follow the pager. Its
        // position argument is the first page currently shown.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                set(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the tag and the search key in Key before opening SearchFragment. The
                // transaction replaces the container and is added to the back stack, so Back
                // returns to this screen.
                new Key(getContext()).setTag("");
                new Key(getContext()).setKeySearch("0");
                SearchFragment searchFragment = new SearchFragment();
                getFragmentManager().beginTransaction().replace(R.id.container, searchFragment, "search").addToBackStack("search").commit();
            }
        });

        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Bookmark is gated on login. The index is saved and the page switched only when
                // checkLogin returns true, and set(1) updates the icons right away.
                boolean loginCheck = new CheckLogin(getActivity(), model, getFragmentManager()).checkLogin();
                if (loginCheck == true) {
                    new Key(getContext()).KeyExit("1");
                    viewpager.setCurrentItem(1);
                    set(1);
                }

            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home needs no login check. Storing "0" makes the next rebuild reopen page 0.
                new Key(getContext()).KeyExit("0");
                viewpager.setCurrentItem(0);
                set(0);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same login gate as bookmark, here for page 2.
                boolean loginCheck = new CheckLogin(getActivity(), model, getFragmentManager()).checkLogin();
                if (loginCheck == true) {
                    new Key(getContext()).KeyExit("2");
                    viewpager.setCurrentItem(2);
                    set(2);
                }
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same login gate, here for page 3.
                boolean loginCheck = new CheckLogin(getActivity(), model, getFragmentManager()).checkLogin();
                if (loginCheck == true) {
                    new Key(getContext()).KeyExit("3");
                    viewpager.setCurrentItem(3);
                    set(3);
                }
            }
        });
    }

    /**
     * Each branch gives the selected icon its active drawable and the other three their normal
     * ones. For example, position 2 loads noticeactive onto notification, with home, booksheff and
     * menu on the rest. Positions outside 0–3 change nothing.
     */
    private void set(int position) {
        if (position == 0) {
            Glide.with(getContext()).load(R.drawable.homeactive).into(home);
            Glide.with(getContext()).load(R.drawable.booksheff).into(bookmark);
            Glide.with(getContext()).load(R.drawable.notice).into(notification);
            Glide.with(getContext()).load(R.drawable.menu).into(setting);
        }
        if (position == 1) {
            Glide.with(getContext()).load(R.drawable.home).into(home);
            Glide.with(getContext()).load(R.drawable.booksheffactive).into(bookmark);
            Glide.with(getContext()).load(R.drawable.notice).into(notification);
            Glide.with(getContext()).load(R.drawable.menu).into(setting);
        }

        if (position == 2) {
            Glide.with(getContext()).load(R.drawable.home).into(home);
            Glide.with(getContext()).load(R.drawable.booksheff).into(bookmark);
            Glide.with(getContext()).load(R.drawable.noticeactive).into(notification);
            Glide.with(getContext()).load(R.drawable.menu).into(setting);
        }

        if (position == 3) {
            Glide.with(getContext()).load(R.drawable.home).into(home);
            Glide.with(getContext()).load(R.drawable.booksheff).into(bookmark);
            Glide.with(getContext()).load(R.drawable.notice).into(notification);
            Glide.with(getContext()).load(R.drawable.menuactive).into(setting);
        }
    }
}
