/*
 * Shows how many wrong words were cleared, read from the stored "wrongWordsTotalNum" value, with a
 * back button that finishes the screen and a share button in the title bar. Sharing first checks
 * login. It then puts the user id and the count into a bean, turns it into JSON with Gson,
 * URL-encodes that into the share link's query and hands it to ShareUtil.
 */
package britetec.com.xinghuo_daying.activity2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britetec.baselibrary.utils.UiUtil;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.AblityShareBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.utils.ShareUtil;
import britetec.com.xinghuo_daying.utils.SharedPrefsUtil;

public class WrongAllOverActivity extends BaseActivity {

    private TextView tv_wrong_num;
    private TextView tv_back;
    private int wrongWordsTotalNum;//本次消灭错词汇总数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrongbook_allover);
        tv_wrong_num = (TextView) findViewById(R.id.tv_wrong_num);
        tv_back = (TextView) findViewById(R.id.tv_back);
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("错词本");
        // Read on each start and defaults to 0 if never stored; the share handler uses this field,
        // not the shown text.
        wrongWordsTotalNum = SharedPrefsUtil.getValue(this, "wrongWordsTotalNum", 0);
        tv_wrong_num.setText(SharedPrefsUtil.getValue(this, "wrongWordsTotalNum", 0) + "");

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        //分享
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_share);
        // setCompoundDrawables draws nothing until the drawable has bounds, so they are set to its
        // intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (LoginUtil.checkLogin(WrongAllOverActivity.this, true)) {

                    AblityShareBean ablityShareBean = new AblityShareBean();
                    ablityShareBean.setUserId(AppHolder.getInstance().getUser().getId());
                    ablityShareBean.setErrorStudyNum(wrongWordsTotalNum + "");
                    Gson gson = new Gson();

                    ShareUtil.share(WrongAllOverActivity.this,
                            "我在用示例应用背单词，你也来试试？",
                            "本次消灭词汇" + wrongWordsTotalNum + " 个，你还不戳进来看看？",
                            R.drawable.aaa_share_icon,
                            "http://share.example/web/errorWords.html?value=" + Uri.encode(gson.toJson(ablityShareBean)));
                } else {
                    // Without a logged-in user there is no user id to share, so only a hint is
                    // shown.
                    UiUtil.showLongToast(WrongAllOverActivity.this, "您需要先登录");
                }
            }
        });
    }

}
