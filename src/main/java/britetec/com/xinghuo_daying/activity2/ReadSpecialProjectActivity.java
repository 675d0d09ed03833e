/*
 * Shows two lists on the reading screen: exercise categories with completion progress, and
 * analysis articles. Each onStart builds both request helpers and fires them with this activity as
 * the callback, so the lists are fetched again whenever the screen becomes visible. On success,
 * onRequestSuccess reads the matching helper's parsed list by request code, stores it and attaches
 * an adapter. Tapping a row opens the exercise detail, the category catalog or the article detail,
 * depending on the list and the row's progress.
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import britetec.com.xinghuo_daying.widget.MySeekBar;

public class ReadSpecialProjectActivity extends BaseActivity {

    @InjectView(R.id.lv_hearings_special_exercise)
    ListView lvHearingsSpecialExercise;
    @InjectView(R.id.lv_hearings_special_explain)
    ListView lvHearingsSpecialExplain;

    /**
     * Set from the request helper on code 0; the exercise adapter reads it by index, so it must be
     * assigned before that adapter is attached.
     */
    private List<ReadSpecialProjectBean> readSpecialProjectList;
    private ReadSpecialProjectHttp readSpecialProjectHttp;
    private SpecialAnalysisHttp specialAnalysisHttp;
    /**
     * Filled on code 1 and shared by the analysis adapter and the click listener, which index it
     * by the same row position.
     */
    private List<SpecialAnalysisBean> analysisBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        // The layout must hold both list ids, since inject below uses required lookups that fail
        // if either is missing.
        setContentView(R.layout.activity_hearings_special);
        ButterKnife.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        title.setText("阅读");
        readSpecialProjectHttp = new ReadSpecialProjectHttp(this, this);
        readSpecialProjectHttp.request();
        specialAnalysisHttp = new SpecialAnalysisHttp(this, this);
        specialAnalysisHttp.request("2");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        if(requestCode==0){
            readSpecialProjectList = readSpecialProjectHttp.getReadSpecialProjectList();
            lvHearingsSpecialExercise.setAdapter(new ExerciseLvAdapter());
        }
        if(requestCode==1){
            analysisBeanList = specialAnalysisHttp.getSpecialAnalysisBean();
            lvHearingsSpecialExplain.setAdapter(new HearinSpecialgAdapter(this,analysisBeanList));
            lvHearingsSpecialExplain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // The tapped position indexes the same list the adapter was built from, and
                    // its content id goes to the article detail screen as the "id" extra.
                    SpecialAnalysisBean specialAnalysisBean = analysisBeanList.get(position);
                    Intent intent = new Intent(ReadSpecialProjectActivity.this, CommunityNewsDetailActivity.class);
                    intent.putExtra("id", specialAnalysisBean.getContentId());
                    startActivity(intent);

                }
            });
        }
    }
    /**
     * Draws each exercise category from readSpecialProjectList as a row with a name, a
     * completed/total count and a progress bar, inflating a new row view on every getView call.
     */
    private class ExerciseLvAdapter extends MyBaseAdapter {
        @Override
        public int getCount() {
            return readSpecialProjectList.size();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ReadSpecialProjectBean readSpecialProject = readSpecialProjectList.get(position);
            View view=View.inflate(getBaseContext(), R.layout.list_item_hearings_exercise,null);
            TextView tv_duan_wen = (TextView)view.findViewById(R.id.tv_duan_wen);
            TextView tv_duan_wen_yizuo_num = (TextView)view.findViewById(R.id.tv_duan_wen_yizuo_num);
            TextView tv_duan_wen_yizuo_num_titail = (TextView)view.findViewById(R.id.tv_duan_wen_yizuo_num_titail);
            MySeekBar sk_yi_zuo_jing_du = (MySeekBar)view.findViewById(R.id.sk_yi_zuo_jing_du);

            tv_duan_wen.setText(readSpecialProject.getName());
            tv_duan_wen_yizuo_num.setText(readSpecialProject.getCompleteNum()+"");
            // For a category with 3 of 10 done, the row shows "3" and "/10", and the bar below
            // gets max 10 and progress 3.
            tv_duan_wen_yizuo_num_titail.setText("/"+readSpecialProject.getTotalNum());
            sk_yi_zuo_jing_du.setMax(readSpecialProject.getTotalNum());
            sk_yi_zuo_jing_du.setProgress(readSpecialProject.getCompleteNum());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Unfinished categories open the exercise detail with catalogType "1". When
                    // completeNum equals totalNum, as with 10 of 10, the category catalog opens
                    // instead with from "9". A category with both counts at 0 counts as complete.
                    if(readSpecialProject.getCompleteNum()!=readSpecialProject.getTotalNum()){
                        Intent intent=new Intent(ReadSpecialProjectActivity.this, ReadSpecialProjectDetialActivity.class);
                        intent.putExtra("catalogType","1");
                        intent.putExtra("catalogId",readSpecialProject.getId());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(ReadSpecialProjectActivity.this, Catalog03Activity.class);
                        intent.putExtra("catalogIdType",readSpecialProject.getId());
                        intent.putExtra("from","9");
                        startActivity(intent);
                    }

                }
            });
            return view;

        }

    }

    /**
     * Fetches the exercise categories for the current level and keeps the parsed list for the
     * activity to read after the success callback; its request posts with code 0.
     */
    private class ReadSpecialProjectHttp extends HttpRequest {
        private List<ReadSpecialProjectBean> readSpecialProjectList;
        public ReadSpecialProjectHttp(Context context, INetResult result) {
            super(context, result);
        }
        public List<ReadSpecialProjectBean> getReadSpecialProjectList() {
            return readSpecialProjectList;
        }
        public void request() {
            RequestParams params = new RequestParams();
            params.put("act", "sqReadingTypeList");
            params.put("section", AppHolder.getInstance().getLevelType());
            // Logged-out users still get the list, because userId is sent as an empty value rather
            // than left out.
            if (LoginUtil.checkLogin()) {
                params.put("userId", AppHolder.getInstance().getUser().getId());
            }else{
                params.put("userId","");
            }
            postRequest("http://api.example/phoneMobile.do", params, 0);
        }
        @Override
        public void onRequestSuccess(JSONObject response, int requestType) throws IOException {
            Gson gson = new Gson();
            if (requestType == 0) {
                try {
                    readSpecialProjectList = gson.fromJson(response.getString("dataList"), new TypeToken<List<ReadSpecialProjectBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Holds one category as returned in dataList. Gson fills the fields by name from the JSON
     * keys, so renaming a field changes which key it reads.
     */
    private class ReadSpecialProjectBean {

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

}
