/*
 * Keeps saved manga entries (id, name, time, image), one row per idmanga, in the database file
 * SQLitemanga. Its list, add, update and remove methods follow the same pattern as the row table
 * helper. A Toast appears whenever onCreate builds the table, which happens on first open and
 * again after each upgrade, because onUpgrade drops and recreates the table. add and remove close
 * the database after writing. Later calls reopen it through getWritableDatabase.
 */
package com.telnerex.mangavamos.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved manga entries in TABLET_CHAPTER, one per idmanga.
 */
public class DBSaveManga extends SQLiteOpenHelper {

    public static final String name_database = "SQLitemanga";
    private static final int version = 2;
    public static final String TABLE_CHAPTER = "TABLET_CHAPTER";
    /**
     * Held only so onCreate can show its Toast.
     */
    Context context;
    /**
     * These four column names are used by onCreate, update and remove. add writes the same names
     * as literals, so renaming one here also means changing add.
     */
    String IDManga = "idmanga";
    String Name = "name";
    String time = "time";
    String image = "image";

    public DBSaveManga(Context context) {
        super(context, name_database, null, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // idmanga is the primary key, so a second add with the same id is rejected and insert
        // returns -1.
        String query = "CREATE TABLE " + TABLE_CHAPTER + "(" + IDManga + " TEXT PRIMARY KEY," + Name  + " TEXT," + time + " TEXT," + image + " TEXT)";
        db.execSQL(query);
        Toast.makeText(context, "Create successfylly", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every saved entry is lost on a version change.
        String query = "DROP TABLE IF EXISTS " + TABLE_CHAPTER;
        db.execSQL(query);
        onCreate(db);
    }

    public List<MangaSaveModel> list() {
        SQLiteDatabase database = getWritableDatabase();
        Cursor c = database.query(TABLE_CHAPTER, null, null, null, null, null, null);
        List<MangaSaveModel> list = new ArrayList<>();
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Indexes follow the CREATE TABLE order: 0 idmanga, 1 name, 2 time, 3 image.
            MangaSaveModel mangaModel = new MangaSaveModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3));
            list.add(mangaModel);
            c.moveToNext();
        }
        c.close();
        return list;
    }

    public void add(MangaSaveModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("idmanga", mangaModel.getId());
        values.put("name", mangaModel.getName());
        values.put("time", mangaModel.getTime());
        values.put("image", mangaModel.getImage());
        database.insert(TABLE_CHAPTER, null, values);
        // Closing here means the next call reopens the database through getWritableDatabase.
        database.close();
    }

    public void update(MangaSaveModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IDManga, mangaModel.getId());
        values.put(Name, mangaModel.getName());
        values.put(time, mangaModel.getTime());
        values.put(image, mangaModel.getImage());
        // Updates only an existing row. If the id is absent, zero rows change and nothing is
        // inserted.
        database.update(TABLE_CHAPTER, values, IDManga + " =?" , new String[]{mangaModel.getId()});
    }

    public void remove(MangaSaveModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(TABLE_CHAPTER, IDManga + " =?" , new String[]{mangaModel.getId()});
        database.close();
    }

}
