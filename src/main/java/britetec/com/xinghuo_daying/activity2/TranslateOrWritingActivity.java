/*
 * Shows the translation (type "3") or writing practice screen: one progress row from the exercise
 * request and a list of analysis articles from the analysis request. Both requests are sent from
 * onStart, so the figures refresh each time the screen becomes visible again. Tapping the progress
 * row opens the catalog when every item is done, and otherwise opens the exercise pager. Without
 * login, a dialog offers to log in or continue. The progress data stays in the nested HTTP helper
 * until request code 0 succeeds and the activity copies it out.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.adapter.HearinSpecialgAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.base.MyBaseAdapter;
import britetec.com.xinghuo_daying.bean.SpecialAnalysisBean;
import britetec.com.xinghuo_daying.http.SpecialAnalysisHttp;
import britetec.com.xinghuo_daying.utils.LoginUtil;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;
import britetec.com.xinghuo_daying.widget.MySeekBar;

/**
 * 翻译或者写作专项列表
 */
public class TranslateOrWritingActivity extends BaseActivity {
    private TranslateOrWritingHttp translateOrWritingHttp;
    /**
     * Null until request code 0 succeeds; both the row adapter and the dialog read it.
     */
    private TranslateOrWritingMap translateOrWritingMap;
    private String type;
    private CloseSelfDialog selfDialog;
    @InjectView(R.id.lv_hearings_special_exercise)
    ListView lvHearingsSpecialExercise;
    @InjectView(R.id.lv_hearings_special_explain)
    ListView lvHearingsSpecialExplain;
    private SpecialAnalysisHttp specialAnalysisHttp;
    private List<SpecialAnalysisBean> analysisBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        translateOrWritingHttp = new TranslateOrWritingHttp(this, this);
        specialAnalysisHttp = new SpecialAnalysisHttp(this, this);
        initView();
    }

    public void initView() {
        setContentView(R.layout.activity_hearings_special);
        // Fills the two @InjectView list fields; it must follow setContentView so their ids exist
        // in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any type other than "3" is handled as writing, both for the title and for the act and
        // analysis type sent. A null type throws here.
        if (type.equals("3")) {
            title.setText("翻译");
        } else {
            title.setText("写作");
        }

        if (type.equals("3")) {
            translateOrWritingHttp.exerciseRequest("sqTranslationInfo");
            specialAnalysisHttp.request("3");
        } else {
            translateOrWritingHttp.exerciseRequest("sqWritingInfo");
            specialAnalysisHttp.request("4");
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {

        switch (requestCode) {
            case 0:
                translateOrWritingMap = translateOrWritingHttp.getTranslateOrWritingMap();
                lvHearingsSpecialExercise.setAdapter(new ExerciseLvAdapter());
                break;
            case 1:
                analysisBeanList = specialAnalysisHttp.getSpecialAnalysisBean();
                lvHearingsSpecialExplain.setAdapter(new HearinSpecialgAdapter(this, analysisBeanList));
                lvHearingsSpecialExplain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SpecialAnalysisBean specialAnalysisBean = analysisBeanList.get(position);
                        Intent intent = new Intent(TranslateOrWritingActivity.this, CommunityNewsDetailActivity.class);
                        intent.putExtra("id", specialAnalysisBean.getContentId());
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Shown when the progress row is tapped while logged out. "登录" runs the login check with its
     * flag set and closes the dialog. "取消" continues without login along the same route as a
     * logged-in tap, except that no qnum is passed, so the exercise opens at page 0.
     */
    private void showDialog02() {
        selfDialog = new CloseSelfDialog(this);
        selfDialog.setTitle("");
        selfDialog.setMessage("亲尚未登录，所有数据不会被保存哦~");
        selfDialog.setYesOnclickListener("登录", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                LoginUtil.checkLogin(TranslateOrWritingActivity.this, true);
                selfDialog.dismiss();
            }
        });

        selfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (translateOrWritingMap.getCompleteNum() == translateOrWritingMap.getTotalNum()) {
                    Intent intent = new Intent(TranslateOrWritingActivity.this, Catalog02Activity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("from", "1");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TranslateOrWritingActivity.this, TransOrWritExerciseActivity.class);
                    intent.putExtra("entryType", "1");
                    intent.putExtra("entryId", translateOrWritingMap.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("from", "3");
                    startActivity(intent);
                }
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }


    /**
     * Single-row adapter. The row is inflated anew on every getView call and filled from
     * translateOrWritingMap, so the adapter must only be attached after that field is set.
     */
    private class ExerciseLvAdapter extends MyBaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getBaseContext(),
                    R.layout.list_item_hearings_exercise, null);

            TextView tv_duan_wen = (TextView) view.findViewById(R.id.tv_duan_wen);
            TextView tv_duan_wen_yizuo_num = (TextView) view.findViewById(R.id.tv_duan_wen_yizuo_num);
            TextView tv_duan_wen_yizuo_num_titail = (TextView) view.findViewById(R.id.tv_duan_wen_yizuo_num_titail);
            MySeekBar sk_yi_zuo_jing_du = (MySeekBar) view.findViewById(R.id.sk_yi_zuo_jing_du);

            tv_duan_wen.setText(translateOrWritingMap.getName());
            // Count and total show as, for example, "3" and "/10", and the bar takes the same
            // numbers as progress and max.
            tv_duan_wen_yizuo_num.setText("" + translateOrWritingMap.getCompleteNum());
            tv_duan_wen_yizuo_num_titail.setText("/" + translateOrWritingMap.getTotalNum());
            sk_yi_zuo_jing_du.setMax(translateOrWritingMap.getTotalNum());
            sk_yi_zuo_jing_du.setProgress(translateOrWritingMap.getCompleteNum());

            view.setOnClickListener(new View.OnClickListener() {

                private Intent intent;

                @Override
                public void onClick(View v) {
                    if (LoginUtil.checkLogin()) {
                        // When completeNum equals totalNum everything is done, so the catalog
                        // opens with from "1". Otherwise the exercise opens with qnum =
                        // completeNum and from "3". Example: 3 of 10 done gives qnum 3, which is
                        // the fourth page because indexes start at 0.
                        if (translateOrWritingMap.getCompleteNum() == translateOrWritingMap.getTotalNum()) {
                            intent = new Intent(TranslateOrWritingActivity.this, Catalog02Activity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("from", "1");
                            startActivity(intent);
                        } else {
                            intent = new Intent(TranslateOrWritingActivity.this, TransOrWritExerciseActivity.class);
                            intent.putExtra("entryType", "1");
                            intent.putExtra("entryId", translateOrWritingMap.getId());
                            intent.putExtra("qnum", translateOrWritingMap.getCompleteNum());
                            intent.putExtra("type", type);
                            intent.putExtra("from", "3");
                            startActivity(intent);
                        }
                    } else {
                        showDialog02();
                    }

                }
            });
            return view;
        }
    }

    /**
     * Gson fills these fields by name from the response's dataMap object; iconUrl is not read on
     * this screen.
     */
    private class TranslateOrWritingMap {
        private String id;
        private String name;
        private String iconUrl;
        private int totalNum;
        private int completeNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }
    }


    /**
     * Sends the progress request under request code 0 and keeps the parsed result for the activity
     * to fetch.
     */
    private class TranslateOrWritingHttp extends HttpRequest {

        private TranslateOrWritingMap translateOrWritingMap;

        public TranslateOrWritingHttp(Context context, INetResult inr) {
            super(context, inr);
        }

        public TranslateOrWritingMap getTranslateOrWritingMap() {
            return translateOrWritingMap;
        }

        /**
         * act is the server action name passed in from onStart, and section comes from the app's
         * level type. userId is sent empty when the user is not logged in.
         */
        public void exerciseRequest(String act) {
            RequestParams params = new RequestParams();
            params.put("act", act);
            params.put("section", AppHolder.getInstance().getLevelType());
            if (LoginUtil.checkLogin()) {
                params.put("userId", AppHolder.getInstance().getUser().getId());
            } else {
                params.put("userId", "");
            }
            postRequest("http://app.example/phoneMobile.do",
                    params, 0);
        }

        @Override
        public void onRequestSuccess(JSONObject result, int requestCode)
                throws IOException {
            Gson gson = new Gson();
            switch (requestCode) {
                case 0:
                    try {
                        translateOrWritingMap = gson.fromJson(
                                result.getString("dataMap"),
                                new TypeToken<TranslateOrWritingMap>() {
                                }.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
