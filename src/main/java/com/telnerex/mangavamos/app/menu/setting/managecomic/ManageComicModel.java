/*
 * Holds one comic from the list_manage_comic reply as eleven strings, which the constructor takes
 * in the order ManageComic parses them. Only five fields have getters; the adapter uses them for
 * the title, summary, cover and like count, and for the model passed on tap, from which
 * ManageComic takes the id.
 */
package com.telnerex.mangavamos.app.menu.setting.managecomic;

/**
 * One comic of a user's own list, as list_manage_comic sends it.
 */
public class ManageComicModel {
    String comic_id, comic_title, comic_slug, comic_add_time, comic_story_add_time, comic_summary,
            comic_image, favorite_count, view_count, comic_width, comic_height;

    /**
     * The argument order must match the call in ManageComic: all eleven are strings, so a swap
     * would not be caught.
     */
    public ManageComicModel(String comic_id, String comic_title, String comic_slug, String comic_add_time, String comic_story_add_time, String comic_summary, String comic_image, String favorite_count, String view_count, String comic_width, String comic_height) {
        this.comic_id = comic_id;
        this.comic_title = comic_title;
        this.comic_slug = comic_slug;
        this.comic_add_time = comic_add_time;
        this.comic_story_add_time = comic_story_add_time;
        this.comic_summary = comic_summary;
        this.comic_image = comic_image;
        this.favorite_count = favorite_count;
        this.view_count = view_count;
        this.comic_width = comic_width;
        this.comic_height = comic_height;
    }

    public String getComic_id() {
        return comic_id;
    }

    public String getComic_title() {
        return comic_title;
    }

    public String getComic_summary() {
        return comic_summary;
    }

    public String getComic_image() {
        return comic_image;
    }

    public String getFavorite_count() {
        return favorite_count;
    }
}
