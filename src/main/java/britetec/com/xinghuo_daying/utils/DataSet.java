/*
 * Static SQLite store for download records and per-video playback positions, backed by one shared
 * SQLiteOpenHelper that init creates; init must run before any other method, or they use a null
 * helper. Each operation opens a database, does its work and closes it, so no two calls share a
 * connection. The save methods are upserts made of two calls: a read (reloadDownloadInfoData or
 * selectViewedVideo) decides whether the private update or insert runs next, keyed by nativeId for
 * downloads and videoName for viewed videos. The check and the write run on separate connections
 * with no transaction around both.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import britetec.com.xinghuo_daying.model.DownloadInfo;
import britetec.com.xinghuo_daying.model.ViewedVideo;

/**
 * @description 本地数据库
 */
public class DataSet {
    /**
     * These names are used in the CREATE statements, but onUpgrade writes downloadinfo literally
     * and selectViewedVideo writes viewed_video literally, so renaming a constant alone would
     * leave those statements on the old table.
     */
    private final static String DOWNLOADINFO = "downloadinfo";
    private final static String UPLOADINFO = "uploadinfo";
    private final static String VIDEOPOSITION = "videoposition";

    private final static String VIEWEDVIDEO = "viewed_video";
    private static final String TAG = "DataSet";
    /**
     * Null until init runs; every method opens and closes its own database through this one
     * helper.
     */
    private static SQLiteOpenHelper sqLiteOpenHelper;

