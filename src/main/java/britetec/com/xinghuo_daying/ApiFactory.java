/*
 * Exposes every server request the app makes as one static method that returns an RxJava
 * Observable. Each method does the same two steps in the same order: it gets the shared service
 * object through Api.getInstance() and calls the service method of the same name with its
 * arguments unchanged. It then passes the resulting Observable through compose with the
 * transformer from RxSchedulers.io_main(), so every caller gets the same scheduling treatment
 * without repeating it. The class has no fields and keeps no state, and no method calls another,
 * so it enforces no order between calls. Where names repeat, the Java parameter types pick the
 * overload and with it the service method that is reached.
 */
package britetec.com.xinghuo_daying;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

import britetec.com.xinghuo_daying.api.Api;
import britetec.com.xinghuo_daying.base.BaseModel;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.model.Attention;
import britetec.com.xinghuo_daying.model.Banner;
import britetec.com.xinghuo_daying.model.BannerDetail;
import britetec.com.xinghuo_daying.model.Book;
import britetec.com.xinghuo_daying.model.BookDetail;
import britetec.com.xinghuo_daying.model.BookType;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.model.ChangePhone;
import britetec.com.xinghuo_daying.model.ChangePwd;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.CommonProblem;
import britetec.com.xinghuo_daying.model.CommonProblemDetail;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.Coupons;
import britetec.com.xinghuo_daying.model.CourseVideo;
import britetec.com.xinghuo_daying.model.EasyScan.EasyScanResponse;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.model.ExamList;
import britetec.com.xinghuo_daying.model.ExamQuestion;
import britetec.com.xinghuo_daying.model.ExamReportRequest;
import britetec.com.xinghuo_daying.model.ExamReportResponse;
import britetec.com.xinghuo_daying.model.ExchangeBody;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.model.Favorities;
import britetec.com.xinghuo_daying.model.Feedback;
import britetec.com.xinghuo_daying.model.GBookDetail;
import britetec.com.xinghuo_daying.model.GiftList;
import britetec.com.xinghuo_daying.model.GraduateHome;
import britetec.com.xinghuo_daying.model.GraduateSelect;
import britetec.com.xinghuo_daying.model.HomeWorkBean;
import britetec.com.xinghuo_daying.model.Invitation;
import britetec.com.xinghuo_daying.model.InvitationDetail;
import britetec.com.xinghuo_daying.model.IsOneSelfBean;
import britetec.com.xinghuo_daying.model.ListenWorld;
import britetec.com.xinghuo_daying.model.LogisticsMessage;
import britetec.com.xinghuo_daying.model.MyCourse;
import britetec.com.xinghuo_daying.model.NetClass;
import britetec.com.xinghuo_daying.model.NetClassCatlog;
import britetec.com.xinghuo_daying.model.NetClassDetail;
import britetec.com.xinghuo_daying.model.NetWorkList;
import britetec.com.xinghuo_daying.model.NetworkCourse;
import britetec.com.xinghuo_daying.model.NewWord;
import britetec.com.xinghuo_daying.model.News;
import britetec.com.xinghuo_daying.model.NewsDetail;
import britetec.com.xinghuo_daying.model.NewsRecommend;
import britetec.com.xinghuo_daying.model.ObtainNcBody;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.PaperCata;
import britetec.com.xinghuo_daying.model.PayStatus;
import britetec.com.xinghuo_daying.model.PlayLogRequest;
import britetec.com.xinghuo_daying.model.PmEntity;
import britetec.com.xinghuo_daying.model.PmWordBookEntity;
import britetec.com.xinghuo_daying.model.PostErrorRequest;
import britetec.com.xinghuo_daying.model.ProductDetail;
import britetec.com.xinghuo_daying.model.ProductEvaluation;
import britetec.com.xinghuo_daying.model.ProfessionEntity;
import britetec.com.xinghuo_daying.model.QuestionDetailBean;
import britetec.com.xinghuo_daying.model.QuitBean;
import britetec.com.xinghuo_daying.model.ReadingReportBean;
import britetec.com.xinghuo_daying.model.RecommendWrongList;
import britetec.com.xinghuo_daying.model.Redeem;
import britetec.com.xinghuo_daying.model.RefundOrder;
import britetec.com.xinghuo_daying.model.RefundOrderDetail;
import britetec.com.xinghuo_daying.model.RegisterModel;
import britetec.com.xinghuo_daying.model.Reply;
import britetec.com.xinghuo_daying.model.Report;
import britetec.com.xinghuo_daying.model.ReportHistory;
import britetec.com.xinghuo_daying.model.RequestAttention;
import britetec.com.xinghuo_daying.model.RequestCar;
import britetec.com.xinghuo_daying.model.RequestComment;
import britetec.com.xinghuo_daying.model.RequestCoupons;
import britetec.com.xinghuo_daying.model.RequestFavorites;
import britetec.com.xinghuo_daying.model.RequestLogin;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.RequestOrderComment;
import britetec.com.xinghuo_daying.model.RequestPraise;
import britetec.com.xinghuo_daying.model.RequestReply;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.RequestShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseAnswer;
import britetec.com.xinghuo_daying.model.ResponseCarNum;
import britetec.com.xinghuo_daying.model.ResponseLogin;
import britetec.com.xinghuo_daying.model.ResponseOrder;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.ResponseShoppingCar;
import britetec.com.xinghuo_daying.model.ResponseStudyPlan;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanDetail;
import britetec.com.xinghuo_daying.model.ResponseStudyPlanId;
import britetec.com.xinghuo_daying.model.ResponseToken;
import britetec.com.xinghuo_daying.model.ReturnEntity;
import britetec.com.xinghuo_daying.model.SMSRequest;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.model.SPAbilityitem;
import britetec.com.xinghuo_daying.model.SPCollection;
import britetec.com.xinghuo_daying.model.SPHistoryResponse;
import britetec.com.xinghuo_daying.model.SPPostCollect;
import britetec.com.xinghuo_daying.model.SPQuestions;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.model.SPWordList;
import britetec.com.xinghuo_daying.model.SPWordReport;
import britetec.com.xinghuo_daying.model.ScanList;
import britetec.com.xinghuo_daying.model.ScanPaperDetail;
import britetec.com.xinghuo_daying.model.ScanVideoList;
import britetec.com.xinghuo_daying.model.Section;
import britetec.com.xinghuo_daying.model.SelectedPaper;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.SpWriteTransRequest;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.SpecialDetail;
import britetec.com.xinghuo_daying.model.SpecialExplain;
import britetec.com.xinghuo_daying.model.SpecialModel;
import britetec.com.xinghuo_daying.model.StartInfo;
import britetec.com.xinghuo_daying.model.SubmitPaperBean;
import britetec.com.xinghuo_daying.model.SystemMessage;
import britetec.com.xinghuo_daying.model.Teacher;
import britetec.com.xinghuo_daying.model.TranslationList;
import britetec.com.xinghuo_daying.model.UploadAnswerBean;
import britetec.com.xinghuo_daying.model.User;
import britetec.com.xinghuo_daying.model.Version;
import britetec.com.xinghuo_daying.model.WetChatResult;
import britetec.com.xinghuo_daying.model.WordClassify;
import britetec.com.xinghuo_daying.model.WordGroup;
import britetec.com.xinghuo_daying.model.WordListEntity;
import britetec.com.xinghuo_daying.model.WordModel;
import britetec.com.xinghuo_daying.model.WordTestEntity;
import britetec.com.xinghuo_daying.model.WrongList;
import britetec.com.xinghuo_daying.model.giftpacks.ActivateCode;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationTotalInfo;
import britetec.com.xinghuo_daying.model.giftpacks.GiftStatusBean;
import britetec.com.xinghuo_daying.model.giftpacks.GpWriteTransRequest;
import britetec.com.xinghuo_daying.model.giftpacks.LearnCardInfroBean;
import britetec.com.xinghuo_daying.model.giftpacks.PlanTotalInfo;
import britetec.com.xinghuo_daying.model.giftpacks.PopupBean;
import britetec.com.xinghuo_daying.model.giftpacks.RecommendCourseBean;
import britetec.com.xinghuo_daying.utils.RxSchedulers;

