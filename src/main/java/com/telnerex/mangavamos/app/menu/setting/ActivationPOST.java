/*
 * Request body for the email activation call. SettingFragment fills it with method
 * "activation_email", the user's id and email, and language code "en", and Gson writes it as a
 * method string plus a params object.
 */
package com.telnerex.mangavamos.app.menu.setting;

import com.google.gson.annotations.SerializedName;

public class ActivationPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ActivationPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("user_email")
        String user_email;
        @SerializedName("lang_code")
        String lang_code;

        public Params(String user_id, String user_email, String lang_code) {
            this.user_id = user_id;
            this.user_email = user_email;
            this.lang_code = lang_code;
        }
    }
}
