/*
 * Request body for one page of a comic's chapters for a user. Gson writes "method" and a "params"
 * object with user_id, comic_id, amount_page and current_page.
 */
package com.telnerex.mangavamos.app.detailmanga;

import com.google.gson.annotations.SerializedName;

public class ListChapterPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public ListChapterPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_id")
        String user_id;

        @SerializedName("comic_id")
        String comic_id;

        @SerializedName("amount_page")
        String amount_page;

        @SerializedName("current_page")
        String current_page;

        /**
         * Paging values are Strings, so an int page size of 20 is passed as String.valueOf(20),
         * and the same goes for current_page.
         */
        public Params(String user_id, String comic_id, String amount_page, String current_page) {
            this.user_id = user_id;
            this.comic_id = comic_id;
            this.amount_page = amount_page;
            this.current_page = current_page;
        }
    }
}
