/*
 * Estimates a CET exam score from the counts of correct answers in three listening and three
 * reading parts, plus translation and writing scores typed into eight boxes. The activity watches
 * every box itself, and after each edit isRight lowers any value above that part's question count
 * or score cap. On submit each box is required in order. formatSource then turns the counts into
 * per-part accuracy rates and a weighted total, packs them into an EstimateSource and passes it to
 * the "estimate_submit" route.
 */
package britetec.com.xinghuo_daying.ui.assorted.estimate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.DataBindingActivity;
import britetec.com.xinghuo_daying.databinding.ActivityEstimateBinding;
import britetec.com.xinghuo_daying.model.Estimate;
import britetec.com.xinghuo_daying.model.EstimateSource;
import britetec.com.xinghuo_daying.model.ListenListBean;
import britetec.com.xinghuo_daying.model.ReadListBean;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

/**
 * 估分神器
 */
public class EstimateActivity extends DataBindingActivity<ActivityEstimateBinding> implements TextWatcher {

    /**
     * Holds the raw strings for the eight inputs plus the computed rates, total and title; it is
     * also the object bound to the layout through setSource.
     */
    private Estimate source;
    private EstimateSource estimateSource;
    /**
     * Read once when the activity is constructed; 1 selects the CET-4 labels, counts and title,
     * and any other value selects the CET-6 ones.
     */
    private int level = SpUtil.getSectionCode();
    /**
     * Caps per input: one and two are set in initView from level, three to six are question counts
     * of 10, and seven and eight cap translation and writing at 106. The same values serve as
     * divisors in formatSource.
     */
    private int one, two, three = 10, four = 10, five = 10, six = 10, seven = 106, eight = 106;

    @Override
    public int getLayoutId() {
        return R.layout.activity_estimate;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        source = new Estimate();
        mViewBinding.tlEstimateTitle.setTitle("估分神器");
        mViewBinding.setHintSource("请输入大约分数");
        mViewBinding.setNumber("请输入正确题数");
        mViewBinding.setSource(source);
        mViewBinding.setListenOne(level == 1 ? "短篇新闻（共7题）" : "长对话（共8题）");
        mViewBinding.setListenTwo(level == 1 ? "长对话（共8题）" : "听力篇章（共7题）");
        mViewBinding.setListenThree(level == 1 ? "听力篇章（共10题）" : "讲话/报道/讲座（共10题）");
        // The first two listening parts swap sizes between levels: 7 then 8 for level 1, and 8
        // then 7 otherwise, matching the labels above.
        one = level == 1 ? 7 : 8;
        two = level == 1 ? 8 : 7;
        initEvent();
    }

    private void initEvent() {
        mViewBinding.tlEstimateTitle.setExit(p -> finish());
        mViewBinding.setSubmit(p -> submit());
        mViewBinding.etEstimateOne.addTextChangedListener(this);
        mViewBinding.etEstimateTwo.addTextChangedListener(this);
        mViewBinding.etEstimateThree.addTextChangedListener(this);
        mViewBinding.etEstimateFour.addTextChangedListener(this);
        mViewBinding.etEstimateFive.addTextChangedListener(this);
        mViewBinding.etEstimateSix.addTextChangedListener(this);
        mViewBinding.etEstimateSeven.addTextChangedListener(this);
        mViewBinding.etEstimateEight.addTextChangedListener(this);
    }

    private void submit() {
        // Checks run in box order and only the first empty field is reported, so each tap shows
        // one toast; conversion happens only once all eight are filled.
        if (TextUtils.isEmpty(source.tl_1_n)) {
            ToastUtil.show(level == 1 ? "短篇新闻题数不能为空" : "长对话题数不能为空");
        } else if (TextUtils.isEmpty(source.tl_2_n)) {
            ToastUtil.show(level == 1 ? "长对话题数不能为空" : "听力篇章题数不能为空");
        } else if (TextUtils.isEmpty(source.tl_3_n)) {
            ToastUtil.show(level == 1 ? "听力篇章题数不能为空" : "讲话/报道/讲座题数不能为空");
        } else if (TextUtils.isEmpty(source.yd_1_n)) {
            ToastUtil.show("词汇理解题数不能为空");
        } else if (TextUtils.isEmpty(source.yd_2_n)) {
            ToastUtil.show("长篇阅读题数不能为空");
        } else if (TextUtils.isEmpty(source.yd_3_n)) {
            ToastUtil.show("仔细阅读题数不能为空");
        } else if (TextUtils.isEmpty(source.fx_fy)) {
            ToastUtil.show("翻译分数不能为空");
        } else if (TextUtils.isEmpty(source.fx_xz)) {
            ToastUtil.show("写作分数不能为空");
        } else {
            // formatSource must run first because it builds the estimateSource that is put into
            // the route map.
            formatSource();
            HashMap map = new HashMap();
            map.put("source", estimateSource);
            TRouter.go("estimate_submit", map);
        }
    }

