/*
 * Routes the app to detail and list screens. Each method builds an implicit intent whose action is
 * the app package name plus ".hs.act." and a screen name, adds string extras, sets
 * FLAG_ACTIVITY_NEW_TASK and starts it through BaseApp.get(). Android requires that flag when
 * startActivity runs outside an Activity context. toDetail, the typed toCourseDetail and
 * common2Detail only choose a code path and then call the single-screen launchers. No state is
 * kept, so the calls can come in any order.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.GoodType
import com.example.libxhnet.oldapi.bean.ProductType
import com.pelvivel.libutils.app.BaseApp

object Paper2Detail {

    /**
     * bean.img acts as a route code, and codes other than "0" to "4" do nothing. For "1" the
     * listen screen gets type "2", and for "2" it gets type "1". For "0", url becomes key1 and id
     * becomes key2. For "1" and "2", id becomes key and url becomes grade_key.
     */
    fun toDetail(bean: BjyyBeanYewu11) {
        when (bean.img) {
            "0" -> {
                toZhuanxiang(bean.name ,bean.url ,bean.id)
            }
            "1" -> {
                toFenTiXingLian(bean.name,"2" ,bean.id, bean.url)
            }
            "2" -> {
                toFenTiXingLian(bean.name,"1" ,bean.id, bean.url)
            }
            "3" -> {
                toZhiNengPiGai()
            }
            "4" -> {
                toYuFa()
            }

        }
    }

    /**
     * The empty-string defaults still add all three extras, so the target always finds "title",
     * "key1" and "key2" present.
     */
    fun toZhuanxiang(title: String = "", key1: String = "", key2: String = ""){
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex22")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("title",title)
        intent.putExtra("key1", key1)
        intent.putExtra("key2", key2)
        BaseApp.get().startActivity(intent)
    }

    /**
     * Sends no extras, so the target screen opens in its default state.
     */
    fun toYuFa() {
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.GrammarActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /**
     * Called from toDetail with no arguments, so it gets key "" and type "1".
     */
    fun toZhiNengPiGai(key: String = "", type: String = "1") {
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ZnpgMainActivity")
        intent.putExtra("key",key)
        intent.putExtra("type",type)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /**
     * The "from" extra is fixed to "专项" whatever the caller passes.
     */
    fun toFenTiXingLian(name: String = "",type: String = "",key: String = "",gradeKey: String = ""){
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
        intent.putExtra("title", name)
        intent.putExtra("type", type)
        intent.putExtra("key", key)
        intent.putExtra("grade_key", gradeKey)
        intent.putExtra("from", "专项")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /*课程详情*/
    fun toCourseDetail(key: String) {
        // Resolves to the (key, tryType) overload with an empty tryType, which opens
        // LessonDetailActivity.
        toCourseDetail(key, "")
    }

    /*课程详情*/
    fun toZhuanTi(key: String,name: String) {
        // Uses the same action and extras as toCourseZhuanti.
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("key", key)
        intent.putExtra("name", name)
        BaseApp.get().startActivity(intent)
    }

    /*课程详情*/
    fun toCourseDetail(type: GoodType, key: String, name: String, tryType: String = "") {
        // ZHUANTI ignores tryType. WANGKE ignores name and opens LessonDetailActivity.
        when (type) {
            GoodType.ZHUANTI -> {
                toCourseZhuanti(key, name)
            }
            GoodType.WANGKE -> {
                toCourseDetail(key, tryType)
            }
        }
    }

    fun toCourseDetail(type: String, key: String, name: String, tryType: String = "") {
        // A code that fromCode cannot map gives null, so the call ends without launching anything.
        GoodType.fromCode(type)?.let {
            toCourseDetail(it, key, name, tryType)
        }
    }

    fun toCourseZhuanti(key: String, name: String) {
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("key", key)
        intent.putExtra("name", name)
        BaseApp.get().startActivity(intent)
    }

    /**
     * The name goes in "title" here, while LessonAct1 receives it as "name".
     */
    fun toCourseZhuanti2(key: String, name: String) {
        var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonListActivity")
        intent.putExtra("key", key)
        intent.putExtra("title", name)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    fun toCourseDetail(key: String, tryType: String = "") {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonDetailActivity")
        intent.putExtra("key", key)
        intent.putExtra("try_type", tryType)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /*书籍购买*/
    fun toBookDetail(key: String) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        // The key is appended as is, so key "42" gives WEB_BASE_URL + "bookdetail?id=42".
        intent.putExtra("url", WEB_BASE_URL + "bookdetail?id=" + key)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /*分销书籍购买*/
    fun tofxDetail1(lessonKey: String, key: String) {
        // The page uses distributionStatus=1. lessonKey is sent as both "key" and "lessonKey", and
        // "assembleKey" and "source" are set to empty strings.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra(
            "url",
            WEB_BASE_URL + "network/network?distributionUserGoodKey=" + key + "&distributionStatus=1"
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("key", lessonKey)
        intent.putExtra("assembleKey", "")
        intent.putExtra("lessonKey", lessonKey)
        intent.putExtra("source", "")
        BaseApp.get().startActivity(intent)
    }

    fun tofxDetail2(key: String) {
        // Opens the same bookdetail page as toBookDetail, but it looks the book up by
        // distributionUserGoodKey instead of id.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra(
            "url",
            WEB_BASE_URL + "bookdetail?distributionUserGoodKey=" + key + "&distributionStatus=1"
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    fun tofxDetail3(goodkey: String, key: String) {
        // Targets EBookDetailActivity1 with a "goodkey" extra, unlike toEbookDetail, which sends
        // only "key".
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookDetailActivity1")
        intent.putExtra("goodkey", goodkey)
        intent.putExtra("key", key)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    /*电子书详情*/
    fun toEbookDetail(key: String) {
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.EBookDetailActivity")
        intent.putExtra("key", key)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }

    fun common2Detail(type: ProductType, key: String, name: String) {
        // ProductType values other than BOOK, ZHUANTI and COURSE fall through to the empty else
        // branch and do nothing. COURSE sends an empty try_type.
        when (type) {
            //书籍
            ProductType.BOOK -> toBookDetail(key)
            //专题
            ProductType.ZHUANTI -> toZhuanTi(key, name)
            //直播课
            ProductType.COURSE -> toCourseDetail(key)
            else -> {
            }
        }
    }

    /*老师详情*/
    fun toTeacherDetail(id: String) {
        // The teacher screen reads its identifier from the "id" extra.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TeacherDetailActivity")
        intent.putExtra("id", id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApp.get().startActivity(intent)
    }


}
