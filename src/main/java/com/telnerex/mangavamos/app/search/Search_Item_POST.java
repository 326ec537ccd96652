/*
 * Request body for the search call, serialized by Gson into a method name plus a params object
 * whose JSON keys come from the SerializedName annotations.
 */
package com.telnerex.mangavamos.app.search;

import com.google.gson.annotations.SerializedName;

public class Search_Item_POST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public Search_Item_POST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * Every value is a string, page size and page number included. Search_Item_Fragment sends
     * amount_page "20" and current_page as the page number in text, e.g. "2".
     */
    public static class Params{
        @SerializedName("keyword")
        String keyword;
        @SerializedName("category_id")
        String category_id;
        @SerializedName("sort_type")
        String sort_type;
        @SerializedName("amount_page")
        String amount_page;
        @SerializedName("current_page")
        String current_page;

        public Params(String keyword, String category_id, String sort_type, String amount_page, String current_page) {
            this.keyword = keyword;
            this.category_id = category_id;
            this.sort_type = sort_type;
            this.amount_page = amount_page;
            this.current_page = current_page;
        }
    }
}
