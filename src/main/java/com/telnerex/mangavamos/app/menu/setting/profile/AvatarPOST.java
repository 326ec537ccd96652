package com.telnerex.mangavamos.app.menu.setting.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"method": ..., "params": {"user_id", "user_avatar"}}; user_avatar holds the
 * picked image's bytes in base64.
 */
public class AvatarPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public AvatarPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("user_avatar")
        String user_avatar;

        public Params(String user_id, String user_avatar) {
            this.user_id = user_id;
            this.user_avatar = user_avatar;
        }
    }
}
