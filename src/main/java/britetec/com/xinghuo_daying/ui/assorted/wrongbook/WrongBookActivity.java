/*
 * Hosts the wrong-question book screen, made of a title bar with an exit action, a ViewPager of
 * fragments, and tabs tied to the pager. initFragment must run before the pager adapter is built,
 * since the adapter keeps the list it receives.
 */
package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWrongBookBinding;

public class WrongBookActivity extends DataBindingActivity<ActivityWrongBookBinding> {
    private WrongBookAdapter mAdapter;
    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_book;
    }

    @Override
    public void initView() {
        mViewBinding.tlWrongBook.setExit((view)->{finish();});
        mViewBinding.tlWrongBook.setTitle("错题本");
        initFragment();
        mAdapter = new WrongBookAdapter(getSupportFragmentManager(), mFragments);
        // The pager takes its pages from the fragment list through this adapter.
        mViewBinding.vpWrongBook.setAdapter(mAdapter);
        // The tabs take their count and labels from the adapter's getCount and getPageTitle.
        mViewBinding.tabWrongBook.setupWithViewPager(mViewBinding.vpWrongBook);
    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Only MyWrongFragment is added, so the pager holds one page.
        mFragments.add(new MyWrongFragment());
    }
}
