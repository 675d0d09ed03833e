/*
 * Shows a bottom sheet for one on/off setting, with a switch (iv1) and two options (rl2, rl3) that
 * stand for the values 1 and 3, where 0 means off. On open it reads the saved int from MMKV, shows
 * or hides the options with set_choose1, and highlights the current one with set_choose. Taps only
 * change the in-memory choose until tv4 is pressed. tv4 then writes a label string and the int to
 * MMKV, reports choose to the Onclick callback, sends the saved value to the presenter and
 * dismisses. Turning the switch off saves at once by clicking tv4 itself.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter;
import com.example.libxhnet.newapi.iview.Ftiku1View;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.utils.MSizeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class FdtszPopupView extends BottomPopupView {
    public Onclick onclick;
    private TextView tv_header;
    private TextView tv_close;
    private ImageView iv1;
    private LinearLayout ll1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private TextView tv2, tv3, tv4;
    private ImageView iv2, iv3;
    /**
     * Pending selection: 0 is off, 1 is the first option and 3 the second; it is saved only when
     * tv4 is clicked.
     */
    private int choose = 0;

    private List<BjyyBeanYewu3> mNavigationList;
    public interface Onclick {
        void onbackdata(int position);
    }

    private Context context;


    private Ftiku1Presenter presenter;

    public FdtszPopupView(Context context, Onclick onclick, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.onclick = onclick;
        this.mNavigationList = mNavigationList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup3;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_header = findViewById(R.id.tv_header);
        tv_header.setText("设置");
        tv_close = findViewById(R.id.tv_close);
        // 点击按钮
        tv_close.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
        tv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other value of choose leaves the stored label unchanged, but the int below
                // is still written.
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

                // Reads back the int just written and sends it as text, so choose 3 sends "3".
                // presenter is assigned only at the end of onCreate, so this handler relies on
                // onCreate having finished, as it has by the time a user can tap.
                presenter.gettiku(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题") + "");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible options mean the setting is on. Switching off resets choose to 0 and
                // clicks tv4, so the off state is saved and the sheet closes. Switching on shows
                // the options with the first one preselected, but saves nothing until tv4 is
                // tapped.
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
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rl2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose = 1;
                set_choose(choose);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rl3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choose = 3;
                set_choose(choose);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // set_choose1 must run before set_choose because it also copies the saved value into
        // choose. A tv4 tap with no change then rewrites the same value.
        set_choose1(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));
        set_choose(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));

        presenter = new Ftiku1Presenter();
        presenter.onCreate(new Ftiku1View() {
            @Override
            public void OnFtiku1Success(Object datas) {

            }

            @Override
            public void OnFtiku1Nodata(String datas) {
            }

            @Override
            public void OnFtiku1Fail(String datas) {
            }

            @Override
            public String getIdentifier() {
                return null;
            }
        });
    }

    /**
     * Any nonzero value shows the option block and tv4; 0 hides both.
     */
    private void set_choose1(int choose1) {
        choose = choose1;
        if (choose1 == 0) {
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
     * Resets both rows to the plain color with their check icons hidden, then highlights only the
     * row matching 1 or 3. A value of 0, or any other value, leaves both rows plain.
     */
    private void set_choose(int choose) {
        tv2.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        tv3.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        if (choose == 1) {
            tv2.setTextColor(ContextCompat.getColor(context, R.color.color_FF008AFF));
            iv2.setVisibility(View.VISIBLE);
        }
        if (choose == 3) {
            tv3.setTextColor(ContextCompat.getColor(context, R.color.color_FF008AFF));
            iv3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getMaxHeight() {
        return MSizeUtils.dp2px(context, 692f);
    }


}
