/*
 * Maps a container view id to the fragment class shown there. The static block registers LessonF11
 * under R.id.container_framelayout1. get(int) throws UnsupportedOperationException for an id that
 * was never registered, and get() returns the shared map itself.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.news1;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class LessonFragmentFactory1 {
    //优惠券
    //网课列表
    public static final String LessonFactory_name1 = "优惠券";

    public static final String LessonFactory_name2 = "网课列表";

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {

        // The post-increment leaves the next id ready for any further entry.
        int position = R.id.container_framelayout1;

        sIndexFragments.put(position++, LessonF11.class);
    }

    public static Class<? extends Fragment> get(int index) {

        // indexOfKey is negative only when the id was never registered.
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException(
                    "cannot find fragment by " + index);
        }

        return sIndexFragments.get(index);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
