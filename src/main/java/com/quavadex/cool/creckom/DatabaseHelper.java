/*
 * Creates and versions the local SQLite file that stores saved videos in one table.
 * SQLiteOpenHelper calls onCreate the first time the database is opened and onUpgrade when the
 * stored version is older than DATABASE_VERSION; VideoDao reads and writes the table using column
 * names that must match these constants.
 */
package com.quavadex.cool.creckom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this above 1 makes onUpgrade run on existing installs, which drops every saved row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "lyrical.DB";
    private static final String TABLE_VIDEO = "videoTBL";
    private static final String KEY_ID = "_id";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_VIDEO_NAME = "videoName";
    private static final String KEY_VIDEO_THUMBNAIL = "videoThumbnail";
    private static final String KEY_VIDEO_VIEW = "videoView";
    private static final String KEY_VIDEO_USED = "videoUsed";
    private static final String KEY_VIDEO_SHARE = "videoShare";
    private static final String KEY_VIDEO_DATE = "videoDate";
    private static final String KEY_VIDEO_LYRICS = "videoLyrics";
    private static final String KEY_VIDEO_DEMO_URL = "videoDemoUrl";
    private static final String KEY_VIDEO_FAVORITE = "isVideoFavorite";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Every column but the favorite flag is NOT NULL, so an insert with any null field is
        // rejected; counts such as videoView are declared TEXT yet read back with getInt.
        String CREATE_TABLE_VIDEO = "create table " + TABLE_VIDEO + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_VIDEO_ID + " TEXT NOT NULL, " + KEY_VIDEO_NAME + " TEXT NOT NULL, " + KEY_VIDEO_THUMBNAIL + " TEXT NOT NULL, " + KEY_VIDEO_VIEW + " TEXT NOT NULL, " + KEY_VIDEO_USED + " TEXT NOT NULL, " + KEY_VIDEO_SHARE + " TEXT NOT NULL, " + KEY_VIDEO_DATE + " TEXT NOT NULL, " + KEY_VIDEO_LYRICS + " TEXT NOT NULL, " + KEY_VIDEO_DEMO_URL + " TEXT NOT NULL, " + KEY_VIDEO_FAVORITE + " INTEGER DEFAULT 0 );";
        sqLiteDatabase.execSQL(CREATE_TABLE_VIDEO);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEO);
        onCreate(sqLiteDatabase);
    }
}
