/*
 * Supplies three pages (favourites, bookmarks, offline) to a pager and creates a new fragment each
 * time the pager asks for one. FragmentStatePagerAdapter saves and destroys the state of fragments
 * that are off screen rather than keeping them alive.
 */
package com.telnerex.mangavamos.app.menu;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic.BookMarkFragment;
import com.telnerex.mangavamos.app.menu.booksheff.favoritecomic.FavoriteComicFragment;
import com.telnerex.mangavamos.app.menu.booksheff.offlinecomic.OfflineComicFragment;

public class SheffAdapter extends FragmentStatePagerAdapter {

    public SheffAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0–2 returns null. getCount keeps the pager inside that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new FavoriteComicFragment();
                break;

            case 1:
                fragment = new BookMarkFragment();
                break;

            case 2:
                fragment = new OfflineComicFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem and getPageTitle, so adding a page means
        // changing all three.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Tab labels come from these literals. An unknown position gives an empty title.
        String title = "";
        switch (position) {
            case 0:
                title = "Favorite";
                break;

            case 1:
                title = "BookMark";
                break;

            case 2:
                title = "Offline";
                break;
        }
        return title;
    }

}
