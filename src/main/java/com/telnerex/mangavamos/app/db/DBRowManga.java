/*
 * Stores one row per manga id in its own SQLite database file, holding an image id and an image
 * string as text. list reads every row into MangaRowModel objects, and add, update and remove each
 * write through getWritableDatabase, matching rows on idmanga. At database version 2, any version
 * change runs onUpgrade, which drops the table and rebuilds it empty.
 */
package com.telnerex.mangavamos.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one row per manga id in ROW_TABLE, in its own database file.
 */
public class DBRowManga extends SQLiteOpenHelper {

    public static final String name_table = "ROW_TABLE";

    public DBRowManga(Context context) {
        // Its own file: a helper creates its table only in a file it opens first.
        super(context, "SQLiterowmanga", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Because idmanga is the primary key, add with an id already stored is rejected:
        // SQLiteDatabase.insert then returns -1 instead of throwing, so the old row stays.
        String query = "CREATE TABLE " + name_table + "(idmanga" + " TEXT PRIMARY KEY," + "idimagerow" + " TEXT," + "imagerow" + " TEXT)";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping before recreating discards every stored row on any version change.
        String query = "DROP TABLE IF EXISTS " + name_table;
        sqLiteDatabase.execSQL(query);
        onCreate(sqLiteDatabase);
    }

    public List<MangaRowModel> list() {
        SQLiteDatabase database = getWritableDatabase();
        Cursor c = database.query(name_table, null, null, null, null, null, null);
        List<MangaRowModel> list = new ArrayList<>();
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            // Column indexes follow the CREATE TABLE order, because a null column list selects
            // every column: 0 idmanga, 1 idimagerow, 2 imagerow.
            MangaRowModel mangaModel = new MangaRowModel(c.getString(0), c.getString(1), c.getString(2));
            list.add(mangaModel);
            c.moveToNext();
        }
        c.close();
        return list;
    }

    public void add(MangaRowModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("idmanga", mangaModel.getId());
        values.put("idimagerow", mangaModel.getIdimage());
        values.put("imagerow", mangaModel.getImage());
        database.insert(name_table, null, values);
    }

    public void update(MangaRowModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("idmanga", mangaModel.getId());
        values.put("idimagerow", mangaModel.getIdimage());
        values.put("imagerow", mangaModel.getImage());
        // When no row has this id, zero rows change and nothing is inserted.
        database.update(name_table, values, "idmanga =?" , new String[]{mangaModel.getId()});
    }

    public void remove(MangaRowModel mangaModel) {
        SQLiteDatabase database = getWritableDatabase();
        // The id is the primary key, so at most one row is deleted.
        database.delete(name_table, "idmanga =?" , new String[]{mangaModel.getId()});
    }

}
