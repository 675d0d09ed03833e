/*
 * Declares every endpoint of the older API as a Retrofit interface, so each method is only a
 * description of one HTTP request, and the Retrofit instance behind it builds the call. Annotated
 * paths are resolved against that instance's base URL; @Query arguments go into the query string,
 * @Body objects and maps are serialized by the configured converter, and @Multipart methods send
 * form parts. Many paths appear more than once, as overloads that differ only in which query names
 * they send or in which bean the same response is parsed into. The companion's instance() hands
 * back the shared Re.api object, so older callers and newer presenters use the same client.
 */
package com.example.libxhnet.oldapi

import com.example.libxhnet.XHDataBase
import com.example.libxhnet.XHResults2
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ibean.PageData
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean1Item1
import com.example.libxhnet.oldapi.bean.BookItem2Fragment2Bean2
import com.example.libxhnet.oldapi.bean.Catalogue
import com.example.libxhnet.oldapi.bean.Comment
import com.example.libxhnet.oldapi.bean.CommentFlag
import com.example.libxhnet.oldapi.bean.ContentBean
import com.example.libxhnet.oldapi.bean.Coupon
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhnet.oldapi.bean.CourseForm
import com.example.libxhnet.oldapi.bean.CurExam
import com.example.libxhnet.oldapi.bean.Eval
import com.example.libxhnet.oldapi.bean.EvalList
import com.example.libxhnet.oldapi.bean.ExercisesCatalog
import com.example.libxhnet.oldapi.bean.ExercisesListByCatalog
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion4
import com.example.libxhnet.oldapi.bean.FreeLogin
import com.example.libxhnet.oldapi.bean.FxBean1
import com.example.libxhnet.oldapi.bean.ZnstBean2
import com.example.libxhnet.oldapi.bean.GetBookListActivityNew1Bean1
import com.example.libxhnet.oldapi.bean.GetBookListFragmentNew2
import com.example.libxhnet.oldapi.bean.GiantArea
import com.example.libxhnet.oldapi.bean.GoodBookDetail
import com.example.libxhnet.oldapi.bean.Grade
import com.example.libxhnet.oldapi.bean.Grammar
import com.example.libxhnet.oldapi.bean.GrammarDetail
import com.example.libxhnet.oldapi.bean.GrammarSearch
import com.example.libxhnet.oldapi.bean.HomeData1
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.HomePageInfo
import com.example.libxhnet.oldapi.bean.Lesson
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LessonDetail2
import com.example.libxhnet.oldapi.bean.LessonStudyData
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData
import com.example.libxhnet.oldapi.bean.LessonStudyMonthDataDetail
import com.example.libxhnet.oldapi.bean.LevelList
import com.example.libxhnet.oldapi.bean.LiveFlag
import com.example.libxhnet.oldapi.bean.LiveInfo
import com.example.libxhnet.oldapi.bean.LoginResponse
import com.example.libxhnet.oldapi.bean.MMMM
import com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj
import com.example.libxhnet.oldapi.bean.MyBookLesson
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.NewVersion
import com.example.libxhnet.oldapi.bean.OcrEvalReport
import com.example.libxhnet.oldapi.bean.OrderDetail
import com.example.libxhnet.oldapi.bean.PaperEvalBack
import com.example.libxhnet.oldapi.bean.PaperEvalHome
import com.example.libxhnet.oldapi.bean.PaperEvalSubmit
import com.example.libxhnet.oldapi.bean.PkActivityResultBean
import com.example.libxhnet.oldapi.bean.PkAwardBean
import com.example.libxhnet.oldapi.bean.PkBean
import com.example.libxhnet.oldapi.bean.PkIntegrateBean
import com.example.libxhnet.oldapi.bean.PkMatchBean
import com.example.libxhnet.oldapi.bean.PkMatchResultBean
import com.example.libxhnet.oldapi.bean.PkMyAwardBean
import com.example.libxhnet.oldapi.bean.PkQuestionBean
import com.example.libxhnet.oldapi.bean.PkRankBean
import com.example.libxhnet.oldapi.bean.PkRankListBean
import com.example.libxhnet.oldapi.bean.PkShareInfoBean
import com.example.libxhnet.oldapi.bean.PkUserInfoBean
import com.example.libxhnet.oldapi.bean.Register
import com.example.libxhnet.oldapi.bean.Report
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhnet.oldapi.bean.SaveExercisesTemplate
import com.example.libxhnet.oldapi.bean.ScBean2
import com.example.libxhnet.oldapi.bean.Spoken
import com.example.libxhnet.oldapi.bean.StudyTab
import com.example.libxhnet.oldapi.bean.Teacher
import com.example.libxhnet.oldapi.bean.TemplateList
import com.example.libxhnet.oldapi.bean.TodyLesson
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhnet.oldapi.bean.VocabularySchool
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 旧接口（Re.api，BasePresenter.api）。每个方法返回 RxJava2 Single，订阅时才发出请求。
 * Two envelopes: XHDataBase (code + results.ret/body/msg) and, for the v1 endpoints, XHResults2
 * (code + data + msg). A method taking @Url sends to the full address the caller builds.
 */
interface ApiService {

    // ------------------------------------------------------------ 用户与登录

