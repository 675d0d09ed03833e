/*
 * Turns the eight values from the hand-entry screen into an estimated CET-4 total and shows it in
 * a WebView page. onCreate reads the extras, scales each section's correct count by its weight and
 * adds the two raw scores. It then serialises the inputs and total to JSON with dataFormat,
 * URL-encodes the JSON and loads the score page with it as the value parameter. The page calls
 * back through the Js object to share the result or close the screen.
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

public class EstimateCET4ResultActivity extends BaseActivity {

    public static final float TOTAL_SCORE = 710;
    int duanpianxinwenNum;
    int changduihuaNum;
    int tinglipianzhang;
    int cihuilijie;
    int changpianyuedu;
    int zixiyuedu;
    int fanyiScore;
    int xiezuoScore;
    float zf;
    String data;

    private WebView share;
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_cet4_result);
        duanpianxinwenNum = getIntent().getIntExtra("duanpianxinwenNum", 0);
        changduihuaNum = getIntent().getIntExtra("changduihuaNum", 0);
        tinglipianzhang = getIntent().getIntExtra("tinglipianzhang", 0);
        cihuilijie = getIntent().getIntExtra("cihuilijie", 0);
        changpianyuedu = getIntent().getIntExtra("changpianyuedu", 0);
        zixiyuedu = getIntent().getIntExtra("zixiyuedu", 0);
        fanyiScore = getIntent().getIntExtra("fanyiScore", 0);
        xiezuoScore = getIntent().getIntExtra("xiezuoScore", 0);
        type = getIntent().getIntExtra("type", -1);

        share = (WebView) findViewById(R.id.wv_estimate);
        share.getSettings().setJavaScriptEnabled(true);
        // The page reaches the Js methods under the name spark. JavaScript is enabled on the line
        // above so that those calls can run.
        share.addJavascriptInterface(new Js(), "spark");

        if (type == 0) {
        }
        // Each section score is the correct count divided by the question count, times the section
        // weight. For example, 5 of 7 gives 49.7*5/7 = 35.5, and 6 of 10 in the third section
        // gives 6*142/10 = 85.2.
        float duanpianxinwenScore = 49.7F * ((float) duanpianxinwenNum) / ((float) 7);
        float changduihuaScore = 56.8F * ((float) changduihuaNum) / 8.0F;
        float tinglipianzhangScore = ((float) tinglipianzhang) * 142.0F / 10;
        float cihuilijieScore = 35.5F * ((float) cihuilijie) / 10;
        float changpianyueduScore = 71.0F * ((float) changpianyuedu) / 10;
        float zixiyueduScore = ((float) zixiyuedu) * 142.0F / 10;

        float score = duanpianxinwenScore + changduihuaScore + tinglipianzhangScore + cihuilijieScore + changpianyueduScore + zixiyueduScore + fanyiScore + xiezuoScore;
        // zf must be set before dataFormat runs, because the JSON carries its truncated value.
        zf = score;
        data = dataFormat();
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        share.loadUrl("https://score.example/share/web/score.html?value=" + data);

    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, so share posts its work to
     * the UI thread.
     */
    class Js {

        @JavascriptInterface
        public void share() {

            EstimateCET4ResultActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The share text truncates the total, so 425.9 shows as 425. The link reuses
                    // data, which is already encoded.
                    ShareUtil.share(EstimateCET4ResultActivity.this, "我的四级预估分为" + (int) zf + "分，敢不敢来PK？", "考都考完了，就来测测呗!",
                            R.drawable.share_gufen, "http://score.example/share/web/scoreShare.html?value=" + data);
                }
            });
        }

        @JavascriptInterface
        public void returnPrev() {
            EstimateCET4ResultActivity.this.finish();
        }
    }


    /**
     * Builds the JSON payload. The _n fields hold raw counts and the _f fields the integer
     * percentage right, e.g. 5*100/7 = 71 with the remainder dropped. The fx fields hold the two
     * raw scores and zf the truncated total.
     */
    public String dataFormat() {
        ScoreShareBean bean = new ScoreShareBean();
        bean.tl_1_f = duanpianxinwenNum * 100 / 7;
        bean.tl_1_n = duanpianxinwenNum;
        bean.tl_2_n = changduihuaNum;
        bean.tl_2_f = changduihuaNum * 100 / 8;
        bean.tl_3_n = tinglipianzhang;
        bean.tl_3_f = tinglipianzhang * 100 / 10;
        bean.yd_1_n = cihuilijie;
        bean.yd_1_f = cihuilijie * 100 / 10;
        bean.yd_2_n = changpianyuedu;
        bean.yd_2_f = changpianyuedu * 100 / 10;
        bean.yd_3_n = zixiyuedu;
        bean.yd_3_f = zixiyuedu * 100 / 10;
        bean.fx_fy = fanyiScore;
        bean.fx_xz = xiezuoScore;
        bean.zf = (int) zf;
        bean.title = "CET-4 预估分";

        Gson gson = new Gson();
        return gson.toJson(bean);
    }
}
