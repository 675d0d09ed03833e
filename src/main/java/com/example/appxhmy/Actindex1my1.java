/*
 * Builds two privacy-agreement entries for an authorization page, attaches a long-press handler to
 * a new adapter, and renames feedback questions by their classification name. All results stay in
 * local variables, so the method returns nothing and changes no fields.
 */
package com.example.appxhmy;

import android.view.View;

import cn.jiguang.verifysdk.api.PrivacyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.appxhmy.scj.ScjF1Adapter3;
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2;

import java.util.ArrayList;
import java.util.List;

public class Actindex1my1 {//切换壳子

    void setupPrivacyAndFeedback(){
        //自定义授权协议页
        List<PrivacyBean> privacyList = new ArrayList<>();
        // The third argument differs between entries: the first gets a '、' and the last an empty
        // string.
        privacyList.add(new PrivacyBean("用户服务协议", "${WEB_BASE_URL}login/agreement?isApp=1", "、"));
        privacyList.add(new PrivacyBean("隐私协议", "${WEB_BASE_URL}login/privacy?isApp=1", ""));
        new ScjF1Adapter3().setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        List<FeedbackQuestion2> XuanzeData_wangq_1=new ArrayList<>();
        // Copies each question's word-classify name into its name field, one item at a time.
        for (int i = 0; i < XuanzeData_wangq_1.size(); i++) {
            XuanzeData_wangq_1.get(i).setName(XuanzeData_wangq_1.get(i).getWordClassifyName());
        }

    }
}
