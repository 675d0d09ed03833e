/*
 * Checks Android runtime permissions against the application context. It can also open this app's
 * system settings page so the user can grant them there.
 */
package britetec.com.xinghuo_daying.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    private static final String PACKAGE_URL_SCHEME = "package:";
    private Context mContext;

    public PermissionsChecker(Context context)
    {
        // Keeping the application context stops the checker from holding on to an Activity.
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean judgePermissions(String... permissions)
    {
        // Returns true as soon as one permission is denied, so true means something is missing.
        // With no arguments it returns false.
        for (String permission : permissions)
        {
            if (deniedPermission(permission))
            {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    public boolean deniedPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(mContext, permission)== PackageManager.PERMISSION_DENIED;
    }

    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen shows details for the app named in this package: URI.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + mContext.getPackageName()));
        // mContext is the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
