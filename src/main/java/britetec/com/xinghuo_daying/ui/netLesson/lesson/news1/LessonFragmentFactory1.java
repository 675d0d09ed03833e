/*
 * Static registry from a container view id to the fragment class shown in it. The static block
 * fills it with one entry, which maps container_framelayout1 to LessonF11.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.news1;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class LessonFragmentFactory1 {

    public static final String LessonFactory_name1 = "优惠券";
    public static final String LessonFactory_name2 = "网课列表";

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.container_framelayout1, LessonF11.class);
    }

    /**
     * An unregistered id throws UnsupportedOperationException rather than returning null.
     */
    public static Class<? extends Fragment> get(int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }

}
