/*
 * Holds the detail of one comic with its author, categories and tags, as string fields with a
 * getter and setter each. Implementing Serializable lets an instance, including its two nested
 * lists, go through Java serialization. That works only because Category and Tag are Serializable
 * too, and only if the lists passed in are of a serializable List type. Every value, including
 * counts, sizes and the favorite flag, is kept as a String, so readers parse or compare them
 * themselves.
 */
package com.telnerex.mangavamos.app.detailmanga;

import java.io.Serializable;
import java.util.List;

public class DetailMangaModel implements Serializable {
    /**
     * The fields are package-private and unvalidated, so code in this package can read or write
     * them directly without the accessors. Any field may be null if the constructor received null.
     */
    String
            comic_title, comic_slug, comic_add_time, comic_story_add_time, comic_summary, comic_image, favorite_count, is_favorite, view_count, comic_width, comic_height, author_id, author_name, author_avatar;

    /**
     * Serialization writes these list objects themselves. An ArrayList works, but a List type that
     * does not implement Serializable makes writing the model fail with NotSerializableException.
     */
    List<Category> categoryList;
    List<Tag> tagList;

    /**
     * Stores each argument as given and does not copy the two lists, so later changes to a
     * caller's list show up in this model. The first fourteen parameters are all Strings, so
     * swapping two of them still compiles; keep the call order in step with the field list.
     */
    public DetailMangaModel(String comic_title, String comic_slug, String comic_add_time, String comic_story_add_time, String comic_summary, String comic_image, String favorite_count, String is_favorite, String view_count, String comic_width, String comic_height, String author_id, String author_name, String author_avatar, List<Category> categoryList, List<Tag> tagList) {
        this.comic_title = comic_title;
        this.comic_slug = comic_slug;
        this.comic_add_time = comic_add_time;
        this.comic_story_add_time = comic_story_add_time;
        this.comic_summary = comic_summary;
        this.comic_image = comic_image;
        this.favorite_count = favorite_count;
        this.is_favorite = is_favorite;
        this.view_count = view_count;
        this.comic_width = comic_width;
        this.comic_height = comic_height;
        this.author_id = author_id;
        this.author_name = author_name;
        this.author_avatar = author_avatar;
        this.categoryList = categoryList;
        this.tagList = tagList;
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
     * The count is text, so adding one to "12" takes Integer.parseInt, then String.valueOf, to get
     * "13". parseInt throws NumberFormatException on an empty or non-numeric value.
     */
    public String getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(String favorite_count) {
        this.favorite_count = favorite_count;
    }

    /**
     * The favorite flag is a String, not a boolean, so callers check it by comparing text.
     */
    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    /**
     * Width and height are Strings too. An aspect ratio needs both parsed into a floating type:
     * "800" and "1200" give about 0.67, while integer division would give 0.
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

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this model.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    /**
     * One category entry. It implements Serializable because it sits inside categoryList, and
     * writing the outer model would fail otherwise. Level and parent are Strings like the rest.
     */
    public static class Category implements Serializable{
        String
                category_id, category_name, category_description, category_slug, category_level, category_parent, category_status;

        public Category(String category_id, String category_name, String category_description, String category_slug, String category_level, String category_parent, String category_status) {
            this.category_id = category_id;
            this.category_name = category_name;
            this.category_description = category_description;
            this.category_slug = category_slug;
            this.category_level = category_level;
            this.category_parent = category_parent;
            this.category_status = category_status;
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

        public String getCategory_description() {
            return category_description;
        }

        public void setCategory_description(String category_description) {
            this.category_description = category_description;
        }

        public String getCategory_slug() {
            return category_slug;
        }

        public void setCategory_slug(String category_slug) {
            this.category_slug = category_slug;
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

        public String getCategory_status() {
            return category_status;
        }

        public void setCategory_status(String category_status) {
            this.category_status = category_status;
        }
    }

    /**
     * One tag entry, Serializable for the same reason as Category: it is reached through tagList
     * when the outer model is written.
     */
    public static class Tag implements Serializable {
        String
                tag_id, tag_name, tag_slug, tag_status;

        public Tag(String tag_id, String tag_name, String tag_slug, String tag_status) {
            this.tag_id = tag_id;
            this.tag_name = tag_name;
            this.tag_slug = tag_slug;
            this.tag_status = tag_status;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_slug() {
            return tag_slug;
        }

        public void setTag_slug(String tag_slug) {
            this.tag_slug = tag_slug;
        }

        public String getTag_status() {
            return tag_status;
        }

        public void setTag_status(String tag_status) {
            this.tag_status = tag_status;
        }
    }
}
