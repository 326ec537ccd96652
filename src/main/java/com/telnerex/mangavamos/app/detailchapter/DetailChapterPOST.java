/*
 * Request body for the page-list call, which Gson serializes as a method name plus a params object
 * under the stated JSON keys.
 */
package com.telnerex.mangavamos.app.detailchapter;

import com.google.gson.annotations.SerializedName;

public class DetailChapterPOST {
  @SerializedName("method")
  String method;
  @SerializedName("params")
  Params params;
  public DetailChapterPOST(String method,Params params){
      this.method = method;
      this.params = params;
  }
  /**
   * All values are strings, numbers included; the fragment puts the chapter id in story_id and
   * sends amount_page as "50".
   */
  public static class Params{
      @SerializedName("user_id")
      String user_id;
      @SerializedName("story_id")
      String story_id;
      @SerializedName("amount_page")
      String amount_page;
      @SerializedName("current_page")
      String current_page;
      public Params(String user_id,String story_id,String amount_page,String current_page){
          this.user_id = user_id;
          this.story_id = story_id;
          this.amount_page =amount_page;
          this.current_page = current_page;
      }
  }
}
