/*
 * Request body for a profile update: a method name and a nested Params holding the user's id, full
 * name and description as strings.
 */
package com.telnerex.mangavamos.app.menu.setting.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"method": ..., "params": {"user_id", "user_full_name", "user_description"}}.
 */
public class ProfilePOST {
    /**
     * Gson reads these package-private fields by reflection under the SerializedName keys. The
     * constructor stores values as given without checking them.
     */
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ProfilePOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("user_full_name")
        String user_full_name;
        @SerializedName("user_description")
        String user_description;

        public Params(String user_id, String user_full_name, String user_description) {
            this.user_id = user_id;
            this.user_full_name = user_full_name;
            this.user_description = user_description;
        }
    }
}
