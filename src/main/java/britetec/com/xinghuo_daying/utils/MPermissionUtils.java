package britetec.com.xinghuo_daying.utils;

/**
 * The earlier version's name for the permission-result handling of
 * {@link com.example.libxhutils.utils.MPermissionUtils}.
 */
public class MPermissionUtils {

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.example.libxhutils.utils.MPermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
