/*
 * Holds one read-comic entry from list_read_comic, with every field kept as a String;
 * BookMarkFragment builds it from one JSON object and BookMarkAdapter shows some fields in a row.
 */
package com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic;

public class BookMarkModel {
    /**
     * Package-private, so code in this package can read the fields directly as well as through the
     * getters.
     */
    String
              story_id,
            comic_id,
            order_position,
            story_title,
            story_slug,
            story_number,
            story_image,
            story_page_count,
            story_value_point,
            story_add_time,
            is_bookmark,
            bookmark_position,
            comment_count;

    /**
     * Takes the thirteen values in the order BookMarkFragment reads them; all are Strings, so
     * swapping two arguments compiles and puts a value in the wrong field.
     */
    public BookMarkModel(String story_id, String comic_id, String order_position, String story_title, String story_slug, String story_number, String story_image, String story_page_count, String story_value_point, String story_add_time, String is_bookmark, String bookmark_position, String comment_count) {
        this.story_id = story_id;
        this.comic_id = comic_id;
        this.order_position = order_position;
        this.story_title = story_title;
        this.story_slug = story_slug;
        this.story_number = story_number;
        this.story_image = story_image;
        this.story_page_count = story_page_count;
        this.story_value_point = story_value_point;
        this.story_add_time = story_add_time;
        this.is_bookmark = is_bookmark;
        this.bookmark_position = bookmark_position;
        this.comment_count = comment_count;
    }

    /**
     * Passed as "idchapter" to the chapter screen when a row is tapped.
     */
    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    /**
     * Passed as "idcommic" to the chapter screen.
     */
    public String getComic_id() {
        return comic_id;
    }

    public void setComic_id(String comic_id) {
        this.comic_id = comic_id;
    }

    public String getOrder_position() {
        return order_position;
    }

    public void setOrder_position(String order_position) {
        this.order_position = order_position;
    }

    /**
     * Shown as the row title by BookMarkAdapter.
     */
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

    /**
     * Loaded into the row's image view by Glide with center crop and no animation.
     */
    public String getStory_image() {
        return story_image;
    }

    public void setStory_image(String story_image) {
        this.story_image = story_image;
    }

    /**
     * Passed as "page" to the chapter screen.
     */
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

    /**
     * Shown in the row's date field.
     */
    public String getStory_add_time() {
        return story_add_time;
    }

    public void setStory_add_time(String story_add_time) {
        this.story_add_time = story_add_time;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public String getBookmark_position() {
        return bookmark_position;
    }

    public void setBookmark_position(String bookmark_position) {
        this.bookmark_position = bookmark_position;
    }

    /**
     * Decimal text of the JSON integer, e.g. 12 becomes "12", which the adapter shows as text.
     */
    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }
}
