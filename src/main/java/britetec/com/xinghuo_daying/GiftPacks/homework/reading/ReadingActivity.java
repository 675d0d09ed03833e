/*
 * Shows a reading question. It loads the detail with the "readingDetail" request, labels the
 * reading type and renders the passage HTML. optionPrefixMap, which maps a question ID to the
 * chosen option's prefix, is kept in step with the user's picks and saved answers. For types other
 * than "3", each change redraws the nearby pages so every page sees the whole map; for type "3",
 * saved answers go out as an EventBus OptionEvent instead.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework.reading;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.GiftPacks.bean.OptionBean;
import britetec.com.xinghuo_daying.GiftPacks.bean.QuestionBean;
import britetec.com.xinghuo_daying.GiftPacks.event.QuestionEvent;
import britetec.com.xinghuo_daying.GiftPacks.homework.detailparent.DetailParentActivity;
import britetec.com.xinghuo_daying.R;

/**
 * 阅读详情界面
 */
public class ReadingActivity extends DetailParentActivity {


    public static String TAG = "ReadingActivity";

    @InjectView(R.id.tv_reading_type)
    protected TextView mTvReadingType;
    @InjectView(R.id.cm_time)
    Chronometer mCmTime;

    /**
     * 布局文件
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_question;
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.loadDetail("readingDetail",mTrainingId);
    }

    @Override
    protected void setData() {
        // Copies this class's injected chronometer into the parent's hidden mCmTime before
        // initTime uses it.
        super.mCmTime = this.mCmTime;
        initTime();
        super.setData();
        if (isLoadRecord) {
            // For each saved answer, this finds its question and the option whose ID equals the
            // saved value, then records that option's prefix. For example, historyMap {q1: o3}
            // with option o3 prefixed "C" stores q1 -> "C". The breaks stop at the first match,
            // and a value that matches no option stores nothing.
            for (String qid : historyMap.keySet()) {//历史记录
                for (QuestionBean questionBean : mQuestionBeanList) {//所有的题目
                    if (TextUtils.equals(qid, questionBean.id)) {//找到对应的题目
                        for (OptionBean optionBean : questionBean.optionList ) {//选项
                            String optionPrefix = optionBean.prefix;
                            String trueAnswer = optionBean.id;
                            String answer = historyMap.get(qid);//answer 用户选项
                            if(TextUtils.equals(answer,trueAnswer)){
                                optionPrefixMap.put(qid, optionPrefix);//用户所选选项的前缀
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Posted so it runs after this setData pass, when optionPrefixMap is already filled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                if (!mReadingType.equals("3")) {//非文章阅读
                    notifyAllPage();
                } else {
                    if (historyMap != null && !historyMap.isEmpty()) {//有历史记录
                        QuestionEvent.OptionEvent optionEvent = new QuestionEvent.OptionEvent(historyMap);
                        EventBus.getDefault().post(optionEvent);
                    }
                }


            }
        });

    }

    @Override
    public void initView() {
        // 2 is this screen's question type; it is set before the parent's initView runs.
        mQuestionType = 2;
        super.initView();
    }
    @Override
    public void loadDetailSucc() {
        super.loadDetailSucc();
        // Any type other than "1" to "3" leaves the label text unchanged.
        if (mReadingType.equals("1")) {
            mTvReadingType.setText("篇章词汇");
        } else if (mReadingType.equals("2")) {
            mTvReadingType.setText("信息匹配");
        } else if (mReadingType.equals("3")) {
            mTvReadingType.setText("篇章阅读");
        }
        // Every <p> tag gets inline line-height and font styling before Html.fromHtml parses the
        // content.
        String htmlContent = mQuestionDetailBean.content.replace("<p>", "<p style=\"line-height:26px;font-family:\"Arial\";\">");
        mTvContent.setText(Html.fromHtml(htmlContent));

    }

    @Override
    protected void onItemSelect(int position) {
        super.onItemSelect(position);
        //记录答案
        String questionId = mQuestionBeanList.get(vpCurrentItem).id;
        String optionPrefix = mQuestionBeanList.get(vpCurrentItem).optionList.get(position).prefix;
        optionPrefixMap.put(questionId, optionPrefix);
        if (!mReadingType.equals("3")) {//非文章阅读 刷新所有界面
            notifyAllPage();
        }
    }

    /**
     * Refreshes only pages within the offscreen limit of the current page. For example, page 4
     * with limit 1 and 10 pages updates pages 3 to 5, and page 0 updates pages 0 to 1. All of them
     * are cleared first, then each gets a map from its own question ID to the full
     * optionPrefixMap.
     */
    @Override
    protected void notifyAllPage() {
        super.notifyAllPage();
        int first = Math.max(0, mVpQuestion.getCurrentItem() - mVpQuestion.getOffscreenPageLimit());
        int last = Math.min(mViewpagerAdapter.getCount() - 1, mVpQuestion.getCurrentItem() + mVpQuestion.getOffscreenPageLimit());
        for (int i = first; i <= last; i++) {
            // The cast requires every page of this adapter to be a ReadingOptionFragment.
            ReadingOptionFragment optionFragment = (ReadingOptionFragment) mViewpagerAdapter.instantiateItem(mVpQuestion, i);
            //重置
            optionFragment.clearOption();
        }
        //刷新
        for (int i = first; i <= last; i++) {
            ReadingOptionFragment optionFragment = (ReadingOptionFragment) mViewpagerAdapter.instantiateItem(mVpQuestion, i);
            Map<String, Map<String, String>> newCheckedMap = new HashMap<>();
            newCheckedMap.put(mQuestionBeanList.get(i).id, optionPrefixMap);//每一个子界面的选项内容
            optionFragment.updateOptionItem(newCheckedMap);
        }
    }
}
