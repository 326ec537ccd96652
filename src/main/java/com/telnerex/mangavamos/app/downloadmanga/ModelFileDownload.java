package com.telnerex.mangavamos.app.downloadmanga;

import com.telnerex.mangavamos.app.db.MangaRowModel;

import java.io.Serializable;
import java.util.List;

/**
 * A downloaded chapter: record id, name, expiry time ("yyyy-MM-dd HH:mm:ss"), cover image path and
 * its pages. Kept by TinyDB and handed to the offline reader in a Bundle.
 */
public class ModelFileDownload implements Serializable {
    String id, name, time, image;
    List<MangaRowModel> list;

    public ModelFileDownload(String id, String name, String time, String image, List<MangaRowModel> list) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.image = image;
        this.list = list;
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

    public List<MangaRowModel> getList() {
        return list;
    }
}