    @GET("user/validToken")
    fun validToken(@Query("token") token: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Takes no argument, so every call sends the same bare GET. Which account's UserInfo comes
     * back is not decided by anything passed here.
     */
    @GET("user/getUserInfo")
    fun getUserInfo(): Single<XHDataBase<UserInfo>>

    /**
     * The map becomes the JSON request body, one field per entry, so only the keys the caller puts
     * in are sent. The result is typed Any, so no bean is bound and callers can rely only on the
     * envelope's code and message.
     */
    @POST("user/modifyInfo")
    fun modifyInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 一键登录 */
    @POST("user/freeLogin")
    fun freeLogin(@Body map: Map<String, String>): Single<XHDataBase<FreeLogin>>

    /** 第三方登录（QQ、微信、微博） */
    @POST("user/login_3")
    fun login_3(@Body map: Map<String, String>): Single<XHDataBase<LoginResponse>>

    /**
     * Returns a string-to-string map, so callers read flags by key name and compare them as text,
     * for example against "1", not as numbers.
     */
    @POST("user/checkMoreAppToChange")
    fun checkMoreAppToChange(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

    /**
     * POST with a map body whose result is typed Any. Success is judged only from the XHDataBase
     * envelope, since the body is not bound to a bean.
     */
    @POST("user/changeIdentity")
    fun changeIdentity(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * Same map-in, map-out shape as checkMoreAppToChange. Its result values are strings and have
     * to be read by key.
     */
    @POST("user/unbindIdentity")
    fun unbindIdentity(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

    /**
     * No parameters; the whole answer comes back as a string map, so a missing key simply reads as
     * null on the caller's side.
     */
    @GET("user/getLoginType")
    fun getLoginType(): Single<XHDataBase<Map<String, String>>>

    /** 上报极光 id，返回 isFreeLogin */
    @GET("user/userEquipmentId")
    fun userEquipmentId(@Query("equipmentId") equipmentId: String): Single<XHDataBase<Map<String, String>>>

    /** 最新版本（渠道、应用版本、补丁版本） */
    @GET("app/getNewVersion")
    fun getNewVersion(@Query("channel") channel: String, @Query("appVersion") appVersion: String, @Query("patchVersion") patchVersion: String): Single<XHDataBase<NewVersion>>

    /** 营销标记 */
    @GET("user/promotionalFlag")
    fun getPromotionalFlag(@Query("type") type: String): Single<XHDataBase<Map<String, String>>>

    // ------------------------------------------------------------ 广告与首页

    /** 首页导航（JSON 体 gradeKey） */
    @POST("v1/home/homeData1")
    fun getHomeData1(@Body body: RequestBody): Single<XHResults2<HomeData1>>

    /**
     * Shares the query names position and type with getBookBanner2, but it hits the list path and
     * parses into AdCommon, not into a paged FtkBeanCom2.
     */
    @GET("v1/advertisement/list")
    fun getAdvertisementb(@Query("position") position: String, @Query("type") type: String): Single<XHResults2<AdCommon>>

    /**
     * Same two query names as getAdvertisementb, but it hits the page path, so the result is a
     * paged wrapper of Advert items inside the XHResults2 data field.
     */
    @GET("v1/advertisement/page")
    fun getBookBanner2(@Query("position") position: String, @Query("type") type: String): Single<XHResults2<FtkBeanCom2<Advert>>>

    /** 弹窗广告 */
    @GET("admodel/getDialog")
    fun getDialog(@Query("adspace") adspace: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<List<Advert>>>

    /** 广告pv数量统计 */
    @GET("admodel/advertisingPv")
    fun advertisingPv(@Query("key") key: String): Single<XHDataBase<Any>>

    /**
     * Sends only key. The overload further down adds gradeKey on the same path. Kotlin picks
     * between them by argument count, so dropping an argument silently switches which query is
     * sent.
     */
    @GET("home/getHomeNets")
    fun getHomeNets(@Query("key") key: String): Single<XHDataBase<List<Lesson>>>

    /**
     * Unlike getHomeNets, which uses the same key parameter, this path's result is parsed as a
     * list of Grade, not Lesson.
     */
    @GET("home/getHomeApplets")
    fun getHomeApplets(@Query("key") key: String): Single<XHDataBase<List<Grade>>>

    /**
     * The method name does not match the path, which is home/homePageInfo. The result is a
     * HomeData2 in the older envelope, the same type homePageInfoN3 returns from a caller-supplied
     * address.
     */
    @GET("home/homePageInfo")
    fun getHomeData3(@Query("gradeKey") gradeKey: String): Single<XHDataBase<HomeData2>>

    /** 金刚区：firstList 大图标，secondList 分页小图标 */
    @GET("home/giantArea")
    fun getGiantArea(@Query("code") code: String): Single<XHDataBase<GiantArea>>

    /**
     * No arguments, and the result is StudyTab in the older envelope. getClassifyList and
     * getNetCourseCatagory return the same bean through the v1 XHResults2 envelope.
     */
    @GET("home/studyTabs")
    fun getStudyTabs(): Single<XHDataBase<StudyTab>>

    /** 购物车数量（cartCount） */
    @GET("shopping/cartCount")
    fun getss1(@Query("type") type: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Same path and query as getDictInfo112. The two differ only in the declared item bean, so the
     * same JSON is parsed into FeedbackQuestion2 here. Pick the overload whose fields match the
     * dictionary type requested.
     */
    @GET("v1/common/dictInfo")
    fun getDictInfo111(@Query("type") type: String): Single<XHResults2<FtkBeanCom2<FeedbackQuestion2>>>

    /**
     * Identical request to getDictInfo111, but items are parsed as FeedbackQuestion4. Fields the
     * bean lacks are ignored, and fields missing from the JSON stay at their defaults.
     */
    @GET("v1/common/dictInfo")
    fun getDictInfo112(@Query("type") type: String): Single<XHResults2<FtkBeanCom2<FeedbackQuestion4>>>

    /**
     * Returns a string map in the older envelope. Whether the tab shows has to be read from a key
     * in that map, as text.
     */
    @GET("exam/showExamTab")
    fun getShowExamTab(): Single<XHDataBase<Map<String, String>>>

    // ------------------------------------------------------------ 首页模块（v1）

    @POST("v1/homepage/pageLeftTop")
    fun getPageLeftTop(): Single<XHResults2<ModuleCatalogDataObj>>

    /**
     * POST to the v1 homepage group. The map goes out as a JSON body, and the answer arrives in
     * the XHResults2 envelope, whose payload is in data, not results.body.
     */
    @POST("v1/homepage/courseList")
    fun getCourseList(@Body map: Map<String, String>): Single<XHResults2<CourseData>>

    @POST("v1/homepage/classifyList")
    fun getClassifyList(): Single<XHResults2<StudyTab>>

    /**
     * Has the same Kotlin name as exam/getVideoList further down. The compiler tells them apart by
     * parameter types, a Map here and a String plus two Ints there, so a mistyped argument can
     * select the other endpoint.
     */
    @POST("v1/homepage/videoList")
    fun getVideoList(@Body map: Map<String, String>): Single<XHResults2<PageData>>

    /**
     * Another body-less POST in the v1 group, returning StudyTab like getClassifyList. The path
     * spelling is sent exactly as written.
     */
    @POST("v1/homepage/netCourseCatagory")
    fun getNetCourseCatagory(): Single<XHResults2<StudyTab>>

    @POST
    fun getHomeTeacher(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<Teacher>>

    /**
     * Same signature and result type as postEnterLiveRoomParam. Only the caller's url decides
     * which server operation runs, so swapping the two methods changes nothing on the wire.
     */
    @POST
    fun getHomeLiveInfo(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<LiveInfo>>

    /**
     * Identical in shape to getHomeLiveInfo: a caller-built address, a JSON map body and a
     * LiveInfo result in the v1 envelope.
     */
    @POST
    fun postEnterLiveRoomParam(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<LiveInfo>>

    // ------------------------------------------------------------ 课程与直播

    @GET("netcourse/getCourseState")
    fun getCourseState(@Query("key") key: String): Single<XHDataBase<MutableMap<String, String>>>

    /** 领取免费课程 */
    @GET("netcourse/freeBuyNetCourse")
    fun freeBuyNetCourse(@Query("key") key: String): Single<XHDataBase<AssembleTeam>>

    /**
     * The number suffix does not follow the path. This sends gradeKey to
     * netcourse/getLevitationBallInfo, yet it parses into the same LiveFlag bean as getLiveFlag3
     * and getLiveFlag4.
     */
    @GET("netcourse/getLevitationBallInfo")
    fun getLiveFlag2(@Query("gradeKey") gradeKey: String): Single<XHDataBase<LiveFlag>>

    /**
     * Sends key, not gradeKey, to a different netcourse path, and still parses into LiveFlag.
     * Callers must read only the fields this path fills.
     */
    @GET("netcourse/getPublicCourse")
    fun getLiveFlag3(@Query("key") key: String): Single<XHDataBase<LiveFlag>>

    /**
     * Sends both gradeKey and key. The query order on the wire follows the parameter order, for
     * example ?gradeKey=g&key=k.
     */
    @GET("netcourse/getLiveFlag")
    fun getLiveFlag4(@Query("gradeKey") gradeKey: String, @Query("key") key: String): Single<XHDataBase<LiveFlag>>

    /**
     * 获取直播间
     * @param videoKey 课程key
     */
    @GET("common/getMTCloudUrl")
    fun getMTCloudUrl(@Query("videoKey") videoKey: String): Single<XHDataBase<NetLesson>>

    /** 加入购物车 */
    @GET("v1/shopping/add")
    fun getLiveShoppingAdd1(@Query("key") key: String, @Query("type") type: String): Single<XHResults2<Any>>

    /** 领取优惠券（keys） */
    @POST("coupon/batchExchangeCoupon")
    fun batchExchangeCoupon(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * page and step are Ints, which Retrofit turns into text, so page 2 with step 10 becomes
     * page=2&step=10. Paging arithmetic stays with the caller.
     */
    @GET("netcourse/getLessonList")
    fun getLessonList(@Query("type") type: String, @Query("gradeKey") gradeKey: String,
                      @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<List<Lesson>>>

    /**
     * One-argument overload of the lesson detail path; only key is sent. The three-argument
     * overload below shares the path and the LessonDetail result.
     */
    @GET("netcourse/getLessonDetail")
    fun getLessonDetail(@Query("key") key: String): Single<XHDataBase<LessonDetail>>

    /**
     * Adds bussinessKey and source to the same request as the one-argument overload. The query
     * name bussinessKey is sent exactly as spelled, because the server matches names literally.
     */
    @GET("netcourse/getLessonDetail")
    fun getLessonDetail(@Query("key") key: String, @Query("bussinessKey") bussinessKey: String,
                        @Query("source") source: String): Single<XHDataBase<LessonDetail>>

    /**
     * POST with a map body that returns a CourseForm. The request fields are whatever keys the
     * caller puts in the map.
     */
    @POST("netcourse/getCourseForm")
    fun getCourseForm(@Body map: Map<String, String>): Single<XHDataBase<CourseForm>>

    /**
     * The GET goes to the caller's address, and specialKey is appended to the query string. If the
     * url already has a query, the new parameter is added after it.
     */
    @GET
    fun getLessonDetail2(@Url url: String, @Query("specialKey") specialKey: String): Single<XHDataBase<LessonDetail2>>

    /**
     * Caller-supplied address plus tabKey. It returns a plain list of Lesson in the older
     * envelope, unlike getLessonDetail2, which returns a single LessonDetail2.
     */
    @GET
    fun getLessonDetail21(@Url url: String, @Query("tabKey") tabKey: String): Single<XHDataBase<List<Lesson>>>

    /**
     * A single key query that returns a Spoken bean. A null-free key is required, since the
     * parameter is non-null String.
     */
    @GET("netcourse/getSpokenDetail")
    fun getSpokenDetail(@Query("key") key: String): Single<XHDataBase<Spoken>>

    /**
     * Same key-only shape as getSpokenDetail, but the result is a Catalogue.
     */
    @GET("netcourse/getCatalogue")
    fun getCatalogue(@Query("key") key: String): Single<XHDataBase<Catalogue>>

    /** 评论列表，totalCount 为总数 */
    @GET("comment/getComments")
    fun getComments(@Query("key") key: String, @Query("type") type: String,
                    @Query("page") page: Int): Single<XHDataBase<List<Comment>>>

    /**
     * Returns the CommentFlag for one key, which callers can check before posting through
     * addComment.
     */
    @GET("comment/getUserCommentFlag")
    fun getUserCommentFlag(@Query("key") key: String): Single<XHDataBase<CommentFlag>>

    /**
     * The comment fields travel as map entries in the JSON body. The result is typed Any, so only
     * the envelope's code says whether it was accepted.
     */
    @POST("comment/addComment")
    fun addComment(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 直播预约 */
    @POST("netcourse/addShoppingAppointment")
    fun addShoppingAppointment(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 课程可使用优惠券 */
    @GET("coupon/getNetPromotional")
    fun getNetPromotional(@Query("courseKey") courseKey: String): Single<XHDataBase<List<Coupon>>>

    /** 优惠券可用的套餐列表 */
    @GET("coupon/promotionalGoodPage")
    fun promotionalGoodPage(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PromotionalGood>>

    /** 用户课程学习数据 */
    @GET("netcourse/getLearnedDetail")
    fun getLearnedDetail(@Query("courseKey") courseKey: String): Single<XHDataBase<LessonStudyData>>

    /**
     * Returns a list of LessonStudyMonthData for one courseKey. An empty list is a valid answer,
     * and callers must handle it.
     */
    @GET("netcourse/getLearnYmList")
    fun getLearnYmList(@Query("courseKey") courseKey: String): Single<XHDataBase<List<LessonStudyMonthData>>>

    /**
     * ym is passed through as given. Nothing here checks its format, so a wrongly formatted month
     * reaches the server unchanged.
     */
    @GET("netcourse/getYmDetail")
    fun getYmDetail(@Query("courseKey") courseKey: String, @Query("ym") ym: String): Single<XHDataBase<LessonStudyMonthDataDetail>>

    /**
     * Needs both courseKey and catalogKey, sent in that order. The result is an EvalList.
     */
    @GET("netcourse/getLevelEval")
    fun getLevelEval(@Query("courseKey") courseKey: String, @Query("catalogKey") catalogKey: String): Single<XHDataBase<EvalList>>

    /**
     * GET variant that sends only courseKey. getXBLevel returns the same LevelList bean but takes
     * its input as a POST body.
     */
    @GET("netcourse/getLevel")
    fun getLevel(@Query("courseKey") courseKey: String): Single<XHDataBase<LevelList>>

    /**
     * Same result type as getLevel, but its parameters travel as a JSON map body, so they never
     * show up in the URL.
     */
    @POST("netcourse/getXBLevel")
    fun getXBLevel(@Body map: Map<String, String>): Single<XHDataBase<LevelList>>

    /** 我的图书 */
    @GET("book/getMyBooks")
    fun getMyBooks(): Single<XHDataBase<List<Book>>>

    /**
     * The keys to delete go in the map body. The result is typed Any, so success shows only in the
     * envelope.
     */
    @POST("book/deleteMyBooks")
    fun deleteMyBooks(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * current and size are Strings here, not Ints, so the caller formats them. The path comes from
     * the caller's url, unlike getMyLessons1, which fixes v1/netcourse/myCourse with the same two
     * parameters.
     */
    @GET
    fun getNetClassList2(@Url url: String, @Query("current") current: String,
                         @Query("size") size: String): Single<XHResults2<FtkBeanCom2<CourseData>>>

    /** 我的网课 */
    @GET("v1/netcourse/myCourse")
    fun getMyLessons1(@Query("current") current: String, @Query("size") size: String): Single<XHResults2<FtkBeanCom2<MyBookLesson>>>

    /** 今日课程 */
    @GET("netcourse/getTodayLesson")
    fun getTodayLesson(): Single<XHDataBase<MutableList<TodyLesson>>>

    /**
     * Map-body POST with an Any result, the same pattern as deleteMyBooks. Which lessons are
     * removed depends only on the map the caller builds.
     */
    @POST("netcourse/deleteMyNetClass")
    fun deleteMyNetClass(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 激活商品 */
    @POST("order/activedGoods")
    fun activedGoods(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 上报播放时长：courseKey、videoKey、total（秒），可带 levelKey */
    @POST("netcourse/recordPlayLog")
    fun recordPlayLog(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 日历同步：status "1" 添加、"0" 删除 */
    @GET("v1/calendar/sync")
    fun getrili1(@Query("courseKey") courseKey: String, @Query("status") status: String,
                 @Query("eventIds") eventIds: String): Single<XHResults2<Any>>

    // ------------------------------------------------------------ 资源与练习

    @GET("common/getResourceInfo")
    fun getResourceInfo(@Query("key") key: String, @Query("source") source: String): Single<XHDataBase<ResourceInfo>>

    /**
     * Overload of getResourceInfo on the same path that also sends isDownload. The two-argument
     * form sends no isDownload parameter at all.
     */
    @GET("common/getResourceInfo")
    fun getResourceInfo(@Query("key") key: String, @Query("source") source: String,
                        @Query("isDownload") isDownload: String): Single<XHDataBase<ResourceInfo>>

    /** 换一个 CDN 重新取资源地址 */
    @GET("common/changeResourceInfo")
    fun changeResourceInfo(@Query("key") key: String, @Query("cdnType") cdnType: String): Single<XHDataBase<ResourceInfo>>

    /** 网课视频学完上报（课前预习） */
    @GET("netcourse/learnedPrepare")
    fun getLearnedPrepare(@Query("courseKey") courseKey: String, @Query("videoKey") videoKey: String,
                          @Query("resourceKey") resourceKey: String): Single<XHDataBase<Any>>

    /** 商品（图书）详情 */
    @GET("goods/getGoodDetail")
    fun getGoodDetail(@Query("id") id: String): Single<XHDataBase<GoodBookDetail>>

    /** 分销：提交信息，返回加微信的二维码 */
    @GET("v1/distribution/submit")
    fun getwb1(@Query("distributionKey") distributionKey: String, @Query("name") name: String,
               @Query("phone") phone: String): Single<XHResults2<ZnstBean2>>

    /**
     * 练习报告
     * @param userpractisekey 练习时key
     */
    @GET("practise/installAnswercark")
    fun exerciseReport(@Query("paperkey") paperkey: String, @Query("userpracticekey") userpractisekey: String,
                       @Query("catalogKey") catalogKey: String): Single<XHDataBase<Report>>

    /** 三方激活码开通商品: body {"trilateralActivationCode": code} */
    @POST("order/copyActivationCode")
    fun getviewActivationCode(@Body map: Map<String, String>): Single<XHResults2<MyBookLesson>>

    /** 积分任务: type is the task kind, goodKey the shared thing */
    @GET("integral/tastIntegral")
    fun tastIntegral(@Query("type") type: String, @Query("goodKey") goodKey: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Four queries in the v1 envelope, all strings. completeState is sent verbatim, so the caller
     * chooses its encoding.
     */
    @GET("v1/intelligentSupporting/evalByScan")
    fun getEvalByScan2(@Query("userPractiseKey") userPractiseKey: String, @Query("resourceKey") resourceKey: String,
                       @Query("evalType") evalType: String, @Query("completeState") completeState: String): Single<XHResults2<Eval>>

    /** 智能规划：上报一项的进度 */
    @GET("v1/intelligentSupporting/progress")
    fun getEvalByScan3(@Query("priKey") priKey: String, @Query("resourceType") resourceType: String,
                       @Query("practiseType") practiseType: String, @Query("userPractiseKey") userPractiseKey: String): Single<XHResults2<Any>>

    /**
     * Sends videoKey and type, and returns an ExercisesCatalog. The listing calls below then take
     * the level and tab keys.
     */
    @GET("exercises/getExercisesCatalogList")
    fun getExercisesCatalogList(@Query("videoKey") videoKey: String, @Query("type") type: String): Single<XHDataBase<ExercisesCatalog>>

    /**
     * Six string queries. Unlike getLessonList, page and step are Strings here, so "1" and "10"
     * must be formatted by the caller.
     */
    @GET("exercises/getExercisesListByCatalog")
    fun getExercisesListByCatalog(@Query("levelKey") levelKey: String, @Query("type") type: String,
                                  @Query("tabKey") tabKey: String, @Query("page") page: String,
                                  @Query("sumFlag") sumFlag: String, @Query("step") step: String): Single<XHDataBase<ExercisesListByCatalog>>

    /**
     * Takes only levelKey but parses into the same ExercisesListByCatalog bean as the catalog
     * listing. Which fields are filled depends on the path.
     */
    @GET("exercises/getExercisesTemplateDetail")
    fun getExercisesTemplateDetail(@Query("levelKey") levelKey: String): Single<XHDataBase<ExercisesListByCatalog>>

    /**
     * Template content for a level, narrowed by type and tabKey. It uses the same result bean as
     * getExercisesListByCatalog.
     */
    @GET("exercises/getExercisesTemplateContent")
    fun getExercisesTemplateContent(@Query("levelKey") levelKey: String, @Query("type") type: String,
                                    @Query("tabKey") tabKey: String): Single<XHDataBase<ExercisesListByCatalog>>

    /**
     * Looks content up by parentKey and returns ContentBean. getExercisesTemplateList returns the
     * same bean keyed by videoKey instead.
     */
    @GET("exercises/getExercisesTemplateContentList")
    fun getExercisesTemplateContentList(@Query("parentKey") parentKey: String): Single<XHDataBase<ContentBean>>

    /**
     * Same ContentBean result as getExercisesTemplateContentList, but the lookup key is a
     * videoKey.
     */
    @GET("exercises/getExercisesTemplateList")
    fun getExercisesTemplateList(@Query("videoKey") videoKey: String): Single<XHDataBase<ContentBean>>

    /**
     * The whole SaveExercisesTemplate object is serialized as the body, so every non-transient
     * field of the bean is sent, including unset ones.
     */
    @POST("exercises/saveExercisesTemplate")
    fun saveExercisesTemplate(@Body template: SaveExercisesTemplate): Single<XHDataBase<Any>>

    /**
     * A GET carrying contentKey, state and type. It is an action call despite the GET verb, so
     * subscribing more than once repeats the change.
     */
    @GET("exercises/changeExercisesTemplate")
    fun changeExercisesTemplate(@Query("contentKey") contentKey: String, @Query("state") state: String,
                                @Query("type") type: String): Single<XHDataBase<Any>>

    /**
     * Returns the TemplateList for one levelKey.
     */
    @GET("exercises/getTemplateList")
    fun getTemplateList(@Query("levelKey") levelKey: String): Single<XHDataBase<TemplateList>>

    // ------------------------------------------------------------ 校园模考

    @GET("exam/getCurExam")
    fun getCurExam(): Single<XHDataBase<CurExam>>

    /**
     * Int page and step are rendered as text. The result is CurExam, the same bean getCurExam
     * returns without paging.
     */
    @GET("exam/getExamList")
    fun getExamList(@Query("source") source: String, @Query("page") page: Int,
                    @Query("step") step: Int): Single<XHDataBase<CurExam>>

    /**
     * Shares the Kotlin name getVideoList with the v1 homepage POST. This overload is chosen when
     * a String key and two Ints are passed.
     */
    @GET("exam/getVideoList")
    fun getVideoList(@Query("key") key: String, @Query("page") page: Int,
                     @Query("step") step: Int): Single<XHDataBase<CurExam>>

    /**
     * The analysis text comes back inside a string map, so it is read by key.
     */
    @GET("exam/getAnalysisText")
    fun getAnalysisText(@Query("key") key: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Exam data is posted as a JSON map. The result is typed Any.
     */
    @POST("exam/saveUserExamInfo")
    fun saveUserExamInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ 智能规划（图书）

    @GET("v1/intelligentSupporting/bookList")
    fun getBookListFragmentNew2(@Query("gradeKey") gradeKey: String, @Query("from") from: String): Single<XHResults2<GetBookListFragmentNew2>>

    /**
     * No arguments; the tabs are parsed into GetBookListActivityNew1Bean1 inside the v1 envelope.
     */
    @GET("v1/intelligentSupporting/bookTabs")
    fun getBookListActivityNew1(): Single<XHResults2<GetBookListActivityNew1Bean1>>

    /**
     * Returns a paged FtkBeanCom2 of plan items. The list sits inside data, not at the top level.
     */
    @GET("v1/intelligentSupporting/planList")
    fun getBookItem2Fragment2_1(): Single<XHResults2<FtkBeanCom2<BookItem2Fragment2Bean1Item1>>>

    /**
     * Today's tasks arrive as one BookItem2Fragment2Bean2 object, not as a list.
     */
    @GET("v1/intelligentSupporting/todayTasks")
    fun getBookItem2Fragment2_2(): Single<XHResults2<BookItem2Fragment2Bean2>>

    /**
     * GET with no parameters and an Any result. Only the envelope's code and data can be
     * inspected.
     */
    @GET("v1/intelligentSupporting/planState")
    fun getBookItem2Fragment2_4(): Single<XHResults2<Any>>

    /**
     * A parameterless GET that changes state on the server. Every subscription, including a retry,
     * sends it again.
     */
    @GET("v1/intelligentSupporting/resetPlan")
    fun getBookItem2Fragment2_5(): Single<XHResults2<Any>>

    /**
     * Sends userCatalogKey and expects no bean back. A repeated subscription sends the completion
     * again.
     */
    @GET("v1/intelligentSupporting/completeCatalog")
    fun getBookItem2Fragment2_6(@Query("userCatalogKey") userCatalogKey: String): Single<XHResults2<Any>>

    /**
     * Returns a ScBean2 carrying the collection counts in the v1 envelope.
     */
    @GET("v1/intelligentSupporting/collectCount")
    fun getBookItem2Fragment2_8(): Single<XHResults2<ScBean2>>

    // ------------------------------------------------------------ 分销与订单

    @GET
    fun get_fx_a1(@Url url: String, @Query("key") key: String): Single<XHResults2<FxBean1>>

    /**
     * Like get_fx_a1, the caller builds the address and adds key, but the answer is parsed as
     * FxZy1Bean.
     */
    @GET
    fun get_fx_a2(@Url url: String, @Query("key") key: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.FxZy1Bean>>

    /**
     * Same signature and result as get_fx_a1. Only the url passed in makes the two requests
     * differ.
     */
    @GET
    fun get_fx_a3(@Url url: String, @Query("key") key: String): Single<XHResults2<FxBean1>>

    /**
     * The url is the whole request; no query is added here, so any parameters must already be
     * inside it.
     */
    @GET
    fun get_fx_a4(@Url url: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.FxBean2>>

    /**
     * Same shape as get_fx_a4 and get_fx_a6: url-only GETs that parse into FxBean2.
     */
    @GET
    fun get_fx_a5(@Url url: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.FxBean2>>

    /**
     * Third url-only FxBean2 request. The caller-supplied address alone decides what is fetched.
     */
    @GET
    fun get_fx_a6(@Url url: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.FxBean2>>

    /**
     * amount is a String, so the caller controls its formatting, for example "10.00" versus "10".
     * The result is a ZnstBean2.
     */
    @GET("v1/distribution/transferApply")
    fun getwb2(@Query("amount") amount: String): Single<XHResults2<ZnstBean2>>

    /** 支付：返回支付参数（支付宝 sign 或微信参数） */
    @POST("order/payOrder")
    fun payOrder1(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

    /**
     * Two-argument overload of order/goodsInfoAfterPay. The one-argument form further down sends
     * only orderKey to the same path.
     */
    @GET("order/goodsInfoAfterPay")
    fun goodsInfoAfterPay(@Query("orderKey") orderKey: String,
                          @Query("unifyOrderNumber") unifyOrderNumber: String): Single<XHDataBase<AssembleTeam>>

    /** 订单详情 */
    @GET("order/orderDetail")
    fun orderDetail(@Query("key") key: String): Single<XHDataBase<OrderDetail>>

    /** 支付（同 payOrder1）：返回的支付参数可改写后交给支付 SDK */
    @POST("order/payOrder")
    fun payOrder(@Body map: MutableMap<String, String>): Single<XHDataBase<MutableMap<String, String>>>

    /** 我的优惠券（status：0 未使用，1 已使用，2 已过期） */
    @GET("coupon/getCouponList")
    fun getCouponList(@Query("status") status: Int): Single<XHDataBase<List<Coupon>>>

    // ------------------------------------------------------------ 账号、消息与我的

    /** 找回/修改密码（密码已 MD5） */
    @POST("user/findPwd")
    fun findPwd(@Body register: Register): Single<XHDataBase<Any>>

    /** 绑定手机号（ret 10101：该号需再设置密码） */
    @POST("user/bindPhone")
    fun bindPhone(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 更换手机号：只带 oldPhone 时校验旧号，带 newPhone 时换绑 */
    @POST("user/changePhone")
    fun changePhone(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * Parameterless GET with an Any result. A second subscription sends the logout again.
     */
    @GET("user/logout")
    fun logout(): Single<XHDataBase<Any>>

    /** 注销账号 */
    @GET("user/deleteUser")
    fun deleteUser(): Single<XHDataBase<Any>>

    /** 消息通知（分页） */
    @GET("message/notices")
    fun notices(@Query("page") page: Int): Single<XHDataBase<MMMM>>

    /**
     * Both key and userId are required strings and are sent together as query parameters.
     */
    @GET("message/deletedMessage")
    fun deletedMessage(@Query("key") key: String, @Query("userId") userId: String): Single<XHDataBase<Any>>

    /** 我的页面资料（v1，JSON 体 key1） */
    @POST
    fun getHomePageProfile2(@Url url: String, @Body body: RequestBody): Single<XHResults2<HomePageInfo>>

    /** 我的词汇学堂 */
    @GET("vocabulary/getUserVocabularySchoolList")
    fun getUserVocabularySchoolList(): Single<XHDataBase<List<VocabularySchool>>>

    /** 上传图片（model 为用途），返回图片地址 */
    @Multipart
    @POST("support/uploadImage")
    fun uploadImage(@Query("model") model: String, @Part imgs: List<MultipartBody.Part>): Single<XHDataBase<ArrayList<String>>>

    // ------------------------------------------------------------ 语法

    @GET("grammar/getGrammarCatalog")
    fun getGrammarCatalog(@Query("key") key: String, @Query("serial") serial: String): Single<XHDataBase<List<Grammar>>>

    /**
     * content is sent as a query parameter, and Retrofit percent-encodes it, so spaces and
     * non-ASCII search text are safe to pass as they are.
     */
    @GET("grammar/getGrammarSearch")
    fun getGrammarSearch(@Query("content") content: String, @Query("parentKey") parentKey: String): Single<XHDataBase<List<GrammarSearch>>>

    /**
     * Returns one GrammarDetail for a key taken from the catalog or search lists above.
     */
    @GET("grammar/getGrammarDetail")
    fun getGrammarDetail(@Query("key") key: String): Single<XHDataBase<GrammarDetail>>

    // ------------------------------------------------------------ 拍照测评（OCR 答题卡）

    @POST("paperEval/home")
    fun paperEvalHome(@Body map: Map<String, String>): Single<XHDataBase<PaperEvalHome>>

    /** 上传一页答题卡照片（evalKey、paperKey 等为表单项） */
    @Multipart
    @POST("paperEval/pictures")
    fun paperEvalPictures(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHDataBase<PaperEvalHome>>

    /**
     * The PaperEvalSubmit bean is serialized as the body. The reply is a PaperEvalBack, not the
     * PaperEvalHome the earlier steps return.
     */
    @POST("paperEval/submit")
    fun paperEvalSubmit(@Body submit: PaperEvalSubmit): Single<XHDataBase<PaperEvalBack>>

    /**
     * Four string queries. The name userpractisekey is sent exactly as written and differs from
     * userpracticekey in exerciseReport.
     */
    @GET("paperEval/evalReport")
    fun evalReport(@Query("evalKey") evalKey: String, @Query("paperKey") paperKey: String,
                   @Query("userpractisekey") userpractisekey: String, @Query("type") type: String): Single<XHDataBase<OcrEvalReport>>

    /** 识别已上传的照片（evalKey、paperKey、imgUrl、duration） */
    @POST("paperEval/ocrIdentifyImg")
    fun postOcrIdentifyImg(@Body body: Map<String, String>): Single<XHDataBase<PaperEvalHome>>

    /**
     * A v1 GET with no parameters that parses into ModuleCatalogDataObj, the same bean the example
     * list and the intelligent-plan calls use.
     */
    @GET("v1/ocr/getPriKey")
    fun getPriKey(): Single<XHResults2<ModuleCatalogDataObj>>

    /**
     * page and step are Strings in this v1 call. The list is parsed into ModuleCatalogDataObj.
     */
    @GET("v1/ocr/exampleList")
    fun getExampleList(@Query("page") page: String, @Query("step") step: String): Single<XHResults2<ModuleCatalogDataObj>>

    @Multipart
    @POST("v1/ocr/testIdentifyImg")
    fun postOcrTestIdentifyImg(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHResults2<PaperEvalHome>>

    /**
     * Map body posted to the v1 test submit. The result is typed Any in the v1 envelope.
     */
    @POST("v1/ocr/testSubmit")
    fun postOcrTestSubmit(@Body body: Map<String, String>): Single<XHResults2<Any>>

    // ------------------------------------------------------------ 单词 PK（参数见 DanCiPkPresenter）

    @POST("pk/avtivityInfo")
    fun avtivityInfo(@Body map: Map<String, String>): Single<XHDataBase<PkBean>>

    /**
     * Map-body POST that returns a PkActivityResultBean.
     */
    @POST("pk/getActivityResult")
    fun getActivityResult(@Body map: Map<String, String>): Single<XHDataBase<PkActivityResultBean>>

    /**
     * A paging GET whose page and step are strings. pkId selects the activity.
     */
    @GET("pk/getAwardList")
    fun getAwardList(@Query("pkId") pkId: String, @Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkAwardBean>>

    /**
     * Returns the PK user's info for the fields given in the map body.
     */
    @POST("pk/getPkUserInfo")
    fun getPkUserInfo(@Body map: Map<String, String>): Single<XHDataBase<PkUserInfoBean>>

    /**
     * Pages the caller's own awards. There is no user parameter, so the server answers for the
     * current session.
     */
    @GET("pk/getMyAwardList")
    fun getMyAwardList(@Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkMyAwardBean>>

    /** 领奖：提交收货地址 */
    @POST("pk/submitReceiveInfo")
    fun submitReceiveInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * type, page and step all go into the query string as strings.
     */
    @GET("pk/getRankingList")
    fun getRankingList(@Query("type") type: String, @Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkRankBean>>

    /**
     * Returns one PkRankListBean, the caller's rank entry, rather than the paged PkRankBean.
     */
    @POST("pk/getMyRank")
    fun getMyRank(@Body map: Map<String, String>): Single<XHDataBase<PkRankListBean>>

    /**
     * Starts matching. It shares PkMatchBean with checkMatch, so the same fields can be read from
     * the start call and from each later check.
     */
    @POST("pk/matchStart")
    fun matchStart(@Body map: Map<String, String>): Single<XHDataBase<PkMatchBean>>

    /**
     * Same bean as matchStart. It is called to ask for the match state, and each subscription is a
     * separate request, so how often it runs is up to the caller.
     */
    @POST("pk/checkMatch")
    fun checkMatch(@Body map: Map<String, String>): Single<XHDataBase<PkMatchBean>>

    /**
     * Returns a PkQuestionBean for the parameters in the map.
     */
    @POST("pk/getPkQuestion")
    fun getPkQuestion(@Body map: Map<String, String>): Single<XHDataBase<PkQuestionBean>>

    /**
     * Shares PkIntegrateBean with savePkAnswer, so scores read here and after an answer have the
     * same shape.
     */
    @POST("pk/getPkIntegrate")
    fun getPkIntegrate(@Body map: Map<String, String>): Single<XHDataBase<PkIntegrateBean>>

    /**
     * Saving an answer returns the updated PkIntegrateBean directly, so no separate getPkIntegrate
     * call is needed to read the new score.
     */
    @POST("pk/savePkAnswer")
    fun savePkAnswer(@Body map: Map<String, String>): Single<XHDataBase<PkIntegrateBean>>

    /**
     * Map-body POST with an Any result; only the envelope signals whether the server moved on.
     */
    @POST("pk/nextQuestion")
    fun nextQuestion(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * Returns the PkMatchResultBean for the match named in the map.
     */
    @POST("pk/getMatchResult")
    fun getMatchResult(@Body map: Map<String, String>): Single<XHDataBase<PkMatchResultBean>>

    /**
     * Returns the share content as a PkShareInfoBean.
     */
    @POST("pk/getPkShareInfo")
    fun getPkShareInfo(@Body map: Map<String, String>): Single<XHDataBase<PkShareInfoBean>>

    /**
     * Map-body POST with an Any result, reporting a close to the server.
     */
    @POST("pk/recordClose")
    fun recordClose(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ appcommon jiekou presenters (h02)

    /** 智能刷题设置（url 为网关地址） */
    @GET
    fun get_znst1(@Url url: String, @Query("type") type: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.ZnstBean1>>

    /** 修改智能刷题设置：skipPopup、answerMode、limitTimeMinutes */
    @POST
    fun get_znst2(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.ZnstBean1>>

    /** 首页免费课程（分页） */
    @GET("home/getNetcourseList")
    fun getHomeCateList13(@Query("gradeKey") gradeKey: String, @Query("tabKey") tabKey: String,
                          @Query("page") page: String, @Query("limit") limit: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData3>>

    /** 发送短信验证码 */
    @POST("user/sendCode")
    fun sendCode(@Body smsCode: com.example.libxhnet.oldapi.bean.SMSCode): Single<XHDataBase<Any>>

    /** 考试倒计时列表 */
    @GET("exam/getExamTimeList")
    fun getExamTimeList(): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.ExamList>>>

    /** 字典（网关）：value/label 列表 */
    @GET
    fun getDictList(@Url url: String, @Query("type") type: String): Single<XHResults2<FtkBeanCom2<com.example.libxhnet.newapi.ibean.FSBean1>>>

    /** 修改用户信息（网关），如年级 */
    @POST
    fun updateUserInfo(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<Any>>

    /** 收藏的音频 */
    @GET("user/collectionAudio")
    fun collectionAudio(@Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Audio>>>

    /** 收藏的试题 */
    @GET("user/collectionPaper")
    fun collectionPaper(@Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Paper>>>

    /** 取消收藏 */
    @POST("user/deleteCollection")
    fun deleteCollection(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 字典（type、parentKey） */
    @GET
    fun getDictInfoList(@Url url: String, @Query("type") type: String, @Query("parentKey") parentKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.FeedbackQuestion>>>

    /**
     * Same url, type and parentKey as getDictInfoList, but the items parse as FeedbackQuestion3.
     * Pick the overload by which bean the dictionary fits.
     */
    @GET
    fun getDictInfoList3(@Url url: String, @Query("type") type: String, @Query("parentKey") parentKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.FeedbackQuestion3>>>

    /** 常见问题列表 */
    @GET
    fun getCommonDataList(@Url url: String, @Query("page") page: String, @Query("parentKey") parentKey: String,
                          @Query("parentKeyType") parentKeyType: String): Single<XHDataBase<FtkBeanCom2<FeedbackQuestion2>>>

    /** 常见问题详情 */
    @GET
    fun getCommonDataDetail(@Url url: String, @Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ImgBean>>

    /** 意见反馈：type、questionKey、content、imgs（逗号分隔） */
    @POST("user/feedback")
    fun feedback(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 作文批改提交 */
    @POST
    fun correctingEssays(@Url url: String, @Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.FeedbackQuestion3>>

    /** 拍照识别作文文字 */
    @Multipart
    @POST("smartCorrect/identifyImage")
    fun identifyImage(@Part file: MultipartBody.Part): Single<XHDataBase<com.example.libxhnet.oldapi.bean.FeedbackQuestion3>>

    /** 批改再测提交（网关） */
    @POST
    fun photographSubmit(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.FeedbackQuestion3>>

    /** 图书列表（关键字、排序、年级、内容类型，分页） */
    @GET("goods/getBookList")
    fun getBookList(@Query("keyword") keyword: String, @Query("sortingmode") sortingmode: String, @Query("gradeKey") gradeKey: String,
                    @Query("contentType") contentType: String, @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.BookList>>>

    /** 字典（url 为完整地址） */
    @GET
    fun getDictInfo11(@Url url: String, @Query("type") type: String): Single<XHDataBase<FtkBeanCom2<FeedbackQuestion2>>>

    /** 分类标签（type、parentKey、floor） */
    @GET("common/getTabsBody")
    fun getTabsBody(@Query("type") type: String, @Query("parentKey") parentKey: String, @Query("floor") floor: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    // ------------------------------------------------------------ 学习任务与备考地图

    /** 任务阶段（课程 key） */
    @GET("collegeQuick/v1/task/stages")
    fun getrw1(@Query("courseKey") courseKey: String): Single<XHResults2<FtkBeanCom2<com.example.libxhnet.oldapi.bean.CateBean1>>>

    /** 阶段下的任务列表（分页） */
    @POST("collegeQuick/v1/task/list")
    fun getrw2(@Body map: Map<String, String>): Single<XHResults2<FtkBeanCom2<com.example.libxhnet.oldapi.bean.CateBeanList1>>>

    /** 任务详情（做题、报告等跳转所需） */
    @POST("collegeQuick/v1/task/detail")
    fun getKkbSubmitTaskDetail(@Body map: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse>>

    /** 地图关卡任务详情 */
    @POST("collegeQuick/v1/achievement/taskDetail")
    fun getKkbTaskDetail3(@Body map: Map<String, String>): Single<XHResults2<Any>>

    /** 听力任务详情 */
    @POST("collegeQuick/v1/listening/taskDetail")
    fun getListeningTaskDetailA(@Body map: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse>>

    /** 备考地图（url 为完整地址） */
    @GET
    fun getRecallBadges(@Url url: String, @Query("courseKey") courseKey: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.PreparationMapBean>>

    /** 成就勋章（url 为完整地址） */
    @GET
    fun getAchievementBadges(@Url url: String, @Query("courseKey") courseKey: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.AchievementBean>>

    // ------------------------------------------------------------ 首页、听力与练习（HomePresenter、SchoolPresenter）

    /** 首页数据（商考传 type "2"） */
    @GET("home/homePageInfoN")
    fun homePageInfoN(@Query("gradeKey") gradeKey: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** 首页数据（按 tab） */
    @GET("home/homePageInfoN")
    fun homePageInfoN(@Query("gradeKey") gradeKey: String, @Query("tabKey") tabKey: String,
                      @Query("tabCode") tabCode: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** 首页顶部图标（url 为完整地址） */
    @GET
    fun homePageInfoN3(@Url url: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<HomeData2>>

    /** 分类 */
    @GET("home/getHomeCateList")
    fun getHomeCateList1(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** 专属福利 */
    @GET("home/getWelfareInfo")
    fun getWelfareInfo1(): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WelfareInfo>>

    /** 专属开班课程 */
    @GET("home/getExclusiveNetcourseList")
    fun getHomeCateList11(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** 免费课程（url 为完整地址） */
    @GET
    fun getHomeCateList12(@Url url: String, @Query("gradeKey") gradeKey: String,
                          @Query("tabKey") tabKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** tab 内容（url 为完整地址） */
    @GET
    fun getHomeCateList0(@Url url: String, @Query("type") type: String, @Query("parentKey") parentKey: String,
                         @Query("floor") floor: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /**
     * Sends both key and gradeKey and returns HomeData, the same bean the other home category
     * calls use.
     */
    @GET("home/getHomeCateList2")
    fun getHomeCateList2(@Query("key") key: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomeData>>

    /** 广告位列表 */
    @GET("admodel/getAdvs")
    fun getAdvs(@Query("adspace") adspace: String, @Query("page") page: Int, @Query("step") step: Int,
                @Query("type") type: String): Single<XHDataBase<List<Advert>>>

    /** 登录 */
    @POST("user/login")
    fun login(@Body map: Map<String, String>): Single<XHDataBase<LoginResponse>>

    /** 年级下的教材版本 */
    @GET("common/getLevelByGrade")
    fun getLevelByGrade(@Query("key") key: String, @Query("type") type: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Level>>>

    /** 专区课程 */
    @GET("home/getSpecialNet")
    fun getSpecialNet(@Query("specialKey") specialKey: String): Single<XHDataBase<List<Lesson>>>

    /**
     * Two-argument overload of home/getHomeNets. The older one-argument form sends no gradeKey.
     * Both return a list of Lesson.
     */
    @GET("home/getHomeNets")
    fun getHomeNets(@Query("key") key: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<List<Lesson>>>

    /** 高职考首页课程 */
    @GET("home/getHomeNets2")
    fun getHomeNets2(@Query("key") key: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<FtkBeanCom2<com.example.libxhnet.newapi.ibean.Findex1f2Bean2>>>

    /** 阿里云视频播放地址 */
    @GET("netcourse/getCourseVideoInfo")
    fun getCourseVideoInfo(@Query("key") key: String): Single<XHDataBase<Map<String, String>>>

    /** 听力真题列表 */
    @GET("listening/getListeningList")
    fun getListeningList(@Query("gradeKey") gradeKey: String, @Query("year") year: String,
                         @Query("searchName") searchName: String, @Query("isSearch") isSearch: String,
                         @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningList>>

    /** 听力真题列表（无分页） */
    @GET("listening/getListeningListNoPage")
    fun getListeningListNoPage(@Query("gradeKey") gradeKey: String, @Query("year") year: String,
                               @Query("searchName") searchName: String, @Query("isSearch") isSearch: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningList>>

    /** 练习分类 */
    @GET("practice/getPracticeTypeList")
    fun getPracticeTypeList(@Query("gradeKey") gradeKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PracticeTypeList>>

    /** 每日练习 */
    @GET("practice/getPracticeList")
    fun getPracticeList(@Query("key") key: String, @Query("year") year: String,
                        @Query("searchName") searchName: String, @Query("isSearch") isSearch: String,
                        @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningList>>

    /** 每日练习（无分页） */
    @GET("practice/getPracticeListNoPage")
    fun getPracticeListNoPage(@Query("key") key: String, @Query("year") year: String,
                              @Query("searchName") searchName: String, @Query("isSearch") isSearch: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningList>>

    /** 听力考试列表 */
    @GET("listening/getListeningExamList")
    fun getListeningExamList(@Query("gradeKey") gradeKey: String, @Query("searchName") searchName: String,
                             @Query("isSearch") isSearch: String, @Query("page") page: Int,
                             @Query("step") step: Int): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningList>>

    /** 考试专区（type 2 独立专区，3 专题专区，5 考试专区） */
    @GET("home/getExamNets")
    fun getExamNets(@Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.SchoolLessonList>>

    /** 专区（年级）列表 */
    @GET("common/selectGrade")
    fun selectGrade(): Single<XHDataBase<MutableList<Grade>>>

    /** 模考的作答状态 */
    @GET("exam/getUserPracticeState")
    fun getUserPracticeState(@Query("key") key: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.Exam>>

    // ------------------------------------------------------------ 试卷作答、解析与批改 (h06)

    /** 试卷框架（作答或解析）：题目列表、用时、备注等 */
    @GET("exercise/getExerciseParsingFrame")
    fun getExerciseParsingFrame1(@Query("netCourseKey") netCourseKey: String, @Query("netCourseVideoKey") netCourseVideoKey: String,
                                 @Query("practisekey") practisekey: String, @Query("userPractiseKey") userPractiseKey: String,
                                 @Query("catalogKey") catalogKey: String, @Query("source") source: String,
                                 @Query("ishistory") ishistory: String, @Query("isError") isError: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /** 试卷框架（单词热身）：只按试卷与作答记录 */
    @GET("exercise/getExerciseParsingFrame")
    fun getExerciseParsingFrame(@Query("practisekey") practisekey: String, @Query("userPractiseKey") userPractiseKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /**
     * Third overload of exercise/getExerciseParsingFrame, adding catKey to the two keys. Kotlin
     * picks it by argument count, and the eight-argument getExerciseParsingFrame1 sends a
     * different query set to the same path.
     */
    @GET("exercise/getExerciseParsingFrame")
    fun getExerciseParsingFrame(@Query("practisekey") practisekey: String, @Query("userPractiseKey") userPractiseKey: String, @Query("catKey") catKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /** 单词训练（竞赛）练习框架 */
    @GET("exercise/getVocabularyExerciseFrame")
    fun getVocabularyExerciseFrame(@Query("practisekey") practisekey: String, @Query("source") source: String, @Query("gameKey") gameKey: String,
                                   @Query("userPracticeKey") userPracticeKey: String, @Query("ishistory") ishistory: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /** 用户试卷解析（笔记页） */
    @GET("exercise/userOpetionPaperAnalyzes")
    fun userOpetionPaperAnalyzes2(@Query("source") source: String, @Query("paperKey") paperKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /** 提交作答（submitType "1" 交卷，"0" 保存进度）；typeName 为试卷类型 */
    @POST("exercise/submitAnswers")
    fun submitType(@Query("type") typeName: String, @Body submit: com.example.libxhnet.oldapi.bean.AnswerSubmit): Single<XHDataBase<Report>>

    /** 锁定试卷，防止离线判卷 */
    @POST("exercise/lockPaper")
    fun postLockPaper(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 试题个性化设置（标签列表） */
    @GET("exercise/getIndividuation")
    fun getIndividuation(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.TikuBean20>>

    /** 试题收藏 / 取消收藏 */
    @POST("exercise/collectQuestionOperate")
    fun collectQuestionOperate(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 错题本操作（移出错题本等） */
    @POST("exercise/errorQuestionOperate")
    fun errorQuestionOperate(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 收藏（targetkey、type） */
    @POST("user/addCollection")
    fun addCollection(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 人工批改的购买方案 */
    @GET("exercise/getQuestionPayplan")
    fun getQuestionPayplan(@Query("questionKey") questionKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.QuestionPayplan>>

    /** 直接下单（商品类型 4：人工批改） */
    @POST("order/directOrder")
    fun getDirectOrder(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.OrderBean>>

    /** 单词训练报告 */
    @GET("vocabulary/vobularyReport")
    fun vobularyReport(@Query("paperkey") paperkey: String, @Query("userpracticekey") userpracticekey: String,
                       @Query("source") source: String): Single<XHDataBase<Report>>

    /** 是否已购买 */
    @GET("order/orderPayQuery")
    fun orderPayQuery(@Query("shoppingKey") shoppingKey: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PayQuery>>

    // ------------------------------------------------------------ 我的网课（NetLessonsPresenter）

    /** 已购网课详情（isown "1" 为已购） */
    @GET("netcourse/getMyLessonDetail")
    fun getMyLessonDetail(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LessonDetail>>

    /** 购买后的加私弹窗信息（need "1" 时弹出） */
    @GET("netcourse/goodsInfoAfterPay")
    fun goodsInfoAfterPay3(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.AssembleTeam>>

    /** 可选的专项老师 */
    @GET("netcourse/specialTeacherHome")
    fun specialTeacherHome(@Query("courseKey") courseKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.NetClassTeacherC>>

    /** 提交选择的老师 */
    @POST("netcourse/userSelectingTeacher")
    fun userSelectingTeacher(@Body teacher: com.example.libxhnet.oldapi.bean.PostTeacher): Single<XHDataBase<Any>>

    /** 词汇通关：词表分类与生词、错词数 */
    @GET("netcourse/wordPassList")
    fun wordPassList(@Query("supportingKey") supportingKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.BookDetail>>

    /** 课前预习列表 */
    @GET("netcourse/getPrepareList")
    fun getPrepareList(@Query("courseKey") courseKey: String, @Query("videoKey") videoKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.BookRes>>>

    /** 回放列表：type "1" 按目录，"0" 平铺 */
    @GET("netcourse/getListByLevel")
    fun getListByLevel(@Query("courseKey") courseKey: String, @Query("catalogKey") catalogKey: String,
                       @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PlayBackBean>>

    /** 一节课的作业、预习、评论等状态 */
    @GET("netcourse/catalogVideoDetails")
    fun catalogVideoDetails(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.CatalogVideoDetailsBean>>

    /** 直播列表 */
    @GET("netcourse/getLiveCatalogue")
    fun getLiveCatalogue(@Query("courseKey") courseKey: String, @Query("form") form: String,
                         @Query("catalogKey") catalogKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LiveListBean>>

    /** 按测评分数推荐的课程 */
    @GET("netcourse/getLevelVideos")
    fun getLevelVideos(@Query("contentKey") contentKey: String, @Query("score") score: String,
                       @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.CatalogBean>>

    /** 课后作业 */
    @GET("netcourse/getWorks")
    fun getWorks(@Query("courseKey") courseKey: String, @Query("videoKey") videoKey: String,
                 @Query("type") type: Int): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.ClassWork>>>

    /** 专项练习的类型 */
    @GET("netcourse/getExercisesType")
    fun getExercisesType(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExercisesTypeBean>>

    /** 专项练习列表 */
    @GET("netcourse/practiceList")
    fun practiceList(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PracticeListBean>>

    /** 听力资源的学习状态上报（supportingResourceKey、state） */
    @POST("netcourse/getHomeNets3")
    fun getHomeNets3(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 视频笔记 */
    @GET("netcourse/getVideoNote")
    fun getVideoNote(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.VideoNote>>

    /** 视频标记点 */
    @GET("netcourse/getVideoMark")
    fun getVideoMark(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.VideoMark>>

    /** 视频知识点 */
    @GET("netcourse/getVideoKnowledge")
    fun getVideoKnowledge(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.VideoKnowledge>>

    /** 删除视频标记点 */
    @GET("netcourse/deleteVideoMark")
    fun deleteVideoMark(@Query("key") key: String): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ 词汇量（VocalPresenter）

    /** 首页个人概况 */
    @GET("home/homePageProfile")
    fun getHomePageProfile(): Single<XHDataBase<com.example.libxhnet.oldapi.bean.HomePageInfo>>

    /** 我的测评记录（分页） */
    @GET("eval/userEvalList")
    fun userEvalList(@Query("page") page: Int): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Eval>>>

    /** 扫码图书的目录（资源分组） */
    @GET("qrcode/getCatalogList")
    fun qrCatalogList(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.QrCatalogList>>

    // ------------------------------------------------------------ 图书（年级图书、图书详情）

    /** 年级下的图书 */
    @GET("goods/getBooks")
    fun getBooks(@Query("gradeKey") gradeKey: String): Single<XHDataBase<List<Book>>>

    /** 分类下的图书（分页） */
    @GET("goods/getBookPage")
    fun getBooks2(@Query("key") key: String, @Query("page") page: String, @Query("step") step: String): Single<XHDataBase<FtkBeanCom2<Book>>>

    /** 图书详情（type 区分图书种类） */
    @GET("goods/getBookDetail")
    fun getBookDetail(@Query("key") key: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.BookDetail>>

    /** 图书详情（JSON 请求体 {"key":...}） */
    @POST("goods/getBookDetail2")
    fun getBookDetail2(@Body body: RequestBody): Single<XHDataBase<com.example.libxhnet.oldapi.bean.BookDetail>>

    /** 加入我的学习 */
    @POST("user/addMyStudy")
    fun addMyStudy(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 学习时长上报（bussinessKey、time 秒、catalogKey） */
    @POST("record/postRecordDuration")
    fun postRecordDduration(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ 课课帮任务（NetLessonsPresenter）

    /** 一个目录下的任务 */
    @POST("netcourse/kkb/tasks")
    fun getKkbTasks(@Body request: com.example.libxhnet.oldapi.bean.KkbTaskRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.KkbTaskResponse>>

    /** 任务详情（entryType、taskKey、type） */
    @POST("netcourse/kkb/taskDetail")
    fun getKkbTaskDetail(@Body request: com.example.libxhnet.oldapi.bean.KkbTaskDetailRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse>>

    /** 拍照作业上传：url 为完整地址（普通批改 / AI 识别），图片与任务参数一起提交 */
    @Multipart
    @POST
    fun uploadpz(@Url url: String, @Part files: List<MultipartBody.Part>,
                 @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHResults2<com.example.libxhnet.oldapi.bean.Uploadpz1Bean>>

    /** 课程的阶段 */
    @POST("netcourse/courseStages")
    fun getCourseStages(@Body map: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.StageListResponse>>

    /** 阶段下的级别 */
    @POST("netcourse/catalogueLevels")
    fun getCatalogueLevels(@Body request: com.example.libxhnet.oldapi.bean.CatalogueLevelsRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.CatalogueLevelsResponse>>

    /** 按任务类型列出目录 */
    @POST("netcourse/catalogueByType")
    fun getCatalogueByType(@Body request: com.example.libxhnet.oldapi.bean.CatalogueByTypeRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.CatalogueByTypeResponse>>

    /** 目录的下一级 */
    @POST("netcourse/catalogueChildren")
    fun getCatalogueChildren(@Body request: com.example.libxhnet.oldapi.bean.CatalogueChildrenRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.CatalogueChildrenResponse>>

    // ------------------------------------------------------------ 智能规划（考研）

    /** 可选的图书、模块与目录 */
    @GET("intelligentPlan/getBookList")
    fun getIntelligentBookList2(@Query("key") key: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj>>

    /** 可选的考试截止时间 */
    @GET("intelligentPlan/getExamTime")
    fun getIntelligentExamTime(): Single<XHResults2<com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj>>

    /** 提交智能计划生成 */
    @POST("intelligentPlan/generate")
    fun postIntelligentPlan(@Body data: com.example.libxhnet.oldapi.bean.PostData): Single<XHResults2<Any>>

    /** 智能计划写作练习 */
    @GET("intelligentPlan/getWritingPractice")
    fun getIntelligentWritingPractice(@Query("key") key: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.ModuleCatalogDataObj>>

    /** 校验计划（返回总天数、每日学习时长） */
    @POST("intelligentPlan/check")
    fun postIntelligentPlanCheck2(@Body data: com.example.libxhnet.oldapi.bean.PostData): Single<XHResults2<Map<String, String>>>

    /** 删除闯关记录（重新闯关前） */
    @GET("challenge/deleteThroughLog")
    fun deleteThroughLog(@Query("reportKey") reportKey: String): Single<XHDataBase<Any>>

    /** 刷词闯关首页：已闯关数、总关数与各关目录 */
    @GET("challenge/getThroughHome")
    fun getThroughHome(@Query("supportingKey") supportingKey: String, @Query("classifyKey") classifyKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ThroughHome>>

    /** 配套刷词：词单目录（上次学到的词单） */
    @GET("word/support/wordCatalogList")
    fun wordCatalogList(@Query("classifyKey") classifyKey: String, @Query("supportingKey") supportingKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordCatalogList>>

    /** 智能刷词：一个词单的单词（上次学到的单词） */
    @GET("word/intelligent/wordCatalogList")
    fun wordCatalogList2(@Query("catalogKey") catalogKey: String, @Query("supportingKey") supportingKey: String,
                         @Query("from") from: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordSCList>>

    /** 刷词：一个词单的单词（上次学到的单词） */
    @GET("word/support/getSCWords")
    fun getSCWords(@Query("catalogKey") catalogKey: String, @Query("isLinkQuestion") isLinkQuestion: String,
                   @Query("supportingKey") supportingKey: String, @Query("type") type: String,
                   @Query("flag") flag: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordSCList>>

    /** 记录错词本 / 生词本最后学习的分类与词单（type "1" 错词，"2" 生词） */
    @GET("word/support/recordWrongLastInfo")
    fun recordWrongLastInfo(@Query("classifyKey") classifyKey: String, @Query("catalogKey") catalogKey: String,
                            @Query("supportingKey") supportingKey: String, @Query("type") type: String): Single<XHDataBase<Any>>

    /** 闯关错词本：分类与词单下的错词 */
    @GET("word/support/getSupportWrongWord")
    fun getSupportWrongWord(@Query("supportingKey") supportingKey: String, @Query("classifyKey") classifyKey: String,
                            @Query("catalogKey") catalogKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.SupportWrongWord>>

    /** 闯关错词本首页：分类列表与默认分类 */
    @GET("word/support/getWrongWordHome")
    fun getWrongWordHome(@Query("supportingKey") supportingKey: String, @Query("isNeedCatalog") isNeedCatalog: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WrongWordHome>>

    /** 错词本：移出一个错词 */
    @GET("word/support/deleteWrongWord")
    fun supportDeleteWrongWord(@Query("wrongWordKey") wrongWordKey: String): Single<XHDataBase<Any>>

    /** 生词本首页：分类列表与默认分类 */
    @GET("word/support/getNewWordHome")
    fun getNewWordHome(@Query("supportingKey") supportingKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.NewWordHome>>

    /** 智能刷词生词本首页 */
    @GET("word/intelligent/getNewWordHome")
    fun getNewWordHome2(@Query("supportingKey") supportingKey: String, @Query("from") from: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.NewWordHome>>

    /** 生词本：一个分类下的生词 */
    @GET("word/support/getNewWord")
    fun getNewWord(@Query("supportingKey") supportingKey: String, @Query("classifyKey") classifyKey: String): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.WordListBean>>>

    /** 智能刷词生词本：一个分类下的生词 */
    @GET("word/intelligent/getNewWord")
    fun getNewWord2(@Query("classifyKey") classifyKey: String, @Query("from") from: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordSCList>>

    /** 刷词闯关：一个词单的一页单词（page、step 为页码与每页个数） */
    @GET("word/support/getWords")
    fun getWords(@Query("catalogKey") catalogKey: String, @Query("isLinkQuestion") isLinkQuestion: String,
                 @Query("supportingKey") supportingKey: String, @Query("type") type: String,
                 @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordList>>

    /** 刷词闯关：提交一页的答题结果 */
    @POST("challenge/throughSubmit")
    fun throughSubmit(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ThroughSubmit>>

    /** 挑战摸底测试：一页单词（wordTaskKey、pageNumber、pageSize、entryType） */
    @POST("challenge/test/words")
    fun getChallengeTestWords(@Body param: Map<String, String>): Single<XHResults2<com.example.libxhnet.oldapi.bean.ChallengeTestWordListResponse>>

    /** 挑战摸底测试：重新开始 */
    @POST("challenge/test/reset")
    fun resetChallengeTest(@Body request: com.example.libxhnet.oldapi.bean.ChallengeTestResetRequest): Single<XHResults2<Any>>

    /** 挑战摸底测试：提交一页的作答 */
    @POST("challenge/test/submit")
    fun submitChallengeTest(@Body request: com.example.libxhnet.oldapi.bean.ChallengeTestSubmitRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.ChallengeTestSubmitResponse>>

    /** 挑战摸底测试：作答结果（分页） */
    @POST("challenge/test/results")
    fun getChallengeTestResults(@Body request: com.example.libxhnet.oldapi.bean.ChallengeTestResultRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.ChallengeTestResultResponse>>

    /** 单词详情（音标、释义、例句） */
    @GET("challenge/test/wordDetail")
    fun getWordDetail(@Query("wordKey") wordKey: String, @Query("categoryKey") categoryKey: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.WordListBean>>

    /** 记录刷词学习进度（最后学到的单词） */
    @GET("word/support/recordLastInfo")
    fun recordLastInfo(@Query("classifyKey") classifyKey: String, @Query("catalogKey") catalogKey: String,
                       @Query("wordKey") wordKey: String, @Query("supportingKey") supportingKey: String): Single<XHDataBase<Any>>

    /** 记录智能刷词的错词/生词学习进度 */
    @GET("word/intelligent/recordWrongLastInfo")
    fun recordWrongLastInfo2(@Query("classifyKey") classifyKey: String, @Query("from") from: String): Single<XHDataBase<Any>>

    /** 清空全部闯关记录 */
    @GET("challenge/deleteAllThroughLog")
    fun deleteAllThroughLog(@Query("supportingKey") supportingKey: String, @Query("classifyKey") classifyKey: String): Single<XHDataBase<Any>>

    /** 智能书免费领取（与网课同一接口，type 为 smartBook） */
    @GET("netcourse/freeBuyNetCourse")
    fun freeBuySmartBook(@Query("key") key: String, @Query("type") type: String): Single<XHDataBase<AssembleTeam>>

    /** 电子书详情 */
    @GET("smartBook/getEBookDetail")
    fun getEBookDetail(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.EBook>>

    /** 电子书章节的页面图片 */
    @GET("smartBook/getReadList")
    fun getReadList(@Query("catalogKey") catalogKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.EBookImg>>>

    /** 电子书章节的页面图片及视频、音频、练习的显示标识 */
    @GET("smartBook/getReadList1")
    fun getReadList1(@Query("catalogKey") catalogKey: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.EBookImg1>>

    /** 口语考试列表 */
    @GET("spoken/examinationList")
    fun examinationList(): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExaminationList>>

    /** 智能规划的测评（计划 key） */
    @GET("v1/intelligentSupporting/evaluation")
    fun getBookItem2Fragment3(@Query("key") key: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3>>

    /** 单词比赛的证书（certificatePath） */
    @GET("vocabulary/vobularyReport2")
    fun vobularyReport2(@Query("userpracticekey") userpracticekey: String): Single<XHDataBase<Report>>

    /** 学校单词比赛一个批次的热身赛与正式赛 */
    @GET("vocabulary/getGameBatchPaper")
    fun getGameBatchPaper(@Query("schoolKey") schoolKey: String, @Query("gameBatchKey") gameBatchKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.WarmUpMatch>>>

    /** 图书配套（智能书）页的广告位 */
    @GET("admodel/getEBookBanner")
    fun getEBookBanner(@Query("adspace") adspace: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Advert>>>

    /** 收藏夹的分类（url 为完整地址） */
    @GET
    fun getkyn1_list4(@Url url: String, @Query("key") key: String): Single<XHResults2<FtkBeanCom2<FeedbackQuestion2>>>

    /** 网课是否仍有效（isValid "1" 有效） */
    @GET("netcourse/isValidOfNetcourse")
    fun isValidOfNetcourse(@Query("key") key: String): Single<XHDataBase<Map<String, String>>>

    /** 兑换码兑换优惠券 */
    @POST("user/exchangeCoupon")
    fun exchangeCoupon(@Body map: Map<String, String>): Single<XHDataBase<Coupon>>

    /** 网课视频的播放信息 */
    @GET("netcourse/getNetVideoInfo")
    fun getNetVideoInfo(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.VideoData>>

    /** 作文批改记录的分享内容（field1 标题，field3 正文 HTML） */
    @GET("smartCorrect/getShareDetail")
    fun getDictInfo122(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.FeedbackQuestion3>>

    // ------------------------------------------------------------ 刷词生词本

    /** 智能刷词：加入生词本 */
    @GET("word/intelligent/addNewWord")
    fun supportNewWord21(@Query("wordKey") wordKey: String?, @Query("classifyKey") classifyKey: String?,
                         @Query("from") from: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.RecordNewWord>>

    /** 智能刷词：移出生词本 */
    @GET("word/intelligent/deleteNewWord")
    fun supportNewWord22(@Query("newWordKey") newWordKey: String?, @Query("from") from: String?): Single<XHDataBase<Any>>

    /** 配套刷词：加入生词本（supportingKey、sectionKey、gradeKey、wordKey） */
    @POST("word/support/recordNewWord")
    fun supportRecordNewWord(@Body map: Map<String, @JvmSuppressWildcards Any?>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.RecordNewWord>>

    /** 配套刷词：移出生词本 */
    @GET("word/support/deleteNewWord")
    fun supportDeleteNewWord(@Query("newWordKey") newWordKey: String?): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ 旧版（britetec.com.xinghuo_daying.base.BasePresenter）

    /** 旧版 BasePresenter 取接口用（ApiService.instance()）：与 Re.api 是同一个。 */
    companion object {
        // Returns Re.api as it is at call time, so code that reaches the interface through
        // ApiService.instance() and code that uses Re.api directly share one client.
        fun instance(): ApiService = com.example.libxhnet.Re.api
    }

    /**
     * Map-body login that parses into FreePasswLogin, not the LoginResponse that login and login_3
     * return.
     */
    @POST("user/freePasswLogin")
    fun freePasswLogin(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.FreePasswLogin>>

    /**
     * flag goes out as a query parameter, and the answer is a string map read by key.
     */
    @GET("support/ifNewFB")
    fun ifNewFB(@Query("flag") flag: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Map-body POST with an Any result. A repeated subscription sends it again.
     */
    @POST("user/postFirstInstall")
    fun postFirstInstall(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * phone is a plain query parameter, so it appears in the URL. The result is a string map.
     */
    @GET("user/getTenectJS")
    fun getTenectJS(@Query("phone") phone: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Same phone-only shape as getTenectJS, on a different path.
     */
    @GET("user/getCheckType")
    fun getCheckType(@Query("phone") phone: String): Single<XHDataBase<Map<String, String>>>

    /**
     * Map-body POST with a string-map result. Its keys must be read by name.
     */
    @POST("user/getAliChecked")
    fun getAliChecked(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

    /**
     * Three-argument overload that also sends type. The two-argument overload below hits the same
     * path without it.
     */
    @GET("user/validateCode")
    fun validateCode(@Query("phone") phone: String, @Query("code") code: String, @Query("type") type: String): Single<XHDataBase<Any>>

    /**
     * Sends only phone and code. The server receives no type parameter at all, which is not the
     * same as an empty one.
     */
    @GET("user/validateCode")
    fun validateCode(@Query("phone") phone: String, @Query("code") code: String): Single<XHDataBase<Any>>

    /**
     * The SMSCode bean is serialized as the body. sendCode posts the same bean type to
     * user/sendCode instead.
     */
    @POST("user/getSms")
    fun getSms(@Body smsCode: com.example.libxhnet.oldapi.bean.SMSCode): Single<XHDataBase<Any>>

    /**
     * Same path as getDataByScan1. The two differ only in the result bean, ScanResult here and
     * ScanResult1 there, so the caller decides how the same response is read.
     */
    @POST("scan/getDataByScan")
    fun getDataByScan(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ScanResult>>

    /**
     * Returns a ScanRes for one key.
     */
    @GET("scan/getResList")
    fun getResList(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ScanRes>>

    @POST("scan/activatedFakeCode")
    fun activatedFakeCode(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    @POST("support/upload")
    fun upload(@Query("model") model: String, @Body body: MultipartBody): Single<XHDataBase<com.example.libxhnet.oldapi.bean.UploadFile>>

    /**
     * The detail comes back as a string map.
     */
    @GET("information/informationDetail")
    fun informationDetail(@Query("key") key: String): Single<XHDataBase<Map<String, String>>>

    /**
     * A GET with an Any result that only reports a view. Each subscription counts again.
     */
    @GET("information/informationPv")
    fun informationPv(@Query("key") key: String): Single<XHDataBase<Any>>

    /** 答题卡码：用户对这份答题卡的作答（状态 "0" 未答、"1" 作答中、"2" 已交） */
    @GET("paperEval/getAnswerInfo")
    fun getAnswerInfo(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.AnswerInfo>>

    /** 加入班级（网课的班课） */
    @GET("v1/netcourse/joinClass")
    fun getclassa1(@Query("courseKey") courseKey: String, @Query("xdyBindCourseKey") xdyBindCourseKey: String): Single<XHResults2<com.example.libxhnet.oldapi.bean.ClassBeanA1>>

    /**
     * Returns a mutable list of Eval. getEvalByScan1 and getEvalByScan2 use other paths and other
     * beans.
     */
    @GET("scan/getEvalByScan")
    fun getEvalByScan(@Query("key") key: String): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.Eval>>>

    @GET
    fun downloadLrc(@Url url: String): Single<okhttp3.ResponseBody>

    /**
     * Parses into BookDetail. getResourcesByCatalog1 sends the same two parameters to
     * scan/getResourcesByCatalog and gets a list of ScanCatalogRes1.
     */
    @GET("resources/getResourcesByCatalog")
    fun getResourcesByCatalog(@Query("catalogKey") catalogKey: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.BookDetail>>

    /**
     * Needs paperKey, userPractiseKey and evalKey. The result is a RankBean.
     */
    @GET("paperEval/getAnswerRankingDetail")
    fun getAnswerRankingDetail(@Query("paperKey") paperKey: String, @Query("userPractiseKey") userPractiseKey: String,
                               @Query("evalKey") evalKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.RankBean>>

    /**
     * The query names clssifyKey and evalRecommendKey are sent exactly as written.
     */
    @GET("information/evalInfomationList")
    fun evalInfomationList(@Query("clssifyKey") clssifyKey: String, @Query("evalRecommendKey") evalRecommendKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.NewsBean>>>

    /**
     * The query names here are practiseKey and isHistory, spelled and cased differently from the
     * practisekey and ishistory on exercise/getExerciseParsingFrame.
     */
    @GET("exercise/getExerciseFrame")
    fun getExerciseFrame(@Query("practiseKey") practiseKey: String, @Query("isHistory") isHistory: String,
                         @Query("evalKey") evalKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ExerciseFrame>>

    /**
     * Older-envelope banner list. getBookBanner2 takes the same position and type but returns a
     * paged v1 result.
     */
    @GET("advert/getBookBanner")
    fun getBookBanner(@Query("position") position: String, @Query("type") type: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Advert>>>

    /**
     * Takes only position and returns a list of Advert.
     */
    @GET("advert/getListenBanner")
    fun getListenBanner(@Query("position") position: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Advert>>>

    /**
     * Sends tabKey where getDialog sends gradeKey, on a different path. Both yield a list of
     * Advert.
     */
    @GET("advert/getDialog2")
    fun getDialog2(@Query("adspace") adspace: String, @Query("tabKey") tabKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Advert>>>

    /**
     * Returns a list of NewsBean by gradeKey and type.
     */
    @GET("information/getNewsList")
    fun getNewsList(@Query("gradeKey") gradeKey: String, @Query("type") type: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.NewsBean>>>

    /**
     * Looks up the AssembleTeam by orderKey. The goodsInfoAfterPay calls also return AssembleTeam.
     */
    @GET("order/getAssembleTeam")
    fun getAssembleTeam(@Query("orderKey") orderKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.AssembleTeam>>

    /**
     * Returns a mutable list of Coupon, so callers may edit it in place.
     */
    @GET("promotional/getHomePromotionals")
    fun getHomePromotionals(@Query("key") key: String): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.Coupon>>>

    /**
     * flag goes out as a query parameter on a GET that changes state, and the result is typed Any.
     */
    @GET("promotional/delPromotionalFlag")
    fun delPromotionalFlag(@Query("flag") flag: String): Single<XHDataBase<Any>>

    /**
     * current and size are Ints here. getSmartBookList2 and getMyLessons1 pass the same names as
     * Strings.
     */
    @GET("scan/getQrCodeRecord")
    fun getQrCodeRecord(@Query("current") current: Int, @Query("size") size: Int): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.Scan>>>

    /**
     * Parameterless GET that clears the scan records. A retry repeats it.
     */
    @GET("scan/clearQrcodeRecord")
    fun clearQrcodeRecord(): Single<XHDataBase<Any>>

    /**
     * Map-body POST with an Any result.
     */
    @POST("listen/recordLrc")
    fun recordLrc(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /**
     * One-argument overload of listen/getLrcDetail. The later overload adds gradeKey on the same
     * path.
     */
    @GET("listen/getLrcDetail")
    fun getLrcDetail(@Query("lrcKey") lrcKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LrcData>>

    /**
     * Sends positionKey to live/getLiveFlag. This path is separate from netcourse/getLiveFlag used
     * by getLiveFlag4.
     */
    @GET("live/getLiveFlag")
    fun getLiveFlag(@Query("positionKey") positionKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LiveFlag>>

    /**
     * One-argument overload of order/goodsInfoAfterPay. Only orderKey is sent, unlike the overload
     * that also sends unifyOrderNumber.
     */
    @GET("order/goodsInfoAfterPay")
    fun goodsInfoAfterPay(@Query("orderKey") orderKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.AssembleTeam>>

    @GET("netcourse/freeBuyNetCourse")
    fun freeBuyNetCourse(@retrofit2.http.QueryMap map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.AssembleTeam>>

    /**
     * Four-argument overload of word/support/getSCWords. The five-argument form also sends flag.
     */
    @GET("word/support/getSCWords")
    fun getSCWords(@Query("catalogKey") catalogKey: String, @Query("isLinkQuestion") isLinkQuestion: String,
                   @Query("supportingKey") supportingKey: String, @Query("type") type: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.WordSCList>>

    /** 生词本：一个分类下的生词（旧版的行：WordSCListBean） */
    @GET("word/support/getNewWord")
    fun getNewWordSC(@Query("supportingKey") supportingKey: String, @Query("classifyKey") classifyKey: String): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.WordSCListBean>>>

    /**
     * Overload with no type query, so the caller's url must carry every parameter. It parses
     * FeedbackQuestion2 items in the older envelope, while the type overload sends type as well.
     */
    @GET
    fun getDictInfo11(@Url url: String): Single<XHDataBase<com.example.libxhnet.newapi.ibean.FtkBeanCom2<com.example.libxhnet.oldapi.bean.FeedbackQuestion2>>>

    /**
     * Map-body POST returning a LevelReportDetail.
     */
    @POST("paperEval/levelReportDetail")
    fun levelReportDetail(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LevelReportDetail>>

    /** 网页页面扫码：除类型与 key 外还带任务码的目标目录、位置与扫码方式 */
    @POST("scan/getDataByScan")
    fun getDataByScan1(@Body map: Map<String, String>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ScanResult1>>

    /** 任务码：目录下的资源，每项带用户当前目录与下一目录 */
    @GET("scan/getResourcesByCatalog")
    fun getResourcesByCatalog1(@Query("catalogKey") catalogKey: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<MutableList<com.example.libxhnet.oldapi.bean.ScanCatalogRes1>>>

    /** 测评码：测评的类型与跟读目标 */
    @GET("scan/getEvalByScanKey")
    fun getEvalByScan1(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ScanEval1>>

    /** 课程详情页滚动通知（购买动态） */
    @GET("v1/netcourse/virtualPurchase")
    fun getvp1(@Query("key") key: String): Single<XHResults2<FtkBeanCom2<com.example.libxhnet.oldapi.bean.Vplist1>>>

    /** 智能书（特训营）列表，分页 */
    @GET("v1/netcourse/smartBook/course/list")
    fun getSmartBookList2(@Query("current") current: String, @Query("size") size: String): Single<XHResults2<FtkBeanCom2<com.example.libxhnet.oldapi.bean.EBook>>>

    /** 智能书目录：一级目录（type 1）后跟它的二级目录（type 2，parentKey 为一级目录） */
    @GET("smartBook/getCatalogList")
    fun getEBookCatalogList(@Query("key") key: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.EBookCatalog>>>

    /** 单词比赛报告下推荐的在售图书 */
    @GET("vocabulary/getRecommendSaledBook")
    fun getRecommendSaledBook(@Query("gameKey") gameKey: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.Book>>>
    /** 添加视频标记点：courseKey、videoKey、time（秒）、type（1 重点，2 难点） */
    @POST("netcourse/reportVideoMark")
    fun reportVideoMark(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 保存视频笔记：笔记图片与 courseKey、videoKey、key（新笔记为空）、fontSize、lineWidth、color */
    @Multipart
    @POST("netcourse/netVideoNote")
    fun netVideoNote(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHDataBase<com.example.libxhnet.oldapi.bean.VideoNoteBean>>

    /** 视频知识点的试题 */
    @GET("netcourse/questionAnalyze")
    fun questionAnalyze(@Query("key") key: String, @Query("type") type: String): Single<XHDataBase<Any>>
    /** 直播间推送的弹窗（优惠券或商品）：key 为推送消息里的弹窗 key */
    @GET("netcourse/getLivePop")
    fun getLivePop(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LivePop>>
    /** 我的课程学习列表：displayMode "flat" 平铺（list），否则按目录（catalogList），带上次学习位置 */
    @GET("netcourse/getNetcourseLearningList")
    fun getNetcourseLearningList(@Query("courseKey") courseKey: String, @Query("catalogKey") catalogKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PlayBackBean>>
    /** 字典（type，如听力模式 listening_mode） */
    @GET("common/getDictInfo")
    fun getDictInfoListen(@Query("type") type: String): Single<XHDataBase<List<com.example.libxhnet.oldapi.bean.FeedbackQuestion>>>

    /** 单个歌词信息（按年级） */
    @GET("listen/getLrcDetail")
    fun getLrcDetail(@Query("lrcKey") lrcKey: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.LrcData>>

    /** 听力精练题目 */
    @GET("listening/getRefineListeningQuestion")
    fun getRefineListeningQuestion(@Query("resourceKey") resourceKey: String, @Query("userPractiseKey") userPractiseKey: String,
                                   @Query("matpKey") matpKey: String, @Query("source") source: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.QuestionInfo>>

    /** 下一篇练习 */
    @GET("listening/getNextPractice")
    fun getNextPractice(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.ListeningListBean>>

    /** 听力词汇精练题目 */
    @GET("listening/getRefineQuestion")
    fun getRefineQuestion(@Query("key") key: String, @Query("userPractiseKey") userPractiseKey: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.EBookExerciseWord>>

    /** 直播间推送的商品（key：推送消息里的商品 key）；state "1" 为上架中 */
    @GET("netcourse/getLivePopGood")
    fun getLivePopGood(@Query("key") key: String): Single<XHDataBase<com.example.libxhnet.oldapi.bean.PopGoodBean>>

    /** 网课内容（预习 1、作业 2）的学习记录状态 */
    @POST("netcourse/contentRecordStatus")
    fun getContentRecordStatus(@Body request: com.example.libxhnet.oldapi.bean.ContentRecordStatusRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.ContentRecordStatusResponse>>

    /** 网课目录里的听力任务详情 */
    @POST("netcourse/listening/taskDetail")
    fun getListeningTaskDetail(@Body request: com.example.libxhnet.oldapi.bean.ListeningTaskDetailRequest): Single<XHResults2<com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse>>
    /** 图书详情页的标签（key：图书 key）；每个标签的 type 为它所列内容的名称（resourceList、wordClassifyList ...） */
    @GET("goods/getBookTabs")
    fun getkyn1_cate1(@Query("key") key: String): Single<XHDataBase<FtkBeanCom2<com.example.libxhnet.oldapi.bean.Tab>>>

    /** 图书标签下的分类（key：标签 key） */
    @GET("goods/getBookTabCatalogs")
    fun getkyn1_list1(@Query("key") key: String): Single<XHDataBase<FtkBeanCom2<com.example.libxhnet.oldapi.bean.Tab>>>

    /** 图书标签或分类下的资源（key：标签或分类 key，id：标签的 type） */
    @GET("goods/getBookTabResources")
    fun getkyn1_list2(@Query("key") key: String, @Query("id") id: String): Single<XHDataBase<FtkBeanCom2<com.example.libxhnet.oldapi.bean.BookRes>>>

    /** 图书资讯标签某分类下的资讯（key：分类 key，id：标签的 type） */
    @GET("goods/getBookTabInfos")
    fun getkyn1_list3(@Query("key") key: String, @Query("id") id: String): Single<XHDataBase<FtkBeanCom2<com.example.libxhnet.oldapi.bean.BookRes>>>
}
