package com.telnerex.mangavamos.init;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * SharedPreferences store for strings and for lists of objects, kept as a JSON array.
 */
public class TinyDB {
    SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("tinydb", Context.MODE_PRIVATE);
    }

    /**
     * The kept string, "" when unset.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The kept list, each element read back as an instance of mClass; empty when unset.
     */
    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        Gson gson = new Gson();
        ArrayList<Object> objects = new ArrayList<>();
        String json = preferences.getString(key, "");
        if (!json.equals("")) {
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                objects.add(gson.fromJson(element, mClass));
            }
        }
        return objects;
    }

    public void putListObject(String key, ArrayList<Object> objArray) {
        preferences.edit().putString(key, new Gson().toJson(objArray)).apply();
    }
}
