/*
 * Plain holder for three string values, set together by the constructor and each replaceable
 * through its setter; nothing is checked, so any of them may be null.
 */
package com.telnerex.mangavamos.app.download;

public class DownloadChapter {
    String namechaper, daydownload, id;

    public DownloadChapter(String namechaper, String daydownload, String id) {
        this.namechaper = namechaper;
        this.daydownload = daydownload;
        this.id = id;
    }

    public String getNamechaper() {
        return namechaper;
    }

    public void setNamechaper(String namechaper) {
        this.namechaper = namechaper;
    }

    public String getDaydownload() {
        return daydownload;
    }

    public void setDaydownload(String daydownload) {
        this.daydownload = daydownload;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
