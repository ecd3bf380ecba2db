/*
 * Stores and reads saved videos in the local videoTBL table built by DatabaseHelper, converting
 * rows to Video objects and back. Callers must call open first, which creates the helper; every
 * other method then gets the writable database, runs one statement, and closes it before
 * returning. Favorites are set by the table's _id, while presence checks and single lookups match
 * the remote videoId.
 */
package com.quavadex.cool.creckom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavadex.cool.model.video.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {

    private SQLiteDatabase database;
    private Context context;
    private DatabaseHelper dbHelper;

    public VideoDao(Context context) {
        this.context = context;
    }

    /**
     * Returns this so construction and opening can be chained; without this call dbHelper stays
     * null and every query method fails.
     */
    public VideoDao open() {
        dbHelper = new DatabaseHelper(context);
        return this;
    }

    /**
     * Returns the number of rows changed, 0 when no row has that _id; the id is a long, so
     * concatenating it into the where clause needs no quoting.
     */
    public int updateFavorite(long localId, int isFavorite) {

        database = dbHelper.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("isVideoFavorite", isFavorite);

        int updateId = database.update("videoTBL", vals, "_id = " + localId, null);
        database.close();

        return updateId;

    }

    /**
     * Returns a fresh Video even when nothing matches, leaving its fields at their defaults (null
     * objects, zero primitives); if several rows share the videoId, each pass overwrites the same
     * object, so the last row wins.
     */
    public Video getVideoById(String id) {

        Video item = new Video();

        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM videoTBL WHERE videoId = ?", new String[]{id});

        if (cursor != null && cursor.moveToFirst()) {
            do {

                // Column names are repeated as literals because DatabaseHelper keeps its constants
                // private; renaming a column there means editing every such string in this class.
                item.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                item.id = cursor.getInt(cursor.getColumnIndex("videoId"));
                item.name = cursor.getString(cursor.getColumnIndex("videoName"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoThumbnail"));
                item.itemView = cursor.getInt(cursor.getColumnIndex("videoView"));
                item.itemDownload = cursor.getInt(cursor.getColumnIndex("videoUsed"));
                item.itemShare = cursor.getInt(cursor.getColumnIndex("videoShare"));
                item.date = cursor.getString(cursor.getColumnIndex("videoDate"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoLyrics"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoDemoUrl"));
                item.isFavorite = cursor.getInt(cursor.getColumnIndex("isVideoFavorite"));

            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return item;

    }

    /**
     * Builds a new Video per row, so the list holds one entry per stored row in cursor order and
     * is empty for an empty table.
     */
    public List<Video> getAllVideos() {

        List<Video> itemList = new ArrayList<>();

        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM videoTBL", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Video item = new Video();
                item.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                item.id = cursor.getInt(cursor.getColumnIndex("videoId"));
                item.name = cursor.getString(cursor.getColumnIndex("videoName"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoThumbnail"));
                item.itemView = cursor.getInt(cursor.getColumnIndex("videoView"));
                item.itemDownload = cursor.getInt(cursor.getColumnIndex("videoUsed"));
                item.itemShare = cursor.getInt(cursor.getColumnIndex("videoShare"));
                item.date = cursor.getString(cursor.getColumnIndex("videoDate"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoLyrics"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoDemoUrl"));
                item.isFavorite = cursor.getInt(cursor.getColumnIndex("isVideoFavorite"));

                itemList.add(item);

            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();
        return itemList;

    }

    /**
     * Writes item into a new row; with DatabaseHelper's NOT NULL columns, a null name, url, date
     * or count makes the insert return -1 without adding a row.
     */
    public void insertVideo(Video item) {

        database = dbHelper.getWritableDatabase();

        ContentValues vals = new ContentValues();
        vals.put("videoId", item.id);
        vals.put("videoName", item.name);
        vals.put("videoThumbnail", item.resUrl);
        vals.put("videoView", item.itemView);
        vals.put("videoUsed", item.itemDownload);
        vals.put("videoShare", item.itemShare);
        vals.put("videoDate", item.date);
        vals.put("videoLyrics", item.resUrl);
        vals.put("videoDemoUrl", item.resUrl);
        vals.put("isVideoFavorite", item.isFavorite);

        database.insert("videoTBL", null, vals);
        database.close();

    }

    /**
     * Matches rows whose isVideoFavorite equals 1, so a value set to anything else through
     * updateFavorite, such as 2, is not listed.
     */
    public List<Video> getFavoriteVideos() {

        List<Video> itemList = new ArrayList<>();

        database = dbHelper.getWritableDatabase();

        Cursor cursor = database.rawQuery("SELECT * FROM videoTBL WHERE isVideoFavorite = ?", new String[]{"1"});

        if (cursor != null && cursor.moveToFirst()) {
            do {
                Video item = new Video();

                item.localId = cursor.getInt(cursor.getColumnIndex("_id"));
                item.id = cursor.getInt(cursor.getColumnIndex("videoId"));
                item.name = cursor.getString(cursor.getColumnIndex("videoName"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoThumbnail"));
                item.itemView = cursor.getInt(cursor.getColumnIndex("videoView"));
                item.itemDownload = cursor.getInt(cursor.getColumnIndex("videoUsed"));
                item.itemShare = cursor.getInt(cursor.getColumnIndex("videoShare"));
                item.date = cursor.getString(cursor.getColumnIndex("videoDate"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoLyrics"));
                item.resUrl = cursor.getString(cursor.getColumnIndex("videoDemoUrl"));
                item.isFavorite = cursor.getInt(cursor.getColumnIndex("isVideoFavorite"));

                itemList.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();
        return itemList;

    }

    /**
     * Returns false at once for a null id; otherwise true when at least one row has that videoId,
     * since moveToFirst only succeeds on a non-empty cursor.
     */
    public boolean isVideoSaved(String idString) {

        if (idString == null) {
            return false;
        }

        database = dbHelper.getWritableDatabase();
        String query = "SELECT * FROM videoTBL WHERE videoId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{idString});

        if (cursor != null && cursor.moveToFirst()) {
            int count = cursor.getCount();
            cursor.close();
            database.close();
            return count > 0;
        }

        cursor.close();
        database.close();
        return false;

    }

}
