/*
 * Routes a coupon to the place it can be used. Some tip2 values post EventBus messages for another
 * screen to handle. Others start an activity whose action string is the app package name plus a
 * fixed suffix. An AdPresenter1 is created on first use and released by onDestroy.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ipresenter.AdPresenter1
import com.pelvivel.libutils.app.BaseApp
import org.greenrobot.eventbus.EventBus

class Coupons2Detail {

    private var adPresenter1: AdPresenter1? = null

    /**
     * Creates the AdPresenter1 on first read and returns that same instance afterwards, so
     * onDestroy has one object to release.
     */
    val presenter: AdPresenter1
        get() {
            if (adPresenter1 == null) {
                adPresenter1 = AdPresenter1()
            }
            return adPresenter1!!
        }

    /**
     * Opens the target for a coupon: tip1 is passed on as "key", tip2 selects the target.
     */
    fun toDetail1(tip1 :String, tip2:String){
        // "1", "2" and "5" post the same pair of events. "3" differs only in the index carried by
        // EventMsg: tip2 "2" posts "book" and then EventMsg("Shouy2Fragment1_vs", 0).
        when {
            tip2.equals("1")
                    ||tip2.equals("2")
                    ||tip2.equals("5")
            -> {
                EventBus.getDefault().post("book")
                EventBus.getDefault().post(EventMsg( "Shouy2Fragment1_vs",0))
            }
            tip2.equals("3")->{
                EventBus.getDefault().post("book")
                EventBus.getDefault().post(EventMsg( "Shouy2Fragment1_vs",1))
            }
            tip2.equals("4")->{
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", tip1)
                // The "title" extra carries the selector itself, which here is always "4".
                intent.putExtra("title", tip2)
                intent.putExtra("type", "1")
                BaseApp.get().startActivity(intent)
            }
            tip2.equals("0")->{
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CouponUseGoodsActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", tip1)
                intent.putExtra("title", tip2)
                BaseApp.get().startActivity(intent)
            }
            else->{
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CouponUseGoodsActivity")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("key", tip1)
                intent.putExtra("title", tip2)
                BaseApp.get().startActivity(intent)
            }
        }
    }

    /**
     * Starts LessonAct1 with tip1 as "key" and tip2 as "name", plus four integer extras that are
     * always sent with fixed values.
     */
    fun toDetail2(tip1 :String, tip2:String){
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("key", tip1)
        intent.putExtra("name", tip2)
        intent.putExtra("rvitem", 1)
        intent.putExtra("from", 1)
        intent.putExtra("title_vis", 0)
        intent.putExtra("bg_vis", 0)
        BaseApp.get().startActivity(intent)
    }

    fun onDestroy() {
        // Checks the backing field rather than the getter, so a presenter that was never used is
        // not created just to be destroyed.
        if (adPresenter1 != null) {
            adPresenter1!!.onDestory()
        }
    }

}
