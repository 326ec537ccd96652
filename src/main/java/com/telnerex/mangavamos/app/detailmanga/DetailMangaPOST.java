/*
 * Request body naming a server method with user and comic ids. Gson writes it as {"method": ...,
 * "params": {"user_id": ..., "comic_id": ...}}, using the @SerializedName keys.
 */
package com.telnerex.mangavamos.app.detailmanga;

import com.google.gson.annotations.SerializedName;

public class DetailMangaPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public DetailMangaPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_id")
        String user_id;

        @SerializedName("comic_id")
        String comic_id;

        public Params(String user_id, String comic_id) {
            this.user_id = user_id;
            this.comic_id = comic_id;
        }
    }
}
