/*
 * Defines a request body for Gson, made of a method name and a nested params object. The
 * SerializedName annotations fix the JSON keys, and every parameter is sent as a string.
 */
package com.telnerex.mangavamos.app.detailchapter;

import com.google.gson.annotations.SerializedName;

public class BookMarkModel {

    @SerializedName("method")
    String method;

    @SerializedName("params")
    Params params;

    public BookMarkModel(String method, Params params){
        this.method = method;
        this.params = params;
    }

    /**
     * Serializes as the value of "params", for example
     * {"user_id":"7","comic_id":"3","story_id":"12","order_position":"1","action":"add"}. By
     * default Gson leaves out fields that are null.
     */
    public static class Params{
        @SerializedName("user_id")
        String user_id;
        @SerializedName("comic_id")
        String comic_id;
        @SerializedName("story_id")
        String story_id;
        @SerializedName("order_position")
        String order_position;
        @SerializedName("action")
        String action;

        public Params(String user_id, String comic_id, String story_id, String order_position, String action) {
            this.user_id = user_id;
            this.comic_id = comic_id;
            this.story_id = story_id;
            this.order_position = order_position;
            this.action = action;
        }
    }
}
