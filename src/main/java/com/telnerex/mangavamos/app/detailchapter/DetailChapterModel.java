/*
 * Holds one image entry of a chapter page as strings, as read from a page answer. The fragment
 * reads order_position for bookmark requests and toggles is_bookmark between "0" and "1" locally.
 */
package com.telnerex.mangavamos.app.detailchapter;

public class DetailChapterModel {
    /**
     * Every field stays a string. is_bookmark is compared as text, so on scroll any value other
     * than "0" counts as bookmarked.
     */
    String id, story_id, order_position, image, is_bookmark;

    public DetailChapterModel(String id, String story_id, String order_position, String image, String is_bookmark) {
        this.id = id;
        this.story_id = story_id;
        this.order_position = order_position;
        this.image = image;
        this.is_bookmark = is_bookmark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStory_id() {
        return story_id;
    }

    public void setStory_id(String story_id) {
        this.story_id = story_id;
    }

    public String getOrder_position() {
        return order_position;
    }

    public void setOrder_position(String order_position) {
        this.order_position = order_position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }
}
