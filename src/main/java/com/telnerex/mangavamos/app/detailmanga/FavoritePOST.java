/*
 * Request body for a favorite action on one comic by one user. Gson puts action, comic_id and
 * user_id in a "params" object next to "method".
 */
package com.telnerex.mangavamos.app.detailmanga;

import com.google.gson.annotations.SerializedName;

public class FavoritePOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public FavoritePOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {
        @SerializedName("action")
        String action;

        @SerializedName("comic_id")
        String comic_id;

        @SerializedName("user_id")
        String user_id;

        /**
         * The argument order is action, comic_id, user_id, unlike DetailMangaPOST.Params, which
         * takes user_id first.
         */
        public Params(String action, String comic_id, String user_id) {
            this.action = action;
            this.comic_id = comic_id;
            this.user_id = user_id;
        }
    }
}
