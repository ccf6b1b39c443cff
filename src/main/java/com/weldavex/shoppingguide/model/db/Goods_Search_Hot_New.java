package com.weldavex.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A search word: a hot word from the API or a word of the search history, which is kept on the
 * device in SQLite, newest first, each word once.
 */
public class Goods_Search_Hot_New {

    private static final String DB_NAME = "search_history.db";
    private static final String TABLE = "goods_search_hot_new";

    /** What picking the word does; 1 searches it. */
    private int act;
    /** The keyword searched. */
    private String name;
    /** The text shown for it. */
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /** Stores the word as the newest of the history; an earlier entry of the same word is dropped. */
    public static void saveHistory(Context context, Goods_Search_Hot_New word) {
        try (HistoryDb helper = new HistoryDb(context); SQLiteDatabase db = helper.getWritableDatabase()) {
            db.delete(TABLE, "name = ?", new String[]{word.getName()});
            ContentValues values = new ContentValues();
            values.put("act", word.getAct());
            values.put("name", word.getName());
            values.put("describe", word.getDescribe());
            db.insert(TABLE, null, values);
        }
    }

    /** The history, newest first. */
    public static List<Goods_Search_Hot_New> findHistory(Context context) {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        try (HistoryDb helper = new HistoryDb(context); SQLiteDatabase db = helper.getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"act", "name", "describe"}, null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setAct(cursor.getInt(0));
                word.setName(cursor.getString(1));
                word.setDescribe(cursor.getString(2));
                words.add(word);
            }
        }
        return words;
    }

    public static void clearHistory(Context context) {
        try (HistoryDb helper = new HistoryDb(context); SQLiteDatabase db = helper.getWritableDatabase()) {
            db.delete(TABLE, null, null);
        }
    }

    private static final class HistoryDb extends SQLiteOpenHelper {

        HistoryDb(Context context) {
            super(context.getApplicationContext(), DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, act INTEGER, name TEXT, describe TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
