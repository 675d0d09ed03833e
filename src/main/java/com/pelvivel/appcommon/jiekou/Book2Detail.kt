/*
 * Routes a study item to a screen by building implicit intents whose action is the app package
 * name plus an activity suffix, and reports book-matching operations to Sensors analytics.
 * toDetail first switches on resourceType, where some branches fetch data through lazily created
 * presenters and start the activity only from the success callback. It then switches on tabType,
 * unless a branch has already returned. The two presenters are kept across calls and released by
 * onDestroy. saOption1 parses a BookDetail JSON string stored in MMKV, turns it into event
 * properties via saProperty1 and tracks an event; any failure is printed and swallowed.
 */
package com.pelvivel.appcommon.jiekou

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.Findex2studyBean1
import com.example.libxhnet.newapi.ipresenter.ReportPresenter
import com.example.libxhnet.newapi.ipresenter.ResourceInfoPresenter
import com.example.libxhnet.newapi.iview.ReportView
import com.example.libxhnet.newapi.iview.ResourceView
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.utils.TypeUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONException
import org.json.JSONObject

class Book2Detail {


    /**
     * Created on first use by getPresenter and reused by later toDetail calls; onDestroy releases
     * it.
     */
    private var presenter: ResourceInfoPresenter? = null
    private var reportPresenter: ReportPresenter? = null


    /**
     * Returns the same instance on every call after the first; the !! cannot fail because the
     * field was just assigned when it was null.
     */
    fun getPresenter(): ResourceInfoPresenter {
        if (null == presenter) {
            presenter = ResourceInfoPresenter()
        }
        return presenter!!
    }

    fun getReportPresenter(): ReportPresenter {
        if (null == reportPresenter) {
            reportPresenter = ReportPresenter()
        }
        return reportPresenter!!
    }

    /**
     * Only presenters that were actually created get onDestory, so calling this before either
     * getter does nothing.
     */
    fun onDestroy() {
        if (presenter != null) {
            presenter?.onDestory()
        }
        if (reportPresenter != null) {
            reportPresenter?.onDestory()
        }
    }


