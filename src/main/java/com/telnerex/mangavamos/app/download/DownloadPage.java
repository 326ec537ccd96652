package com.telnerex.mangavamos.app.download;

/**
 * One page of a chapter to download: its id and image URL.
 */
public class DownloadPage {
    String id, url;

    public DownloadPage(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
