/*
 * Lets the user set when a wrongly answered question is removed automatically: off (0), or one of
 * two options (1 or 3). The shared field choose holds the pending value; the toggle icon shows or
 * hides the options panel and confirm button, the two rows pick 1 or 3, and set_choose marks the
 * picked row. Confirming stores a display label and the number with MmkvUtils, passes the number
 * to the Onclick callback and to the presenter, then dismisses. On creation the stored number is
 * read back to restore the toggle and the marked row.
 */
package britetec.com.xinghuo_daying.ui.tiku1.widgets;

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

import britetec.com.xinghuo_daying.R;

public class FdtszPopupView extends BottomPopupView {
    private ImageView autoRemoveToggleIcon;
    private LinearLayout optionsLayout;
    private RelativeLayout option1Row;
    private RelativeLayout option3Row;
    private TextView headerText;
    private TextView option1Text;
    private ImageView option1CheckIcon;
    private TextView option3Text;
    private ImageView option3CheckIcon;
    private TextView confirmText;
    private TextView closeText;

    private List<BjyyBeanYewu3> mNavigationList;

    private Context context;
    public Onclick onclick;

    /**
     * Receives the confirmed value, which the shown handlers set to 0, 1 or 3.
     */
    public interface Onclick {
        void onbackdata(int num);
    }


    public FdtszPopupView(Context context, Onclick onclick, List<BjyyBeanYewu3> mNavigationList) {
        super(context);
        this.context = context;
        this.onclick = onclick;
        this.mNavigationList = mNavigationList;
    }

    /**
     * Pending value; 0 is off, 1 and 3 match the two option rows.
     */
    private int choose = 0;
    private Ftiku1Presenter presenter;

    @Override
    protected void onCreate() {
        super.onCreate();
        (headerText = (TextView)findViewById(R.id.tv_header)).setText("设置");
        (closeText = (TextView)findViewById(com.ads.demo.R.id.tv_close)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });
        autoRemoveToggleIcon = (ImageView)findViewById(2131428911);
        optionsLayout = (LinearLayout)findViewById(com.galdarix.cellarette.baselibrary.R.id.ll1);
        option1Row = (RelativeLayout)findViewById(2131430768);
        option3Row = (RelativeLayout)findViewById(R.id.rl3);



        option1Text = (TextView)findViewById(2131431540);
        option1CheckIcon = (ImageView)findViewById(2131428922);

        option3Text = (TextView)findViewById(2131431553);
        option3CheckIcon = (ImageView)findViewById(R.id.iv3);


        autoRemoveToggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The options panel's visibility doubles as the on/off state. Turning off resets
                // choose to 0 and clears the marks before confirming; turning on defaults to
                // option 1 but saves nothing until confirm is tapped.
                if(optionsLayout.getVisibility()==View.VISIBLE){
                    autoRemoveToggleIcon.setImageResource(R.mipmap.icon_tiku18);
                    optionsLayout.setVisibility(View.GONE);
                    choose = 0;
                    set_choose(choose);

                    // turning the feature off saves the choice right away
                    confirmText.performClick();
                } else {
                    autoRemoveToggleIcon.setImageResource(R.mipmap.icon_tiku17);
                    optionsLayout.setVisibility(View.VISIBLE);
                    confirmText.setVisibility(View.VISIBLE);

                    choose = 1;
                    set_choose(choose);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        option1Row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                choose = 1;
                set_choose(choose);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });

        option3Row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                choose = 3;
                set_choose(choose);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The confirm button is assigned to confirmText here, before set_choose1 at the end of
        // onCreate and before any toggle click calls performClick on it.
        final TextView finalCancelBtn = (confirmText = (TextView)findViewById(2131431557));
        finalCancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // A value other than 0, 1 or 3 leaves the stored label unchanged, though the
                // number below is still stored.
                if(choose == 0){
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt","去开启");
                }else if(choose==1){
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt","答对1次自动移除");
                }else if(choose==3){
                    MmkvUtils.getInstance().set_common("答对后自动移除错题txt","累计答对3次自动移除");
                }

                MmkvUtils.getInstance().set_xiancheng("答对后自动移除错题", choose);

                if(onclick!=null){
                    onclick.onbackdata(choose);
                }

                // Sends the stored number as text, e.g. 3 becomes "3"; dismiss follows at once
                // without waiting for the presenter's callbacks.
                presenter.gettiku(""+MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));


                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // presenter is created after the confirm handler is attached, so the handler relies on
        // onCreate finishing before any tap, or presenter would be null.
        presenter = new Ftiku1Presenter();
        presenter.onCreate(new Ftiku1View() {
            @Override
            public void OnFtiku1Success(Object data) {

            }

            @Override
            public void OnFtiku1Nodata(String msg) {

            }

            @Override
            public void OnFtiku1Fail(String msg) {

            }


            @Override
            public String getIdentifier() {
                return null;
            }
        });


        // set_choose1 restores choose and the toggle and panel state, then set_choose marks the
        // row; a stored 0 leaves no row marked.
        set_choose1(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));
        set_choose(MmkvUtils.getInstance().get_xiancheng_int("答对后自动移除错题"));
    }

    /**
     * Any nonzero value counts as on and shows the panel and confirm button; 0 hides both.
     */
    private void set_choose1(int i) {
        choose = i;

        if(i==0){
            autoRemoveToggleIcon.setImageResource(R.mipmap.icon_tiku18);
            optionsLayout.setVisibility(View.GONE);
            confirmText.setVisibility(View.GONE);
        }else {
            autoRemoveToggleIcon.setImageResource(R.mipmap.icon_tiku17);
            optionsLayout.setVisibility(View.VISIBLE);
            confirmText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets both rows to dark text with no check, then highlights row 1 or row 3; other values,
     * including 0, leave both unmarked.
     */
    private void set_choose(int i) {
        option1Text.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        option3Text.setTextColor(ContextCompat.getColor(context, R.color.color_FF222222));
        option1CheckIcon.setVisibility(View.GONE);
        option3CheckIcon.setVisibility(View.GONE);

        if(i==1){
            option1Text.setTextColor(ContextCompat.getColor(context, R.color.color_FF008AFF));
            option1CheckIcon.setVisibility(View.VISIBLE);
        }
        if(i==3){
            option3Text.setTextColor(ContextCompat.getColor(context, R.color.color_FF008AFF));
            option3CheckIcon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 692 dp converted to pixels for the current density.
        return MSizeUtils.dp2px(context, 692.0F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_share_popup3;
    }


}
