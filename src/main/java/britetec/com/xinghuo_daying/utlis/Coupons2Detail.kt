/*
 * Turns coupon target codes into navigation and reports advertisement clicks to Sensors Analytics.
 * toDetail1 either posts EventBus messages that subscribers elsewhere act on, or starts a screen
 * from an action-string Intent. toDetail2 always opens the lesson screen with fixed display
 * extras. All launches go through BaseApp.get() with FLAG_ACTIVITY_NEW_TASK. The ad presenter is
 * created lazily, and onDestroy releases it only if it exists.
 */
package britetec.com.xinghuo_daying.utlis

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ipresenter.AdPresenter1
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.app.BaseApp
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import britetec.com.xinghuo_daying.base.EventMsg

/**
 * Opens coupon targets and reports advertisement clicks.
 */
class Coupons2Detail {
    private var adPresenterField: AdPresenter1? = null
    val presenter: AdPresenter1
        get() {
            if (adPresenterField == null) {
                adPresenterField = AdPresenter1()
            }
            return adPresenterField!!
        }

    /**
     * tip2 chooses the target and tip1 is passed along as the key. For example, tip2 "4" opens the
     * e-book list with key=tip1 and title "4", while codes outside 0 to 5 do nothing.
     */
    fun toDetail1(tip1: String, tip2: String) {
        //跳内容页
        if (tip2.equals("1") || tip2.equals("2") || tip2.equals("5")) {// 1 单元   5：册  2课时
            // For unit, lesson and volume targets, posts the string "home" first and then an
            // EventMsg("onRefresh2", 0) for subscribers to handle.
            EventBus.getDefault().post("home")
            EventBus.getDefault().post(EventMsg("onRefresh2", 0))
        } else if (tip2.equals("3")) {
            EventBus.getDefault().post("book")
        } else if (tip2.equals("4")) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookListActivity")
            // The flag is set because the launch uses BaseApp.get() instead of a caller-supplied
            // Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key", tip1)
            intent.putExtra("title", tip2)
            intent.putExtra("type", "1")//1电子书 2词汇
            BaseApp.get().startActivity(intent)
        } else if (tip2.equals("0")) {
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.CouponUseGoodsActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("key", tip1)
            intent.putExtra("title", tip2)
            BaseApp.get().startActivity(intent)
        }
    }

    /**
     * tip1 becomes the lesson key and tip2 the name; the remaining extras are fixed values.
     */
    fun toDetail2(tip1: String, tip2: String) {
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

    /**
     * Sends a single "click_advertisement" event whose properties are the ad key and title, the
     * caller's location, position and type strings, and the grade name.
     */
    fun saDetail1(gradeItem: GradeBean, item: Advert, location: String, pos: String,type:String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("advertisement_id", item.key)//广告id
            jsonObject.put("advertisement_name", item.title)//广告名称
            //首页位置;分类页位置;账户页位置;P2位置
            jsonObject.put("location_of_advertisement", location)//广告位置
            jsonObject.put("section", gradeItem.name)//学段
            jsonObject.put("advertising_sequence", pos)//广告位次序
            /**
             * 轮播图;优惠券（大图）;优惠券列表
             * 弹框;开屏;插屏;M3U8视频（广告）
             */
            jsonObject.put("types_of_advertisement", type)//广告类型
            // Because this call sits inside the try, an exception thrown while building the JSON
            // drops the whole event.
            SensorsDataAPI.sharedInstance().track("click_advertisement", jsonObject)
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the ad presenter only if its getter was read at least once.
     */
    fun onDestroy() {
        adPresenterField?.onDestory()
    }
}
