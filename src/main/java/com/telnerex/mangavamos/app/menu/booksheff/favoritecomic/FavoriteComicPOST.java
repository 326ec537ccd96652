/*
 * Request body for the favorite-comic list call. Gson serializes it as a "method" name and a
 * nested "params" object holding the user ID, page size and page number, all as strings.
 */
package com.telnerex.mangavamos.app.menu.booksheff.favoritecomic;

import com.google.gson.annotations.SerializedName;

public class FavoriteComicPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public FavoriteComicPOST(String method, Params params) {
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

        /**
         * The fragment passes "10" as amount_page and the page number as current_page.
         */
        public Params(String user_id, String amount_page, String current_page) {
            this.user_id = user_id;
            this.amount_page = amount_page;
            this.current_page = current_page;
        }
    }
}
