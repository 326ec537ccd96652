/*
 * Gson request body that pairs a method name with a params object. That params object carries a
 * single category_id string.
 */
package com.telnerex.mangavamos.app.menu;

import com.google.gson.annotations.SerializedName;

public class CategoryListPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public CategoryListPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params{

        @SerializedName("category_id")
        String category_id;

        public Params(String category_id) {
            this.category_id = category_id;
        }
    }
}
