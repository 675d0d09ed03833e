/*
 * Bottom sheet where the user switches on automatic removal of wrongly answered questions and
 * picks whether removal happens after one correct answer or after three. On creation it reads the
 * stored setting (0, 1 or 3) to set the switch icon and the highlighted row. After that, clicks
 * only change the in-memory choose value and its highlight. Only tv4 writes the choice back to
 * MmkvUtils, notifies the Onclick callback, sends the value to the presenter and dismisses.
 * Switching off uses the same path by simulating a tv4 click.
 */
package com.pelvivel.appcommon.xpop1;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter;
import com.example.libxhnet.newapi.iview.Ftiku1View;
import com.pelvivel.appcommon.R;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class FdtszPopupView extends BottomPopupView {
    /**
     * Optional listener; tv4's handler checks it for null before passing on the saved choice.
     */
    public Onclick onclick;
    private ImageView iv1, iv2, iv3;
    private TextView tv_header, tv_close, tv2, tv3, tv4;
    private Context context;
    private List<BjyyBeanYewu3> mNavigationList;
    private LinearLayout ll1;
    private RelativeLayout rl2, rl3;
    private int choose = 0;//0 去开启 1 答对1次 3 累计答对3次

    public FdtszPopupView(Context context, Onclick onclick, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.onclick = onclick;
        this.mNavigationList = mNavigationList;
    }

    public interface Onclick {
        /**
         * Called with the same int that tv4 just stored, before the presenter request and the
         * dismiss.
         */
        void onbackdata(int xiancheng);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup3;
    }
    @Override
    protected int getMaxHeight() {
        // Caps the sheet height at a fixed dp total, converted to pixels for this screen's
        // density.
        return MSizeUtils.dp2px(context, 352+250+90);
    }
    /**
     * Created at the end of onCreate. tv4's handler dereferences it, which works because clicks
     * only arrive after onCreate has returned.
     */
    private Ftiku1Presenter presenter;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_header = findViewById(R.id.tv_header);
        tv_header.setText("设置");
        tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv1 = findViewById(R.id.iv1);
        ll1 = findViewById(R.id.ll1);
        rl2 = findViewById(R.id.rl2);
        rl3 = findViewById(R.id.rl3);
        tv2 = findViewById(R.id.tv2);
        iv2 = findViewById(R.id.iv2);
        tv3 = findViewById(R.id.tv3);
        iv3 = findViewById(R.id.iv3);
        tv4 = findViewById(R.id.tv4);
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a display label matching the choice alongside the number. A choose value
                // other than 0, 1 or 3 leaves the label unchanged but still stores the number.
                if (choose == 0) {
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "去开启");
                } else if (choose == 1) {
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "答对1次自动移除");
                } else if (choose == 3) {
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt", "累计答对3次自动移除");
                }
                MmkvUtils.getInstance().set_xiancheng("答对后自动移除错题", choose);
                if (onclick != null) {
                    onclick.onbackdata(choose);
                }

                // Reads the setting back from storage and sends it as a decimal string, so choice
                // 3 becomes "3".
                presenter.gettiku(""+MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));

                dismiss();
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch state comes from ll1's visibility. Turning off resets choose to 0 and
                // reuses tv4's click to save, notify and close in one step. Turning on only shows
                // the options with 1 preselected, and the user still has to confirm with tv4.
                if (ll1.getVisibility() == View.VISIBLE) {
                    iv1.setImageResource(R.mipmap.icon_tiku18);
                    ll1.setVisibility(View.GONE);
                    choose = 0;
                    set_choose(choose);
                    tv4.performClick();
                } else {
                    iv1.setImageResource(R.mipmap.icon_tiku17);
                    ll1.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    choose = 1;
                    set_choose(choose);
                }
            }
        });
        // Picking a row only updates choose and the highlight; nothing is stored until tv4 is
        // clicked.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose = 1;
                set_choose(choose);
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose = 3;
                set_choose(choose);
            }
        });
        // Restores the saved setting. set_choose1 also copies it into choose, so confirming
        // without touching anything saves the same value again. set_choose then highlights the row
        // for 1 or 3, and no row for 0.
        set_choose1(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));
        set_choose(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));


        presenter = new Ftiku1Presenter();
        presenter.onCreate(new Ftiku1View() {
            @Override
            public String getIdentifier() {
                return null;
            }


            @Override
            public void OnFtiku1Success(Object data) {

            }

            @Override
            public void OnFtiku1Fail(String msg) {
            }

            @Override
            public void OnFtiku1Nodata(String msg) {
            }
        });
    }

    /**
     * 设置开关图标和选项区域的显示
     */
    private void set_choose1(int position) {
        // Any non-zero value counts as on, so a stored 2 shows the options opened with no row
        // highlighted.
        choose = position;
        if (position == 0) {
            iv1.setImageResource(R.mipmap.icon_tiku18);
            ll1.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else {
            iv1.setImageResource(R.mipmap.icon_tiku17);
            ll1.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置选中项的文字颜色和图标显示
     */
    private void set_choose(int position) {
        // Resets both rows to the unselected color and hides both check icons first, so any value
        // other than 1 or 3 leaves nothing highlighted.
        tv2.setTextColor(Color.parseColor("#FF222222"));
        tv3.setTextColor(Color.parseColor("#FF222222"));
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        if (position == 1) {
            tv2.setTextColor(Color.parseColor("#FF008AFF"));
            iv2.setVisibility(View.VISIBLE);
        }
        if (position == 3) {
            tv3.setTextColor(Color.parseColor("#FF008AFF"));
            iv3.setVisibility(View.VISIBLE);
        }
    }
}
