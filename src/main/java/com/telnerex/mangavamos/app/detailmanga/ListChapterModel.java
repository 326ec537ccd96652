/*
 * Holds one chapter's data as strings with accessors. It also carries a check flag, which the
 * constructor does not take and which starts as false. Unlike DetailMangaModel, it is not
 * Serializable.
 */
package com.telnerex.mangavamos.app.detailmanga;

public class ListChapterModel {
    /**
     * Every value is a String, including page count, point value and comment count.
     * ListChapterAdapter shows comment_count and story_content as they are and parses
     * story_add_time with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    String
            story_id, story_title, story_slug, story_number, story_image, story_page_count, story_value_point, story_add_time, comic_id, comment_count, story_content;
    /**
     * A boxed Boolean set to false, so getCheck returns false, not null, until setCheck is called.
     * setCheck(null) makes it null, and unboxing that in a condition throws a
     * NullPointerException.
     */
    Boolean check = false;

    /**
     * Takes eleven String parameters by position, and they must follow the field order, because
     * swapped arguments of the same type compile without error.
     */
    public ListChapterModel(String story_id, String story_title, String story_slug, String story_number, String story_image, String story_page_count, String story_value_point, String story_add_time, String comic_id, String comment_count, String story_content) {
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
        this.story_content = story_content;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public String getStory_content() {
        return story_content;
    }

    public void setStory_content(String story_content) {
        this.story_content = story_content;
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

    /**
     * The point value is stored as text, so it must be parsed before any arithmetic.
     */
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
