/*
 * Shows the listening practice screen: two server requests started in onCreate fill two lists, a
 * catalogue of exercise groups and a list of analysis articles. Replies arrive through
 * onRequestSuccess, which uses the request code to decide which list to copy out of its http
 * helper and which ListView to bind. Tapping a catalogue row checks the network first: on Wi-Fi it
 * opens the next screen directly, on mobile data it asks through a dialog, and with no connection
 * it shows a toast. The tapped row is kept in selectPosition so the dialog's confirm handler can
 * route the same row later.
 */
package britetec.com.xinghuo_daying.activity2;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.CommunityNewsDetailActivity;
import britetec.com.xinghuo_daying.adapter.HearinSpecialgAdapter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.bean.ReciteWordsCatalogueBean;
import britetec.com.xinghuo_daying.bean.SpecialAnalysisBean;
import britetec.com.xinghuo_daying.http.ReciteWordsCatalogueHttp;
import britetec.com.xinghuo_daying.http.SpecialAnalysisHttp;
import britetec.com.xinghuo_daying.widget.CloseSelfDialog;
import britetec.com.xinghuo_daying.widget.MySeekBar;

/**
 * 听力专项
 */

public class HearingsSpecialActivity extends BaseActivity {


    private ReciteWordsCatalogueHttp reciteWordsCatalogueHttp;
    private List<ReciteWordsCatalogueBean> reciteWordsCatalogueList;
    private ListView lv_hearings_special_exercise;
    /**
     * Row index of the last tapped catalogue item; it is set before the network check so
     * showDialog01's confirm button reads the same row.
     */
    private int selectPosition;
    /**
     * Held as a field so the dialog's own button listeners can dismiss it.
     */
    private CloseSelfDialog selfDialog;
    private SpecialAnalysisHttp specialAnalysisHttp;
    private ListView lv_hearings_special_explain;
    private List<SpecialAnalysisBean> analysisBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearings_special);
        reciteWordsCatalogueHttp = new ReciteWordsCatalogueHttp(this, this);
        // Each request code binds only its own list, so the handling below does not depend on
        // which of these two replies comes first.
        reciteWordsCatalogueHttp.request_hearing();
        specialAnalysisHttp = new SpecialAnalysisHttp(this, this);
        specialAnalysisHttp.request("1");
        initView();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Code 0 is treated as the catalogue reply and code 1 as the analysis reply; any other
        // code does nothing here beyond the base handling.
        if (requestCode == 0) {
            reciteWordsCatalogueList = reciteWordsCatalogueHttp.getReciteWordsCatalogueList();
            initData();
        }
        if (requestCode == 1) {
            analysisBeanList = specialAnalysisHttp.getSpecialAnalysisBean();
            initSpecialData();
        }
    }

    private void initSpecialData() {
        // The adapter gets the same list instance the click handler indexes, so row positions
        // match list indices.
        HearinSpecialgAdapter hearinSpecialgAdapter = new HearinSpecialgAdapter(this, analysisBeanList);
        lv_hearings_special_explain.setAdapter(hearinSpecialgAdapter);
        lv_hearings_special_explain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The position maps straight into analysisBeanList, and that article's content id
                // is passed as the "id" extra to the detail screen.
                SpecialAnalysisBean specialAnalysisBean = analysisBeanList.get(position);
                Intent intent = new Intent(HearingsSpecialActivity.this, CommunityNewsDetailActivity.class);
                intent.putExtra("id", specialAnalysisBean.getContentId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // title is inherited from BaseActivity and is set on every start, not only on creation.
        title.setText("听力");
    }

    public void initData() {
        HearingExrciseAdapter hearingExrciseAdapter = new HearingExrciseAdapter();
        lv_hearings_special_exercise.setAdapter(hearingExrciseAdapter);
        lv_hearings_special_exercise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                selectPosition = position;
                ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // A missing active network, or one that is not connected, falls through to the
                // toast at the bottom.
                if (info != null && info.isConnected()) {
                    int type = info.getType();
                    // Only Wi-Fi and mobile types are handled; any other connected type makes the
                    // tap do nothing.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        // A group whose completed count equals its total, say 10 of 10, opens
                        // CatalogActivity; a partial one, say 3 of 10, opens
                        // HearingExerciseActivity. Both receive the group id as "typeId".
                        if (reciteWordsCatalogueList.get(selectPosition).getCompleteNum() == reciteWordsCatalogueList.get(selectPosition).getTotalNum()) {
                            Intent intent = new Intent(HearingsSpecialActivity.this, CatalogActivity.class);
                            intent.putExtra("typeId", reciteWordsCatalogueList.get(selectPosition).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HearingsSpecialActivity.this, HearingExerciseActivity.class);
                            intent.putExtra("typeId", reciteWordsCatalogueList.get(selectPosition).getId());
                            startActivity(intent);
                        }
                    } else if (type == ConnectivityManager.TYPE_MOBILE) {
                        // On mobile data, routing waits for the user to confirm in the dialog.
                        showDialog01();

                    }
                } else {
                    Toast toast = Toast.makeText(HearingsSpecialActivity.this, "请检查你的网络状态", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
            }
        });
    }

    private void showDialog01() {
        // A new dialog is built on each call and stored in selfDialog, replacing any earlier
        // reference.
        selfDialog = new CloseSelfDialog(HearingsSpecialActivity.this);
        selfDialog.setTitle("是否保存？");
        selfDialog.setMessage("移动网络下加载音频会消耗部分流量，要继续吗？");
        selfDialog.setYesOnclickListener("确定", new CloseSelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Repeats the Wi-Fi routing rule, reading selectPosition as it stands when the
                // button is pressed.
                if (reciteWordsCatalogueList.get(selectPosition).getCompleteNum()== reciteWordsCatalogueList.get(selectPosition).getTotalNum()) {
                    Intent intent = new Intent(HearingsSpecialActivity.this, CatalogActivity.class);
                    intent.putExtra("typeId",reciteWordsCatalogueList.get(selectPosition).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HearingsSpecialActivity.this, HearingExerciseActivity.class);
                    intent.putExtra("typeId", reciteWordsCatalogueList.get(selectPosition).getId());
                    startActivity(intent);
                }
                // Dismissed after startActivity, so the dialog closes whichever screen was opened.
                selfDialog.dismiss();

            }
        });
        selfDialog.setNoOnclickListener("取消", new CloseSelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    public void initView() {
        // The reply handlers set adapters on these two fields, so they must be assigned before
        // either reply is handled.
        lv_hearings_special_exercise = (ListView) findViewById(R.id.lv_hearings_special_exercise);
        lv_hearings_special_explain = (ListView) findViewById(R.id.lv_hearings_special_explain);
    }

    /**
     * Reads the activity's catalogue list directly; a list left null by an unreadable reply counts
     * as zero rows.
     */
    public class HearingExrciseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reciteWordsCatalogueList == null ? 0 : reciteWordsCatalogueList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as a Long: row 2 gives 2, not the bean, so the
            // bean must be read from reciteWordsCatalogueList.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HearingExrciseViewHolder hearingExrciseViewHolder;
            // A recycled row already carries its holder in the tag, so the four child lookups
            // happen only once per inflated row.
            if (convertView == null) {
                hearingExrciseViewHolder = new HearingExrciseViewHolder();
                convertView = View.inflate(HearingsSpecialActivity.this, R.layout.list_item_hearings_exercise, null);
                hearingExrciseViewHolder.tv_duan_wen = ((TextView) convertView.findViewById(R.id.tv_duan_wen));
                hearingExrciseViewHolder.tv_duan_wen_yizuo_num = ((TextView) convertView.findViewById(R.id.tv_duan_wen_yizuo_num));
                hearingExrciseViewHolder.tv_duan_wen_yizuo_num_titail = ((TextView) convertView.findViewById(R.id.tv_duan_wen_yizuo_num_titail));
                hearingExrciseViewHolder.sk_yi_zuo_jing_du = ((MySeekBar) convertView.findViewById(R.id.sk_yi_zuo_jing_du));
                convertView.setTag(hearingExrciseViewHolder);
            } else {
                hearingExrciseViewHolder = (HearingExrciseViewHolder) convertView.getTag();
            }
            ReciteWordsCatalogueBean reciteWordsCatalogueBean = reciteWordsCatalogueList.get(position);
            hearingExrciseViewHolder.tv_duan_wen.setText(reciteWordsCatalogueBean.getName());
            // Concatenation turns the int counts into text; a group with 3 of 10 done renders as
            // "3" and "/10".
            hearingExrciseViewHolder.tv_duan_wen_yizuo_num.setText("" + reciteWordsCatalogueBean.getCompleteNum());
            hearingExrciseViewHolder.tv_duan_wen_yizuo_num_titail.setText("/" + reciteWordsCatalogueBean.getTotalNum());
            // The bar's range is the group total and its position the completed count, so 3 of 10
            // fills three tenths of it.
            hearingExrciseViewHolder.sk_yi_zuo_jing_du.setMax(reciteWordsCatalogueBean.getTotalNum());
            hearingExrciseViewHolder.sk_yi_zuo_jing_du.setProgress(reciteWordsCatalogueBean.getCompleteNum());
            return convertView;
        }

        /**
         * Caches the four child views of one row and is stored as that row view's tag.
         */
        class HearingExrciseViewHolder {
            private TextView tv_duan_wen;
            private TextView tv_duan_wen_yizuo_num;
            private TextView tv_duan_wen_yizuo_num_titail;
            private MySeekBar sk_yi_zuo_jing_du;
        }
    }


}
