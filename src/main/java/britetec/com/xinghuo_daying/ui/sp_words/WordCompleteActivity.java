/*
 * Shows the result screen after a word session, built from the extras title, from, total and
 * right. The value of from selects the labels, the button actions and the share payload through
 * the switch-based getters. The layout reads these getters because the activity is bound to it.
 * Each bottom button broadcasts a flag on SPWordListActivity's action and then finishes. The
 * toolbar's share icon builds a RequestShare for the current mode and sends it through the
 * presenter; shareSuccess then opens sharing with the returned URL.
 */
package britetec.com.xinghuo_daying.ui.sp_words;

import android.content.Intent;
import android.view.View;

import com.prinoro.apt.Extra;
import com.prinoro.aspect.Login;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityWordCompleteBinding;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.ui.sp_words.word_list.SPWordListActivity;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class WordCompleteActivity extends BaseActivity<WordCompletePresenter, ActivityWordCompleteBinding>
        implements WordCompleteContract.View {
    @Extra("title")
    public String title;
    @Extra("from")
    public Integer from; //0表示 背单词，1表示复习词汇，2表示消灭错词
    @Extra("total")
    public Integer total;
    /**
     * May be absent; initView then shows the stored cumulative study count as the right-hand
     * number.
     */
    @Extra("right")
    public Integer rightNum;

    @Override
    public void initView() {
        mViewBinding.tlWordComplete.setTitle(title);
        mViewBinding.tlWordComplete.setRightImg(getResources().getDrawable(R.drawable.ic_sp_share));
        mViewBinding.setActivity(this);
        mViewBinding.setFrom(from);
        mViewBinding.setNumLeft(total + "");
        if (rightNum != null) {
            // Integer division truncates the percentage. For example, 17 right out of 20 gives
            // 1700/20 = 85, shown as "85%", and 7 out of 9 gives 77%.
            mViewBinding.setDegree(rightNum*100/total + "%");
            mViewBinding.setNumRight(rightNum+"");
        } else {
            mViewBinding.setNumRight(SpUtil.getSPWordStudyCount() + "");
        }
        initEvent();
    }

    @Override
    public void initData() {
        // The finish event is only tracked in review mode.
        if (from == 1) {
            sensorsTrackWordStudy();
        }
    }

    private void sensorsTrackWordStudy() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("finishStudyCode", title);
            properties.put("finishStudyPart", "背单词");
            properties.put("finishStudyNum", total);
            // The float literal avoids integer division, giving a fraction. For example, 17 of 20
            // gives 1700/20 = 85.0, and dividing by 100 gives 0.85.
            properties.put("finishStudyAccuracy", rightNum*100.0f/total/100);
            SensorsUtils.trackTimerEnd("FinishStudy", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        mViewBinding.tlWordComplete.setExit(view -> finish());
        mViewBinding.tlWordComplete.setRightClick(view -> shareRequest());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_complete;
    }

    /**
     * Mode 0 asks the list screen for the next group, and mode 1 asks it for the wrong-word book.
     * Mode 2 sends no broadcast and only closes.
     */
    @Login
    public void leftClick(View view) {
        switch (from) {
            case 0:
                sendBroadcast(new Intent(SPWordListActivity.ACTION_SPWORD).putExtra("flag", SPWordListActivity.FLAG_NEXT));
                break;
            case 1:
                sendBroadcast(new Intent(SPWordListActivity.ACTION_SPWORD).putExtra("flag", SPWordListActivity.FLAG_WRONGBOOK));
                break;
        }
        finish();
    }

    /**
     * Sends the review flag whatever the mode is.
     */
    @Login
    public void rightClick(View view) {
        sendBroadcast(new Intent(SPWordListActivity.ACTION_SPWORD).putExtra("flag", SPWordListActivity.FLAG_REVIEW));
        finish();
    }

    /**
     * This getter and the label getters below return an empty string for any mode they do not
     * handle. getRightRemark and getRightBtn return an empty string in mode 2 as well.
     */
    public String getRemark() {
        switch (from) {
            case 0:
                return "本组单词已经全部背完啦~";
            case 1:
                return "本组单词全部复习完成啦~";
            case 2:
                return "所有易错词都消灭完啦~";
        }
        return "";
    }

    public String getleftRemark() {
        switch (from) {
            case 0:
                return "本次学习词汇";
            case 1:
                return "本次复习词汇";
            case 2:
                return "本次学习词汇";
        }
        return "";
    }

    public String getRightRemark() {
        switch (from) {
            case 0:
                return "累计学习词汇";
            case 1:
                return "熟练掌握词汇";
        }
        return "";
    }

    public String getleftBtn() {
        switch (from) {
            case 0:
                return "下一组";
            case 1:
                return "查看错词本";
            case 2:
                return "返回";
        }
        return "";
    }

    public String getRightBtn() {
        switch (from) {
            case 0:
                return "去复习";
            case 1:
                return "再次复习";
        }
        return "";
    }

    @Login
    private void shareRequest() {
        // Each mode sends its own type code and counts. Mode 0 sends the session total and the
        // stored cumulative count. Mode 2 sends only the total.
        RequestShare reportData = null;
        if (from == 0) {
            reportData = new RequestShare("11", null,  null);
            reportData.setStudyNum(total);
            reportData.setHistoryNum(SpUtil.getSPWordStudyCount());
        } else if (from == 1) {
            reportData = new RequestShare("10", null, null);
            reportData.setGraspNum(rightNum);
            // The rate uses a fixed 20 rather than total. For example, 15 mastered gives 0.75, and
            // the review count is always sent as 20.
            reportData.setGraspRate(rightNum / 20.0f);
            reportData.setReviewNum(20);
        } else if (from == 2) {
            reportData = new RequestShare("9", null, null);
            reportData.setWordNum(total);
        }
        mPresenter.shareRequest(reportData);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void shareSuccess(ResponseShare value) {
        // The shared link comes from the server response. The title and description are built
        // locally from the current mode.
        ShareUtils.SHARE.share(this, getMyTitle(), getDescription(), value.getUrl());
    }

    private String getDescription() {
        // Mirrors the screen's numbers: mode 0 adds the cumulative count, mode 1 adds rightNum,
        // and mode 2 gives only the total. Any other mode gives an empty description.
        StringBuffer sb = new StringBuffer();
        switch (from) {
            case 0:
                sb.append("本次学习词汇").append(String.valueOf(total)).append("个").append("，")
                        .append("累计学习词汇").append(String.valueOf(SpUtil.getSPWordStudyCount())).append("个").append("，")
                        .append("你还不戳进来看看？");
                break;
            case 1:
                sb.append("本次复习词汇").append(String.valueOf(total)).append("个").append("，")
                        .append("熟练掌握词汇").append(String.valueOf(rightNum)).append("个").append("，")
                        .append("你还不戳进来看看？");
                break;
            case 2:
                sb.append("本次消灭措词").append(String.valueOf(total)).append("个").append("，")
                        .append("你还不戳进来看看？");
                break;
        }
        return sb.toString();
    }

    private String getMyTitle() {
        return "我在用星火英语背单词，你也来试试？";
    }
}
