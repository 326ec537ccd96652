/*
 * Request body for list_read_comic: Gson writes method and params under their SerializedName keys,
 * and Params carries the user id, page size and page number as Strings, e.g. "10" and "2".
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

import com.google.gson.annotations.SerializedName;

public class BookMarkPOST {
    @SerializedName("method")

    String method;
    @SerializedName("params")

    Params params;

    public BookMarkPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static   class Params{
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
