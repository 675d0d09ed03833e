/*
 * Turns the eight values from EstimateCET6ByHandActivity into an estimated score and shows it in a
 * WebView page. onCreate reads the extras, scales each section count into points, adds translation
 * and writing unchanged, and keeps the total in zf. dataFormat packs counts, percentages and the
 * total into a ScoreShareBean as JSON. That JSON is URL-encoded into data and passed to the page,
 * whose script can call back through Js to share or close.
 */
package britetec.com.xinghuo_daying.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.entity.ScoreShareBean;
import britetec.com.xinghuo_daying.utils.ShareUtil;

public class EstimateCET6ResultActivity extends BaseActivity {
    private WebView share;
    int jianghuaNum;
    int changduihuaNum;
    int tinglipianzhang;
    int cihuilijie;
    int changpianyuedu;
    int zixiyuedu;
    int fanyiScore;
    int xiezuoScore;
    public static final float TOTAL_SCORE = 710f;
    float zf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_cet6_result);
        jianghuaNum = getIntent().getIntExtra("jianghuaNum", 0);
        changduihuaNum = getIntent().getIntExtra("changduihuaNum", 0);
        tinglipianzhang = getIntent().getIntExtra("tinglipianzhang", 0);
        cihuilijie = getIntent().getIntExtra("cihuilijie", 0);
        changpianyuedu = getIntent().getIntExtra("changpianyuedu", 0);
        zixiyuedu = getIntent().getIntExtra("zixiyuedu", 0);
        fanyiScore = getIntent().getIntExtra("fanyiScore", 0);
        xiezuoScore = getIntent().getIntExtra("xiezuoScore", 0);
        share = (WebView) findViewById(R.id.wv_estimate);
        // JavaScript is enabled and the "spark" bridge is added before loadUrl, so the page's
        // script can reach Js as soon as it runs.
        share.getSettings().setJavaScriptEnabled(true);
        share.addJavascriptInterface(new Js(), "spark");
        //讲话分数 142
        float jianghuaScore = jianghuaNum * 142f / 10f;
        //常对话分数 56.8
        float changduihuaScore = changduihuaNum * 56.8f / 8f;
        //听力篇章 49.7
        float tinglipianzhangScore = tinglipianzhang * 49.7f / 7f;
        //词汇理解 35.5
        float cihuilijieScore = cihuilijie * 35.5f / 10f;
        //长篇阅读 71
        float changpianyueduScore = changpianyuedu * 71f / 10f;
        //自习阅读 142
        float zixiyueduScore = zixiyuedu * 142f / 10f;
        //总分
        float score = jianghuaScore + changduihuaScore + tinglipianzhangScore + cihuilijieScore + changpianyueduScore + zixiyueduScore + fanyiScore + xiezuoScore;
        // Each section scores count times its section points over its question count. Example:
        // changduihuaNum 5 gives 5 * 56.8 / 8 = 35.5. Full marks in all six sections sum to 497;
        // translation and writing are added on top. zf keeps the float total for later truncation.
        zf = score;
        data = dataFormat();
        try {
            // After this line data holds the encoded string; if encoding throws, it keeps the raw
            // JSON.
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        share.loadUrl("https://estimate.example/share/web/score.html?value="+data);
    }
    String data;
    /**
     * Percentages use integer division and truncate: changduihuaNum 5 gives 500 / 8 = 62. bean.zf
     * also drops the fraction of the float total.
     */
    public String dataFormat(){
        ScoreShareBean bean = new ScoreShareBean();
        bean.tl_1_f = changduihuaNum*100/8;
        bean.tl_1_n = changduihuaNum;
        bean.tl_2_n = tinglipianzhang;
        bean.tl_2_f =  tinglipianzhang*100/7;
        bean.tl_3_n = jianghuaNum;
        bean.tl_3_f = jianghuaNum*100/10;
        bean.yd_1_n = cihuilijie;
        bean.yd_1_f = cihuilijie*100/10;
        bean.yd_2_n = changpianyuedu;
        bean.yd_2_f = changpianyuedu*100/10;
        bean.yd_3_n = zixiyuedu;
        bean.yd_3_f = zixiyuedu*100/10;
        bean.fx_fy = fanyiScore;
        bean.fx_xz = xiezuoScore;
        bean.zf = (int) zf;
        bean.title = "CET-6 预估分";
        Gson gson = new Gson();
        return gson.toJson(bean);
    }
    class Js {

        // 4.2 无此方法注解的方法，无法被JS调用
        @JavascriptInterface
        public void share() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because WebView calls bridge methods on a background
                    // thread. The share text uses the truncated total and the same encoded data.
                    ShareUtil.share(EstimateCET6ResultActivity.this, "我的六级预估分为" + (int) zf + "分，敢不敢来PK？", "考都考完了，就来测测呗!", R.drawable.share_gufen, "http://estimate.example/share/web/scoreShare.html?value="+data);
                }
            });
        }
        @JavascriptInterface
        public void returnPrev() {
            finish();
        }

    }

}
