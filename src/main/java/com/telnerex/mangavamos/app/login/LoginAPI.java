/*
 * The method string is whatever the caller passes; LoginFragment and LoginCallBack both pass
 * is_login. The JSON keys come from the annotations, so renaming a field leaves the request body
 * unchanged.
 */
package com.telnerex.mangavamos.app.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"method": "is_login", "params": {"user_email", "user_password"}}.
 */
public class LoginAPI {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public LoginAPI(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_email")
        String user_email;

        /**
         * Holds the password exactly as typed or as stored.
         */
        @SerializedName("user_password")
        String user_password;

        public Params(String user_email, String user_password) {
            this.user_email = user_email;
            this.user_password = user_password;
        }
    }
}