/**
 * API汇总
 */
public final class ApiFactory {


    /**
     * 检查更新
     */
    public static Observable<Version> checkVersion() {
        // Takes no argument and emits a single Version model, unlike the many methods here that
        // return a raw ResponseBody or a list.
        return Api.getInstance().service.checkVersion()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 七牛token
     *
     * @return
     */
    public static Observable<ResponseToken> qiniuToken() {
        // Takes no argument and emits a ResponseToken model; no token is cached here, so each call
        // reaches the service again.
        return Api.getInstance().service.qiniuToken()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交意见反馈
     */
    public static Observable<ResponseBody> putFeedback(Feedback feedback) {
        // Forwards the Feedback object as given, with no check or copy, and emits the raw okhttp3
        // ResponseBody; OkHttp lets such a body be read only once, so the subscriber must parse it
        // itself.
        return Api.getInstance().service.putFeedback(feedback)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取常见问题列表
     *
     * @return
     */
    public static Observable<List<CommonProblem>> getCommonProblem() {
        // Emits the whole list in one List, with no page argument, unlike the paged BaseModel
        // methods further down.
        return Api.getInstance().service.getCommonProblem()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取常见问题列表详情
     *
     * @param id 问题id
     * @return
     */
    public static Observable<CommonProblemDetail> commonProblemDetail(String id) {
        // The id travels as a String, so a numeric id must be turned into text by the caller, for
        // example "12", and a null is passed on unchecked.
        return Api.getInstance().service.commonProblemDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 首页轮播广告栏
     *
     * @param type 轮播图类型2 首页（app,小程序) 5报告推荐（app，小程序） 9网课（app，小程序）
     * @return
     */
    public static Observable<List<Banner>> loadBanner(String type) {
        // The banner type is a String, not an int, so the caller passes codes such as "2" or "9"
        // as text; the value is forwarded exactly.
        return Api.getInstance().service.loadBanner(type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 加载网课下的banner
     *
     * @param netId
     * @param type  2所有网课下，3除指定外的所有网课下，4所有专业课下，5除指定外的所有专业课下，6所有基础课下，7除指定外的所有基础课下，8该网课下
     * @return
     */
    public static Observable<List<Banner>> loadNetClassBanner(String netId, String type) {
        // Arguments keep their order, netId first and type second; swapping two Strings here would
        // still compile but send the wrong values.
        return Api.getInstance().service.loadNetClassBanner(netId, type)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 首页轮播广告栏详情页面
     *
     * @param id int
     * @return
     */
    public static Observable<BannerDetail> loadBannerDetail(String id) {
        // The javadoc marks the id as int, yet this wrapper takes and forwards a String, so the
        // caller does any conversion.
        return Api.getInstance().service.loadBannerDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取首页分类区
     *
     * @return 返回网课、论坛、资料入口，以及基础课、专业课入口
     */
    public static Observable<List<Section>> getSections() {
        // Emits a List of Section with no arguments, so the entries come entirely from the service
        // response.
        return Api.getInstance().service.getSections()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取启动页信息
     *
     * @return
     */
    public static Observable<StartInfo> getStartInfo() {
        // Emits one StartInfo value; like every method here it starts from Api.getInstance() on
        // each call.
        return Api.getInstance().service.getStartInfo()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 登录
     *
     * @param login
     * @return t
     */
    public static Observable<ResponseLogin> login(RequestLogin login) {
        // Sends the RequestLogin object and emits a typed ResponseLogin; nothing from the result
        // is stored in this class.
        return Api.getInstance().service.login(login)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 发送验证码
     *
     * @return t
     */
    public static Observable<ResponseBody> sendSms(SMSRequest sms) {
        // Emits a raw ResponseBody, so whether the SMS request succeeded must be read from the
        // body by the caller.
        return Api.getInstance().service.sendSms(sms)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 检查短信验证码
     *
     * @return t
     */
    public static Observable<ResponseBody> checkSMS(String phone, String type, String code) {
        // All three values are Strings passed in the order phone, type, code; because their types
        // match, a mix-up in order still compiles.
        return Api.getInstance().service.checkSMS(phone, type, code)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 注册
     *
     * @param register phone、password、code
     * @return
     */
    public static Observable<ResponseBody> register(RegisterModel register) {
        // Uses the same RegisterModel type as forGetPsw below; only the service method reached
        // differs.
        return Api.getInstance().service.register(register)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 查询手机号是否被注册，不发送验证码
     *
     * @param phone
     * @return
     */
    public static Observable<ResponseBody> checkUser(String phone) {
        // Takes only the phone string and emits a raw ResponseBody for the caller to interpret.
        return Api.getInstance().service.checkUser(phone)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 忘记密码
     *
     * @param register phone、password、code
     * @return
     */
    public static Observable<ResponseBody> forGetPsw(RegisterModel register) {
        // Shares the RegisterModel request type with register, so one filled model can feed either
        // call depending on the screen.
        return Api.getInstance().service.forGetPsw(register)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 可通过旧密码或短信验证码重设密码
     */
    public static Observable<ResponseBody> changePwd(ChangePwd changePwd) {
        // Passes the ChangePwd body as is; which of its fields are required is decided by the
        // service, not checked here.
        return Api.getInstance().service.changePwd(changePwd)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 可通过旧密码或短信验证码重设手机号
     */
    public static Observable<ResponseBody> changePhone(ChangePhone changePhone) {
        // Passes the ChangePhone body unchanged and emits the raw ResponseBody.
        return Api.getInstance().service.changePhone(changePhone)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 退出登录
     *
     * @return
     */
    public static Observable<ResponseBody> logout() {
        // Takes no argument; this method does not clear any local session state, it only issues
        // the request.
        return Api.getInstance().service.logout()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加收藏
     *
     * @param favorites
     * @return
     */
    public static Observable<ResponseBody> addFavorities(RequestFavorites favorites) {
        // Adds one favourite per call from a single RequestFavorites object.
        return Api.getInstance().service.addFavorities(favorites)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 移除收藏
     *
     * @param favorites
     * @return
     */
    public static Observable<ResponseBody> removeFavorities(List<RequestFavorites> favorites) {
        // Takes a List so several favourites go out in one request; an empty list is forwarded
        // unchanged, with no short-circuit here.
        return Api.getInstance().service.removeFavorities(favorites)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取收藏列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    public static Observable<BaseModel<Favorities>> getFavorities(int page, int pageSize) {
        // Both page and pageSize are primitive ints, so every call supplies a value for each, for
        // example page 1 with pageSize 20.
        return Api.getInstance().service.getFavorities(page, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取系统消息列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<SystemMessage>> getMessages(int page) {
        // Only the page number is forwarded; the page size is not set by this method.
        return Api.getInstance().service.getMessages(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取系统消息详情
     *
     * @param id
     * @return
     */
    public static Observable<SystemMessage> getMessageDetail(String id) {
        // Emits a single SystemMessage, the same model type that appears inside the BaseModel
        // pages of getMessages.
        return Api.getInstance().service.getMessageDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取最新消息
     *
     * @return
     */
    public static Observable<ResponseBody> getNewMessage() {
        // Emits a raw ResponseBody rather than a SystemMessage, so the caller parses the newest
        // message itself.
        return Api.getInstance().service.getNewMessage()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除消息列表
     *
     * @param id
     * @return
     */
    public static Observable<ResponseBody> deleteMessage(String id) {
        // Deletes by one String id per call; there is no batch form here.
        return Api.getInstance().service.deleteMessage(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加（取消）关注
     *
     * @param attention
     * @return
     */
    public static Observable<ResponseBody> addAttentions(RequestAttention attention) {
        // One RequestAttention body serves both adding and cancelling, so the body contents decide
        // which happens.
        return Api.getInstance().service.addAttentions(attention)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Removes an attention by String id, the by-id counterpart of addAttentions which instead
     * takes a request body.
     */
    public static Observable<ResponseBody> removeAttention(String id) {
        // Forwards the id unchanged and emits the raw ResponseBody.
        return Api.getInstance().service.removeAttention(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交评论
     */
    public static Observable<ResponseBody> submitComment(RequestComment comment) {
        // Sends a RequestComment body; replies to a comment go through replyComment instead.
        return Api.getInstance().service.submitComment(comment)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交回复
     *
     * @param commentId
     * @param reply
     * @return
     */
    public static Observable<ResponseBody> replyComment(String commentId, RequestReply reply) {
        // The comment id comes first and the reply body second, the id-then-body order also used
        // by editAddress and submitAnswer.
        return Api.getInstance().service.replyComment(commentId, reply)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取评论列表
     *
     * @param targetId
     * @param type
     * @param page
     * @return
     */
    public static Observable<BaseModel<Comment>> getComments(String targetId, String type, int page) {
        // Forwards targetId, type and page in that order and emits a page of Comment wrapped in
        // BaseModel.
        return Api.getInstance().service.getComments(targetId, type, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取5条评论
     *
     * @param targetId 评论来源id
     * @param type     1新闻详情页，2网课详情页/示例课详情页，3产品详情页 4 JCSG详情页
     * @param page     页数 不传默认获取一页
     * @param limit    一页数量。默认不传5
     * @return
     */
    public static Observable<BaseModel<Comment>> getFiveComments(String targetId, String type, int page, int limit) {
        // page and limit are primitive ints, so this wrapper always gives the service a number for
        // both; a call such as getFiveComments(id, "1", 1, 5) asks for the first five comments of
        // type 1.
        return Api.getInstance().service.getFiveComments(targetId, type, page, limit)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除回复
     *
     * @param id
     * @return
     */
    public static Observable<ResponseBody> deleteReply(String id) {
        // Deletes a single reply by its String id.
        return Api.getInstance().service.deleteReply(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取回复列表
     *
     * @param commentId
     * @param page
     * @return
     */
    public static Observable<BaseModel<Reply>> getReply(String commentId, int page) {
        // Emits a BaseModel page of Reply for the given comment id and page.
        return Api.getInstance().service.getReply(commentId, page)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取我的关注列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<Attention>> getAttention(int page) {
        // Emits a BaseModel page of Attention; only the page number is chosen by the caller.
        return Api.getInstance().service.getAttention(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取我的评论列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<Comment>> getMyComments(int page) {
        // Emits the same BaseModel of Comment type as getComments, but keyed only by page.
        return Api.getInstance().service.getMyComments(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取订单列表
     *
     * @param page   页码
     * @param status 订单状态 0待付款1已发货2已完成3已关闭4退货退款5已关闭（退款成功的订单）6处理中
     * @return
     */
    public static Observable<BaseModel<Order>> getOrder(int page, Integer status, int pageSize) {
        // status is a boxed Integer, so a caller may pass null through to the service; getOrder(1,
        // 2, 10) asks for page 1 of status 2 with ten rows, while two int arguments select the
        // overload below.
        return Api.getInstance().service.getOrder(page, status, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取订单列表
     *
     * @param page 页码
     * @return
     */
    public static Observable<BaseModel<Order>> getOrder(int page, int pageSize) {
        // With two ints, for example getOrder(1, 10), Java picks this overload, which sends no
        // status at all.
        return Api.getInstance().service.getOrder(page, pageSize)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取已开课课程列表
     *
     * @param page 页码
     * @return
     */
    public static Observable<BaseModel<NetworkCourse>> getNetWork(int page, int pageSize) {
        // Emits a BaseModel page of NetworkCourse, with page and pageSize forwarded as ints.
        return Api.getInstance().service.getNetWork(page, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 我的网课列表
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @return
     */
    public static Observable<BaseModel<MyCourse>> getMyCourseList(int page, int pageSize) {
        // Same paging pair as getNetWork but a different element type, MyCourse.
        return Api.getInstance().service.getMyCourseList(page, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Fetches the video list for one course; position is an int, so it cannot be null and is
     * always sent.
     */
    public static Observable<List<CourseVideo>> getCourseVideosList(String courseId, int position) {
        // Emits a plain List of CourseVideo, not a paged BaseModel.
        return Api.getInstance().service.getCourseVideosList(courseId, position)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends one PlayLogRequest per call; the result is only a raw ResponseBody.
     */
    public static Observable<ResponseBody> playLogs(PlayLogRequest request) {
        // Forwards the request object unchanged, with no null check.
        return Api.getInstance().service.playLogs(request)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取优惠券列表
     *
     * @param page 优惠券状态默认为0，未使用，使用传1，过期传2
     * @return
     */
    public static Observable<BaseModel<Coupons>> getCoupons(int page, int pageSize) {
        // Despite the parameter note, the arguments forwarded are page and then pageSize, both
        // ints, in that order.
        return Api.getInstance().service.getCoupons(page, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 领取优惠券
     *
     * @param coupons
     * @return
     */
    public static Observable<List<Coupons>> drawCoupons(RequestCoupons coupons) {
        // Sends one RequestCoupons body and emits a List of Coupons rather than a raw body.
        return Api.getInstance().service.drawCoupons(coupons)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 信息修改
     *
     * @return
     */
    public static Observable<ResponseBody> changeUserInfo(User user) {
        // Sends the whole User object as the update body; which fields change is up to the
        // service.
        return Api.getInstance().service.changeUserInfo(user)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static Observable<User> getUserInfo() {
        // Emits a User, the same type that changeUserInfo sends, so a fetched value can be edited
        // and sent back.
        return Api.getInstance().service.getUserInfo()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取地址
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<Address>> getAddress(int page) {
        // Only a page number is forwarded; results arrive as a BaseModel of Address.
        return Api.getInstance().service.getAddress(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加地址
     *
     * @param address
     * @return
     */
    public static Observable<ResponseBody> addAddress(Address address) {
        // Sends the Address object as the new entry, with no id argument.
        return Api.getInstance().service.addAddress(address)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 修改地址
     *
     * @param id
     * @param address
     * @return
     */
    public static Observable<ResponseBody> editAddress(String id, Address address) {
        // The id comes first and the Address body second; the same Address type is used for add
        // and edit.
        return Api.getInstance().service.editAddress(id, address)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除地址
     *
     * @param id
     * @return
     */
    public static Observable<ResponseBody> deleteAddress(String id) {
        // Deletes by String id and emits the raw ResponseBody.
        return Api.getInstance().service.deleteAddress(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加点赞记录
     *
     * @param praise
     * @return
     */
    public static Observable<ResponseBody> addPraise(RequestPraise praise) {
        // Sends one RequestPraise body; undoing goes through removePraise by comment id.
        return Api.getInstance().service.addPraise(praise)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 取消点赞、踩
     *
     * @param commentId 评论id
     * @return
     */
    public static Observable<ResponseBody> removePraise(String commentId) {
        // Takes only the comment id, not a RequestPraise, so the caller needs the id of the
        // praised comment.
        return Api.getInstance().service.removePraise(commentId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 分享返回码
     *
     * @param share
     * @return
     */
    public static Observable<ResponseShare> share(RequestShare share) {
        // Emits a typed ResponseShare, unlike most write calls here, which return a raw
        // ResponseBody.
        return Api.getInstance().service.share(share)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 新版公开课程列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<BookType>> getBookType(int page) {
        // Emits a BaseModel page of BookType for the given page.
        return Api.getInstance().service.getBookType(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 公开课程列表
     *
     * @param typeId
     * @return
     */
    public static Observable<BaseModel<Book>> getBooks(String typeId, int page) {
        // Takes a type id plus a page; calling getBooks(1) with a single int selects the overload
        // below instead.
        return Api.getInstance().service.getBooks(typeId, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 公开课程列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<Book>> getBooks(int page) {
        // With one int argument, Java picks this overload, which sends no type id.
        return Api.getInstance().service.getBooks(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 公开课详情
     *
     * @param id
     * @return
     */
    public static Observable<BookDetail> getBookDetail(String id) {
        // Emits one BookDetail for the String id.
        return Api.getInstance().service.getBookDetail(id)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 商品详情页面 --仅获取老师相关信息的接口
     *
     * @param id         书籍ID
     * @param isBigClass 是否是大班课（是：1，否：0）
     */
    public static Observable<ProductDetail> getProductDetail(String id, int isBigClass) {
        // isBigClass is an int flag, 1 or 0 according to the javadoc, forwarded unchanged after
        // the id.
        return Api.getInstance().service.getProductDetail(id, isBigClass)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 添加购物车
     *
     * @return
     */
    public static Observable<ResponseBody> addShoppingCar(RequestShoppingCar car) {
        // Shares the RequestShoppingCar type with changeShoppingCar; only the service method
        // differs.
        return Api.getInstance().service.addShoppingCar(car)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 修改购物车
     *
     * @return
     */
    public static Observable<ResponseBody> changeShoppingCar(RequestShoppingCar car) {
        // Same body type as addShoppingCar, so one built request can be used for either call.
        return Api.getInstance().service.changeShoppingCar(car)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除购物车
     *
     * @return
     */
    public static Observable<ResponseBody> removeShoppingCar(RequestCar car) {
        // Removal uses a different body type, RequestCar, not RequestShoppingCar.
        return Api.getInstance().service.removeShoppingCar(car)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取购物车数量
     *
     * @return
     */
    public static Observable<ResponseCarNum> getCarNum() {
        // Emits a ResponseCarNum with no argument; nothing is counted locally.
        return Api.getInstance().service.getCarNum()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取购物车列表
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<ResponseShoppingCar>> getShoppingCar(int page) {
        // Emits a BaseModel page of ResponseShoppingCar for one page number.
        return Api.getInstance().service.getShoppingCar(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取网课列表
     *
     * @param status  1新网课 2体验网课
     * @param sort    0最新（默认）2热门倒序 3最热正序
     * @param keyword 搜索关键字
     * @param page    页数
     * @return
     */
    public static Observable<BaseModel<NetClass>> getNetCourseList(String status, String sort, String keyword, int page) {
        // status, sort and keyword are all Strings, forwarded in that order before the int page;
        // the order must match, since swapped Strings still compile.
        return Api.getInstance().service.getNetCourseList(status, sort, keyword, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取网课详情
     *
     * @param id
     * @return
     */
    public static Observable<NetClassDetail> getNcDetail(String id) {
        // Emits one NetClassDetail for the String id.
        return Api.getInstance().service.getNcDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取班主任列表
     *
     * @param id
     * @return
     */
    public static Observable<BaseModel<Teacher>> getTeacherList(String id) {
        // Takes only an id, no page, yet emits a BaseModel wrapper of Teacher.
        return Api.getInstance().service.getTeacherList(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取网课评论/提问/动态
     *
     * @param caId 网课id
     * @param type 0评论 1提问 2动态
     * @param page 页数，不传默认不分页
     * @param size 一页数量，默认不传为5
     * @return
     */
    public static Observable<BaseModel<Comment>> getNcComments(String caId, String type, int page, int size) {
        // page and size are primitive ints, so a value is always forwarded for each; for example
        // getNcComments(id, "1", 1, 5) requests the first five items of type 1.
        return Api.getInstance().service.getNcComments(caId, type, page, size)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取网课详情的课程列表
     *
     * @param courseId
     * @param teacherId
     * @return
     */
    public static Observable<BaseModel<NetClassCatlog>> getNcDetailCatlog(String courseId, String teacherId) {
        // courseId precedes teacherId; both are Strings, so their order matters.
        return Api.getInstance().service.getNcDetailCatlog(courseId, teacherId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 免费领取公开课（网课）
     *
     * @param body
     * @return
     */
    public static Observable<ResponseBody> obtainNetClass(ObtainNcBody body) {
        // Sends an ObtainNcBody and emits the raw ResponseBody.
        return Api.getInstance().service.obtainNetClass(body)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 验证兑换码（网课）
     *
     * @param kit
     * @return
     */
    public static Observable<ResponseBody> checkCode(String kit, String id) {
        // Forwards kit and then id, both Strings, and emits the raw ResponseBody.
        return Api.getInstance().service.checkCode(kit, id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 兑换兑换码（网课）
     *
     * @param exchange
     * @return
     */
    public static Observable<ResponseBody> exchange(ExchangeBody exchange) {
        // Sends an ExchangeBody; checkCode above takes plain Strings rather than this body.
        return Api.getInstance().service.exchange(exchange)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取分享列表
     *
     * @param index
     * @return
     */
    public static Observable<BaseModel<News>> loadNewsList(int index) {
        // The int argument, named index here, is forwarded as the page selector for a BaseModel of
        // News.
        return Api.getInstance().service.loadNewsList(index)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取分享详情
     *
     * @param id
     * @return
     */
    public static Observable<NewsDetail> loadNewsDetail(String id) {
        // Emits one NewsDetail for the String id.
        return Api.getInstance().service.loadNewsDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取分享详情推荐
     *
     * @param id
     * @param userId
     * @return
     */
    public static Observable<BaseModel<NewsRecommend>> loadNewsRecommend(String id, String userId) {
        // Forwards id and userId in that order; both are Strings.
        return Api.getInstance().service.loadNewsRecommend(id, userId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取卖家秀
     *
     * @param page
     * @return
     */
    public static Observable<BaseModel<Invitation>> loadInvitation(int page) {
        // Emits a BaseModel page of Invitation for one page number.
        return Api.getInstance().service.loadInvitation(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取卖家秀详情
     *
     * @param id
     * @return
     */
    public static Observable<InvitationDetail> loadInvitationDetail(String id) {
        // Emits one InvitationDetail for the String id.
        return Api.getInstance().service.loadInvitationDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取确认订单信息
     *
     * @param order
     * @return
     */
    public static Observable<ConfirmOrder> confirmOrder(RequestOrder order) {
        // Takes a RequestOrder and emits a ConfirmOrder; putOrder below accepts the same
        // RequestOrder type.
        return Api.getInstance().service.confirmOrder(order)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交订单
     *
     * @return
     */
    public static Observable<ResponseOrder> putOrder(RequestOrder order) {
        // Uses the same RequestOrder type as the confirmOrder overload above but emits a
        // ResponseOrder.
        return Api.getInstance().service.putOrder(order)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 兑换礼品
     *
     * @return
     */
    public static Observable<ResponseBody> redeem(String id) {
        // redeem(String) and redeem(Redeem) are overloads; a bare null argument compiles to
        // neither, because String and Redeem are unrelated reference types and the call is
        // ambiguous.
        return Api.getInstance().service.redeem(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 兑换礼品
     *
     * @return
     */
    public static Observable<ResponseBody> redeem(Redeem redeem) {
        // Chosen when the argument is a Redeem object, for example redeem(new Redeem()), rather
        // than a String id.
        return Api.getInstance().service.redeem(redeem)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 验证兑换状态
     *
     * @return
     */
    public static Observable<ResponseBody> verRedeem(String phone, String productId) {
        // Forwards phone then productId, both Strings.
        return Api.getInstance().service.verRedeem(phone, productId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 支付
     *
     * @param orderId
     * @param payType 0、微信 1支付宝
     * @return
     */
    public static Observable<WetChatResult> pay(String orderId, int payType) {
        // payType is an int, 0 or 1 per the javadoc, and the Observable type is WetChatResult for
        // either value.
        return Api.getInstance().service.pay(orderId, payType)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取支付结果
     *
     * @param orderId
     * @return
     */
    public static Observable<PayStatus> payStatus(String orderId) {
        // Emits a PayStatus for one order id; this wrapper does not poll, so any retry is the
        // caller's.
        return Api.getInstance().service.payStatus(orderId)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取订单详情
     *
     * @return
     */
    public static Observable<OrderDetail> getOrderDetail(String id) {
        // Emits one OrderDetail for the String id.
        return Api.getInstance().service.getOrderDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 退货
     *
     * @param orderId
     * @param entity
     * @return
     */
    public static Observable<ResponseBody> returnOrder(String orderId, ReturnEntity entity) {
        // The order id comes first and the ReturnEntity body second.
        return Api.getInstance().service.returnOrder(orderId, entity)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    public static Observable<ResponseBody> cancelOrder(String orderId) {
        // Cancels by order id and emits the raw ResponseBody.
        return Api.getInstance().service.cancelOrder(orderId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 确认订单
     *
     * @param orderId
     * @return
     */
    public static Observable<ResponseBody> confirmOrder(String orderId) {
        // This confirmOrder takes a String id and emits a raw ResponseBody, unlike the
        // RequestOrder overload, which emits ConfirmOrder.
        return Api.getInstance().service.confirmOrder(orderId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    public static Observable<ResponseBody> deleteOrder(String orderId) {
        // Deletes by order id and emits the raw ResponseBody.
        return Api.getInstance().service.deleteOrder(orderId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取物流信息
     *
     * @param com
     * @param num
     * @param phone
     * @return
     */
    public static Observable<LogisticsMessage> logistics(String com, String num, String phone) {
        // Forwards com, num and phone in that order; all three are Strings.
        return Api.getInstance().service.logistics(com, num, phone)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取退货订单详情
     *
     * @param id
     * @return
     */
    public static Observable<RefundOrderDetail> getRefundOrder(String id) {
        // Emits one RefundOrderDetail for the String id.
        return Api.getInstance().service.getRefundOrder(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 申请退款、退货
     *
     * @param order
     * @return
     */
    public static Observable<ResponseBody> applyRefundOrder(RefundOrder order) {
        // Sends the RefundOrder body unchanged.
        return Api.getInstance().service.applyRefundOrder(order)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取商品评论列表
     *
     * @param id      产品ID
     * @param isClass 是否是公开课 1是0否
     * @return
     */
    public static Observable<BaseModel<ProductEvaluation>> getEvaluates(String id, int isClass) {
        // isClass is an int flag forwarded after the product id.
        return Api.getInstance().service.getEvaluates(id, isClass)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交评论
     *
     * @param comment
     * @return
     */
    public static Observable<ResponseBody> putComment(RequestOrderComment comment) {
        // Sends a RequestOrderComment, not the RequestComment used by submitComment.
        return Api.getInstance().service.putComment(comment)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取自测题结构
     *
     * @return
     */
    public static Observable<SPAbilityResponse> getSpAbility() {
        // Emits an SPAbilityResponse; getSpValues below emits the same type from a different
        // service method.
        return Api.getInstance().service.getSpAbility()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取自测题结构
     *
     * @return
     */
    public static Observable<SPAbilityResponse> getSpValues() {
        // Same result type as getSpAbility but reached through getSpValues on the service.
        return Api.getInstance().service.getSpValues()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取薄弱题型说明
     *
     * @param request
     * @return
     */
    public static Observable<List<SPAbilityitem>> getSpAbilityDetail(List<SPAbilityitem> request) {
        // Takes and emits a List of SPAbilityitem, the same element type in both directions.
        return Api.getInstance().service.getSpAbilityDetail(request)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取题目列表
     *
     * @return
     */
    public static Observable<List<Special>> getSpPapers() {
        // Takes no argument and emits a List of Special.
        return Api.getInstance().service.getSpPapers()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取套题的文章
     *
     * @param id   试卷id
     * @param type 试卷类型 自测试卷传入：vocabulary
     * @return
     */
    public static Observable<List<SpecialModel>> getSpPaperModel(String id, String type) {
        // Forwards the paper id then the type string and emits a List of SpecialModel.
        return Api.getInstance().service.getSpPaperModel(id, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Fetches explanations for one id as a List of SpecialExplain.
     */
    public static Observable<List<SpecialExplain>> getSpExplains(String id) {
        // Forwards the id unchanged.
        return Api.getInstance().service.getSpExplains(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Sends only an id and emits a raw ResponseBody; no count is kept locally.
     */
    public static Observable<ResponseBody> addExplainNum(String id) {
        // Forwards the id unchanged to addExplainNum on the service.
        return Api.getInstance().service.addExplainNum(id)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取咨询列表
     *
     * @return
     */
    public static Observable<List<SPQuestions>> getSpQuestionList(String id) {
        // Emits a List of SPQuestions for the given id.
        return Api.getInstance().service.getSpQuestionList(id)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取自测题的选项
     *
     * @param id
     * @param type
     * @return
     */
    public static Observable<SpecialDetail> getSpecialDetail(String id, String type) {
        // Emits a SpecialDetail, the same type returned by getCollectionDetail,
        // getWrongQuestionDetail and getGiftSpecialDetail.
        return Api.getInstance().service.getSpecialDetail(id, type)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 提交选项
     *
     * @param request
     * @return
     */
    public static Observable<SpSubmitResponse> postSpecialPaper(SPSubmitRequest request) {
        // Emits an SpSubmitResponse, the same type that getSpReport returns for a finished paper.
        return Api.getInstance().service.postSpecialPaper(request)
                .compose(RxSchedulers.io_main());
    }


    /*
    保存选项
     */
    public static Observable<ResponseBody> postSpOptions(SPSubmitRequest request) {
        // Takes the same SPSubmitRequest as postSpecialPaper but emits only a raw ResponseBody.
        return Api.getInstance().service.postSpOptions(request)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 提交写译文题
     *
     * @param request
     * @return
     */
    public static Observable<ResponseBody> postWriteOrTransPaper(SpWriteTransRequest request) {
        // Sends an SpWriteTransRequest; the gift-pack flow uses GpWriteTransRequest in
        // getGiftTransReport instead.
        return Api.getInstance().service.postWriteOrTransPaper(request)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取答题结果
     *
     * @param id
     * @param type vocabulary自测题 selfTest专项练习
     * @return
     */
    public static Observable<SpSubmitResponse> getSpReport(String id, String type) {
        // Forwards id then type; per the javadoc, type is a word such as vocabulary or selfTest,
        // passed as text.
        return Api.getInstance().service.getSpReport(id, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取词单分类列表
     *
     * @param type topic话题词汇，postgraduate考研词汇
     * @return
     */
    public static Observable<List<WordModel>> getWordModelList(String type) {
        // The type is a String such as topic or postgraduate, forwarded as is.
        return Api.getInstance().service.getWordModelList(type)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取词库词单分组
     *
     * @param modelId
     * @return
     */
    public static Observable<List<WordGroup>> getWordGroupList(String modelId) {
        // Emits a List of WordGroup for one model id.
        return Api.getInstance().service.getWordGroupList(modelId)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取词列表
     *
     * @param groupId
     * @return
     */
    public static Observable<SPWordList> getSPWordList(String groupId) {
        // Emits one SPWordList object rather than a List.
        return Api.getInstance().service.getSPWordList(groupId)
                .compose(RxSchedulers.io_main());
    }


    /*
    获取错词列表
     */
    public static Observable<List<SPWord>> getWrongWordList() {
        // Takes no argument and emits a List of SPWord.
        return Api.getInstance().service.getWrongWordList()
                .compose(RxSchedulers.io_main());
    }


    /*
   移除错词
    */
    public static Observable<ResponseBody> removeWrongWord(String id) {
        // Removes one wrong word by String id.
        return Api.getInstance().service.removeWrongWord(id)
                .compose(RxSchedulers.io_main());
    }


    /*
   添加错词
    */
    public static Observable<ResponseBody> addWrongWord(String id) {
        // Adds one wrong word by String id.
        return Api.getInstance().service.addWrongWord(id)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 提交做词测试题的结果
     *
     * @param report
     * @return
     */
    public static Observable<ResponseBody> postSPWReport(SPWordReport report) {
        // Sends the SPWordReport body and emits the raw ResponseBody.
        return Api.getInstance().service.postSPWReport(report)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交文章/词 收藏
     *
     * @param request
     * @return
     */
    public static Observable<ResponseBody> postCollect(SPPostCollect request) {
        // Sends the SPPostCollect body; removal uses deleteCollect with an id and type instead.
        return Api.getInstance().service.postCollect(request)
                .compose(RxSchedulers.io_main());
    }


    /*
    删除文章/词 收藏
     */
    public static Observable<ResponseBody> deleteCollect(String id, String type) {
        // Forwards id then type, both Strings.
        return Api.getInstance().service.deleteCollect(id, type)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取收藏列表
     *
     * @param type     类型 vocabulary自选 selfTest 自测 topic话题词汇 topicArticle话题文章 postgraduate考研词汇 postgradArticle考研文章
     * @param page     页码 不填不分页
     * @param pageSize 页数 在有page的情况下传的是每页的个数，不传个数的话默认每页15个
     * @return
     */
    public static Observable<SPCollection> getSPCollectionList(String type, int page, int pageSize) {
        // page and pageSize are primitive ints, so both are always forwarded;
        // getSPCollectionList("topic", 1, 15) asks for page 1 with 15 entries.
        return Api.getInstance().service.getSPCollectionList(type, page, pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取收藏题目详情
     *
     * @param paperId 试卷id
     * @param id      题目id
     * @return
     */
    public static Observable<SpecialDetail> getCollectionDetail(String paperId, String id) {
        // paperId comes before id, both Strings.
        return Api.getInstance().service.getCollectionDetail(paperId, id)
                .compose(RxSchedulers.io_main());
    }

    /*
    获取错题列表
     */
    public static Observable<SPCollection> getSPWrongQuestionList(String type, int page) {
        // Emits the same SPCollection type as getSPCollectionList but takes no page size.
        return Api.getInstance().service.getSPWrongQuestionList(type, page)
                .compose(RxSchedulers.io_main());
    }


    /*
   获取错题详情
    */
    public static Observable<SpecialDetail> getWrongQuestionDetail(String id, String wId) {
        // Forwards id then wId, both Strings.
        return Api.getInstance().service.getWrongQuestionDetail(id, wId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Fetches one page of history as an SPHistoryResponse.
     */
    public static Observable<SPHistoryResponse> getSPHistory(int page) {
        // Forwards the int page unchanged.
        return Api.getInstance().service.getSPHistory(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 自测纠错
     */
    public static Observable<ResponseBody> postError(PostErrorRequest request, String id) {
        // Here the body comes first and the id second, the reverse of replyComment and
        // editAddress.
        return Api.getInstance().service.postError(request, id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * scan me 列表页接口
     *
     * @param examId
     * @return
     */
    public static Observable<EasyScanResponse> getScanData(String examId) {
        // Emits one EasyScanResponse for the exam id.
        return Api.getInstance().service.getScanData(examId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 列表
     *
     * @param examId
     * @return
     */
    public static Observable<BaseModel<ScanList>> getScanPapers(String examId, int page) {
        // Forwards examId then page and emits a BaseModel of ScanList.
        return Api.getInstance().service.getScanPapers(examId, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    public static Observable<List<ScanPaperDetail>> getScanPaperDetail(String id) {
        // Emits a List of ScanPaperDetail for one id.
        return Api.getInstance().service.getScanPaperDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 视频
     *
     * @param examId
     * @param listenId
     * @return
     */
    public static Observable<ScanVideoList> getScanVideos(String examId, int listenId) {
        // examId is a String and listenId an int, forwarded in that order.
        return Api.getInstance().service.getScanVideos(examId, listenId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes a listen id as an int, matching the int listenId of getScanVideos.
     */
    public static Observable<ResponseBody> getScanListener(int listenId) {
        // Emits the raw ResponseBody for the caller to parse.
        return Api.getInstance().service.getScanListener(listenId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Argument order is type, page, examId, unlike getScanPapers, which puts examId first.
     */
    public static Observable<BaseModel<ScanList>> getScanWriting(int type, int page, String examId) {
        // Forwards the three values unchanged and emits a BaseModel of ScanList.
        return Api.getInstance().service.getScanWriting(type, page, examId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取作文译文详情
     *
     * @param id 作文或译文id
     * @return
     */
    public static Observable<ScanList> getScanWritingDetail(String id) {
        // Emits a single ScanList, the element type of the pages from getScanWriting.
        return Api.getInstance().service.getScanWritingDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 试卷目录
     */
    public static Observable<List<PaperCata>> getPaperCatalog() {
        // Takes no argument and emits a List of PaperCata.
        return Api.getInstance().service.getPaperCatalog()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 课件评价
     */
    public static Observable<ResponseBody> putPaper(String id) {
        // Sends only the id and emits the raw ResponseBody.
        return Api.getInstance().service.putPaper(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取精选原题
     */
    public static Observable<SelectedPaper> getSelectedPaper() {
        // Takes no argument and emits one SelectedPaper.
        return Api.getInstance().service.getSelectedPaper()
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取字幕接口
     *
     * @param id 视频或音频详情id
     * @return
     */
    public static Observable<List<CaptionList>> getCaptions(String id) {
        // Emits a List of CaptionList for the given media id.
        return Api.getInstance().service.getCaptions(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取单词分类列表
     *
     * @return
     */
    public static Observable<List<WordClassify>> getWordClassify() {
        // Takes no argument and emits a List of WordClassify.
        return Api.getInstance().service.getWordClassify()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取单词列表
     *
     * @param typeId
     * @param page
     * @return
     */
    public static Observable<BaseModel<NewWord>> getWords(String typeId, int page) {
        // Emits the same BaseModel of NewWord type as getNewWords, but filtered by a type id.
        return Api.getInstance().service.getWords(typeId, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Fetches one page of new words with no type filter.
     */
    public static Observable<BaseModel<NewWord>> getNewWords(int page) {
        // Forwards the int page and emits a BaseModel of NewWord.
        return Api.getInstance().service.getNewWords(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 新增生词
     *
     * @param word
     * @return
     */
    public static Observable<ResponseBody> addNewWord(String word) {
        // Sends the word text itself, not an id.
        return Api.getInstance().service.addNewWord(word)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 移除生词
     *
     * @param word
     * @return
     */
    public static Observable<ResponseBody> removeWord(String word) {
        // Removes by the word text, matching addNewWord.
        return Api.getInstance().service.removeWord(word)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 作文分享列表
     */
    public static Observable<BaseModel<Famous>> getFamous(int page) {
        // Emits a BaseModel page of Famous.
        return Api.getInstance().service.getFamous(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Loads details for id and type as a BaseModel of NetWorkList, a different type from the
     * Famous items listed by getFamous.
     */
    public static Observable<BaseModel<NetWorkList>> getFamousDetails(String id, String type) {
        // Forwards id then type, both Strings.
        return Api.getInstance().service.getFamousDetails(id, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 译文播报列表
     */
    public static Observable<List<TranslationList>> getTranslationList() {
        // Takes no argument and emits a List of TranslationList.
        return Api.getInstance().service.getTranslationList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取报告
     *
     * @return
     */
    public static Observable<Report> getReport() {
        // Emits a Report with no argument; getReportDetail emits the same type for a given id.
        return Api.getInstance().service.getReport()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Fetches one page of report history as a BaseModel of ReportHistory.
     */
    public static Observable<BaseModel<ReportHistory>> getReportHistory(int page) {
        // Forwards the int page unchanged.
        return Api.getInstance().service.getReportHistory(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Loads a Report by String id, the same type getReport emits.
     */
    public static Observable<Report> getReportDetail(String id) {
        // Forwards the id unchanged.
        return Api.getInstance().service.getReportDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 错词本
     */
    public static Observable<List<WrongList>> getWrongList() {
        // Takes no argument and emits a List of WrongList.
        return Api.getInstance().service.getWrongList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 推荐生词本
     */
    public static Observable<List<RecommendWrongList>> getRecommendWrongList() {
        // Takes no argument and emits a List of RecommendWrongList.
        return Api.getInstance().service.getRecommendWrongList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 考试列表
     */
    public static Observable<List<ExamList>> getExamList() {
        // Takes no argument and emits a List of ExamList.
        return Api.getInstance().service.getExamList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取考试详情
     */
    public static Observable<Exam> getExamDownload(String examId) {
        // Emits one Exam for the String exam id.
        return Api.getInstance().service.getExamDownload(examId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交考试
     */
    public static Observable<ExamReportResponse> getExamReport(ExamReportRequest request) {
        // Sends an ExamReportRequest and emits an ExamReportResponse.
        return Api.getInstance().service.getExamReport(request)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 错词本列表下的单词
     *
     * @param id 重点词汇id
     * @return
     */
    public static Observable<List<ExamQuestion>> getWrongBookQuestion(String id) {
        // Emits a List of ExamQuestion for one String id.
        return Api.getInstance().service.getWrongBookQuestion(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 听世界页 列表
     */
    public static Observable<ListenWorld> getListenWord(String id) {
        // Emits one ListenWorld for the String id.
        return Api.getInstance().service.getListenWord(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 礼包banner
     *
     * @param type
     * @return
     */
    public static Observable<List<Banner>> getGiftBanner(String type) {
        // Emits the same List of Banner type as loadBanner, through a different service method.
        return Api.getInstance().service.getGiftBanner(type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取推荐课程
     *
     * @return
     */
    public static Observable<RecommendCourseBean> getRecommendCourse() {
        // Takes no argument and emits one RecommendCourseBean.
        return Api.getInstance().service.getRecommendCourse()
                .compose(RxSchedulers.io_main());
    }


    /**
     * 计划页
     */
    public static Observable<PlanTotalInfo> getPlanInfo() {
        // Takes no argument and emits one PlanTotalInfo.
        return Api.getInstance().service.getPlanInfo()
                .compose(RxSchedulers.io_main());
    }


    /**
     * 公开课列表
     */
    public static Observable<BaseModel<HomeWorkBean>> loadHomeWorkList(int page) {
        // Emits a BaseModel page of HomeWorkBean.
        return Api.getInstance().service.loadHomeWorkList(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 批改状态
     *
     * @param id
     * @return
     */
    public static Observable<IsOneSelfBean> loadIsOneSelf(String id) {
        // Emits one IsOneSelfBean for the String id.
        return Api.getInstance().service.loadIsOneSelf(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交作业
     *
     * @param uploadAnswer
     * @return
     */
    public static Observable<ResponseAnswer> submitAnswer(String id, UploadAnswerBean uploadAnswer) {
        // The id comes first and the UploadAnswerBean second; the result is a typed
        // ResponseAnswer.
        return Api.getInstance().service.submitAnswer(id, uploadAnswer)
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取周计划列表
     *
     * @return
     */
    public static Observable<List<ResponseStudyPlan>> loadStudyPlan() {
        // Takes no argument and emits a List of ResponseStudyPlan.
        return Api.getInstance().service.loadStudyPlan()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取周计划详情
     *
     * @param id
     * @return
     */
    public static Observable<ResponseStudyPlanDetail> loadStudyPlanDetail(String id) {
        // Emits one ResponseStudyPlanDetail for the String id.
        return Api.getInstance().service.loadStudyPlanDetail(id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取评估项列表
     *
     * @return
     */
    public static Observable<List<EvaluationItemBean>> getEvaluationList() {
        // Emits a List of EvaluationItemBean, the same type getSelfPapers emits.
        return Api.getInstance().service.getEvaluationList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取自测试卷科目
     *
     * @return
     */
    public static Observable<List<EvaluationItemBean>> getSelfPapers() {
        // Same result type as getEvaluationList but reached through getSelfPapers on the service.
        return Api.getInstance().service.getSelfPapers()
                .compose(RxSchedulers.io_main());
    }


    /**
     * 获取评估项数量信息
     *
     * @param type select或者复测
     * @return
     */
    public static Observable<EvaluationTotalInfo> getEvaluationTotalInfo(String type) {
        // The type is forwarded as a String.
        return Api.getInstance().service.getEvaluationTotalInfo(type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 断点续传
     *
     * @param responseId
     * @return
     */
    public static Observable<ResponseStudyPlanId> submitStudyPlan(ResponseStudyPlanId responseId) {
        // Takes a ResponseStudyPlanId and emits a value of that same type.
        return Api.getInstance().service.submitStudyPlan(responseId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取评估试卷题目
     *
     * @param paperId 试卷id
     * @param id      题目id
     * @return
     */
    public static Observable<QuestionDetailBean> giftExercises(String paperId, int id) {
        // paperId is a String and id an int, forwarded in that order.
        return Api.getInstance().service.giftExercises(paperId, id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 保存历史记录
     *
     * @return
     */
    public static Observable<ResponseBody> saveHistory(QuitBean bean) {
        // Sends the QuitBean body and emits the raw ResponseBody.
        return Api.getInstance().service.saveHistory(bean)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 实时报告
     */
    public static Observable<ReadingReportBean> addTrainingReport(SubmitPaperBean paperBean) {
        // Emits a ReadingReportBean, the same type trainingReport returns.
        return Api.getInstance().service.addTrainingReport(paperBean)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取报告状态
     */
    public static Observable<ReadingReportBean> trainingReport(String id, int type) {
        // Forwards the String id then the int type.
        return Api.getInstance().service.trainingReport(id, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * \ 计划 \自测
     * 获取自测题的选项
     *
     * @param id
     * @param type
     * @return
     */
    public static Observable<SpecialDetail> getGiftSpecialDetail(String id, String type) {
        // Emits a SpecialDetail like getSpecialDetail, but through getGiftSpecialDetail on the
        // service.
        return Api.getInstance().service.getGiftSpecialDetail(id, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取作文译文报告
     */
    public static Observable<ResponseBody> getGiftTransReport(GpWriteTransRequest request) {
        // Sends a GpWriteTransRequest and emits the raw ResponseBody.
        return Api.getInstance().service.getGiftTransReport(request)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 激活礼包
     *
     * @param code
     * @param type 1是激活礼包，2是激活大课
     * @return
     */
    public static Observable<ResponseBody> activateCode(ActivateCode code, String type) {
        // The ActivateCode body comes first and the String type second.
        return Api.getInstance().service.activateCode(code, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取激活描述
     *
     * @param flag 1礼包0大课
     * @return
     */
    public static Observable<LearnCardInfroBean> getActivateDesc(String flag) {
        // The flag is forwarded as a String, for example "1" or "0".
        return Api.getInstance().service.getActivateDesc(flag)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 是否激活 7天 14天
     *
     * @return
     */
    public static Observable<GiftStatusBean> isAcivated() {
        // Takes no argument and emits one GiftStatusBean.
        return Api.getInstance().service.isAcivated()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 加载礼包页面
     *
     * @return
     */
    public static Observable<List<GiftList>> loadGiftList() {
        // Takes no argument and emits a List of GiftList.
        return Api.getInstance().service.loadGiftList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 显示隐藏礼包页面
     *
     * @return
     */
    public static Observable<PopupBean> showPopup(int wallet) {
        // Forwards the int wallet value and emits a PopupBean.
        return Api.getInstance().service.showPopup(wallet)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 提交留言
     *
     * @param entity
     * @return
     */
    public static Observable<ResponseBody> postPMMessage(PmEntity entity) {
        // Sends the PmEntity body and emits the raw ResponseBody.
        return Api.getInstance().service.postPMMessage(entity)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取主专业列表
     *
     * @param type 0: 清除所有其他why，主专业从why获取;1: 清除英一历史，主专业从why获取;2: 清除英二历史，主专业从why获取
     */
    public static Observable<List<ProfessionEntity>> getProfession(int type) {
        // The int overload: getProfession(1) selects this method and so the int form of the
        // service call.
        return Api.getInstance().service.getProfession(type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取子专业列表
     *
     * @param type 0: 清除所有其他why，主专业从why获取;1: 清除英一历史，主专业从why获取;2: 清除英二历史，主专业从why获取
     */
    public static Observable<List<ProfessionEntity>> getProfession(String type) {
        // The String overload: getProfession("1") selects this method, so the static type of the
        // argument decides which service call is made.
        return Api.getInstance().service.getProfession(type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取词单目录
     *
     * @return
     */
    public static Observable<List<PmWordBookEntity>> getWordCatalogs() {
        // Takes no argument and emits a List of PmWordBookEntity.
        return Api.getInstance().service.getWordCatalogs()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取词单列表
     *
     * @param catalogId 词单id
     * @return
     */
    public static Observable<WordListEntity> getWordsList(String catalogId, int page) {
        // Forwards catalogId then page and emits a single WordListEntity.
        return Api.getInstance().service.getWordsList(catalogId, page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取词单测试题
     *
     * @param catalogId 词单id
     */
    public static Observable<List<WordTestEntity>> getWordsTest(String catalogId) {
        // Emits a List of WordTestEntity for one catalog id.
        return Api.getInstance().service.getWordsTest(catalogId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取研究生首页信息
     *
     * @return
     */
    public static Observable<GraduateHome> loadGraduateHome() {
        // Takes no argument and emits one GraduateHome.
        return Api.getInstance().service.loadGraduateHome()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 研究生公开课列表
     *
     * @return
     */
    public static Observable<List<GraduateSelect>> loadGraduateBooks() {
        // Takes no argument and emits a List of GraduateSelect.
        return Api.getInstance().service.loadGraduateBooks()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Loads one GBookDetail for a String id, the detail counterpart of loadGraduateBooks.
     */
    public static Observable<GBookDetail> loadGraduateBookDetail(String id) {
        // Forwards the id unchanged and, like the rest, applies RxSchedulers.io_main() before
        // returning.
        return Api.getInstance().service.loadGraduateBookDetail(id)
                .compose(RxSchedulers.io_main());

    }
}
