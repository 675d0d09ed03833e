/*
 * A view holder that rescales each item view with AutoUtils.autoSize when it is created, then
 * stores that view as convertView.
 */
package britetec.com.xinghuo_daying.widget;

import android.view.View;

import com.chad.library.adapter.base.support.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class MyViewHolder extends BaseViewHolder {
    public MyViewHolder(View view) {
        super(view);
        AutoUtils.autoSize(view);
        convertView = view;
    }
}
