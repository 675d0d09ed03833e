/*
 * Shows a title taken from the fragment arguments and, based on the search type stored under the
 * MMKV key "我的-搜索列表", either hides a right-side icon or turns it into a button that opens a search
 * activity. configView looks up both views, and initData then writes into them, so configView has
 * to run first.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BasePresenter;
import britetec.com.xinghuo_daying.base.LifeV4Fragment;

public class QjdcMyComF1 extends LifeV4Fragment<BasePresenter> {
    private String tablayoutId;
    private String name;
    private String searchType;
    private ImageView iv_right1111;
    private TextView nameText;
    /**
     * Arguments are attached only for a non-null bundle. Without them, initData skips the title
     * and nameText keeps the text from its layout.
     */
    public static QjdcMyComF1 newInstance(Bundle bundle) {
        QjdcMyComF1 tab01Fragment = new QjdcMyComF1();
        if (bundle != null) {
            tab01Fragment.setArguments(bundle);
        }
        return tab01Fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BasePresenter(this);
    }


    @Override
    public void configView(View rootView) {
        super.configView(rootView);

        // Both lookups are stored in fields because initData sets their text, visibility and click
        // handling.
        iv_right1111= (ImageView) rootView.findViewById(R.id.iv_right1111);
        nameText= (TextView) rootView.findViewById(R.id.my_tv12);
    }

    @Override
    public void handleEvent() {
        super.handleEvent();

    }
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
            name = getArguments().getString("name");
            nameText.setText(name);
        }
         // searchType is a field that the click listener reads when the click happens. A later
         // initData run that changes it also changes what an existing listener sends.
         searchType = MmkvUtils.getInstance().get_common("我的-搜索列表", "我的-搜索列表");
        // Only "我的消息" hides the icon. Any other stored value shows it and attaches the launcher.
        if (searchType.equals("我的消息")){
            iv_right1111.setVisibility(View.GONE);
        }else {
            iv_right1111.setVisibility(View.VISIBLE);
            iv_right1111.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target is resolved by action name (package name plus suffix), so an
                    // activity in this app must declare that action. The extras use the same keys
                    // "name", "rvitem" and "from" that QjdcMyComF3 reads from its arguments.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcSearchAct1");
                    intent.putExtra("name", searchType);
                    intent.putExtra("rvitem",1);
                    intent.putExtra("from",0);
                    // The current type is written back under the same key before launching, so the
                    // opened screen reads the same search type from MMKV.
                    MmkvUtils.getInstance().set_common("我的-搜索列表",searchType);
                    startActivity(intent);

                    ToastUtils.showLong(searchType);
                }

            });
        }


    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qjdc_f3;
    }
}
