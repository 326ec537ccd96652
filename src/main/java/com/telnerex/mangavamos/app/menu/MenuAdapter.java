package com.telnerex.mangavamos.app.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telnerex.mangavamos.app.menu.homefragment.HomeFragment;
import com.telnerex.mangavamos.app.menu.notification.NotificationFragment;
import com.telnerex.mangavamos.app.menu.setting.SettingFragment;

/**
 * The menu's four pages: 0 home, 1 shelf, 2 notices, 3 settings. A state adapter makes new pages
 * for each new pager, so a menu rebuilt after Back gets fresh pages.
 */
public class MenuAdapter extends FragmentStatePagerAdapter {

    public MenuAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new SheffFragment();
            case 2:
                return new NotificationFragment();
            case 3:
                return new SettingFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
