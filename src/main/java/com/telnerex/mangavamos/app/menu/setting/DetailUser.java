/*
 * Request body for the user detail call. SettingFragment sends method "detail_user" with a params
 * object that holds only the signed-in user's id.
 */
package com.telnerex.mangavamos.app.menu.setting;

import com.google.gson.annotations.SerializedName;

public class DetailUser {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public DetailUser(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("user_id")
        String user_id;

        public Params(String user_id) {
            this.user_id = user_id;
        }
    }
}