    private void formatSource() {

        // Rates use integer arithmetic, multiplying before dividing and truncating the result: 5
        // correct of 7 gives 500 / 7 = 71.
        source.tl_1_f = "" + Integer.parseInt(source.tl_1_n) * 100 / one;
        source.tl_2_f = "" + Integer.parseInt(source.tl_2_n) * 100 / two;
        source.tl_3_f = "" + Integer.parseInt(source.tl_3_n) * 100 / three;
        source.yd_1_f = "" + Integer.parseInt(source.yd_1_n) * 100 / four;
        source.yd_2_f = "" + Integer.parseInt(source.yd_2_n) * 100 / five;
        source.yd_3_f = "" + Integer.parseInt(source.yd_3_n) * 100 / six;

        // Each part contributes its share of a fixed weight (49, 56, 142, 35, 71 and 142, together
        // 495). Translation and writing are added as entered, and the sum is truncated. At level
        // 1, 5 of 7 in the first part adds 35.0, and all parts correct plus 106 and 106 gives 707.
        source.zf = (int) ((Float.parseFloat(source.tl_1_n) * 49f / one)
                + (Float.parseFloat(source.tl_2_n) * 56f / two)
                + (Float.parseFloat(source.tl_3_n) * 142f / three)
                + (Float.parseFloat(source.yd_1_n) * 35f / four)
                + (Float.parseFloat(source.yd_2_n) * 71f / five)
                + (Float.parseFloat(source.yd_3_n) * 142f / six)
                + Float.parseFloat(source.fx_fy) + Float.parseFloat(source.fx_xz));

        source.title = level == 1 ? "CET-4 预估分" : "CET-6 预估分";

        estimateSource = new EstimateSource();
        estimateSource.title = source.title;
        estimateSource.totalScore = source.zf + "";
        estimateSource.translate = source.fx_fy;
        estimateSource.writing = source.fx_xz;
        // Listening and reading are each packed as three entries in box order, carrying the
        // level-dependent name, question count, correct count and rate string.
        estimateSource.listenList = new ArrayList<>();
        ListenListBean listenOne = new ListenListBean();
        listenOne.name = level == 1 ? "短篇新闻" : "长对话";
        listenOne.num = one + "";
        listenOne.rightNum = source.tl_1_n;
        listenOne.rightRate = source.tl_1_f;
        estimateSource.listenList.add(listenOne);
        ListenListBean listenTwo = new ListenListBean();
        listenTwo.name = level == 1 ? "长对话" : "听力篇章";
        listenTwo.num = two + "";
        listenTwo.rightNum = source.tl_2_n;
        listenTwo.rightRate = source.tl_2_f;
        estimateSource.listenList.add(listenTwo);
        ListenListBean listenThree = new ListenListBean();
        listenThree.name = level == 1 ? "听力篇章" : "讲话/报道/讲座";
        listenThree.num = three + "";
        listenThree.rightNum = source.tl_3_n;
        listenThree.rightRate = source.tl_3_f;
        estimateSource.listenList.add(listenThree);

        estimateSource.readList = new ArrayList<>();
        ReadListBean readOne = new ReadListBean();
        readOne.name = "词汇理解";
        readOne.num = four + "";
        readOne.rightNum = source.yd_1_n;
        readOne.rightRate = source.yd_1_f;
        estimateSource.readList.add(readOne);
        ReadListBean readTwo = new ReadListBean();
        readTwo.name = "长篇阅读";
        readTwo.num = five + "";
        readTwo.rightNum = source.yd_2_n;
        readTwo.rightRate = source.yd_2_f;
        estimateSource.readList.add(readTwo);
        ReadListBean readThree = new ReadListBean();
        readThree.name = "仔细阅读";
        readThree.num = six + "";
        readThree.rightNum = source.yd_3_n;
        readThree.rightRate = source.yd_3_f;
        estimateSource.readList.add(readThree);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An edit in any of the eight boxes triggers a full recheck of all inputs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isRight();
    }

    /**
     * Empty fields are skipped, and a field above its cap has its box rewritten to the cap. So 9
     * in the first box at level 1 becomes 7, and 120 in translation becomes 106.
     */
    private void isRight() {
        if (!TextUtils.isEmpty(source.tl_1_n)) {
            if (Integer.parseInt(source.tl_1_n) > one) {
                mViewBinding.etEstimateOne.setText(one + "");
            }
        }
        if (!TextUtils.isEmpty(source.tl_2_n)) {
            if (Integer.parseInt(source.tl_2_n) > two) {
                mViewBinding.etEstimateTwo.setText(two + "");
            }
        }
        if (!TextUtils.isEmpty(source.tl_3_n)) {
            if (Integer.parseInt(source.tl_3_n) > three) {
                mViewBinding.etEstimateThree.setText(three + "");
            }
        }
        if (!TextUtils.isEmpty(source.yd_1_n)) {
            if (Integer.parseInt(source.yd_1_n) > four) {
                mViewBinding.etEstimateFour.setText(four + "");
            }
        }
        if (!TextUtils.isEmpty(source.yd_2_n)) {
            if (Integer.parseInt(source.yd_2_n) > five) {
                mViewBinding.etEstimateFive.setText(five + "");
            }
        }
        if (!TextUtils.isEmpty(source.yd_3_n)) {
            if (Integer.parseInt(source.yd_3_n) > six) {
                mViewBinding.etEstimateSix.setText(six + "");
            }
        }
        if (!TextUtils.isEmpty(source.fx_fy)) {
            if (Integer.parseInt(source.fx_fy) > seven) {
                mViewBinding.etEstimateSeven.setText(seven + "");
            }
        }
        if (!TextUtils.isEmpty(source.fx_xz)) {
            if (Integer.parseInt(source.fx_xz) > eight) {
                mViewBinding.etEstimateEight.setText(eight + "");
            }
        }
    }
}
