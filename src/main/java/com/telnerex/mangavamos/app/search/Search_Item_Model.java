/*
 * Holds one search result as built from the API's JSON. Every value, including counts, ids and
 * image dimensions, is kept as text exactly as getString returned it, so a caller that needs a
 * number must parse it.
 */
package com.telnerex.mangavamos.app.search;

public class Search_Item_Model {
    /**
     * Takes fourteen positional String arguments of the same type, so two swapped arguments still
     * compile. The order must match the order in which Search_Item_Fragment reads the JSON keys,
     * from comic_id through comic_height.
     */
    public Search_Item_Model(String comic_id, String comic_title, String comic_slug, String comic_add_time, String comic_story_add_time, String comic_summary, String comic_image, String favorite_count, String view_count, String author_id, String author_avatar, String author_name, String comic_width, String comic_height) {
        this.comic_id = comic_id;
        this.comic_title = comic_title;
        this.comic_slug = comic_slug;
        this.comic_add_time = comic_add_time;
        this.comic_story_add_time = comic_story_add_time;
        this.comic_summary = comic_summary;
        this.comic_image = comic_image;
        this.favorite_count = favorite_count;
        this.view_count = view_count;
        this.author_id = author_id;
        this.author_avatar = author_avatar;
        this.author_name = author_name;
        this.comic_width = comic_width;
        this.comic_height = comic_height;
    }

    /**
     * Fields are package-private, so classes in this package can read them without the getters.
     */
    String comic_id, comic_title, comic_slug, comic_add_time, comic_story_add_time, comic_summary, comic_image, favorite_count, view_count, author_id, author_avatar, author_name,comic_width,comic_height;

    /**
     * Read by the search results click handler, which stores this id through Key before opening
     * the detail screen.
     */
    public String getComic_id() {
        return comic_id;
    }

    public void setComic_id(String comic_id) {
        this.comic_id = comic_id;
    }

    public String getComic_title() {
        return comic_title;
    }

    public void setComic_title(String comic_title) {
        this.comic_title = comic_title;
    }

    public String getComic_slug() {
        return comic_slug;
    }

    public void setComic_slug(String comic_slug) {
        this.comic_slug = comic_slug;
    }

    public String getComic_add_time() {
        return comic_add_time;
    }

    public void setComic_add_time(String comic_add_time) {
        this.comic_add_time = comic_add_time;
    }

    public String getComic_story_add_time() {
        return comic_story_add_time;
    }

    public void setComic_story_add_time(String comic_story_add_time) {
        this.comic_story_add_time = comic_story_add_time;
    }

    public String getComic_summary() {
        return comic_summary;
    }

    public void setComic_summary(String comic_summary) {
        this.comic_summary = comic_summary;
    }

    public String getComic_image() {
        return comic_image;
    }

    public void setComic_image(String comic_image) {
        this.comic_image = comic_image;
    }

    /**
     * A count held as text, e.g. "15"; parse it before comparing or doing arithmetic.
     */
    public String getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(String favorite_count) {
        this.favorite_count = favorite_count;
    }

    /**
     * Also a count held as text; parse it before doing any arithmetic.
     */
    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    /**
     * Width and height of the cover as text; parse both before computing an aspect ratio, e.g.
     * "600" and "900" give 1.5.
     */
    public String getComic_width() {
        return comic_width;
    }

    public void setComic_width(String comic_width) {
        this.comic_width = comic_width;
    }

    public String getComic_height() {
        return comic_height;
    }

    public void setComic_height(String comic_height) {
        this.comic_height = comic_height;
    }
}
