/*
 * Holds one home category and the comics listed under it, all values kept as the strings the
 * server sent. HomeFragment.setData builds each instance from one item of the list_home_comic
 * answer, HomeListAdapter shows its name and comics, and the "see more" handler passes category_id
 * on to the search page. The nested Comic class carries one comic of that category.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

import java.util.List;

public class HomeListModel {

    /**
     * Passed to Key.setKeySearch when "see more" is tapped on this category's row.
     */
    String                  category_id;
    /**
     * Shown as the row title by HomeListAdapter.
     */
    String                  category_name;
    String                  category_slug;
    String                  category_description;
    String                  category_level;
    String                  category_parent;
    /**
     * Never null when built by HomeFragment.setData: a category without comics gets an empty list,
     * and HomeListAdapter hides the strip when its size is 0.
     */
    List<Comic>   comic;

    /**
     * Arguments follow the JSON keys of the same names in this order; the comic list is stored as
     * given, not copied.
     */
    public HomeListModel(String category_id, String category_name, String category_slug, String category_description, String category_level, String category_parent, List<Comic> comic) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_slug = category_slug;
        this.category_description = category_description;
        this.category_level = category_level;
        this.category_parent = category_parent;
        this.comic = comic;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_slug() {
        return category_slug;
    }

    public void setCategory_slug(String category_slug) {
        this.category_slug = category_slug;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    public String getCategory_level() {
        return category_level;
    }

    public void setCategory_level(String category_level) {
        this.category_level = category_level;
    }

    public String getCategory_parent() {
        return category_parent;
    }

    public void setCategory_parent(String category_parent) {
        this.category_parent = category_parent;
    }

    /**
     * Returns the stored list itself, so changes made through it change this category.
     */
    public List<Comic> getComic() {
        return comic;
    }

    public void setComic(List<Comic> comic) {
        this.comic = comic;
    }

    /**
     * One comic of a category; every value, counts and sizes included, is kept as a string, and
     * HomeListChildAdapter shows title, favorite_count and comic_image.
     */
    public static class Comic{
        /**
         * Parsed with Integer.valueOf when its item is tapped, so it must hold a decimal integer
         * such as "42".
         */
        String  comic_id;
        String  comic_title;
        String  comic_slug;
        String  comic_add_time;
        String  comic_story_add_time;
        String  comic_summary;
        /**
         * Passed to Glide's load as the cover to show.
         */
        String  comic_image;
        /**
         * Set as the item's text as it is, with no number formatting.
         */
        String  favorite_count;
        String  view_count;
        String  author_id;
        String  comic_width;
        String  comic_height;

        /**
         * Twelve values in the order of the fields; HomeFragment.setData passes comic_id,
         * comic_title, comic_slug, comic_add_time, comic_story_add_time, comic_summary,
         * comic_image, favorite_count, view_count, author_id, comic_width and comic_height from
         * the JSON keys of the same names.
         */
        public Comic(String comic_id, String comic_title, String comic_slug, String comic_add_time, String comic_story_add_time, String comic_summary, String comic_image, String favorite_count, String view_count, String author_id, String comic_width, String comic_height) {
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
            this.comic_width = comic_width;
            this.comic_height = comic_height;
        }

        /**
         * Read by HomeListChildAdapter when an item is tapped.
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

        public String getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(String favorite_count) {
            this.favorite_count = favorite_count;
        }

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
}
