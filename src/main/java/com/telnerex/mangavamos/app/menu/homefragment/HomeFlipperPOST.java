/*
 * Request body that Gson writes as {"method": ..., "params": {"position": ...}} through the
 * SerializedName keys; HomeFragment sends method "list_banner" with position "home".
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import com.google.gson.annotations.SerializedName;

public class HomeFlipperPOST {
    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public HomeFlipperPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params{
        @SerializedName("position")
        String position;

        public Params(String position) {
            this.position = position;
        }
    }

}
