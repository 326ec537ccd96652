/*
 * Request body for a registration call, which Gson turns into a JSON object with a "method" string
 * and a nested "params" object. The @SerializedName keys fix the JSON field names apart from the
 * Java names. Both classes have no getters and no setters, and their fields are set only through
 * the constructors.
 */
package com.telnerex.mangavamos.app.login;

import com.google.gson.annotations.SerializedName;

public class RegisterPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public RegisterPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_email")
        String user_email;

        @SerializedName("user_pass")
        String user_pass;

        @SerializedName("user_full_name")
        String user_full_name;

        @SerializedName("os_login")
        String os_login;

        @SerializedName("device_token")
        String device_token;

        @SerializedName("is_recieved_notice")
        String is_recieved_notice;

        @SerializedName("facebook_id")
        String facebook_id;

        @SerializedName("user_phone")
        String user_phone;

        /**
         * Every value is a String, flags such as is_recieved_notice included. Gson leaves null
         * fields out of the JSON by default.
         */
        public Params(String user_email, String user_pass, String user_full_name, String os_login, String device_token, String is_recieved_notice, String facebook_id, String user_phone) {
            this.user_email = user_email;
            this.user_pass = user_pass;
            this.user_full_name = user_full_name;
            this.os_login = os_login;
            this.device_token = device_token;
            this.is_recieved_notice = is_recieved_notice;
            this.facebook_id = facebook_id;
            this.user_phone = user_phone;
        }
    }
}
