/*
 * The method name is whatever the caller passes; ForgetFragment passes forget_password. Gson takes
 * the JSON keys from the annotations.
 */
package com.telnerex.mangavamos.app.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"method": "forget_password", "params": {"user_email"}}.
 */
public class ForgetPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public ForgetPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        /**
         * The key comes from the annotation, so renaming this field does not change the request
         * body.
         */
        @SerializedName("user_email")
        String user_email;

        public Params(String user_email) {
            this.user_email = user_email;
        }
    }
}
