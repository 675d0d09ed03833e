/*
 * Declares the callbacks the homework presenter reports to, and fixes the presenter's base types
 * to this view, a list of HomeWorkBean data and a Context.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import android.content.Context;

import java.util.List;

import britetec.com.xinghuo_daying.GiftPacks.base.BasePresenter;
import britetec.com.xinghuo_daying.GiftPacks.base.BaseView;
import britetec.com.xinghuo_daying.GiftPacks.bean.HomeWorkBean;

interface HomeWorkMainContract{
  interface View extends BaseView{
    void onRequestSuccess();

    void onRequestFaild();

    void onNoConnect();
  }
  abstract class Presenter extends BasePresenter<View,List<HomeWorkBean>,Context>{

  }

}
