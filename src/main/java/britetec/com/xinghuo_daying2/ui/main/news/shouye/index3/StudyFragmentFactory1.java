/*
 * Maps an int position to a Fragment class in one static SparseArrayCompat shared by all callers.
 * get() returns that same map, so entries added through it are seen by get(int).
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.index3;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

public class StudyFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    public static final String StudyFactory_name1 = "今日直播";
    public static final String StudyFactory_name11 = "今日直播2";
    public static final String StudyFactory_name2 = "限时购";
    public static final String StudyFactory_name3 = "同学在看";

    public static Class<? extends Fragment> get(int position) {
        // indexOfKey is negative for an absent key, so unknown positions throw instead of
        // returning null.
        if (sIndexFragments.indexOfKey(position) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + position);
        }
        return sIndexFragments.get(position);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
