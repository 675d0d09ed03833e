/*
 * Exposes the stored user profile to other callers as a content provider: a query on the "all"
 * path returns the twelve user fields as a single cursor row, and an insert on the same path
 * writes those fields back through UserSpUtils.SpExt into UserData. On creation the provider
 * registers itself as a change listener on UserData, so each stored change is turned into a
 * notifyChange on the "all" URI for any observers. Delete and update are refused.
 */
package com.pelvivel.libusers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

public class UserProvider extends ContentProvider implements UserSpUtils.OnSpChangeListener
{

    /**
     * Suffix appended to the app package name; for package p.q the full authority is
     * "p.q.libusers".
     */
    public static final String AUTHORITY = ".libusers";
    private static final UriMatcher URI_MATCHER;
    private static final int QUERY_ALL = 1;
    private static final int INSERT_ALL = 2;

    static
    {
        // Only the "all" path is registered, so every other URI returns NO_MATCH and is ignored by
        // query and insert.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AppUtils.getAppPackageName() + AUTHORITY, "all", QUERY_ALL);
    }

    @Override
    public boolean onCreate()
    {
        // Registration lets onChange forward stored changes to content observers; returning true
        // reports a successful start.
        UserData.get().registerListener(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        String[] colName = new String[]{
                "user_token",
                "user_userId",
                "user_state",
                "user_grade",
                "user_gradename",
                "user_img",
                "user_signature",
                "user_sex",
                "user_name",
                "user_birth",
                "user_postgraduateRecordKey",
                "user_ipStr",
        };
        // Column order must match the row values below, since MatrixCursor maps them by position.
        MatrixCursor mc = new MatrixCursor(colName, 1);
        // A non-matching URI still yields a cursor with these columns but zero rows.
        if (URI_MATCHER.match(uri) == QUERY_ALL)
        {
            // Keys not yet stored read back as empty strings, never null.
            mc.addRow(new Object[]{
                    UserData.get().get("user_token", ""),
                    UserData.get().get("user_userId", ""),
                    UserData.get().get("user_state", ""),
                    UserData.get().get("user_grade", ""),
                    UserData.get().get("user_gradename", ""),
                    UserData.get().get("user_img", ""),
                    UserData.get().get("user_signature", ""),
                    UserData.get().get("user_sex", ""),
                    UserData.get().get("user_name", ""),
                    UserData.get().get("user_birth", ""),
                    UserData.get().get("user_postgraduateRecordKey", ""),
                    UserData.get().get("user_ipStr", ""),
            });
        }
        return mc;
    }

    @Override
    public void onChange()
    {
        // The context is null until the provider is attached, so no notification is possible then.
        Context ctx = getContext();
        if (ctx == null)
        {
            return;
        }
        ContentResolver cr = ctx.getContentResolver();
        if (cr != null)
        {
            cr.notifyChange(Uri.parse("content://" + AppUtils.getAppPackageName() + AUTHORITY + "/all"), null);
        }
    }

    @Override
    public String getType(Uri uri)
    {
        // No MIME type is declared for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // Inserts use the same "all" path as queries; the URI returned is null rather than a row
        // URI.
        if (URI_MATCHER.match(uri) == QUERY_ALL)
        {
            // All twelve keys are written in one batch, so a key absent from values is passed as
            // null.
            new UserSpUtils.SpExt(UserData.get())
                    .add("user_token", values.get("user_token"))
                    .add("user_userId", values.get("user_userId"))
                    .add("user_state", values.get("user_state"))
                    .add("user_grade", values.get("user_grade"))
                    .add("user_gradename", values.get("user_gradename"))
                    .add("user_img", values.get("user_img"))
                    .add("user_signature", values.get("user_signature"))
                    .add("user_sex", values.get("user_sex"))
                    .add("user_name", values.get("user_name"))
                    .add("user_birth", values.get("user_birth"))
                    .add("user_postgraduateRecordKey", values.get("user_postgraduateRecordKey"))
                    .add("user_ipStr", values.get("user_ipStr"))
                    .apply();
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // Delete and update always throw, leaving insert as the only external write path.
        throw new UnsupportedOperationException("No external delete");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        throw new UnsupportedOperationException("No external update");
    }

}
