/*
 * Wraps remote calls on the inherited `api` so that callers pass plain request fields plus a
 * callback. Each method builds its request, sometimes as a string map or a full URL built from
 * BASE_URL, and hands it with a callback to the inherited `sub` or `subs`. The callback either
 * forwards the whole result wrapper or unwraps `body`, `totalCount` or `body.list`. Every method
 * ends in `.run { }`, so its expression body evaluates to Unit and whatever `sub` returns never
 * reaches the caller. The shown code imposes no call order, and the only state involved is what
 * BasePresenter provides.
 */
package com.pelvivel.appcommon.jiekou

import com.example.libxhbase.OnProgress
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.Catalogue
import com.example.libxhnet.oldapi.bean.Comment
import com.example.libxhnet.oldapi.bean.CommentFlag
import com.example.libxhnet.oldapi.bean.ContentBean
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.CourseForm
import com.example.libxhnet.oldapi.bean.EvalList
import com.example.libxhnet.oldapi.bean.ExercisesCatalog
import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LessonDetail2
import com.example.libxhnet.oldapi.bean.LessonStudyData
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData
import com.example.libxhnet.oldapi.bean.LessonStudyMonthDataDetail
import com.example.libxhnet.oldapi.bean.LevelEntity
import com.example.libxhnet.oldapi.bean.SaveExercisesTemplate
import com.example.libxhnet.oldapi.bean.Spoken
import com.example.libxhnet.oldapi.bean.TemplateList
import com.pelvivel.appcommon.base.BasePresenter

/**
 * The OnProgress argument is only handed to BasePresenter; this class keeps no fields of its own.
 */
class LessonsPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /**
     * Unlike most methods here, onNext is passed straight through, so the caller gets the full
     * XHResults wrapper rather than just its body; step falls back to 10 when omitted, e.g. page 2
     * with no step sends 2 and 10.
     */
    fun getLessonList(
        typ: String,
        grad: String,
        page: Int,
        step: Int = 10,
        onNext: ((res: XHResults<List<Lesson>>) -> Unit)
    ) =
        sub(api.getLessonList(typ, grad, page, step), onNext).run { }

    /**
     * One of two overloads chosen by argument count: this one sends only the key, while the
     * four-argument form also sends bussinessKey and source; both unwrap the body to a
     * LessonDetail.
     */
    fun getLessonDetail(
        key: String,
        onNext: (t: LessonDetail) -> Unit
    ) = sub(api.getLessonDetail(key), { onNext(it.body) }).run { }

    fun getLessonDetail(
        key: String,
        bussinessKey: String,
        source: String,
        success: (t: LessonDetail) -> Unit
    ) = sub(api.getLessonDetail(key, bussinessKey, source), { success(it.body) }).run { }

    /**
     * The key is sent inside a one-entry map under the name "key" rather than as a separate
     * argument.
     */
    fun getCourseForm(
        key: String,
        onNext: (t: CourseForm) -> Unit
    ) = sub(
        api.getCourseForm(mutableMapOf<String, String>().apply {
            put("key", key)
        }),
        { onNext(it.body) }).run { }

    /**
     * The endpoint is passed as a full URL made by plain string concatenation, so BASE_URL must
     * end with a slash for the path to join correctly; specialKey defaults to an empty string,
     * which is still sent.
     */
    fun getLessonDetail2(
        specialKey: String = "",
        onNext: (t: LessonDetail2) -> Unit
    ) = sub(
        api.getLessonDetail2(BASE_URL + "netcourse/netSpecialHome", specialKey),
        { onNext(it.body) }
    ).run { }

    /**
     * This is the only method here that goes through subs instead of sub; its body is forwarded as
     * a List<Lesson>.
     */
    fun getLessonDetail21(
        tabKey: String,
        onNext: (t: List<Lesson>) -> Unit
    ) = subs(
        api.getLessonDetail21(BASE_URL + "netcourse/specialTabNets", tabKey),
        { onNext(it.body) }
    ).run { }

    fun getSpokenDetail(
        key: String,
        onNext: (t: Spoken) -> Unit
    ) = sub(api.getSpokenDetail(key), { onNext(it.body) }).run { }


    fun getCatalogue(
        key: String,
        onNext: (t: Catalogue) -> Unit,
    ) = sub(api.getCatalogue(key), { onNext(it.body) }).run { }

    /**
     * Both the page's comment list and the result's totalCount are forwarded, so a caller can
     * compare how many comments it has loaded with the total.
     */
    fun loadComment(
        key: String,//课程key
        type: String,
        page: Int,
        onNext: ((it: List<Comment>, count: Int) -> Unit)
    ) = sub(api.getComments(key, type, page), { onNext(it.body, it.totalCount) }).run { }

    /**
     * Only the CommentFlag body reaches the caller; the rest of the wrapper is dropped.
     */
    fun isComment(
        key: String,
        onNext: (t: CommentFlag) -> Unit
    ) = sub(api.getUserCommentFlag(key), { onNext(it.body) }).run { }


    /**
     * All five map entries are always put, including netcoursekey when pKey keeps its empty
     * default; the response is ignored and onNext is called with no arguments.
     */
    fun comment(
        key: String,
        content: String,
        points: String,
        pKey: String = "",
        type: String,
        onNext: () -> Unit
    ) =
        sub(
            api.addComment(mutableMapOf<String, String>().apply {
                // The course or target key travels under "targetkey", not "key" as in the other
                // map-based requests.
                put("targetkey", key)
                put("content", content)
                put("points", points)
                put("netcoursekey", pKey)
                put("type", type)
            }),
            { onNext() })
            .run { }

    /**
     * The response body is discarded; onNext only signals that the callback ran.
     */
    fun addShoppingAppointment(
        key: String,
        onNext: () -> Unit
    ) =
        sub(
            api.addShoppingAppointment(mutableMapOf<String, String>().apply {
                put("key", key)
                // The type is fixed at "1" and cannot be set by the caller.
                put("type", "1")
            }),
            { onNext() })
            .run { }

    //课程可使用优惠券
    fun netPromotional(
        courseKey: String,
        onNext: (t: List<Coupon>) -> Unit
    ) = sub(
        api.getNetPromotional(
            courseKey
        ),
        { onNext(it.body) }).run { }

    //获取用户课程学习数据
    fun getLearnedDetail(
        courseKey: String,
        onNext: (t: LessonStudyData) -> Unit
    ) = sub(
        api.getLearnedDetail(
            courseKey
        ),
        { onNext(it.body) }).run { }

    //获取用户课程月度数据
    fun getLearnYmList(
        courseKey: String,
        onNext: (t: List<LessonStudyMonthData>) -> Unit
    ) = sub(
        api.getLearnYmList(
            courseKey
        ),
        { onNext(it.body) }).run { }

    //获取用户课程月详细数据
    fun getYmDetail(
        courseKey: String,
        ym: String,
        onNext: (t: LessonStudyMonthDataDetail) -> Unit
    ) = sub(
        api.getYmDetail(
            courseKey, ym
        ),
        { onNext(it.body) }).run { }

    //获取课程资源rls
    fun getLevelEval(
        courseKey: String,
        catalogKey: String,
        onNext: (t: EvalList) -> Unit
    ) = sub(
        api.getLevelEval(
            courseKey, catalogKey
        ),
        { onNext(it.body) }).run { }

    /**
     * The callback unwraps two levels, body and then its list, so callers only ever see the
     * List<LevelEntity>.
     */
    fun getLevel(courseKey: String, onNext: (t: List<LevelEntity>) -> Unit) =
        sub(api.getLevel(courseKey), { onNext(it.body.list) }).run { }

    /**
     * Same unwrapping as getLevel, but the course key is sent in a map under "courseKey" instead
     * of as a direct argument.
     */
    fun getXBLevel(courseKey: String, onNext: (t: List<LevelEntity>) -> Unit) =
        sub(api.getXBLevel(mutableMapOf<String, String>().apply {
            put("courseKey", courseKey)
        }), { onNext(it.body.list) }).run { }

    //根据视频key获取对应的练习列表
    fun getExercisesCatalogList(
        videoKey: String,
        type: String,
        onNext: (t: ExercisesCatalog) -> Unit
    ) =
        sub(api.getExercisesCatalogList(videoKey, type), { onNext(it.body) }).run { }


    //详情接口
    fun getExercisesListByCatalog(
        levelKey: String, //	视频/讲义key
        type: String = "", //类型
        tabKey: String = "", //题型key
        page: String = "",
        sumFlag: String = "",
        step: String = "",
        onNext: (t: ExercisesListByCatalog) -> Unit
    ) =
        sub(
            api.getExercisesListByCatalog(
                levelKey, type, tabKey, page, sumFlag, step
            ),
            { onNext(it.body) }).run { }

    //模板列表详情接口
    fun getExercisesTemplateDetail(
        levelKey: String, //	模板key
        onNext: (t: ExercisesListByCatalog) -> Unit
    ) =
        sub(api.getExercisesTemplateDetail(levelKey), { onNext(it.body) }).run { }

    //模板列表题目详情
    fun getExercisesTemplateContent(
        levelKey: String, //	模板key
        type: String = "",
        tabKey: String = "", //题型key
        onNext: (t: ExercisesListByCatalog) -> Unit
    ) =
        sub(api.getExercisesTemplateContent(levelKey, type, tabKey), {
            // Only the body is forwarded, even though the sibling save and change methods hand
            // their callers the whole result wrapper.
            onNext(it.body)
        }).run { }

    //获取模板内容列表
    fun getExercisesTemplateContentList(
        parentKey: String, //	模板key
        onNext: (t: ContentBean) -> Unit
    ) =
        sub(api.getExercisesTemplateContentList(parentKey), { onNext(it.body) }).run { }

    //获取模板列表
    fun getExercisesTemplateList(
        videoKey: String, //	视频/讲义key
        onNext: (t: ContentBean) -> Unit
    ) =
        sub(api.getExercisesTemplateList(videoKey), { onNext(it.body) }).run { }

    //保存模板
    fun saveExercisesTemplate(
        contentList: SaveExercisesTemplate,
        onNext: (t: XHResults<Any>) -> Unit
    ) =
        sub(api.saveExercisesTemplate(contentList), {onNext(it)}).run { }

    //修改模板
    fun changeExercisesTemplate(
        contentKey: String,
        state: String,
        type: String,
        onNext: (t: XHResults<Any>) -> Unit
    ) =
        sub(api.changeExercisesTemplate(contentKey,state,type), {onNext(it)}).run { }

    //获取模板列表
    fun getTemplateList(
        levelKey: String,
        onNext: (t: TemplateList) -> Unit
    ) =
        sub(api.getTemplateList(levelKey), { onNext(it.body) }).run { }


}
