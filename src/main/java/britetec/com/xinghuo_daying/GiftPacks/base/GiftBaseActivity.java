package britetec.com.xinghuo_daying.GiftPacks.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import britetec.com.xinghuo_daying.base.BaseActivity;

/**
 * Base of the gift-pack screens: the getLayoutId layout goes under the title bar of BaseActivity,
 * its views are injected, and then the screen builds its presenter (initPresenter), its views
 * (initView) and loads its data (initData), in that order.
 */
public abstract class GiftBaseActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initPresenter();
        initView();
        initData();
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initPresenter();

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initData();
}