    public static void init(Context context) {
        // Database xinghuo at schema version 4: onCreate builds the full schema for a new file,
        // onUpgrade patches older ones. A file already at version 4 would arrive in onUpgrade with
        // i == 4 if the version were raised, and neither branch handles that value, so a higher
        // version needs its own branch.
        sqLiteOpenHelper = new SQLiteOpenHelper(context, "xinghuo", null, 4) {
            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
                Log.i("更新", "-----------onUpgrade");
                // i is the old version and i1 the new one. A file at version 2 or lower lacks
                // three downloadinfo columns and the viewed_video table, so all four statements
                // run; for example, an upgrade from 2 to 4 adds all of them.
                if (i <= 2) {
                    sqLiteDatabase.execSQL("ALTER TABLE downloadinfo ADD COLUMN liveCcRecordOffline VARCHAR");
                    sqLiteDatabase.execSQL("ALTER TABLE downloadinfo ADD COLUMN liveDownloadType INTEGER");
                    sqLiteDatabase.execSQL("ALTER TABLE downloadinfo ADD COLUMN nativeId VARCHAR");
                    sqLiteDatabase.execSQL("CREATE TABLE " + VIEWEDVIDEO + "(" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "videoName VERCHAR," +
                            "currentPosition INTEGER ," +
                            "duration INTEGER)");
                } else if (i == 3) {
                    // This branch adds only nativeId and viewed_video, treating version 3 as
                    // already having the two live columns; SQLite rejects ADD COLUMN for a column
                    // that exists, so the two branches cannot be merged.
                    sqLiteDatabase.execSQL("ALTER TABLE downloadinfo ADD COLUMN nativeId VARCHAR");
                    sqLiteDatabase.execSQL("CREATE TABLE " + VIEWEDVIDEO + "(" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "videoName VERCHAR," +
                            "currentPosition INTEGER ," +
                            "duration INTEGER)");
                }
            }

            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
                Log.i("更新", "-----------onCreate");

                // These columns must match what onUpgrade adds, so that a new file and an upgraded
                // file end with the same downloadinfo columns.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + DOWNLOADINFO + "("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "videoId VERCHAR, "
                        + "title VERCHAR, "
                        + "ncName VERCHAR, "
                        + "progress INTEGER, "
                        + "progressText VERCHAR, "
                        + "liveDownloadType INTEGER, "
                        + "liveCcRecordOffline VERCHAR, "
                        + "nativeId VERCHAR, "
                        + "status INTEGER, "
                        + "createTime DATETIME, "
                        + "definition INTEGER" + ")");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + UPLOADINFO + "("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "uploadId VERCHAR, "
                        + "status INTEGER, "
                        + "progress INTEGER, "
                        + "progressText VERCHAR, "
                        + "videoId VERCHAR, "
                        + "title VERCHAR, "
                        + "tags VERCHAR, "
                        + "description VERCHAR, "
                        + "categoryId VERCHAR, "
                        + "filePath VERCHAR, "
                        + "fileName VERCHAR, "
                        + "fileByteSize VERCHAR, "
                        + "md5 VERCHAR, "
                        + "uploadServer VERCHAR, "
                        + "serviceType VERCHAR, "
                        + "priority VERCHAR, "
                        + "encodeType VERCHAR, "
                        + "uploadOrResume VERCHAR, "
                        + "createTime DATETIME" + ")");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + VIDEOPOSITION + "("
                        + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "videoId VERCHAR, "
                        + "position INTEGER" + ")");
                // Same definition as the two in onUpgrade; a change to the viewed_video columns
                // must be made in all three places.
                sqLiteDatabase.execSQL("CREATE TABLE " + VIEWEDVIDEO + "(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "videoName VERCHAR," +
                        "currentPosition INTEGER ," +
                        "duration INTEGER)");
            }
        };

    }


    /**
     * Deletes every downloadinfo row with this nativeId inside a transaction, then closes the
     * database; zero matching rows is not an error.
     */
    public static void delDownloadInfo(String nativeId) {
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();
        database.beginTransaction();
        database.delete(DOWNLOADINFO, "nativeId=?", new String[]{nativeId});
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    /**
     * Results are keyed by nativeId, so rows that share a nativeId collapse to the last one the
     * cursor returns, and the map can hold fewer entries than there are rows. An empty map means
     * no row has this ncName.
     */
    public static HashMap<String, DownloadInfo> reloadDownloadInfoData(String ncName) {
        HashMap<String, DownloadInfo> datas = new HashMap<>();

        SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
        // String.valueOf turns a null ncName into the text "null", so a null argument matches only
        // rows whose ncName is that literal text.
        Cursor cursor = database.rawQuery("SELECT * FROM ".concat(DOWNLOADINFO).concat(" WHERE ncName = ?"), new String[]{String.valueOf(ncName)});
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DownloadInfo downloadInfo = buildDownloadInfo(cursor);
            datas.put(downloadInfo.getNativeId(), downloadInfo);
            Log.i(TAG, "reloadDownloadInfoData: " + downloadInfo.getTitle());
            cursor.moveToNext();
        }
        if (cursor != null) {
            cursor.close();
        }
        if (database != null) {
            database.close();
        }
        return datas;
    }

    /**
     * Returns true when at least one row has this nativeId and status 400; both paths close the
     * cursor and the database before returning.
     */
    public static boolean hasDownFinish(String nativeId) {
        SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM ".concat(DOWNLOADINFO).concat(" WHERE nativeId = ? and status = 400"), new String[]{String.valueOf(nativeId)});

        if (cursor != null && cursor.moveToFirst()) {
            Log.d(TAG, "hasDownFinish: " + cursor.moveToFirst());
            cursor.close();
            if (database != null) {
                database.close();
            }
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (database != null) {
            database.close();
        }
        Log.d(TAG, "hasDownFinish: " + false);
        return false;
    }


    /**
     * Writes a new row that includes nativeId; createTime and any other column not put here stay
     * NULL.
     */
    private static void insertDownloadInfo(DownloadInfo downloadInfo) {
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("nativeId", downloadInfo.getNativeId());
        values.put("videoId", downloadInfo.getVideoId());
        values.put("title", downloadInfo.getTitle());
        values.put("ncName", downloadInfo.getNcName());
        values.put("progress", downloadInfo.getProgress());
        values.put("progressText", downloadInfo.getProgressText());
        values.put("status", downloadInfo.getStatus());
        values.put("liveCcRecordOffline", downloadInfo.getLiveCcRecordOffline());
        values.put("liveDownloadType", downloadInfo.getLiveDownloadType());
        values.put("definition", downloadInfo.getDefinition());
        database.insert(DOWNLOADINFO, null, values);

        Log.i(TAG, "insertDownloadInfo: " + downloadInfo.getTitle());
        database.close();
    }

    /**
     * Matches on nativeId and rewrites each other mapped column on every row with that id;
     * nativeId is the WHERE key and so is left out of the values.
     */
    private static void updateDownloadInfo(DownloadInfo downloadInfo) {
        SQLiteDatabase database = sqLiteOpenHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("videoId", downloadInfo.getVideoId());
        values.put("title", downloadInfo.getTitle());
        values.put("ncName", downloadInfo.getNcName());
        values.put("progress", downloadInfo.getProgress());
        values.put("progressText", downloadInfo.getProgressText());
        values.put("status", downloadInfo.getStatus());
        values.put("liveCcRecordOffline", downloadInfo.getLiveCcRecordOffline());
        values.put("liveDownloadType", downloadInfo.getLiveDownloadType());
        values.put("definition", downloadInfo.getDefinition());
        database.update(DOWNLOADINFO, values, "nativeId=?", new String[]{downloadInfo.getNativeId()});

        Log.i(TAG, "updateDownloadInfo: " + downloadInfo.getTitle());
        database.close();
    }

    /**
     * The list follows HashMap iteration order, not row order or insert order.
     */
    public static ArrayList<DownloadInfo> getDownloadInfos(String ncName) {
        HashMap<String, DownloadInfo> infoHashMap = reloadDownloadInfoData(ncName);
        return new ArrayList<>(infoHashMap.values());
    }

    /**
     * The existence check reads only rows whose ncName matches the record's. For example, a stored
     * row with ncName A and nativeId 7 leads to an update when the record has the same pair, but
     * the same nativeId under ncName B leads to an insert.
     */
    public static void addAndUpdateDownloadInfo(DownloadInfo downloadInfo) {
        HashMap<String, DownloadInfo> datas = reloadDownloadInfoData(downloadInfo.getNcName());
        if (datas.containsKey(downloadInfo.getNativeId())) {
            updateDownloadInfo(downloadInfo);
        } else {
            insertDownloadInfo(downloadInfo);
        }
    }

    public static void removeDownloadInfo(String nativeId) {
        delDownloadInfo(nativeId);
    }

    /**
     * getColumnIndex returns -1 for a missing column, so each column read here must exist in the
     * table. Rows from before an upgrade hold NULL in the added columns, which getInt reads as 0
     * and getString as null. The seventh constructor argument is passed as null.
     */
    private static DownloadInfo buildDownloadInfo(Cursor cursor) {
        String videoId = cursor.getString(cursor.getColumnIndex("videoId"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String ncName = cursor.getString(cursor.getColumnIndex("ncName"));
        int progress = cursor.getInt(cursor.getColumnIndex("progress"));
        String progressText = cursor.getString(cursor.getColumnIndex("progressText"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        int definition = cursor.getInt(cursor.getColumnIndex("definition"));
        DownloadInfo downloadInfo = new DownloadInfo(videoId, title, ncName, progress, progressText, status, null, definition);
        downloadInfo.setLiveCcRecordOffline(cursor.getString(cursor.getColumnIndex("liveCcRecordOffline")));
        downloadInfo.setLiveDownloadType(cursor.getInt(cursor.getColumnIndex("liveDownloadType")));
        downloadInfo.setNativeId(cursor.getString(cursor.getColumnIndex("nativeId")));
        return downloadInfo;
    }


    /**
     * 插入本地播放记录
     *
     * @param viewedVideo
     */
    private static void insertViewedVideo(ViewedVideo viewedVideo) {
        // videoName has no unique constraint, so one row per name is kept only when writes go
        // through updateAndInsertViewedVideo.
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("videoName", viewedVideo.getVideoName());
        contentValues.put("currentPosition", viewedVideo.getCurrentPosition());
        contentValues.put("duration", viewedVideo.getDuration());
        db.insert(VIEWEDVIDEO, null, contentValues);
        db.close();
        Log.i(TAG, "insertViewedVideo: " + viewedVideo.toString());
    }

    /**
     * 更新本地视屏记录
     *
     * @param viewedVideo
     */
    private static void updateViewedVideo(ViewedVideo viewedVideo) {
        // Rewrites position and duration on every row whose videoName matches; zero matches
        // changes nothing and raises no error.
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("currentPosition", viewedVideo.getCurrentPosition());
        contentValues.put("duration", viewedVideo.getDuration());
        db.update(VIEWEDVIDEO, contentValues, "videoName=?", new String[]{viewedVideo.getVideoName()});
        db.close();

        Log.i(TAG, "updateViewedVideo: " + viewedVideo.toString());
    }

    /**
     * 查询该视屏的播放记录
     *
     * @param videoName
     * @return
     */
    public static ViewedVideo selectViewedVideo(String videoName) {
        SQLiteDatabase database = sqLiteOpenHelper.getReadableDatabase();
        // Only the first matching row is read, and null is returned when no row matches.
        Cursor cursor = database.rawQuery("select * from viewed_video where videoName = ?", new String[]{videoName});
        ViewedVideo viewedVideo = null;
        if (cursor != null && cursor.moveToFirst()) {
            viewedVideo = new ViewedVideo();
            viewedVideo.setVideoName(videoName);
            // Both values are stored as INTEGER and read back as long.
            viewedVideo.setCurrentPosition(cursor.getLong(cursor.getColumnIndex("currentPosition")));
            viewedVideo.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (database != null) {
            database.close();
        }
        if (viewedVideo != null) {
            Log.i(TAG, "selectViewedVideo: " + viewedVideo.toString());
        } else {
            Log.i(TAG, "selectViewedVideo: " + "没有查询到数据=" + videoName);
        }
        return viewedVideo;
    }

    /**
     * 新增或更新数据库播放时间记录
     *
     * @param viewedVideo
     */
    public static void updateAndInsertViewedVideo(ViewedVideo viewedVideo) {
        // The stored row found here is used only as an existence check; its values are not merged,
        // and the passed object's position and duration overwrite them. The lookup and the write
        // open separate connections.
        ViewedVideo viewedVideoBase = selectViewedVideo(viewedVideo.getVideoName());
        if (viewedVideoBase != null) {
            //已有记录
            updateViewedVideo(viewedVideo);
        } else {
            insertViewedVideo(viewedVideo);
        }
    }
}
