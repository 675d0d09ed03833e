/*
 * Maps a list of check flags to a tri-state code: 3 when every flag is true, 2 when true and false
 * are mixed, otherwise 1.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1;

import java.util.List;

public class CheckStateUtil {
    public static int calculateCheckState(List<Boolean> checkStates) {
        // A null or empty list yields 1, the same code as all unchecked.
        if (checkStates == null || checkStates.isEmpty()) {
            return 1;
        }
        boolean allChecked = true;
        boolean noneChecked = true;
        for (boolean isChecked : checkStates) {
            if (isChecked) {
                noneChecked = false;
            } else {
                allChecked = false;
            }
        }
        if (allChecked) {
            return 3;
        } else if (noneChecked) {
            return 1;
        } else {
            return 2;
        }
    }
}
