/*
 * Holds the request body for posting a story comment. Gson writes it as an object with method and
 * params, and the params carry user_id, story_id, comment_content and comment_parent under those
 * JSON keys.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

import com.google.gson.annotations.SerializedName;

public class AddStoryPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public AddStoryPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * DialogComment passes an empty comment_parent here for every post it sends.
     */
    public static class Params {
        @SerializedName("user_id")
        String user_id;
        @SerializedName("story_id")
        String story_id;
        @SerializedName("comment_content")
        String comment_content;
        @SerializedName("comment_parent")
        String comment_parent;

        public Params(String user_id, String story_id, String comment_content, String comment_parent) {
            this.user_id = user_id;
            this.story_id = story_id;
            this.comment_content = comment_content;
            this.comment_parent = comment_parent;
        }
    }
}
