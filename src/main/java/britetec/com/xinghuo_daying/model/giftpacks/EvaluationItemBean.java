/*
 * Holds one evaluation entry, turns its period and status codes into display text, and handles
 * clicks on its report and learning buttons through data binding. setPeriod and setStatus raise
 * change notifications so bound views re-read the @Bindable getters. onClick first sends a
 * tracking event, then, by status, opens answer input, opens the report, or shows a dialog. The
 * Parcelable methods write and read all seven fields in one fixed order that both sides must keep
 * matching.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SensorsUtils;
import britetec.com.xinghuo_daying.widget.MessageDialog;

public class EvaluationItemBean extends BaseObservable implements Parcelable{

    private String id;
    private String name;
    private int sectionCode;
    private int period;
    private String reportId;
    private int status;
    private String paperName;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionCode(int sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setPeriod(int period) {
        this.period = period;
        // Sends a data-binding change notification with a fixed property id after the field
        // changes; setters without such a call leave bound views showing the old value.
        notifyPropertyChanged(143);
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(161);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSectionCode() {
        return sectionCode;
    }
    @Bindable
    public int getPeriod() {
        return period;
    }

    public String getReportId() {
        return reportId;
    }
    @Bindable
    public int getStatus() {
        return status;
    }

    /**
     * Maps period to a title: 1, 2 and 3 give fixed report titles, 4 gives the item's name (null
     * if never set), and any other value, including the default 0, falls through to a single
     * space.
     */
    public String getReportName(){
        String result = " ";
        switch (period){
            case 1:
                result = "学前" + "测评报告";
                break;
            case 2:
                result = "学中" + "测评报告";
                break;
            case 3:
                result = "学末" + "测评报告";
                break;
            case 4:
                result = name;
                break;
        }
        return result;
    }

    /**
     * Builds a tracking payload that uses the report name as both section name and fourth level; a
     * JSONException is only logged, so a tracking failure does not stop the click handling.
     */
    private void sensorsSection() {
        try {
            JSONObject sectionJson = new JSONObject();
            sectionJson.put("sectionName", getReportName());
            sectionJson.put("sectionFirstLevel", "首页");
            sectionJson.put("sectionSecondLevel", "过级大礼包");
            sectionJson.put("sectionThirdLevel", "能力测评");
            sectionJson.put("sectionFourthLevel", getReportName());

            SensorsUtils.sensorsTrack("sectionClick", sectionJson);
        } catch (JSONException E) {
            Log.i("Sensors", "sensorsSection: " + E.toString());
        }
    }

    /**
     * Period 4 returns a fixed prompt; every other period builds the text from name and
     * getReportName, so period 0 ends with the single-space fallback title.
     */
    public String getPaperName(){
        if (period == 4){
            return "录入答案后可查看报告和学习方案推荐";
        }
        return "上传" + name + "答案,获取" + getReportName();
    }

    /**
     * Status 1 to 3 map to button labels; any other value, including the default 0, gives a single
     * space and makes onClick do nothing after tracking.
     */
    public String getReportStatus(){
        String result = " ";
        switch (status){
            case 1:
                result = "录入答案";
                break;
            case 2:
                result = "查看报告";
                break;
            case 3:
                result = "已跳过";
                break;
        }
        return result;
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_check_report:
                // The tracking event is sent before status is checked, so it fires on every click
                // of this view, even when an empty id then ends the handling.
                sensorsSection();
                switch (status){
                    case 1:
                        //录入答案
                        if (TextUtils.isEmpty(id)){
                            Toast.makeText(view.getContext(), "暂未生成报告", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Opens the scan_input route with from set to 2 plus reportId, name, and
                        // this item's id as paperId.
                        TRouter.go("scan_input", Ext.EXT
                                .append("from", 2)
                                .append("reportId", reportId)
                                .append("name", name)
                                .put("paperId", id));
                        break;
                    case 2:
                        //查看报告
                        TRouter.go("report_detail", Ext.EXT.put("reportId", reportId));
                        break;
                    case 3:
                        //跳过查看
                        MessageDialog dialog = new MessageDialog(view.getContext(), R.style.ProgressHUD) {
                            @Override
                            public void onDialogConfirmClick() {
                                dismiss();
                            }
                        };
                        dialog.setConfirm("关闭");
                        dialog.setMessage("因跳过了答案输入，\n所以学前测评报告为空");
                        dialog.show();
                        break;
                }
                break;
            // The learning button opens its route without reading any of this item's fields.
            case R.id.tv_learn:
                TRouter.go("gift_learn_plan");
                break;
        }
    }

    public EvaluationItemBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other would put values into the wrong fields.
     */
    protected EvaluationItemBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        sectionCode = in.readInt();
        period = in.readInt();
        reportId = in.readString();
        status = in.readInt();
        paperName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(sectionCode);
        dest.writeInt(period);
        dest.writeString(reportId);
        dest.writeInt(status);
        dest.writeString(paperName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable so the platform can recreate single instances and arrays from a
     * parcel.
     */
    public static final Creator<EvaluationItemBean> CREATOR = new Creator<EvaluationItemBean>() {
        @Override
        public EvaluationItemBean createFromParcel(Parcel in) {
            return new EvaluationItemBean(in);
        }

        @Override
        public EvaluationItemBean[] newArray(int size) {
            return new EvaluationItemBean[size];
        }
    };
}
