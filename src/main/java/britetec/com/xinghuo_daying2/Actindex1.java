/*
 * Keeps a navigation item list and an index-to-Fragment-class map as fields, and builds a local
 * list of two privacy entries, the user service agreement and the privacy agreement, each given a
 * templated web address and a third string.
 */
package britetec.com.xinghuo_daying2;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.PrivacyBean;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;

import java.util.ArrayList;
import java.util.List;

public class Actindex1 {
    List<BjyyBeanYewu3> mNavigationList = new ArrayList<>();
    SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    void buildPrivacyItems() {
        List<PrivacyBean> privacyItemList = new ArrayList<>();
        privacyItemList.add(new PrivacyBean("用户服务协议", "${WEB_BASE_URL}login/agreement?isApp=1", "、"));
        privacyItemList.add(new PrivacyBean("隐私协议", "${WEB_BASE_URL}login/privacy?isApp=1", ""));
    }
}
