/*
 * Opens the app's OrmLite SQLite database with four entity tables. getInstance shares one helper
 * built on the application context. On first open onCreate makes the tables, and on a version
 * change onUpgrade makes any that are missing.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import britetec.com.xinghuo_daying.entity.DownloadInfo;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.entity.WordScreenListenDetail;

/** The SQLite database of downloads, exercise records, new-type listening chapters and word-listening details. */
public class ORMLiteDataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "xinghuo_ormlite.db";
    /**
     * Raising this makes SQLite call onUpgrade on the next open; existing tables keep their old
     * columns, since only missing tables are created.
     */
    private static final int DATABASE_VERSION = 1;

    private static ORMLiteDataBaseHelper instance;

    public ORMLiteDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized ORMLiteDataBaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context lets the shared helper outlive any screen that first asks
            // for it.
            instance = new ORMLiteDataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, NewExercisesRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, NewTypeListenChapterTitle.class);
            TableUtils.createTableIfNotExists(connectionSource, WordScreenListenDetail.class);
        } catch (SQLException e) {
            // A failed table creation aborts opening the database instead of leaving it without
            // tables.
            throw new IllegalStateException("tables not created", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }
}
