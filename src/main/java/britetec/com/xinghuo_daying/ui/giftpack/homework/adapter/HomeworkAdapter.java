/*
 * Shows homework sections as collapsible rows, each holding a nested list of training items. For
 * each section, convert sets the title, builds a new inner adapter over that section's question
 * list, and makes the header toggle whether the inner list is visible. Tapping an item with the
 * network available first records an analytics event through sensorsSectionDetail and then chooses
 * a destination. A finished item of a type other than 3 or 4 opens a report route. Otherwise type
 * 1 opens ListeningActivity, type 2 opens ReadingActivity, and any other type goes through the
 * writer_or_trans route, each receiving the training id, type as a string, paper id and structure
 * id.
 */
package britetec.com.xinghuo_daying.ui.giftpack.homework.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.model.HomeWorkBean;
import britetec.com.xinghuo_daying.model.TrainingBean;
import britetec.com.xinghuo_daying.ui.giftpack.homework.listening.ListeningActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.reading.ReadingActivity;
import britetec.com.xinghuo_daying.utils.NetWorkUtils;
import britetec.com.xinghuo_daying.utils.SensorsUtils;

public class HomeworkAdapter extends BaseQuickAdapter<HomeWorkBean, BaseViewHolder> {

    public HomeworkAdapter(List<HomeWorkBean> homeWorkBeanList) {
        super(R.layout.layout_item_homework, homeWorkBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkBean homeWork) {
        helper.setText(R.id.tv_home_work_title, homeWork.getStructureName());
        RecyclerView recyclerView = helper.getView(R.id.rlv_homework);
        // A new layout manager and inner adapter are set on every bind, so a recycled row never
        // keeps the previous section's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter adapter = new BaseQuickAdapter<TrainingBean, BaseViewHolder>(R.layout.item_training, homeWork.getQuestionList()) {
            @Override
            protected void convert(BaseViewHolder helper, TrainingBean item) {
                TextView tv_quesionNum = helper.getView(R.id.tv_quesionNum);
                helper.setText(R.id.tv_training_title, item.getName());
                // Only isFinish 0 shows the unfinished icon; any other value shows the finished
                // icon.
                helper.setImageResource(R.id.iv_finish, item.getIsFinish() == 0 ? R.drawable.icon_no_finish : R.drawable.icon_finish);
                tv_quesionNum.setText("共" + item.getQuestionNum() + "小题");
                // Types 3 and 4 hide the question count; every other type shows it.
                if (item.getType() == 3 || item.getType() == 4) {
                    tv_quesionNum.setVisibility(View.GONE);
                } else {
                    tv_quesionNum.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.rl_root).setOnClickListener(v -> {
                    // With no connection, nothing is tracked or opened; only a short toast
                    // appears.
                    if (NetWorkUtils.checkEnable(mContext)) {
                        sensorsSectionDetail();
                        // The report check needs isFinish exactly 1, unlike the icon check. For
                        // example, isFinish 1 with type 2 opens the report, while isFinish 1 with
                        // type 3 skips it and reaches the final else branch.
                        int type = item.getType();
                        //判断是否已经完成,已经完成则跳转到报告页面
                        if (item.getIsFinish() == 1 && type != 3 && type != 4) {
                            HashMap<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("contentId", item.getId());
                            // The report route always receives type 2 here, with the item's own
                            // type passed separately as questionType.
                            paramsMap.put("type", 2);
                            paramsMap.put("questionType", "" + type);
                            TRouter.go("report_giftpack", paramsMap);
                        } else {
                            // Every branch passes the type as a string rather than an int.
                            if (type == 1) {
                                Intent intent = new Intent(mContext, ListeningActivity.class);
                                intent.putExtra("trainingId", item.getId());
                                intent.putExtra("questionType", "" + type);
                                intent.putExtra("paperId", homeWork.getPaperId());
                                intent.putExtra("structureId", homeWork.getStructureId());
                                mContext.startActivity(intent);
                            } else if (type == 2) {
                                Intent intent = new Intent(mContext, ReadingActivity.class);
                                intent.putExtra("trainingId", item.getId());
                                intent.putExtra("questionType", "" + type);
                                intent.putExtra("paperId", homeWork.getPaperId());
                                intent.putExtra("structureId", homeWork.getStructureId());
                                mContext.startActivity(intent);
                            } else {
                                // Types 3 and 4, and any type other than 1 or 2, arrive here
                                // whether finished or not.
                                HashMap<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("trainingId", item.getId());
                                paramsMap.put("questionType", "" + type);
                                paramsMap.put("paperId", homeWork.getPaperId());
                                paramsMap.put("structureId", homeWork.getStructureId());
                                TRouter.go("writer_or_trans", paramsMap);
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "请检查网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        };
        recyclerView.setAdapter(adapter);
        // Each rebind expands the section again, so a collapsed section does not stay collapsed
        // after its row is rebound.
        recyclerView.setVisibility(View.VISIBLE);
        helper.getView(R.id.rl_whole).setOnClickListener(v -> {
            // isShown is true only when the list and all its ancestors are visible, so the toggle
            // follows the list's own visibility while the row is on screen.
            if (recyclerView.isShown()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Sends the same sectionClick event with fixed section-level properties for every item,
     * whatever its type or state.
     */
    final void sensorsSectionDetail() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sectionName", "课后作业列表");
            properties.put("sectionFirstLevel", "首页");
            properties.put("sectionSecondLevel", "过级大礼包");
            properties.put("sectionThirdLevel", "课后作业");
            properties.put("sectionFourthLevel", "课后作业列表");
            SensorsUtils.sensorsTrack("sectionClick", properties);
        } catch (JSONException e) {
            Log.i("Sensors", "sensorsSection: " + e.toString());
        }
    }
}