    /**
     * Each target is reached through an implicit intent action, so startActivity throws
     * ActivityNotFoundException if the host app has no activity registered for that action.
     */
    fun toDetail(
        context: Context,
        item: Findex2studyBean1,

        ) {


        // Codes are compared as strings; an unlisted code starts nothing here, and the tabType
        // switch below still runs.
        when (item.resourceType) {
            "1" -> {
                // A state of "1" fetches a Report and opens ReportActivity with it; any other
                // state, null included, opens the exercise screen directly with the practice key.
                if (item.state == "1") {
                    getReportPresenter().getReport(
                        item.resourceKey,
                        item.userPractiseKey
                    )
                    // The screen is started only from onSuccess; onFail and getIdentifier do
                    // nothing, so a failed fetch leaves the user where they are.
                    getReportPresenter().onCreate(object : ReportView {
                        override fun onSuccess(obj: Report) {
                            val t = Intent(AppUtils.getAppPackageName() + ".hs.act.ReportActivity")
                            t.putExtra("data", obj)
                            t.putExtra("key", item.resourceKey)
                            t.putExtra("name", item.resoureName)
                            context.startActivity(t)
                        }

                        override fun onFail(msg: String) {

                        }

                        override fun getIdentifier(): String {
                            return ""
                        }
                    })
                    // Returning here skips the tabType switch, while the else path below falls
                    // through to it.
                    return

                } else {
                    val t =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                    t.putExtra("key", item.resourceKey)
                    t.putExtra("name", item.resoureName)
                    t.putExtra("TYPE", item.resourceType)
                    t.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(t)
                }
            }

            "2" -> {
                val t1 = Intent(
                    AppUtils.getAppPackageName() + ".hs.act.ExerciseParsingActivity"
                )
                t1.putExtra("key", item.resourceKey)
                t1.putExtra("name", item.resoureName)
                context.startActivity(t1)
            }
            "3" -> {
                // The video is identified by supportResourceKey with a fixed type "2", not by
                // resourceKey.
                val param = VideoParam()
                param.key = item.supportResourceKey
                param.type = "2"
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.VideoActivity")
                t.putExtra("VideoParam", param)
                context.startActivity(t)
            }
            "4" -> {
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.ImageActivity")
                t.putExtra("imageUrl", item.url)
                t.putExtra("imageName", item.resoureName)
                context.startActivity(t)
            }
            "5" -> {
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                t.putExtra("url", item.content)
                context.startActivity(t)
            }
            "6" -> {
                // Only the download URL comes from the fetched ResourceInfo; the title and res_id
                // are taken from the item itself.
                getPresenter().getResourceInfo(
                    item.supportResourceKey,
                    "2"
                )
                getPresenter().onCreate(object : ResourceView {
                    override fun onSuccess(obj: ResourceInfo) {
                        val t = Intent(AppUtils.getAppPackageName() + ".hs.act.PDFActivity")
                        t.putExtra("url", obj.downloadUrl)
                        t.putExtra("title", item.resoureName)
                        t.putExtra("res_id", item.resourceKey)
                        context.startActivity(t)
                    }

                    override fun onFail(msg: String) {

                    }

                    override fun getIdentifier(): String {
                        return ""
                    }
                })
            }
            "7" -> {
                // A one-element BookRes list is serialised with Gson and stored under the common
                // key "BookRes", replacing any earlier value, before AudioActivity starts; the
                // intent itself carries only canDownload and supportingKey.
                val liBooks: ArrayList<BookRes> = ArrayList()
                val temp = BookRes()
                temp.id = item.supportResourceKey
                temp.name = item.resoureName
                temp.isCollection = item.isCollection
                temp.downloadFlag = item.downloadFlag
                temp.type = item.resourceType
                liBooks.add(temp)
                val jsonStr = Gson().toJson(liBooks)
                MmkvUtils.getInstance().set_common("BookRes", jsonStr)
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
                t.putExtra("canDownload", true)
                t.putExtra("supportKey", item.supportingKey)
                context.startActivity(t)
            }
            "8" -> {
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.WebViewActivity")
                t.putExtra("url", item.link)
                context.startActivity(t)
            }
            "9" -> {
                // no action for this resource type
            }
            "10" -> {
                // Same split as code "1": state "1" opens the book report with its evaluation,
                // paper and practice keys, and any other state opens the exercise screen.
                if (item.state == "1") {
                    val t = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                    t.putExtra("evalkey", item.resourceKey)
                    t.putExtra("paperkey", item.paperKey)
                    t.putExtra("paperName", item.resoureName)
                    t.putExtra("userpractisekey", item.userPractiseKey)
                    context.startActivity(t)
                    return
                } else {
                    val t: Intent = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity"
                    )
                         // Unlike code "1", the exercise key here is paperKey, and resourceKey
                         // travels as cat_key.
                         t.putExtra("key", item.paperKey)
                    t.putExtra("name", item.resoureName)
                    t.putExtra("cat_key", item.resourceKey)
                    t.putExtra("TYPE", item.resourceType)
                    t.putExtra("USERPRACTISEKEY", item.userPractiseKey)
                    context.startActivity(t)
                }
            }
            "11" -> {
                // The two checks are independent; an informationType other than "1" or "2" starts
                // nothing.
                if (item.informationType == "1") {
                    val t = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.NewsAndAudioActivity"
                    )
                    t.putExtra("key", item.resourceKey)
                    t.putExtra("name", item.resoureName)
                    context.startActivity(t)
                }
                if (item.informationType == "2") {
                    val t = Intent(
                        AppUtils.getAppPackageName() + ".hs.act.WebViewActivity"
                    )
                    t.putExtra("url", item.link)
                    t.putExtra("title", item.resoureName)
                    context.startActivity(t)
                }
            }
            "12" -> {
                // no action for this resource type
            }
            "13" -> {
                // no action for this resource type
            }
        }

        // Runs for every item that did not return early, so an item with both a handled
        // resourceType and a listed tabType starts two activities.
        when (item.tabType) {
            "wordClassifyList" -> {
                // Writes a fixed key/value pair to common MMKV storage before the word list screen
                // opens.
                MmkvUtils.getInstance()
                    .set_common(
                        "词汇闯关位置",
                        "词汇闯关位置"
                    )
                // The installed version code picks the newer or older book detail screen; both
                // receive item.id as key.
                if (AppUtils.getAppVersionCode() >= 189) {
                    val t =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                    t.putExtra("key", item.id)
                    context.startActivity(t)
                } else {
                    val t =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivity")
                    t.putExtra("key", item.id)
                    context.startActivity(t)
                }
            }
            "dancigonggu" -> {
                val t = Intent(AppUtils.getAppPackageName() + ".hs.act.CommonWordActivity")
                t.putExtra("key", item.supportResourceKey)
                t.putExtra("gradeKey", item.gradeKey)
                t.putExtra("title", item.resoureName)
                context.startActivity(t)
            }
        }
    }


    /**
     * If "bookDetail1" was never stored, the default returned is not a JSON object, so Gson throws
     * and the catch ends the call without tracking.
     */
    fun saOption1(optionName: String, type: String) {


        try {


            var bookDetailStr =
                MmkvUtils.getInstance()
                    .get_common("bookDetail1", "bookDetail1")
            val listType1 =
                object : TypeToken<BookDetail>() {}.type
            // The cast throws if fromJson yields null; this is caught below like any other parse
            // failure.
            var bookDetail =

                Gson().fromJson(
                    bookDetailStr,
                    listType1
                ) as BookDetail

            var json = saProperty1(

                bookDetail
            );
            json.put(

                "operation_name", optionName
            )
            // The raw type code is mapped through TypeUtil.getType, and the mapped value is what
            // gets reported.
            json.put("resource_type", TypeUtil.getType(type))
            // The event is sent only after all properties are added, so a failure in any earlier
            // step means nothing is tracked.
            SensorsDataAPI.sharedInstance()
                .track("operation_book_matching_page", json);

        } catch (e: Exception) {
            // Parsing, cast and JSONException failures all end here; the error is printed and the
            // event is dropped.
            e.printStackTrace();
        }

    }


    /**
     * Returns a fresh JSONObject with three BookDetail fields, and callers add their own keys to
     * it; a JSONException from put propagates, and saOption1 catches it.
     */
    @Throws(JSONException::class)
    fun saProperty1(
        bookDetail: BookDetail,

        ): JSONObject {
        val property = JSONObject();
        property.put(

            "book_matching_id",
            bookDetail.supportingKey
        )
        property.put("book_matching_name", bookDetail.titile)

        property.put(
            "section", bookDetail.gradeName
        )


        return property;
    }
}
