package com.pelvivel.libutils.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builds fragments from their classes through the public no-argument constructor.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Returns null when the class cannot be instantiated. A null args leaves the arguments unset.
     */
    public static <T extends Fragment> T newFragment(Class<? extends T> clazz, Bundle args) {
        try {
            T fragment = clazz.getDeclaredConstructor().newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
