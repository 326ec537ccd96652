/*
 * Request body naming a server method with user and story ids. Gson writes it as {"method": ...,
 * "params": {"user_id": ..., "story_id": ...}}, using the @SerializedName keys.
 */
package com.telnerex.mangavamos.app.detailmanga;

import com.google.gson.annotations.SerializedName;

public class DetailStoryPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public DetailStoryPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_id")
        String user_id;

        @SerializedName("story_id")
        String story_id;

        public Params(String user_id, String story_id) {
            this.user_id = user_id;
            this.story_id = story_id;
        }
    }
}
