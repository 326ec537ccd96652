package com.telnerex.mangavamos.init;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values handed from one screen to the next: the menu page to reopen, the id for the next
 * screen (a comic id or a category id, "0" for none) and the tag to search for.
 */
public class Key {
    SharedPreferences sharedPreferences;

    public Key(Context context) {
        sharedPreferences = context.getSharedPreferences("key", Context.MODE_PRIVATE);
    }

    public void KeyExit(String page) {
        sharedPreferences.edit().putString("exit", page).apply();
    }

    /**
     * The menu page to reopen, "" when none was kept.
     */
    public String exit() {
        return sharedPreferences.getString("exit", "");
    }

    public void setKeySearch(String id) {
        sharedPreferences.edit().putString("keysearch", id).apply();
    }

    public String getKeySearch() {
        return sharedPreferences.getString("keysearch", "");
    }

    public void setTag(String tag) {
        sharedPreferences.edit().putString("tag", tag).apply();
    }

    public String getTag() {
        return sharedPreferences.getString("tag", "");
    }
}
