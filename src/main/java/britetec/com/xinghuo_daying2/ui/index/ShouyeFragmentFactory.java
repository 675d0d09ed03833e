/*
 * Builds and looks up the Fragment classes for the home screen's navigation tabs. Position lookups
 * read the list passed to the constructor. navTabUpdate rebuilds a sparse map from a fresh list,
 * resolving each entry's url to a Fragment class by reflection and keying it by the entry's
 * numeric id. navTabUpdate must run before get or getNavigationClass can find anything.
 */
package britetec.com.xinghuo_daying2.ui.index;

import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;

import java.util.ArrayList;
import java.util.List;

public class ShouyeFragmentFactory {



    public static final String TAG_f1="com.spark.hs.act.shouye1";
    public static final String TAG_f2="com.spark.hs.act.shouye2";
    public static final String TAG_f3="com.spark.hs.act.shouye3";
    public static final String TAG_f4="com.spark.hs.act.shouye4";
    public static final String TAG_f5="app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other2";
    public static final String TAG_f6="app://cs.znclass.com/com.pelvivel.appcommon.hs.act.slbapp.other3";
    public static final String TAG_f7="com.spark.hs.act.shouye7";
    /**
     * Only the constructor assigns this; navTabUpdate leaves it unchanged, so position lookups
     * keep using the original list.
     */
    private List<BjyyBeanYewu11> mNavigationList = new ArrayList<>();

    /**
     * Keys are the integer form of each entry's id, not list positions.
     */
    private final SparseArrayCompat<Class<? extends Fragment>> mFragmentClasses = new SparseArrayCompat<>();

    public ShouyeFragmentFactory(List<BjyyBeanYewu11> data) {
        this.mNavigationList = data;
    }

    /**
     * 根据位置获得导航实体
     */
    public BjyyBeanYewu11 getNavigationEntity(int position) {
        if (mNavigationList.size() == 0) {
            return null;
        }

        // An out-of-range position falls back to the first entry, e.g. position 5 in a three-entry
        // list returns entry 0.
        if (position < 0 || position >= mNavigationList.size()) {
            position = 0;
        }

        return mNavigationList.get(position);
    }

    /**
     * 根据导航id获得它的位置
     */
    public int getPositionByNavigationId(String navigationId) {
        int count = mNavigationList.size();
        for (int i = 0; i < count; i++) {
            // TextUtils.equals treats two nulls as equal, and the first match wins when ids
            // repeat.
            if (TextUtils.equals(navigationId, mNavigationList.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过-id获取一个fragment 用来获取后在使用
     */
    public Class<? extends Fragment> getNavigationClass(int position) {
        // The argument is used as a navigation-id key; an absent key yields null rather than an
        // exception.
        return mFragmentClasses.get(position);
    }

    public void navTabUpdate(List<BjyyBeanYewu11> data) {
        // Clearing first drops tabs missing from the new data, so null or empty data leaves the
        // map empty.
        mFragmentClasses.clear(); //清除

        if (data == null || data.isEmpty())
            return;

        Class<? extends Fragment> clazz;
        for (BjyyBeanYewu11 d : data) {
            if (d == null) continue;
            clazz = getFragmentByNavId(d.getUrl());

            if (clazz == null) continue;
            // A non-numeric id throws NumberFormatException, and a repeated id overwrites the
            // earlier class.
            mFragmentClasses.put(Integer.parseInt(d.getId()), clazz);
        }
    }


    private Class<? extends Fragment> getFragmentByNavId(String tag) {

        try {
            // web addresses are shown in the web view fragment
            if (tag.contains("http")) {
                Class.forName("com.just.agentweb.geek.fragment.AgentWebFragment");
                Class.forName("com.just.agentweb.geek.fragment.AgentWebFragment");
                return (Class<? extends Fragment>) Class.forName("com.pelvivel.appcommon.webviews.WebViewFragment1");
            }

            // Trimming lets a url with surrounding whitespace still match a constant.
            switch (tag.trim()) {
                case TAG_f1:
                    return (Class<? extends Fragment>) Class.forName("com.talviria.appxhshouye.GradeFragment6");
                case TAG_f2:
                    return (Class<? extends Fragment>) Class.forName("britetec.com.xinghuo_daying2.ui.study2.shouye2.Shouy2Fragment1");
                case TAG_f3:
                    return (Class<? extends Fragment>) Class.forName("britetec.com.xinghuo_daying2.ui.study2.shouye3.Shouy3Fragment1");
                case TAG_f4:
                    return (Class<? extends Fragment>) Class.forName("com.example.appxhmy.MineFragment2");
                case TAG_f5:
                    return (Class<? extends Fragment>) Class.forName("com.just.agentweb.geek.fragment.AgentWebFragment");
                case TAG_f6:
                    return (Class<? extends Fragment>) Class.forName("com.pelvivel.appcommon.yanshi.GFragmentDemo1");
                case TAG_f7:
                   return (Class<? extends Fragment>) Class.forName("com.talviria.appxhshouye.GradeFragment71");
                // An unrecognised tag gets the same class as TAG_f5.
                default:
                    return (Class<? extends Fragment>) Class.forName("com.just.agentweb.geek.fragment.AgentWebFragment");
            }

        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked exception, which stops navTabUpdate partway and
            // leaves only the earlier entries mapped.
            throw new RuntimeException(e);
        }
    }

    public Class<? extends Fragment> get(int position) {
        // indexOfKey is negative for an absent key, so this throws where getNavigationClass
        // returns null.
        if (mFragmentClasses.indexOfKey(position) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + position);
        }
        return mFragmentClasses.get(position);
    }

    /**
     * Returns the live map, so changes a caller makes show up in later lookups.
     */
    public SparseArrayCompat<Class<? extends Fragment>> get() {
        return mFragmentClasses;
    }
}
