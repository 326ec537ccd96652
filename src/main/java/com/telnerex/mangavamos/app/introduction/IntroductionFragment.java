/*
 * Shows the intro screen: a logo splash, then either a three-page image pager with dot indicators
 * and a button, or a jump straight to MenuFragment. A saved login password, or a "keyhome" value
 * stored by an earlier button tap, sends the user to MenuFragment after 4000 ms. Otherwise, after
 * the same delay, the pager section replaces the logo. The page list is filled before the pager
 * adapter is built, and the dots track the pager position.
 */
package com.telnerex.mangavamos.app.introduction;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginSave;
import com.telnerex.mangavamos.app.menu.MenuFragment;
import com.telnerex.mangavamos.init.TinyDB;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class IntroductionFragment extends Fragment {
    @BindView(R.id.btnconfig)
    Button btnconfig;
    @BindView(R.id.left)
    CircleImageView left;
    @BindView(R.id.center)
    CircleImageView center;
    @BindView(R.id.right)
    CircleImageView right;
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Holds the drawable ids, one per pager page. addItem fills it and setup hands it to the
     * adapter by reference.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        // Binding must come before init, which reads every bound view.
        ButterKnife.bind(this, view);
        Glide.with(getContext()).load(R.drawable.splashscreenimage).apply(new RequestOptions().centerCrop()).into(logo);
        init();

        return view;
    }

    private void init() {

        LoginSave loginSave = new LoginSave(getContext());
        // An empty password means no saved login, and the keyhome check decides what follows the
        // splash.
        if (loginSave.getPassword().equals("")) {
            linear.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
            // Handler() posts to the main looper here because onCreateView runs on the main
            // thread. The runnable fires 4000 ms later.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // A fragment taken away (or re-created) before the delay ends does nothing.
                            if (!isAdded()) return;
                            // btnconfig stores "1" under keyhome, and any non-empty value skips
                            // the intro pages.
                            if (!new TinyDB(getContext()).getString("keyhome").equals("")) {
                                // commitAllowingStateLoss is used because the delayed runnable may
                                // fire after state has been saved, when a plain commit would
                                // throw. addToBackStack lets back return to this fragment.
                                getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, new MenuFragment(), "home").commitAllowingStateLoss();
                            } else {
                                // The pager section appears only after the splash delay, and only
                                // for a first-time visit.
                                linear.setVisibility(View.VISIBLE);
                                logo.setVisibility(View.GONE);
                            }


                        }
                    },
                    4000);
        } else {
            linear.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if (!isAdded()) return;
                            getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, new MenuFragment(), "home").commitAllowingStateLoss();
                        }
                    },
                    4000);
        }
        // These run at once while the logo shows, so the pager is ready by the time linear becomes
        // visible.
        addItem();
        setup();
        setListenner();
    }

    private void setListenner() {
        // onPageScrolled fires during drags with position set to the leftmost visible page. For
        // example, dragging from page 0 toward page 1 keeps position 0 and the left dot blue until
        // page 1 settles. The adapter has three pages, so positions 0 to 2 cover all of them.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    left.setBackground(getContext().getDrawable(R.drawable.circle_blue));
                    center.setBackground(getContext().getDrawable(R.drawable.circle_while));
                    right.setBackground(getContext().getDrawable(R.drawable.circle_while));

                }
                if (position == 1) {
                    left.setBackground(getContext().getDrawable(R.drawable.circle_while));
                    center.setBackground(getContext().getDrawable(R.drawable.circle_blue));
                    right.setBackground(getContext().getDrawable(R.drawable.circle_while));

                }
                if (position == 2) {
                    left.setBackground(getContext().getDrawable(R.drawable.circle_while));
                    center.setBackground(getContext().getDrawable(R.drawable.circle_while));
                    right.setBackground(getContext().getDrawable(R.drawable.circle_blue));


                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnconfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "1" makes later launches skip the intro pages through the keyhome check
                // in init. A plain commit is used here because a click arrives while the fragment
                // is active.
                new TinyDB(getContext()).putString("keyhome", "1");
                Fragment fragment = new MenuFragment();
                getFragmentManager().beginTransaction().addToBackStack("home").replace(R.id.container, fragment, "home").commit();

            }
        });
    }

    private void addItem() {

        integerArrayList.add(R.drawable.vgtt_demo);
        // The same drawable is added three times, which gives three pages to match the three dots.
        integerArrayList.add(R.drawable.vgtt_demo);
        integerArrayList.add(R.drawable.vgtt_demo);

    }

    private void setup() {
        // The dots start in the page 0 state because no scroll event has fired yet.
        left.setBackground(getContext().getDrawable(R.drawable.circle_blue));
        center.setBackground(getContext().getDrawable(R.drawable.circle_while));
        right.setBackground(getContext().getDrawable(R.drawable.circle_while));
        // The pages are added to the manager this fragment belongs to, not to a child manager.
        FragmentManager fragmentManager = getFragmentManager();
        Introduction_Item_Adapter adapter = new Introduction_Item_Adapter(fragmentManager, integerArrayList);
        viewPager.setAdapter(adapter);
    }
}
