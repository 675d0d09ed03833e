/*
 * Shows the listening catalogue and acts on a tap. onCreate reads the "newcatalogId" and "typeId"
 * extras, sends the list request once through the inner HearingsCatalogueHttp, and looks up the
 * list view. When the reply arrives with action id 0, onRequestSuccess takes the parsed list and
 * initData attaches a new adapter. Each row's click handler does one of two things. It either
 * opens the report for that chapter, closing the exercise screen and this one, or returns the
 * chapter id to the caller with result code 8.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.HearingsCatalogBean;
import britetec.com.xinghuo_daying.utils.LoginUtil;

/*
    目录界面
 */
public class CatalogActivity extends BaseActivity {

    private ListView lv_hearing_catalog;
    private String newcatalogId;
    /**
     * Set only in onRequestSuccess from the helper. The adapter reads it directly, so it must be
     * assigned before initData runs.
     */
    private List<HearingsCatalogBean> hearingsCatalogueList;
    private String typeId;
    private HearingsCatalogueHttp hearingsCatalogueHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        Intent intent = getIntent();
        newcatalogId = intent.getStringExtra("newcatalogId");
        typeId = intent.getStringExtra("typeId");
        // The helper is an inner class that reads newcatalogId and typeId when it builds the
        // request, so the extras must be read before request() is called.
        hearingsCatalogueHttp = new HearingsCatalogueHttp(this, this);
        hearingsCatalogueHttp.request();
        // initView has to run before any success callback, because initData uses
        // lv_hearing_catalog.
        initView();
    }

    @Override
    public void onRequestSuccess(int actionId) {
        super.onRequestSuccess(actionId);
        if (actionId == 0) {
            hearingsCatalogueList = hearingsCatalogueHttp.getHearingsCatalogueList();
        }
        // Called for every action id, so a fresh adapter is attached even when the list was not
        // replaced.
        initData();
    }

    public void initData() {
        CatalogListAdapter catalogListAdapter = new CatalogListAdapter();
        lv_hearing_catalog.setAdapter(catalogListAdapter);
    }

    public void initView() {
                lv_hearing_catalog = (ListView) findViewById(R.id.lv_hearing_catalog);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the title is set here; unlike the other catalogue screens, the request is sent
        // once, in onCreate, not on every onStart.
        title.setText("目录");
    }

    class CatalogListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hearingsCatalogueList.size();
        }

        @Override
        public Object getItem(int position) {
            return hearingsCatalogueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CatalogViewHolder catalogViewHolder = null;

            if (convertView == null) {

                catalogViewHolder = new CatalogViewHolder();
                convertView = LayoutInflater.from(CatalogActivity.this).inflate(R.layout.list_item_catalog, null);
                catalogViewHolder.tv_list_title_catalog = (TextView) convertView.findViewById(R.id.tv_title_catalog);
                convertView.setTag(catalogViewHolder);
            } else {

                catalogViewHolder = (CatalogViewHolder) convertView.getTag();
            }

            // Row data is read after the holder is resolved, so new and recycled views both get
            // the current position's values.
            HearingsCatalogBean hearingsCatalogBean = hearingsCatalogueList.get(position);
            final String id = hearingsCatalogBean.getId();
            final String hasReport = hearingsCatalogBean.getHasReport();
            String name = hearingsCatalogBean.getName();
            // hasReport "1" marks the title view selected and any other value clears it. The state
            // is reset on each call because recycled views keep it.
            if (hasReport.equals("1")) {

                catalogViewHolder.tv_list_title_catalog.setText(name);
                catalogViewHolder.tv_list_title_catalog.setSelected(true);
            } else {

                catalogViewHolder.tv_list_title_catalog.setText(name);
                catalogViewHolder.tv_list_title_catalog.setSelected(false);
            }
            // A new listener is attached on every getView and captures this row's id and
            // hasReport, so a recycled view never acts for its old row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // A reported chapter opens HearingExerciseReportActivity with its id and MUlu
                    // 1. It finishes the exercise screen when an instance is recorded, then closes
                    // this list.
                    if (hasReport.equals("1")) {
                        Intent intentSheet = new Intent(CatalogActivity.this, HearingExerciseReportActivity.class);
                        intentSheet.putExtra("catalogId", id);
                        intentSheet.putExtra("MUlu",1);
                        startActivity(intentSheet);
                        if (HearingExerciseActivity.instance!=null)
                        HearingExerciseActivity.instance.finish();
                        finish();
                    } else {

                        // An unreported chapter is sent back as typeId with catalogType "2" under
                        // result code 8.
                        Intent intentHear = new Intent();
                        intentHear.putExtra("catalogType","2");
                        intentHear.putExtra("typeId",id);
                        CatalogActivity.this.setResult(8,intentHear);
                        finish();
                    }

                }
            });

            return convertView;
        }

        class CatalogViewHolder {

            private TextView tv_list_title_catalog;
        }
    }

    public class HearingsCatalogueHttp extends HttpRequest{

        private List<HearingsCatalogBean> hearingsCatalogueList;

        public List<HearingsCatalogBean> getHearingsCatalogueList() {
            return hearingsCatalogueList;
        }

        public HearingsCatalogueHttp(Context context, INetResult iNetResult) {
            super(context, iNetResult);
        }

        public void request(){

            RequestParams params = new RequestParams();
            params.put("act","sqListeningCatalogList");
            params.put("section",AppHolder.getInstance().getLevelType());

            // newcatalogId wins when non-empty; otherwise typeId is sent as catalogId. Example: a
            // null newcatalogId and typeId "12" send catalogId "12".
            if (TextUtils.isEmpty(newcatalogId)){

                params.put("catalogId",typeId);
            }else {

                params.put("catalogId",newcatalogId);
            }
            // Logged-out users send an empty userId.
            if (LoginUtil.checkLogin()){

                params.put("userId",AppHolder.getInstance().getUser().getId());
            }else {

                params.put("userId","");
            }

            // Action id 0 is the value both onRequestSuccess methods check for.
            postRequest("http://mobile-api.example/phoneMobile.do",params,0);

        }

        @Override
        public void onRequestSuccess(JSONObject response, int actionId) throws IOException {
         Gson gson = new Gson();
            if (actionId == 0){
             try {

                 hearingsCatalogueList = gson.fromJson(response.getString("dataList"),new TypeToken<List<HearingsCatalogBean>>(){}.getType());
             } catch (JSONException e) {

                 e.printStackTrace();
                 // A parse failure replaces the list with an empty one, so the adapter then shows
                 // no rows.
                 hearingsCatalogueList = new ArrayList<HearingsCatalogBean>();
             }

            }
        }

    }
}
