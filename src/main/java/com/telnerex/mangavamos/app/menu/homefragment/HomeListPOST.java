/*
 * Request body for a paged list call. Gson writes it as a "method" string plus a "params" object
 * that holds user_id, amount_page and current_page, each sent as a string under the SerializedName
 * key shown.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import com.google.gson.annotations.SerializedName;

public class HomeListPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public HomeListPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("amount_page")
        String amount_page;
        @SerializedName("current_page")
        String current_page;

        public Params(String user_id, String amount_page, String current_page) {
            this.user_id = user_id;
            this.amount_page = amount_page;
            this.current_page = current_page;
        }
    }
}
