package com.telnerex.mangavamos.app.db;

import java.io.Serializable;

/**
 * One downloaded page: the chapter record id, the page id and the image path. Serializable because
 * it travels inside a ModelFileDownload.
 */
public class MangaRowModel implements Serializable {
    String id, idimage, image;

    public MangaRowModel(String id, String idimage, String image) {
        this.id = id;
        this.idimage = idimage;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getIdimage() {
        return idimage;
    }

    public String getImage() {
        return image;
    }
}
