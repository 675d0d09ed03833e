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

    @GET("user/getUserInfo")
    fun getUserInfo(): Single<XHDataBase<UserInfo>>

    @POST("user/modifyInfo")
    fun modifyInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 一键登录 */
    @POST("user/freeLogin")
    fun freeLogin(@Body map: Map<String, String>): Single<XHDataBase<FreeLogin>>

    /** 第三方登录（QQ、微信、微博） */
    @POST("user/login_3")
    fun login_3(@Body map: Map<String, String>): Single<XHDataBase<LoginResponse>>

    @POST("user/checkMoreAppToChange")
    fun checkMoreAppToChange(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

    @POST("user/changeIdentity")
    fun changeIdentity(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    @POST("user/unbindIdentity")
    fun unbindIdentity(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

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

    @GET("v1/advertisement/list")
    fun getAdvertisementb(@Query("position") position: String, @Query("type") type: String): Single<XHResults2<AdCommon>>

    @GET("v1/advertisement/page")
    fun getBookBanner2(@Query("position") position: String, @Query("type") type: String): Single<XHResults2<FtkBeanCom2<Advert>>>

    /** 弹窗广告 */
    @GET("admodel/getDialog")
    fun getDialog(@Query("adspace") adspace: String, @Query("gradeKey") gradeKey: String): Single<XHDataBase<List<Advert>>>

    /** 广告pv数量统计 */
    @GET("admodel/advertisingPv")
    fun advertisingPv(@Query("key") key: String): Single<XHDataBase<Any>>

    @GET("home/getHomeNets")
    fun getHomeNets(@Query("key") key: String): Single<XHDataBase<List<Lesson>>>

    @GET("home/getHomeApplets")
    fun getHomeApplets(@Query("key") key: String): Single<XHDataBase<List<Grade>>>

    @GET("home/homePageInfo")
    fun getHomeData3(@Query("gradeKey") gradeKey: String): Single<XHDataBase<HomeData2>>

    /** 金刚区：firstList 大图标，secondList 分页小图标 */
    @GET("home/giantArea")
    fun getGiantArea(@Query("code") code: String): Single<XHDataBase<GiantArea>>

    @GET("home/studyTabs")
    fun getStudyTabs(): Single<XHDataBase<StudyTab>>

    /** 购物车数量（cartCount） */
    @GET("shopping/cartCount")
    fun getss1(@Query("type") type: String): Single<XHDataBase<Map<String, String>>>

    @GET("v1/common/dictInfo")
    fun getDictInfo111(@Query("type") type: String): Single<XHResults2<FtkBeanCom2<FeedbackQuestion2>>>

    @GET("v1/common/dictInfo")
    fun getDictInfo112(@Query("type") type: String): Single<XHResults2<FtkBeanCom2<FeedbackQuestion4>>>

    @GET("exam/showExamTab")
    fun getShowExamTab(): Single<XHDataBase<Map<String, String>>>

    // ------------------------------------------------------------ 首页模块（v1）

    @POST("v1/homepage/pageLeftTop")
    fun getPageLeftTop(): Single<XHResults2<ModuleCatalogDataObj>>

    @POST("v1/homepage/courseList")
    fun getCourseList(@Body map: Map<String, String>): Single<XHResults2<CourseData>>

    @POST("v1/homepage/classifyList")
    fun getClassifyList(): Single<XHResults2<StudyTab>>

    @POST("v1/homepage/videoList")
    fun getVideoList(@Body map: Map<String, String>): Single<XHResults2<PageData>>

    @POST("v1/homepage/netCourseCatagory")
    fun getNetCourseCatagory(): Single<XHResults2<StudyTab>>

    @POST
    fun getHomeTeacher(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<Teacher>>

    @POST
    fun getHomeLiveInfo(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<LiveInfo>>

    @POST
    fun postEnterLiveRoomParam(@Url url: String, @Body map: Map<String, String>): Single<XHResults2<LiveInfo>>

    // ------------------------------------------------------------ 课程与直播

    @GET("netcourse/getCourseState")
    fun getCourseState(@Query("key") key: String): Single<XHDataBase<MutableMap<String, String>>>

    /** 领取免费课程 */
    @GET("netcourse/freeBuyNetCourse")
    fun freeBuyNetCourse(@Query("key") key: String): Single<XHDataBase<AssembleTeam>>

    @GET("netcourse/getLevitationBallInfo")
    fun getLiveFlag2(@Query("gradeKey") gradeKey: String): Single<XHDataBase<LiveFlag>>

    @GET("netcourse/getPublicCourse")
    fun getLiveFlag3(@Query("key") key: String): Single<XHDataBase<LiveFlag>>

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

    @GET("netcourse/getLessonList")
    fun getLessonList(@Query("type") type: String, @Query("gradeKey") gradeKey: String,
                      @Query("page") page: Int, @Query("step") step: Int): Single<XHDataBase<List<Lesson>>>

    @GET("netcourse/getLessonDetail")
    fun getLessonDetail(@Query("key") key: String): Single<XHDataBase<LessonDetail>>

    @POST("netcourse/getCourseForm")
    fun getCourseForm(@Body map: Map<String, String>): Single<XHDataBase<CourseForm>>

    @GET
    fun getLessonDetail2(@Url url: String, @Query("specialKey") specialKey: String): Single<XHDataBase<LessonDetail2>>

    @GET
    fun getLessonDetail21(@Url url: String, @Query("tabKey") tabKey: String): Single<XHDataBase<List<Lesson>>>

    @GET("netcourse/getSpokenDetail")
    fun getSpokenDetail(@Query("key") key: String): Single<XHDataBase<Spoken>>

    @GET("netcourse/getCatalogue")
    fun getCatalogue(@Query("key") key: String): Single<XHDataBase<Catalogue>>

    /** 评论列表，totalCount 为总数 */
    @GET("comment/getComments")
    fun getComments(@Query("key") key: String, @Query("type") type: String,
                    @Query("page") page: Int): Single<XHDataBase<List<Comment>>>

    @GET("comment/getUserCommentFlag")
    fun getUserCommentFlag(@Query("key") key: String): Single<XHDataBase<CommentFlag>>

    @POST("comment/addComment")
    fun addComment(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 直播预约 */
    @POST("netcourse/addShoppingAppointment")
    fun addShoppingAppointment(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    /** 课程可使用优惠券 */
    @GET("coupon/getNetPromotional")
    fun getNetPromotional(@Query("courseKey") courseKey: String): Single<XHDataBase<List<Coupon>>>

    /** 用户课程学习数据 */
    @GET("netcourse/getLearnedDetail")
    fun getLearnedDetail(@Query("courseKey") courseKey: String): Single<XHDataBase<LessonStudyData>>

    @GET("netcourse/getLearnYmList")
    fun getLearnYmList(@Query("courseKey") courseKey: String): Single<XHDataBase<List<LessonStudyMonthData>>>

    @GET("netcourse/getYmDetail")
    fun getYmDetail(@Query("courseKey") courseKey: String, @Query("ym") ym: String): Single<XHDataBase<LessonStudyMonthDataDetail>>

    @GET("netcourse/getLevelEval")
    fun getLevelEval(@Query("courseKey") courseKey: String, @Query("catalogKey") catalogKey: String): Single<XHDataBase<EvalList>>

    @GET("netcourse/getLevel")
    fun getLevel(@Query("courseKey") courseKey: String): Single<XHDataBase<LevelList>>

    @POST("netcourse/getXBLevel")
    fun getXBLevel(@Body map: Map<String, String>): Single<XHDataBase<LevelList>>

    /** 我的图书 */
    @GET("book/getMyBooks")
    fun getMyBooks(): Single<XHDataBase<List<Book>>>

    @POST("book/deleteMyBooks")
    fun deleteMyBooks(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    @GET
    fun getNetClassList2(@Url url: String, @Query("current") current: String,
                         @Query("size") size: String): Single<XHResults2<FtkBeanCom2<CourseData>>>

    /** 我的网课 */
    @GET("v1/netcourse/myCourse")
    fun getMyLessons1(@Query("current") current: String, @Query("size") size: String): Single<XHResults2<FtkBeanCom2<MyBookLesson>>>

    /** 今日课程 */
    @GET("netcourse/getTodayLesson")
    fun getTodayLesson(): Single<XHDataBase<MutableList<TodyLesson>>>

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

    @GET("v1/intelligentSupporting/evalByScan")
    fun getEvalByScan2(@Query("userPractiseKey") userPractiseKey: String, @Query("resourceKey") resourceKey: String,
                       @Query("evalType") evalType: String, @Query("completeState") completeState: String): Single<XHResults2<Eval>>

    /** 智能规划：上报一项的进度 */
    @GET("v1/intelligentSupporting/progress")
    fun getEvalByScan3(@Query("priKey") priKey: String, @Query("resourceType") resourceType: String,
                       @Query("practiseType") practiseType: String, @Query("userPractiseKey") userPractiseKey: String): Single<XHResults2<Any>>

    @GET("exercises/getExercisesCatalogList")
    fun getExercisesCatalogList(@Query("videoKey") videoKey: String, @Query("type") type: String): Single<XHDataBase<ExercisesCatalog>>

    @GET("exercises/getExercisesListByCatalog")
    fun getExercisesListByCatalog(@Query("levelKey") levelKey: String, @Query("type") type: String,
                                  @Query("tabKey") tabKey: String, @Query("page") page: String,
                                  @Query("sumFlag") sumFlag: String, @Query("step") step: String): Single<XHDataBase<ExercisesListByCatalog>>

    @GET("exercises/getExercisesTemplateDetail")
    fun getExercisesTemplateDetail(@Query("levelKey") levelKey: String): Single<XHDataBase<ExercisesListByCatalog>>

    @GET("exercises/getExercisesTemplateContent")
    fun getExercisesTemplateContent(@Query("levelKey") levelKey: String, @Query("type") type: String,
                                    @Query("tabKey") tabKey: String): Single<XHDataBase<ExercisesListByCatalog>>

    @GET("exercises/getExercisesTemplateContentList")
    fun getExercisesTemplateContentList(@Query("parentKey") parentKey: String): Single<XHDataBase<ContentBean>>

    @GET("exercises/getExercisesTemplateList")
    fun getExercisesTemplateList(@Query("videoKey") videoKey: String): Single<XHDataBase<ContentBean>>

    @POST("exercises/saveExercisesTemplate")
    fun saveExercisesTemplate(@Body template: SaveExercisesTemplate): Single<XHDataBase<Any>>

    @GET("exercises/changeExercisesTemplate")
    fun changeExercisesTemplate(@Query("contentKey") contentKey: String, @Query("state") state: String,
                                @Query("type") type: String): Single<XHDataBase<Any>>

    @GET("exercises/getTemplateList")
    fun getTemplateList(@Query("levelKey") levelKey: String): Single<XHDataBase<TemplateList>>

    // ------------------------------------------------------------ 校园模考

    @GET("exam/getCurExam")
    fun getCurExam(): Single<XHDataBase<CurExam>>

    @GET("exam/getExamList")
    fun getExamList(@Query("source") source: String, @Query("page") page: Int,
                    @Query("step") step: Int): Single<XHDataBase<CurExam>>

    @GET("exam/getVideoList")
    fun getVideoList(@Query("key") key: String, @Query("page") page: Int,
                     @Query("step") step: Int): Single<XHDataBase<CurExam>>

    @GET("exam/getAnalysisText")
    fun getAnalysisText(@Query("key") key: String): Single<XHDataBase<Map<String, String>>>

    @POST("exam/saveUserExamInfo")
    fun saveUserExamInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    // ------------------------------------------------------------ 智能规划（图书）

    @GET("v1/intelligentSupporting/bookList")
    fun getBookListFragmentNew2(@Query("gradeKey") gradeKey: String, @Query("from") from: String): Single<XHResults2<GetBookListFragmentNew2>>

    @GET("v1/intelligentSupporting/bookTabs")
    fun getBookListActivityNew1(): Single<XHResults2<GetBookListActivityNew1Bean1>>

    @GET("v1/intelligentSupporting/planList")
    fun getBookItem2Fragment2_1(): Single<XHResults2<FtkBeanCom2<BookItem2Fragment2Bean1Item1>>>

    @GET("v1/intelligentSupporting/todayTasks")
    fun getBookItem2Fragment2_2(): Single<XHResults2<BookItem2Fragment2Bean2>>

    @GET("v1/intelligentSupporting/planState")
    fun getBookItem2Fragment2_4(): Single<XHResults2<Any>>

    @GET("v1/intelligentSupporting/resetPlan")
    fun getBookItem2Fragment2_5(): Single<XHResults2<Any>>

    @GET("v1/intelligentSupporting/completeCatalog")
    fun getBookItem2Fragment2_6(@Query("userCatalogKey") userCatalogKey: String): Single<XHResults2<Any>>

    @GET("v1/intelligentSupporting/collectCount")
    fun getBookItem2Fragment2_8(): Single<XHResults2<ScBean2>>

    // ------------------------------------------------------------ 分销与订单

    @GET
    fun get_fx_a1(@Url url: String, @Query("key") key: String): Single<XHResults2<FxBean1>>

    /** 支付：返回支付参数（支付宝 sign 或微信参数） */
    @POST("order/payOrder")
    fun payOrder1(@Body map: Map<String, String>): Single<XHDataBase<Map<String, String>>>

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

    @GET("user/logout")
    fun logout(): Single<XHDataBase<Any>>

    /** 注销账号 */
    @GET("user/deleteUser")
    fun deleteUser(): Single<XHDataBase<Any>>

    /** 消息通知（分页） */
    @GET("message/notices")
    fun notices(@Query("page") page: Int): Single<XHDataBase<MMMM>>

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

    @GET("grammar/getGrammarSearch")
    fun getGrammarSearch(@Query("content") content: String, @Query("parentKey") parentKey: String): Single<XHDataBase<List<GrammarSearch>>>

    @GET("grammar/getGrammarDetail")
    fun getGrammarDetail(@Query("key") key: String): Single<XHDataBase<GrammarDetail>>

    // ------------------------------------------------------------ 拍照测评（OCR 答题卡）

    @POST("paperEval/home")
    fun paperEvalHome(@Body map: Map<String, String>): Single<XHDataBase<PaperEvalHome>>

    /** 上传一页答题卡照片（evalKey、paperKey 等为表单项） */
    @Multipart
    @POST("paperEval/pictures")
    fun paperEvalPictures(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHDataBase<PaperEvalHome>>

    @POST("paperEval/submit")
    fun paperEvalSubmit(@Body submit: PaperEvalSubmit): Single<XHDataBase<PaperEvalBack>>

    @GET("paperEval/evalReport")
    fun evalReport(@Query("evalKey") evalKey: String, @Query("paperKey") paperKey: String,
                   @Query("userpractisekey") userpractisekey: String, @Query("type") type: String): Single<XHDataBase<OcrEvalReport>>

    /** 识别已上传的照片（evalKey、paperKey、imgUrl、duration） */
    @POST("paperEval/ocrIdentifyImg")
    fun postOcrIdentifyImg(@Body body: Map<String, String>): Single<XHDataBase<PaperEvalHome>>

    @GET("v1/ocr/getPriKey")
    fun getPriKey(): Single<XHResults2<ModuleCatalogDataObj>>

    @GET("v1/ocr/exampleList")
    fun getExampleList(@Query("page") page: String, @Query("step") step: String): Single<XHResults2<ModuleCatalogDataObj>>

    @Multipart
    @POST("v1/ocr/testIdentifyImg")
    fun postOcrTestIdentifyImg(@Part file: MultipartBody.Part, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<XHResults2<PaperEvalHome>>

    @POST("v1/ocr/testSubmit")
    fun postOcrTestSubmit(@Body body: Map<String, String>): Single<XHResults2<Any>>

    // ------------------------------------------------------------ 单词 PK（参数见 DanCiPkPresenter）

    @POST("pk/avtivityInfo")
    fun avtivityInfo(@Body map: Map<String, String>): Single<XHDataBase<PkBean>>

    @POST("pk/getActivityResult")
    fun getActivityResult(@Body map: Map<String, String>): Single<XHDataBase<PkActivityResultBean>>

    @GET("pk/getAwardList")
    fun getAwardList(@Query("pkId") pkId: String, @Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkAwardBean>>

    @POST("pk/getPkUserInfo")
    fun getPkUserInfo(@Body map: Map<String, String>): Single<XHDataBase<PkUserInfoBean>>

    @GET("pk/getMyAwardList")
    fun getMyAwardList(@Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkMyAwardBean>>

    /** 领奖：提交收货地址 */
    @POST("pk/submitReceiveInfo")
    fun submitReceiveInfo(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    @GET("pk/getRankingList")
    fun getRankingList(@Query("type") type: String, @Query("page") page: String, @Query("step") step: String): Single<XHDataBase<PkRankBean>>

    @POST("pk/getMyRank")
    fun getMyRank(@Body map: Map<String, String>): Single<XHDataBase<PkRankListBean>>

    @POST("pk/matchStart")
    fun matchStart(@Body map: Map<String, String>): Single<XHDataBase<PkMatchBean>>

    @POST("pk/checkMatch")
    fun checkMatch(@Body map: Map<String, String>): Single<XHDataBase<PkMatchBean>>

    @POST("pk/getPkQuestion")
    fun getPkQuestion(@Body map: Map<String, String>): Single<XHDataBase<PkQuestionBean>>

    @POST("pk/getPkIntegrate")
    fun getPkIntegrate(@Body map: Map<String, String>): Single<XHDataBase<PkIntegrateBean>>

    @POST("pk/savePkAnswer")
    fun savePkAnswer(@Body map: Map<String, String>): Single<XHDataBase<PkIntegrateBean>>

    @POST("pk/nextQuestion")
    fun nextQuestion(@Body map: Map<String, String>): Single<XHDataBase<Any>>

    @POST("pk/getMatchResult")
    fun getMatchResult(@Body map: Map<String, String>): Single<XHDataBase<PkMatchResultBean>>

    @POST("pk/getPkShareInfo")
    fun getPkShareInfo(@Body map: Map<String, String>): Single<XHDataBase<PkShareInfoBean>>

    @POST("pk/recordClose")
    fun recordClose(@Body map: Map<String, String>): Single<XHDataBase<Any>>
}
