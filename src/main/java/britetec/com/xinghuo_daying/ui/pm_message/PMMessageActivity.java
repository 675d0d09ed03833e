/*
 * Collects an exam year, a school and a major into the user's stored PmEntity and submits it.
 * Tapping the year opens a dialog. Tapping the school or major field starts PmCollegesActivity
 * with request 400 or PmMajorActivity with request 300; each reply comes back to onActivityResult
 * with result code 200 and an "entity" extra. Post checks that all three fields show text and then
 * asks the presenter to submit. On success getPMMesage saves the entity into the stored user and
 * opens the result screen. The Activity2Pm extra decides what exit and cancel do and whether the
 * fields start pre-filled.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.prinoro.apt.Extra;
import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityPmmessageBinding;
import britetec.com.xinghuo_daying.model.GraduateSchool;
import britetec.com.xinghuo_daying.model.PmEntity;
import britetec.com.xinghuo_daying.model.ProfessionEntity;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;
import britetec.com.xinghuo_daying.utils.ReadProvinceSchoolToRealm;
import britetec.com.xinghuo_daying.utils.SpUtil;
import britetec.com.xinghuo_daying.utils.ToastUtil;

public class PMMessageActivity extends BaseActivity<PMMessagePresenter, ActivityPmmessageBinding> implements PMMessageContract.View {


    /**
     * Taken from the stored user in initView. The pickers and the year dialog write into it, and
     * getPMMesage puts it into a freshly read user and saves that user.
     */
    private PmEntity pmEntity;
    /**
     * Defaults to 0. Value 1 also routes to "kaoYanHome" on exit. Value 2 pre-fills the fields.
     * Values 0 to 3 choose the cancel behaviour. The value is forwarded as "Type" to the result
     * screen.
     */
    @Extra("Activity2Pm")
    public int Activity2Pm=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pmmessage;
    }

    @Override
    public void initView() {
        // The school picker lists the provinces and schools that this fills into Realm.
        ReadProvinceSchoolToRealm.init();
        mViewBinding.title.setTitle("请填写报考信息");
        mViewBinding.title.setExit(view -> {
            if (Activity2Pm == 1) {
                TRouter.go("kaoYanHome");
            }
            finish();
        });
        pmEntity = SpUtil.getUser().getPmEntity();
        // Only mode 2 copies the saved date, school and major into the views. Other modes leave
        // the views as the layout sets them.
        if (Activity2Pm == 2) {
            mViewBinding.tvPmTime.setText(pmEntity.getKyDate());
            mViewBinding.tvPmCollege.setText(pmEntity.getKySchool());
            mViewBinding.tvPmMajor.setText(pmEntity.getKyProfessionName());
        }

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers reply with code 200 and a Parcelable "entity". Any other code, such as
        // backing out of a picker, leaves the views and pmEntity unchanged.
        if (requestCode == 400 && resultCode == 200) {
            GraduateSchool school = data.getParcelableExtra("entity");
            mViewBinding.tvPmCollege.setText(school.realmGet$schoolName());
            // Only the school's name is kept on the entity. The major below stores both its id and
            // its name.
            pmEntity.setKySchool(school.realmGet$schoolName());
        } else if (requestCode == 300 && resultCode == 200) {
            ProfessionEntity entity = data.getParcelableExtra("entity");
            mViewBinding.tvPmMajor.setText(entity.getName());
            pmEntity.setKyProfessionId(entity.getId());
            pmEntity.setKyProfessionName(entity.getName());
        }
    }

    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_pm_time:
                showPmTime();
                break;
            case R.id.tv_pm_college:
                startActivityForResult(new Intent(this, PmCollegesActivity.class), 400);
                break;
            case R.id.tv_pm_major:
                Intent intent = new Intent(this, PmMajorActivity.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.tv_pm_post:
                // The check reads the displayed text, not pmEntity. In mode 2, pre-filled values
                // therefore pass without a new pick.
                if (TextUtils.isEmpty(mViewBinding.tvPmTime.getText()) || TextUtils.isEmpty(mViewBinding.tvPmCollege.getText()) || TextUtils.isEmpty(mViewBinding.tvPmMajor.getText())) {
                    ToastUtil.show("请填写报考信息");
                } else {
                    mPresenter.postPMMessage(pmEntity);
                }
                break;
            case R.id.tv_pm_cancel:
                // Modes 0 and 1 go back to PubMedActivity with FLAG_ACTIVITY_CLEAR_TOP, which
                // drops activities above an existing instance in the task. Modes 2 and 3 just
                // close this screen. Any other value does nothing.
                switch (Activity2Pm) {
                    case 0:
                    case 1:
                        Intent intent1 = new Intent(this, PubMedActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent1);
                        break;
                    case 2:
                    case 3:
                        finish();
                        break;
                }
                break;

            default:
                ToastUtil.show("onClick中未添加点击事件");
        }
    }

    /**
     * Returns five consecutive years starting at the current calendar year. For a current year Y
     * the list is Y, Y+1, Y+2, Y+3, Y+4.
     */
    private List<Integer> initPmTime() {
        List<Integer> years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        years.add(currentYear);

        for (int i = 0; i < 4; i++) {
            // Pre-increment makes the first added value Y+1, so the four passes add Y+1 through
            // Y+4 after Y.
            years.add(++currentYear);
        }
        return years;
    }

    private void showPmTime() {
        // A new dialog and adapter are built on each tap. Picking a year writes it as text to both
        // the view and pmEntity, then dismisses the dialog.
        Dialog dialog = new Dialog(this, R.style.NoDialogTitle);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_pm_time, null);
        RecyclerView rlvPmTimes = v.findViewById(R.id.rlv_pm_times);
        rlvPmTimes.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_year) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setText(R.id.tv_year, item + "");

            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mViewBinding.tvPmTime.setText(adapter1.getData().get(position) + "");
            pmEntity.setKyDate(adapter1.getData().get(position) + "");
            dialog.dismiss();
        });
        rlvPmTimes.setAdapter(adapter);
        adapter.setNewData(initPmTime());
        dialog.setContentView(v);
        if (!dialog.isShowing()) {
            dialog.show();
            // When the check passes, the VdsAgent is also told about the shown dialog.
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
            }
        }


    }

    @Override
    public void onError(int type, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void getPMMesage() {

        User user = SpUtil.getUser();
        user.setPmEntity(pmEntity);
        SpUtil.putUser(user);
        // Subscribers receive the plain String "saveInfoSuccess", so they must subscribe to String
        // events.
        EventBus.getDefault().post("saveInfoSuccess");
        Intent intent = new Intent(this, PmMessageResultActivity.class);
        intent.putExtra("Type", Activity2Pm);
        startActivity(intent);
        finish();
    }
}
