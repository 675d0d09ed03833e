/*
 * Shows the details of one collected translation or writing exercise, chosen from a list passed in
 * the Intent, and lets the user step forward through that list. initData reads the type, entry
 * type, list and index, then asks a TransOrWritExerciseHttp for the details. When that request
 * succeeds with code 0, onRequestSuccess reads the result back from the same object and fills the
 * views through setViewData. The list index is shared by the un-collect click on the right-hand
 * title text and by the scroll view's swipe handler: both advance it and send a new detail
 * request. dispatchTouchEvent records where each gesture starts, and the swipe handler measures
 * from that point when the finger lifts.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.TopicCollectBean;
import britetec.com.xinghuo_daying.bean.TransOrWritExerciseMap;
import britetec.com.xinghuo_daying.http.ExerciseCollectHttp;
import britetec.com.xinghuo_daying.http.TransOrWritExerciseHttp;

/*
 * 翻译标题详情
 * 翻译写作的页面是一样的
 * */
public class MyCollectionTranslateActivity extends BaseActivity {
    private int type;      //3是翻译，否则是写作
    private TextView tv_translate_title, tv_translate_zh, tv_en_example, tv_ch_analysis, tv_video, tv_an_title;
    private ImageView img_arrow_down;
    private LinearLayout ll_analysis;
    LinearLayout ll_video;
    private TransOrWritExerciseHttp translate;
    TransOrWritExerciseMap transOrWritExerciseMap;
    private ScrollView scrollview;
    ArrayList<TopicCollectBean> collectBeens;
    /**
     * Index into collectBeens of the item last requested. It only ever increases, and both
     * navigation paths stop it at size - 1.
     */
    int position;
    String entryType;
    /**
     * Set on every ACTION_DOWN in dispatchTouchEvent before the scroll view receives the event, so
     * the swipe test measures the whole gesture.
     */
    float startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection_translate);
        initView();
        initData();
    }

    public void initData() {
        Intent intent = getIntent();
        // When the extra is absent the default is 3, so the screen is treated as translation.
        type = intent.getIntExtra("Type", 3);
        entryType = intent.getStringExtra("entryType");
        collectBeens = intent.getParcelableArrayListExtra("collectionList");
        // When the extra is absent, the item at index 1 is requested.
        position = intent.getIntExtra("position", 1);
        String entryId = collectBeens.get(position).getId();
        // This one request object is reused by every later navigation, and onRequestSuccess reads
        // each loaded result from it.
        translate = new TransOrWritExerciseHttp(this, this);
        // Both branches send the same entry type and id; only the request name differs by exercise
        // type.
        if (type == 3) {
            translate.request("sqTranslationDetail", entryType, entryId);
        } else {
            translate.request("sqWritingDetail", entryType, entryId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("题目详情");
        Drawable drawable = getResources().getDrawable(R.drawable.collected);
        // setCompoundDrawables draws a drawable at its existing bounds, so the bounds are first
        // set to its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(drawable, null, null, null);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Until the first detail response arrives there is no id to un-collect, so the
                // click is ignored.
                if (transOrWritExerciseMap == null) {
                    return;
                }
                // Un-collects the item on screen and then moves to the next one, once a detail
                // response has set transOrWritExerciseMap. On the last item only the toast appears,
                // and the current item stays displayed.
                ExerciseCollectHttp http = new ExerciseCollectHttp(MyCollectionTranslateActivity.this, MyCollectionTranslateActivity.this);    //收藏或者取消收藏的接口
                if (type == 3) {
                    http.cancleTransCollectRequest(transOrWritExerciseMap.getId());
                } else {
                    http.cancleWriteCollectRequest(transOrWritExerciseMap.getId());
                }
                // Example: with 5 items and position 4, the toast shows and no new request is
                // made.
                if (position != collectBeens.size() - 1) {
                    position++;
                    String entryId = collectBeens.get(position).getId();
                    if (type == 3) {
                        translate.request("sqTranslationDetail", entryType, entryId);
                    } else {
                        translate.request("sqWritingDetail", entryType, entryId);
                    }
                } else {
                    VdsAgent.showToast(Toast.makeText(MyCollectionTranslateActivity.this, "没有更多了", Toast.LENGTH_SHORT));
                }
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press point is recorded here. The event still goes to super so the views
        // receive it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void initView() {
        tv_translate_title = (TextView) findViewById(R.id.tv_translate_title);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        tv_translate_zh = (TextView) findViewById(R.id.tv_translate_zh);
        ll_analysis = (LinearLayout) findViewById(R.id.ll_analysis);
        tv_en_example = (TextView) findViewById(R.id.tv_en_example);
        tv_an_title = (TextView) findViewById(R.id.tv_ch_analysis_title);
        tv_ch_analysis = (TextView) findViewById(R.id.tv_ch_analysis);
        tv_video = (TextView) findViewById(R.id.tv_video);
        img_arrow_down = (ImageView) findViewById(R.id.img_arrow_down);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        float movex = event.getX() - startX;
                        float moveY = event.getY() - startY;
                        // A release counts as horizontal when the sideways distance is at least
                        // the vertical one. Example: press at (300,200), release at (100,250)
                        // gives movex -200 and moveY 50, a leftward horizontal swipe, so the next
                        // item loads. Any horizontal release consumes the event, but a rightward
                        // one does nothing. Mostly vertical releases return false so the
                        // ScrollView can still scroll.
                        if (Math.abs(movex) >= Math.abs(moveY)) {
                            if (movex < 0) {
                                if (position != collectBeens.size() - 1) {
                                    position++;
                                    String entryId = collectBeens.get(position).getId();
                                    if (type == 3) {
                                        translate.request("sqTranslationDetail", entryType, entryId);
                                    } else {
                                        translate.request("sqWritingDetail", entryType, entryId);
                                    }
                                } else {
                                    VdsAgent.showToast(Toast.makeText(MyCollectionTranslateActivity.this, "没有更多了", Toast.LENGTH_SHORT));
                                }
                            }
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Collapses the analysis panel and shows the down arrow as a hint to expand it. isShown also
     * checks ancestor visibility, so nothing changes if the panel is already hidden.
     */
    public void onClick_tv_hide_up(View view) {
        if (ll_analysis.isShown()) {
            ll_analysis.setVisibility(View.GONE);
            img_arrow_down.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses onClick_tv_hide_up: shows the analysis panel and hides the arrow, but only if the
     * panel is not already visible.
     */
    public void onClick_rl_resolution(View view) {
        if (!ll_analysis.isShown()) {
            ll_analysis.setVisibility(View.VISIBLE);
            img_arrow_down.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Only code 0 loads new content. Other codes reach only the base class handling.
        if (requestCode == 0) {
            // This field also enables the un-collect click, which needs the shown item's id.
            transOrWritExerciseMap = translate.getTransOrWritExerciseMap();
            setViewData(transOrWritExerciseMap);
        }
    }

    private void setViewData(TransOrWritExerciseMap bean) {
        // For a translation the content goes under the title. For writing it replaces the title,
        // and the translation text view is hidden.
        if (type == 3) {
            tv_translate_zh.setText(bean.getContent());
        } else {
            tv_translate_title.setText(bean.getContent());
            tv_translate_zh.setVisibility(View.GONE);
        }
        // The reference answer is rendered as HTML markup rather than shown as plain text.
        tv_en_example.setText(Html.fromHtml(bean.getReference()));
        // TextUtils.isEmpty is true for null as well as "", so a missing analysis hides both the
        // heading and the body.
        if (!TextUtils.isEmpty(bean.getAnalysis())) {
            tv_ch_analysis.setText(Html.fromHtml(bean.getAnalysis()));
            tv_an_title.setVisibility(View.VISIBLE);
            tv_ch_analysis.setVisibility(View.VISIBLE);
        } else {
            tv_an_title.setVisibility(View.GONE);
            tv_ch_analysis.setVisibility(View.GONE);
        }
        // The video row is shown only when an analysis URL is present, with the icon drawn to the
        // right of the text.
        if (!TextUtils.isEmpty(bean.getAnalysisUrl())) {    //判断是否有视频解析
            ll_video.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.mipmap.shiping);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_video.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.shiping);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Removes any icon left from a previously shown item before the row is hidden.
            tv_video.setCompoundDrawables(null, null, null, null);
            ll_video.setVisibility(View.GONE);
        }
    }
}
