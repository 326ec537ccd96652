/*
 * Holds one saved manga entry as four strings, each set once in the constructor and read back
 * through a getter. Nothing here parses or checks them, so any of them may be null.
 */
package com.telnerex.mangavamos.app.db;

/**
 * One saved manga row of DBSaveManga: idmanga, name, time, image.
 */
public class MangaSaveModel {
    String id, name, time, image;

    public MangaSaveModel(String id, String name, String time, String image) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }
}
