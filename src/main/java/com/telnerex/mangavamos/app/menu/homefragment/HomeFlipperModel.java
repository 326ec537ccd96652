/*
 * Holds one home banner as four strings. HomeFragment builds each instance from a banner list
 * answer, mapping slider_id, slider_image, slider_order and slider_link in that order, and fliper
 * passes getBanner_image to Glide as the picture to load; the setters change only this object.
 */
package com.telnerex.mangavamos.app.menu.homefragment;

public class HomeFlipperModel {
    String  banner_id;
    String  banner_image;
    String  banner_position;
    String  banner_link;

    /**
     * Argument order matters: id, image, position, link.
     */
    public HomeFlipperModel(String banner_id, String banner_image, String banner_position, String banner_link) {
        this.banner_id = banner_id;
        this.banner_image = banner_image;
        this.banner_position = banner_position;
        this.banner_link = banner_link;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getBanner_position() {
        return banner_position;
    }

    public void setBanner_position(String banner_position) {
        this.banner_position = banner_position;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }
}
