/*
 * Request body for the password change. Gson writes it as an object with method and a nested
 * params holding user_id, pass_old and pass_new, the key names fixed by the SerializedName
 * annotations.
 */
package com.telnerex.mangavamos.app.menu.setting.changepassword;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;
    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("pass_old")
        String pass_old;
        @SerializedName("pass_new")
        String pass_new;

        public Params(String user_id, String pass_old, String pass_new) {
            this.user_id = user_id;
            this.pass_old = pass_old;
            this.pass_new = pass_new;
        }
    }

    public ChangePasswordPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }
}
