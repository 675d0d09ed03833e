package britetec.com.xinghuo_daying.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type: a mainland mobile number (11 digits starting with 1 and 3-9) and an
 * e-mail address.
 */
public class TextUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidMobileNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
