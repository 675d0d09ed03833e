/*
 * Opens the practice page that matches the current special's content type when a module row is
 * tapped. It reads the static SpecialActivity.special and the activity's specialModelList by
 * position. Type "1" routes to hearing practice, "2" to reading, and "3" and "4" both route to the
 * writing/translation page. Each route passes the module name as the title, the module id, and an
 * isFin flag. Any other content type does nothing. Every route first records an analytics click
 * through the activity.
 */
package britetec.com.xinghuo_daying.ui.special.main;

import android.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.listener.OnItemClickListener;

import britetec.com.xinghuo_daying.TRouter;
import britetec.com.xinghuo_daying.utils.Ext;
import britetec.com.xinghuo_daying.utils.SpUtil;

// 按专项类型打开对应的练习页面
class ModelItemClickListener extends OnItemClickListener {
    /**
     * Kept so the listener can read the activity's module list, context and tracking method.
     */
    final SpecialActivity activity;

    ModelItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (SpecialActivity.special.getContentType()) {
            case "1":
                activity.sensorsSection(activity.specialModelList.get(position).getName());
                // isFin uses equals, so it is true only when total and didNum are equal objects,
                // and it needs total to be non-null.
                TRouter.go("hearing_special", Ext.EXT.append("title", activity.specialModelList.get(position).getName()).append("isFin", SpecialActivity.special.total.equals(SpecialActivity.special.didNum)).put("id", activity.specialModelList.get(position).getId()));
                break;
            case "2":
                activity.sensorsSection(activity.specialModelList.get(position).getName());
                TRouter.go("reading_special", Ext.EXT.append("title", activity.specialModelList.get(position).getName()).append("isFin", SpecialActivity.special.total.equals(SpecialActivity.special.didNum)).put("id", activity.specialModelList.get(position).getId()));
                break;
            case "3":
            case "4":
                // Logged-out users are warned that nothing will be saved. "登录" goes to login
                // without opening practice.
                if (!SpUtil.isLogin()) {
                    AlertDialog d = new AlertDialog.Builder(activity.mContext)
                            .setMessage("亲尚未登录，所有数据不会被保存哦~")
                            .setPositiveButton("登录", (dialog, which) -> {
                                TRouter.go("login");
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                // "取消" still opens the practice page, only without saving.
                                // Tracking happens here rather than before the dialog, so choosing
                                // login records no click.
                                activity.sensorsSection(activity.specialModelList.get(position).getName());
                                TRouter.go("special_write_trans", Ext.EXT.append("title", activity.specialModelList.get(position).getName()).append("isFin", SpecialActivity.special.total.equals(SpecialActivity.special.didNum)).put("id", activity.specialModelList.get(position).getId()));
                                dialog.dismiss();
                            }).create();
                    d.show();
                } else {
                    activity.sensorsSection(activity.specialModelList.get(position).getName());
                    TRouter.go("special_write_trans", Ext.EXT.append("title", activity.specialModelList.get(position).getName()).append("isFin", SpecialActivity.special.total.equals(SpecialActivity.special.didNum)).put("id", activity.specialModelList.get(position).getId()));
                }
                break;
        }
    }
}
