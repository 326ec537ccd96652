/*
 * Plain holder for one category record: seven String fields that the constructor sets together,
 * each with its own getter and setter. Level, parent and status are kept as text like the rest, so
 * a caller that needs numbers must parse them itself.
 */
package com.telnerex.mangavamos.app.menu;

public class CategoryListModel {

    String category_id;
    String category_name;
    String category_description;
    String category_slug;
    String category_level;
    String category_parent;
    String category_status;

    /**
     * Arguments are taken in the order id, name, description, slug, level, parent, status. Since
     * all seven are Strings, passing two of them in swapped positions still compiles and goes
     * unnoticed.
     */
    public CategoryListModel(String category_id, String category_name, String category_description, String category_slug, String category_level, String category_parent, String category_status) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_description = category_description;
        this.category_slug = category_slug;
        this.category_level = category_level;
        this.category_parent = category_parent;
        this.category_status = category_status;
    }

    /**
     * The getters and setters pass values through as they are, with no null or format checks.
     */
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
