/*
 * Shows the shelf screen: a TabLayout linked to a ViewPager whose three pages come from
 * SheffAdapter.
 */
package com.telnerex.mangavamos.app.menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnerex.mangavamos.R;

public class SheffFragment extends Fragment {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewager)
    ViewPager viewager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_sheff, container, false);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    /**
     * Each time the fragment becomes visible while attached to an activity, init runs again and
     * installs a fresh adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            init();
        }
    }

    private void init() {
        // Uses the fragment's own manager rather than its child manager, so the shelf pages are
        // added there.
        SheffAdapter adapter = new SheffAdapter(getFragmentManager());
        viewager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        tab.setupWithViewPager(viewager);
    }
}
