/*
 * Hosts a ViewPager of translation (type "3") or writing (type "4") exercise fragments, one per
 * catalog entry. onCreate reads the launch extras and requests the catalog list. When request code
 * 1 succeeds, one fragment is built per entry and the pager jumps to the qnum page. The page
 * listener keeps mPosition current, and the collect, correction and next actions all act on the
 * fragment at mPosition. The screen is kept on while shown, and a partial wake lock is held
 * between onResume and onPause.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.fragment2.TransOrWritExerciseFragment;
import britetec.com.xinghuo_daying.http.CorrectionErrorHttp;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.HearingJiuCuoSelfDialog;
import britetec.com.xinghuo_daying.widget.ToastUtilExercise;

/**
 * TransOrWritExerciseFragment的宿主acitivty
 */
public class TransOrWritExerciseActivity extends BaseActivity {

    private ExerciseCollectHttp exerciseCollectHttp;
    private Catalog02Activity.Catalog02Http catalog02Http;
    /**
     * Pages are served straight from mFragments, so this adapter must be notified after that list
     * changes.
     */
    private MyFragmentAdapter mAdapter;
    private ImageView iv_quit;
    private ImageView iv_catalog;
    private ImageView iv_collect;
    private ImageView iv_more;

    private ViewPager vp_content;

    private Intent intent;
    private String entryType;//1专项进入2目录进入
    private String entryId;//entryType 1时为专项id 2时为题目id
    private String type;//专项类型3翻译4写作
    /**
     * Index of the page to open once the catalog is loaded; 0 when the extra is missing.
     */
    private int qnum;//题目位置
    private String from;//3时目录按钮打开目录页 1时目录按钮关闭页面

    /**
     * Mirrors the collect state of the fragment at mPosition and decides whether a tap on
     * iv_collect collects or cancels.
     */
    private boolean isCollected = false;
    private List<Catalog02Activity.Catalog02Bean> catalogList = new ArrayList<>();
    /**
     * One fragment per catalog entry, in catalog order, so a page index equals a list index.
     */
    private List<TransOrWritExerciseFragment> mFragments = new ArrayList<>();
    /**
     * Index of the selected page; starts at 0 and is updated by onPageSelected and by a catalog
     * result.
     */
    private int mPosition;

    private HearingJiuCuoSelfDialog hearingJiuCuoSelfDialog;

    PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*屏幕常亮设置*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // All extras are read before the catalog request below; type must be present, since it is
        // compared with equals further down.
        intent = getIntent();
        type = intent.getStringExtra("type");
        entryType = intent.getStringExtra("entryType");
        entryId = intent.getStringExtra("entryId");
        from = intent.getStringExtra("from");
        qnum = intent.getIntExtra("qnum", 0);
        exerciseCollectHttp = new ExerciseCollectHttp(this, this);
        catalog02Http = new Catalog02Activity.Catalog02Http(this, this);
        initView();//初始化界面
        // Only "3" and "4" start a catalog request; with any other type no fragments are created
        // and the pager stays empty.
        if (type.equals("3")) {
            catalog02Http.request("sqTranslationCatalogList");
        } else if (type.equals("4")) {
            catalog02Http.request("sqWritingCatalogList");
        }
        // The wake lock is created once here and then acquired in onResume and released in
        // onPause, so the two calls stay paired for each visible period.
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
    }


    @Override
    public void onRequestSuccess(int requestCode) {
        switch (requestCode) {
            case 1:
                catalogList.clear();
                catalogList.addAll(catalog02Http.getCatalogList());
                for (Catalog02Activity.Catalog02Bean bean : catalogList) {
                    mFragments.add(TransOrWritExerciseFragment.newInstance(type, "2", bean.getId()));
                }
                // Must come before setCurrentItem so the pager knows the new page count; otherwise
                // the target index would be clamped against the old, empty count.
                mAdapter.notifyDataSetChanged();
                vp_content.setCurrentItem(qnum, true);
                break;
        }
    }

    /**
     * Advances one page from mPosition; on the last page ViewPager clamps the index, so the pager
     * stays put.
     */
    public void next() {
        vp_content.setCurrentItem(mPosition + 1, true);
    }

    /**
     * Syncs isCollected and the collect icon with the selected fragment's flag: "0" shows the
     * empty icon and "1" the collected one. Any other value leaves both unchanged.
     */
    public void initData() {
        if (mFragments.get(mPosition).getIsCollect().equals("0")) {
            isCollected = false;
            iv_collect.setImageResource(R.mipmap.collection_menu);
        } else if (mFragments.get(mPosition).getIsCollect().equals("1")) {
            isCollected = true;
            iv_collect.setImageResource(R.mipmap.collected);
        }
    }

    /**
     * Same mapping as initData, but from a flag passed in by the caller rather than read from the
     * fragment.
     */
    public void upData(String tag) {
        if (tag.equals("0")) {
            isCollected = false;

            iv_collect.setImageResource(R.mipmap.collection_menu);
        } else if (tag.equals("1")) {
            isCollected = true;

            iv_collect.setImageResource(R.mipmap.collected);

        }
    }


    private void initListener() {
        iv_quit.setOnClickListener(this);
        iv_catalog.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_quit://退出按钮
                finish();
                break;
            case R.id.iv_catalog://目录
                // from "3" launches the catalog for a result under request code 9, passing from
                // "2"; from "1" just closes this page. A null from throws here and the catch
                // swallows it, so the tap does nothing.
                try {
                    if (from.equals("3")) {
                        Intent intent = new Intent(this, Catalog02Activity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("from", "2");
                        this.startActivityForResult(intent, 9);
                    } else if (from.equals("1")) {

                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_collect://收藏
                try {
                    // Only acts when the login check passes. The icon, the fragment's flag and
                    // isCollected are flipped as soon as the request is sent, without waiting for
                    // its result, so the fragment shows the new state when its page is selected
                    // again. The last argument is "0" to cancel and "1" to collect.
                    if (LoginUtil.checkLogin(this, true)) {
                        if (isCollected) {
                            exerciseCollectHttp.collectOrCancleRequst(type, mFragments.get(mPosition).getCollId(), "", "", "0");
                            iv_collect.setImageResource(R.mipmap.collection_menu);
                            mFragments.get(mPosition).setIsCollect("0");
                            isCollected = false;
                            ToastUtilExercise.shortShow("取消收藏", R.drawable.collection_menu);
                        } else {
                            exerciseCollectHttp.collectOrCancleRequst(type, mFragments.get(mPosition).getCollId(), "", "", "1");
                            iv_collect.setImageResource(R.mipmap.collected);
                            isCollected = true;
                            mFragments.get(mPosition).setIsCollect("1");
                            ToastUtilExercise.shortShow("收藏成功", R.drawable.collected);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_more://纠错
                try {
                    // A new dialog is built on every tap. On confirm, an empty option only shows a
                    // prompt to pick an error type; otherwise the report is sent for the current
                    // fragment's item. The dialog is dismissed in both cases, and also when the
                    // login check fails.
                    hearingJiuCuoSelfDialog = new HearingJiuCuoSelfDialog(this);
                    hearingJiuCuoSelfDialog.setYesOnclickListener("确定", new HearingJiuCuoSelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String option, String srt) {
                            try {
                                if (LoginUtil.checkLogin(TransOrWritExerciseActivity.this, true)) {
                                    if (option.equals("")) {
                                        Toast.makeText(TransOrWritExerciseActivity.this, "请选择错误类型", Toast.LENGTH_SHORT).show();
                                    } else {
                                        CorrectionErrorHttp correctionErrorHttp = new CorrectionErrorHttp(TransOrWritExerciseActivity.this, TransOrWritExerciseActivity.this);
                                        correctionErrorHttp.correctionRequest(type, mFragments.get(mPosition).getCollId(), option, srt);
                                        Toast.makeText(TransOrWritExerciseActivity.this, "纠错信息已提交", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                hearingJiuCuoSelfDialog.dismiss();
                            } catch (Exception e) {
                            }
                        }
                    });
                    hearingJiuCuoSelfDialog.setNoOnclickListener("取消", new HearingJiuCuoSelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            hearingJiuCuoSelfDialog.dismiss();
                        }
                    });
                    hearingJiuCuoSelfDialog.show();
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && resultCode == 2) {
            entryType = data.getStringExtra("entryType");
            entryId = data.getStringExtra("entryId");
            mPosition = data.getIntExtra("position", 0);

            if ("3".equals(type)) {
                vp_content.setCurrentItem(mPosition, true);
            } else if ("4".equals(type)) {
                vp_content.setCurrentItem(mPosition, true);
            }
        }
    }


    public void initView() {
        setContentView(R.layout.activity_translate_exercise);
        iv_quit = (ImageView) findViewById(R.id.iv_quit);
        iv_catalog = (ImageView) findViewById(R.id.iv_catalog);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        vp_content = (ViewPager) findViewById(R.id.vp_translate_exercise);


        // The adapter is attached while mFragments is still empty; pages appear only after the
        // catalog response arrives.
        mAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mAdapter);
        // Keeps up to 35 pages on each side of the current one attached, so their views are not
        // torn down while swiping through a catalog of that size.
        vp_content.setOffscreenPageLimit(35);
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mPosition must be set before initData, because initData reads the fragment at
                // that index.
                mPosition = position;
                initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initListener();//初始化监听器
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager, so getItem is only
     * called for positions not yet created.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
