package com.example.libxhutils.utils;

import java.util.regex.Pattern;

/**
 * Format checks of the login and account screens.
 */
public final class RegularUtils {

    /**
     * A mainland mobile number in its simple form: 11 digits starting with 1.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /**
     * A password: 6 to 16 letters or digits.
     */
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private RegularUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }

    public static boolean isPWD(CharSequence input) {
        return input != null && PWD.matcher(input).matches();
    }
}
