/*
 * Shows a paged audio list of 30 items built locally in initData, one item at a time, with a
 * progress bar, a colored "current/total" label and previous/next buttons. first_pos is the shared
 * 1-based cursor: the previous and next handlers move it, then call set_view to repaint the bar,
 * the label and the button states. Tapping tx_ll1 plays the current item's URL through
 * GetAssetsFileMP3TXTJSONAPKUtil, and onDestroy stops that player. Tapping tx_edt1 opens a bottom
 * popup whose entered text is copied back into tx_edt1.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ipresenter.Findex1f3Presenter;
import com.example.libxhnet.newapi.iview.Findex1f33View;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.assetsfitandroid.fileassets.GetAssetsFileMP3TXTJSONAPKUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup3;

public class QjdctxAct1Act1F1 extends LifeV4Fragment<BasePresenter> implements Findex1f33View {
    private TextView tx_tv41, tx_tv42, tx_edt1, tx_ptxt1;
    private TextView tx_tv3;
    private ProgressBar tx_proress1;

    private String id11;
    private String name;
    private Findex1f3Presenter presenter1;
    private List<BjyyBeanYewu3> mlist1;
    private LinearLayout tx_ll1;
    private String tablayoutId;
    /**
     * 1-based index of the shown item, also used directly as the progress value; set_view treats 1
     * as the first and max_progress as the last position.
     */
    private int first_pos = 1;
    /**
     * Number of items initData creates; shown as the denominator of the label.
     */
    private int conut_pos = 30;
    /**
     * Upper bound for the next button and the ProgressBar maximum; initData resets it from 100 to
     * 30 so it matches conut_pos.
     */
    private int max_progress = 100;

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f41;
    }

    /**
     * With null args getArguments stays null, so onCreate reads none of tablayoutId, name or id11.
     */
    public static QjdctxAct1Act1F1 newInstance(Bundle args) {
        QjdctxAct1Act1F1 fragment = new QjdctxAct1Act1F1();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        // presenter1 is only released when it has been set.
        if (presenter1 != null) {
            presenter1.onDestory();
        }
        // Stops playback started from the tx_ll1 click so audio does not outlive the fragment.
        GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity()).MusicDestory();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            // name falls back to "" when the key is absent, while tablayoutId can stay null.
            name = getArguments().getString("name", "");
            id11 = MmkvUtils.getInstance().get_common("课程配套词书", "");
        }
    }

    @Override
    public void configView(View view) {
        super.configView(view);
        tx_proress1 = view.findViewById(R.id.tx_proress1);
        tx_ptxt1 = view.findViewById(R.id.tx_ptxt1);
        tx_ll1 = view.findViewById(R.id.tx_ll1);
        tx_tv3 = view.findViewById(R.id.tx_tv3);
        tx_tv41 = view.findViewById(R.id.tx_tv41);
        tx_tv42 = view.findViewById(R.id.tx_tv42);
        tx_edt1 = view.findViewById(R.id.tx_edt1);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

        // Precondition: initData must already have filled mlist1, and first_pos must be in
        // 1..conut_pos, otherwise get throws.
        tx_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first_pos is 1-based, the list is 0-based
                GetAssetsFileMP3TXTJSONAPKUtil.getInstance(requireActivity())
                        .playMusic(requireActivity(), true,
                                mlist1.get(first_pos - 1).getUrl());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tx_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().getSupportFragmentManager().beginTransaction();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tx_edt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens without focusing its field or raising the keyboard; onback1 then
                // copies the popup's text into tx_edt1.
                new XPopup.Builder(requireActivity())
                        .autoOpenSoftInput(false)
                        .autoFocusEditText(false)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                                super.onShow(popupView);
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                            }
                        })
                        .asCustom(new CommentEditTextBottomPopup3(requireActivity(), new CommentEditTextBottomPopup3.OnPopBackClickLinster() {
                            @Override
                            public void onback1(EditText editText) {
                                tx_edt1.setText(editText.getText().toString() + "");
                            }
                        }))
                        .show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tx_tv41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns unchanged at 0 or below; set_view already disables this button at
                // position 1, so clicks normally stop there.
                if (first_pos <= 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                first_pos--;
                set_view();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tx_tv42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at max_progress; for example at 30 of 30 this returns, and set_view has
                // also disabled the button.
                if (first_pos >= max_progress) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                first_pos++;
                set_view();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Reset on every initData call so a reload always starts again at item 1 of 30.
        first_pos = 1;
        conut_pos = 30;
        max_progress = 30;
        mlist1 = new ArrayList<>();
        // Builds ids "1".."30" with zero-based titles; every entry shares the same URL, so each
        // position plays the same file.
        for (int i = 0; i < conut_pos; i++) {
            mlist1.add(new BjyyBeanYewu3(i + 1 + "", "音频" + i,
                    "https://media.example/video/english/2023/6/1834210185199302720.mp3", false));
        }
        set_view();
    }

    /**
     * Repaints everything from first_pos, so it must run after each change to it. Example with
     * max_progress 30: at 1 previous is disabled and next is enabled; at 15 both are enabled; at
     * 30 next is disabled and shows icon_qjdc67.
     */
    private void set_view() {
        tx_proress1.setMax(max_progress);
        tx_proress1.setProgress(first_pos);
        // Html.fromHtml colors only the current number, for example first_pos 7 shows "7" in blue
        // followed by "/30".
        tx_ptxt1.setText(Html.fromHtml("<font color='#008AFF'>" + first_pos + "</font>/" + conut_pos));
        // Three cases: a middle position enables both buttons, the last position (first_pos >=
        // max_progress) disables next, and position 1 or lower disables previous.
        if (first_pos > 1) {
            if (first_pos < max_progress) {
                tx_tv41.setEnabled(true);
                tx_tv42.setEnabled(true);
                tx_tv41.setSelected(true);
                tx_tv42.setSelected(true);
                tx_tv41.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc64, 0, 0);
                tx_tv42.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc66, 0, 0);
            } else {
                tx_tv41.setEnabled(true);
                tx_tv42.setEnabled(false);
                tx_tv41.setSelected(true);
                tx_tv42.setSelected(false);
                tx_tv41.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc64, 0, 0);
                tx_tv42.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc67, 0, 0);
            }
        } else {
            tx_tv41.setEnabled(false);
            tx_tv42.setEnabled(true);
            tx_tv41.setSelected(false);
            tx_tv42.setSelected(true);
            tx_tv41.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc65, 0, 0);
            tx_tv42.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_qjdc66, 0, 0);
        }
    }

    /**
     * Presenter callbacks leave the screen unchanged; the list here comes only from initData.
     */
    @Override
    public void OnFindex1f3Success(Object object) {

    }

    @Override
    public void OnFindex1f3Fail(String msg) {

    }

    @Override
    public void OnFindex1f3Nodata(String msg) {

    }

    @Override
    public String getIdentifier() {
        // Returns the current thread's running time in milliseconds as a string, so the value
        // differs between calls.
        return SystemClock.currentThreadTimeMillis() + "";
    }
}
