/*
 * Request body for one page of the user's comic list. ManageComic builds one per data call,
 * passing the user id, page size and page number, all as strings.
 */
package com.telnerex.mangavamos.app.menu.setting.managecomic;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes this as {"method": ..., "params": {"user_id", "amount_page", "current_page"}}.
 */
public class ManageComicPOST {
    @SerializedName("method")
    String method;
    @SerializedName("params")
    Params params;

    public ManageComicPOST(String method, Params params) {
        this.method = method;
        this.params = params;
    }

    /**
     * The nested params object; its JSON names come from SerializedName, not from the Java names.
     */
    public static class Params {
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
