/*
 * Maps container layout ids to fragment classes in a static SparseArrayCompat that is filled once
 * when the class loads. get(int) looks up one class by id, and get() returns the live map, so any
 * change a caller makes affects every later lookup.
 */
package britetec.com.xinghuo_daying2.ui.study2;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

//工厂模式
public class StudyFragmentFactory1 {

    public static final String StudyFactory_name1 = "今日直播";
    public static final String StudyFactory_name11 = "今日直播2";
    public static final String StudyFactory_name2 = "限时购";
    public static final String StudyFactory_name3 = "同学在看";

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.container_framelayout1, StudyF121.class);
        sIndexFragments.put(R.id.container_framelayout4, StudyF124.class);


    }

    public static Class<? extends Fragment> get(int position) {
        // A negative indexOfKey means the id is absent, so an unknown id throws instead of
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
