package com.telnerex.mangavamos.app.db;

import java.util.List;

/**
 * A chapter chosen for download: its id, name, cover image and the pages to fetch.
 */
public class MangaDownloadModel {
    String id, name, image;
    List<Params> list;

    public MangaDownloadModel(String id, String name, String image, List<Params> list) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<Params> getList() {
        return list;
    }

    /**
     * One page of the chapter: an id and the image URL.
     */
    public static class Params {
        String id, image;

        public Params(String id, String image) {
            this.id = id;
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
