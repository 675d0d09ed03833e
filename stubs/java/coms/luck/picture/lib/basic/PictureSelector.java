// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.luck.picture.lib.basic;

import android.content.Intent;

import coms.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public final class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureSelector() {
    }

    /** The pictures a picker result carries (an empty list when it carries none). */
    @SuppressWarnings("unchecked")
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        ArrayList<LocalMedia> list = null;
        if (data != null) {
            list = (ArrayList<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        }
        return list != null ? list : new ArrayList<>();
    }
}
