/*
 * Wraps one private preferences file, loginsave, with one string key per value. Each save writes
 * only its own key, and each getter defaults to the empty string.
 */
package com.telnerex.mangavamos.app.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved e-mail, password and Facebook id. Each getter returns "" when nothing is saved.
 */
public class LoginSave {

    SharedPreferences sharedPreferences;

    public LoginSave(Context context) {
        sharedPreferences = context.getSharedPreferences("loginsave", Context.MODE_PRIVATE);
    }

    public void saveEmail(String email) {
        // apply() writes to disk in the background, but the in-memory copy updates at once, so a
        // get right after this returns the new value.
        sharedPreferences.edit().putString("email", email).apply();
    }

    public String getEmail() {
        return sharedPreferences.getString("email", "");
    }

    public void savePassword(String password) {
        sharedPreferences.edit().putString("password", password).apply();
    }

    public String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    public void setIDFacebookSave(String id) {
        // Kept separately from the e-mail and password; RegisterFragment reads it when building a
        // register request.
        sharedPreferences.edit().putString("idfacebook", id).apply();
    }

    public String getIDFacebookSave() {
        return sharedPreferences.getString("idfacebook", "");
    }
}
