/*
 * Holds one comment as read from the list response, all as strings: its id, date, text and parent
 * id, the story id, and the author's id, full name and avatar.
 */
package com.telnerex.mangavamos.app.detailchapter.dialogcomment;

public class DialogCommentModel {
    /**
     * DialogComment.data fills these straight from JSON strings. The adapter reads the date,
     * content, full name and avatar.
     */
    String comment_id, comment_date, comment_content, comment_parent, comment_story_id,
            comment_user_id, comment_user_full_name, comment_user_avatar;

    /**
     * The arguments are all strings, so DialogComment.data must pass its JSON keys in this same
     * order. Swapping two of them still compiles but puts values in the wrong fields.
     */
    public DialogCommentModel(String comment_id, String comment_date, String comment_content, String comment_parent, String comment_story_id, String comment_user_id, String comment_user_full_name, String comment_user_avatar) {
        this.comment_id = comment_id;
        // Parsed by the adapter as yyyy-MM-dd HH:mm:ss. Any other format leaves the row's age text
        // unset.
        this.comment_date = comment_date;
        this.comment_content = comment_content;
        this.comment_parent = comment_parent;
        this.comment_story_id = comment_story_id;
        this.comment_user_id = comment_user_id;
        this.comment_user_full_name = comment_user_full_name;
        this.comment_user_avatar = comment_user_avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    /**
     * A change made through any setter appears in the list only after the adapter is notified,
     * because onBindViewHolder reads the getters only when it binds a row.
     */
    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_parent() {
        return comment_parent;
    }

    public void setComment_parent(String comment_parent) {
        this.comment_parent = comment_parent;
    }

    public String getComment_story_id() {
        return comment_story_id;
    }

    public void setComment_story_id(String comment_story_id) {
        this.comment_story_id = comment_story_id;
    }

    public String getComment_user_id() {
        return comment_user_id;
    }

    public void setComment_user_id(String comment_user_id) {
        this.comment_user_id = comment_user_id;
    }

    public String getComment_user_full_name() {
        return comment_user_full_name;
    }

    public void setComment_user_full_name(String comment_user_full_name) {
        this.comment_user_full_name = comment_user_full_name;
    }

    public String getComment_user_avatar() {
        return comment_user_avatar;
    }

    public void setComment_user_avatar(String comment_user_avatar) {
        this.comment_user_avatar = comment_user_avatar;
    }
}
