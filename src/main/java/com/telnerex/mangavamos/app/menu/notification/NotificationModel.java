/*
 * Holds one notice as parsed by NotificationFragment: the notice's id, title, send date, content
 * and status, plus the id, full name and avatar of the sending user and of the receiving user, all
 * kept as the strings the server sent. The constructor takes the eleven values in that order. That
 * order must match the order in which NotificationFragment reads the JSON keys, because every
 * parameter is a String and a swap would still compile. Every field has a plain getter and setter
 * with no checks, so any value, null included, can be stored.
 */
package com.telnerex.mangavamos.app.menu.notification;

public class NotificationModel {

    /**
     * The fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    String notice_id;
    String notice_title;
    String notice_send_date;
    String notice_content;
    String notice_status;
    String user_id_from;
    String user_full_name_from;
    String user_avatar_from;
    String user_id_to;
    String user_full_name_to;
    String user_avatar_to;

    /**
     * No argument is checked or converted; each value is stored exactly as given.
     */
    public NotificationModel(String notice_id, String notice_title, String notice_send_date, String notice_content, String notice_status, String user_id_from, String user_full_name_from, String user_avatar_from, String user_id_to, String user_full_name_to, String user_avatar_to) {
        this.notice_id = notice_id;
        this.notice_title = notice_title;
        this.notice_send_date = notice_send_date;
        this.notice_content = notice_content;
        this.notice_status = notice_status;
        this.user_id_from = user_id_from;
        this.user_full_name_from = user_full_name_from;
        this.user_avatar_from = user_avatar_from;
        this.user_id_to = user_id_to;
        this.user_full_name_to = user_full_name_to;
        this.user_avatar_to = user_avatar_to;
    }

    /**
     * The accessors below come in getter and setter pairs in field order, and each setter replaces
     * one field and touches nothing else.
     */
    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_send_date() {
        return notice_send_date;
    }

    public void setNotice_send_date(String notice_send_date) {
        this.notice_send_date = notice_send_date;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public String getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(String notice_status) {
        this.notice_status = notice_status;
    }

    public String getUser_id_from() {
        return user_id_from;
    }

    public void setUser_id_from(String user_id_from) {
        this.user_id_from = user_id_from;
    }

    public String getUser_full_name_from() {
        return user_full_name_from;
    }

    public void setUser_full_name_from(String user_full_name_from) {
        this.user_full_name_from = user_full_name_from;
    }

    public String getUser_avatar_from() {
        return user_avatar_from;
    }

    public void setUser_avatar_from(String user_avatar_from) {
        this.user_avatar_from = user_avatar_from;
    }

    public String getUser_id_to() {
        return user_id_to;
    }

    public void setUser_id_to(String user_id_to) {
        this.user_id_to = user_id_to;
    }

    public String getUser_full_name_to() {
        return user_full_name_to;
    }

    public void setUser_full_name_to(String user_full_name_to) {
        this.user_full_name_to = user_full_name_to;
    }

    public String getUser_avatar_to() {
        return user_avatar_to;
    }

    public void setUser_avatar_to(String user_avatar_to) {
        this.user_avatar_to = user_avatar_to;
    }
}
