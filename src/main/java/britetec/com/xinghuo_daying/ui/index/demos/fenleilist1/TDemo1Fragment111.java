/*
 * Defines one pager page of the category demo: a fragment over the fragment_tdemo1_f11 layout with
 * a plain BasePresenter.
 */
package britetec.com.xinghuo_daying.ui.index.demos.fenleilist1;

import android.os.Bundle;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

/**
 * One page of the category-list demo's pager (the demo fills no content into it).
 */
public class TDemo1Fragment111 extends LifeV4Fragment<BasePresenter> {

    /**
     * The given bundle becomes the fragment's arguments, which the platform keeps when it
     * recreates the fragment.
     */
    public static TDemo1Fragment111 newInstance(Bundle bundle) {
        TDemo1Fragment111 fragment = new TDemo1Fragment111();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tdemo1_f11;
    }
}
