/*
 * Request body for a paged fetch tied to one user and one story. Gson writes it as a JSON object
 * with a "method" string and a nested "params" object, whose keys come from the @SerializedName
 * values.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

import com.google.gson.annotations.SerializedName;

public class DialogCommentPOST {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public DialogCommentPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    public static class Params {

        @SerializedName("user_id")
        String user_id;

        @SerializedName("story_id")
        String story_id;

        @SerializedName("amount_page")
        String amount_page;

        @SerializedName("current_page")
        String current_page;

        /**
         * The page size and page number are Strings, so callers turn any numbers into text before
         * building Params.
         */
        public Params(String user_id, String story_id, String amount_page, String current_page) {
            this.user_id = user_id;
            this.story_id = story_id;
            this.amount_page = amount_page;
            this.current_page = current_page;
        }
    }


}
