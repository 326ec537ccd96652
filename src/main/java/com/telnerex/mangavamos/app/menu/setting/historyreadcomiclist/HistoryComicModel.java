/*
 * Holds one reading-history entry as ten strings, each copied from the same-named key of an item
 * in the server's data array in HistoryReadComicFragment. All values stay strings, counts and
 * times included, so they can go straight into TextViews. The adapter reads title, image, comment
 * count and add time, and the fragment reads story id, comic id and page count to open a chapter.
 */
package com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist;

public class HistoryComicModel {
    String story_id;
    String story_title;
    String story_slug;
    String story_number;
    String story_image;
    String story_page_count;
    String story_value_point;
    String story_add_time;
    String comic_id;
    /**
     * Kept as a String so the adapter's setText shows it as text; setText with an int would treat
     * it as a resource id.
     */
    String comment_count;

    /**
     * Argument order matches the field order and the order in which the fragment reads keys;
     * swapping two arguments still compiles, because all are Strings, but puts values in the wrong
     * fields.
     */
    public HistoryComicModel(String story_id, String story_title, String story_slug, String story_number, String story_image, String story_page_count, String story_value_point, String story_add_time, String comic_id, String comment_count) {
        this.story_id = story_id;
        this.story_title = story_title;
        this.story_slug = story_slug;
        this.story_number = story_number;
        this.story_image = story_image;
        this.story_page_count = story_page_count;
        this.story_value_point = story_value_point;
        this.story_add_time = story_add_time;
        this.comic_id = comic_id;
        this.comment_count = comment_count;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_slug() {
        return story_slug;
    }

    public void setStory_slug(String story_slug) {
        this.story_slug = story_slug;
    }

    public String getStory_number() {
        return story_number;
    }

    public void setStory_number(String story_number) {
        this.story_number = story_number;
    }

    public String getStory_image() {
        return story_image;
    }

    public void setStory_image(String story_image) {
        this.story_image = story_image;
    }

    public String getStory_page_count() {
        return story_page_count;
    }

    public void setStory_page_count(String story_page_count) {
        this.story_page_count = story_page_count;
    }

    public String getStory_value_point() {
        return story_value_point;
    }

    public void setStory_value_point(String story_value_point) {
        this.story_value_point = story_value_point;
    }

    public String getStory_add_time() {
        return story_add_time;
    }

    public void setStory_add_time(String story_add_time) {
        this.story_add_time = story_add_time;
    }

    public String getComic_id() {
        return comic_id;
    }

    public void setComic_id(String comic_id) {
        this.comic_id = comic_id;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }
}
