/*
 * Supplies one Introduction_Item_Fragment per drawable id in the list, and the page count is the
 * list size. As a state adapter, it lets off-screen pages be destroyed and later re-created
 * through getItem, with only their saved state kept.
 */
package com.telnerex.mangavamos.app.introduction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class Introduction_Item_Adapter  extends FragmentStatePagerAdapter {
    ArrayList<Integer> integerArrayList;
    public Introduction_Item_Adapter(FragmentManager fm, ArrayList<Integer> integerArrayList) {
        super(fm);
        this.integerArrayList=integerArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return new Introduction_Item_Fragment(integerArrayList.get(position));
    }

    @Override
    public int getCount() {
        return integerArrayList.size();
    }

}
