/*
 * Declares the app's HTTP API as a Retrofit interface. Each method pairs one verb and relative
 * path with its parameters and names the model type that the response body is converted into,
 * delivered as an RxJava 1 Observable. Retrofit builds the implementation at runtime and resolves
 * each relative path against the base URL of the Retrofit instance that creates it; none of the
 * paths here start with a slash. The methods share no state and need no call order, apart from
 * flows the server imposes such as submitting before fetching a report. Methods returning
 * ResponseBody give the caller the raw, unconverted body.
 */
package britetec.com.xinghuo_daying.api;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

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

/**
 * Retrofit reads these annotations by reflection, so editing a path string, a query name or a
 * parameter type changes the request on the wire without any compile-time check against the
 * server. Each return type must be one the configured call adapter can produce.
 */
public interface ApiService {

    /**
     * Takes no arguments, so the request carries only what the Retrofit client adds on its own,
     * such as the base URL and any interceptor headers.
     */
    @GET("base/fragment/version")
    Observable<Version> checkVersion();

    @GET("base/fragment/start")
    Observable<StartInfo> getStartInfo();

    @GET("base/fragment/sections")
    Observable<List<Section>> getSections();

    /**
     * Despite the put prefix this is a POST. The Feedback object is serialized by the configured
     * converter as the body, and the reply comes back as an unparsed ResponseBody.
     */
    @POST("base/fragment/suggest")
    Observable<ResponseBody> putFeedback(@Body Feedback feedback);

    @GET("base/common_questions")
    Observable<List<CommonProblem>> getCommonProblem();

    @GET("base/common_questions/{id}")
    Observable<CommonProblemDetail> commonProblemDetail(@Path("id") String id);

    /**
     * Returns a ResponseToken from a GET with no parameters; how the token is later used is up to
     * the caller.
     */
    @GET("base/qiniu/sign")
    Observable<ResponseToken> qiniuToken();



    /**
     * loadBanner, loadNetClassBanner and getGiftBanner all call base/banners. Only moduleType,
     * plus sectionCode in loadNetClassBanner, distinguishes what the server returns.
     */
    @GET("base/banners")
    Observable<List<Banner>> loadBanner(@Query("moduleType") String moduleType);

    @GET("base/banners/{id}")
    Observable<BannerDetail> loadBannerDetail(@Path("id") String id);

    /**
     * sendSms and checkSMS share the base/sms path and differ only by verb. The POST carries an
     * SMSRequest body, while the GET sends phone, type and code as query parameters, so the code
     * appears in the request URL.
     */
    @POST("base/sms")
    Observable<ResponseBody> sendSms(@Body SMSRequest request);

    @GET("base/sms")
    Observable<ResponseBody> checkSMS(@Query("phone") String phone, @Query("type") String type, @Query("code") String code);

    /**
     * 登录
     */
    @POST("users/login")
    Observable<ResponseLogin> login(@Body RequestLogin user);

    /**
     * RegisterModel is also the body type of forGetPsw, so a field added to it for one of these
     * calls is serialized in the other as well.
     */
    @POST("users")
    Observable<ResponseBody> register(@Body RegisterModel user);

    /**
     * 登出
     */
    @DELETE("users/logout")
    Observable<ResponseBody> logout();


    /**
     * 检测当前用户是否已存在
     */
    @GET("users")
    Observable<ResponseBody> checkUser(@Query("phone") String phone);

    /**
     * PUT to users/password_reset, reusing the registration model as its body.
     */
    @PUT("users/password_reset")
    Observable<ResponseBody> forGetPsw(@Body RegisterModel model);

    @PUT("users/password_modify")
    Observable<ResponseBody> changePwd(@Body ChangePwd changePwd);

    @PUT("users/phone_modify")
    Observable<ResponseBody> changePhone(@Body ChangePhone changePhone);

    /**
     * The only users/ call here whose reply is converted into a model, ResponseShare, rather than
     * returned raw.
     */
    @POST("users/share")
    Observable<ResponseShare> share(@Body RequestShare request);


    /*******
     *
     * user center
     *
     *************/

    @PUT("users/center/info")
    Observable<ResponseBody> changeUserInfo(@Body User user);

    /**
     * The same path as changeUserInfo: GET reads the User, while the PUT sends one back and
     * returns only a raw body.
     */
    @GET("users/center/info")
    Observable<User> getUserInfo();

    @POST("users/address")
    Observable<ResponseBody> addAddress(@Body Address address);

    /**
     * The int start goes out as the start query parameter exactly as given; this interface neither
     * checks it nor advances it between calls. The same applies to every start parameter below.
     */
    @GET("users/address")
    Observable<BaseModel<Address>> getAddress(@Query("start") int start);

    /**
     * The addressId is sent as a path segment; editAddress uses the same path with PUT and an
     * Address body.
     */
    @DELETE("users/address/{addressId}")
    Observable<ResponseBody> deleteAddress(@Path("addressId") String addressId);

    @PUT("users/address/{addressId}")
    Observable<ResponseBody> editAddress(@Path("addressId") String addressId, @Body Address address);

    @HTTP(method = "DELETE", path = "users/favorites", hasBody = true)
    Observable<ResponseBody> removeFavorities(@Body List<RequestFavorites> tags);

    @POST("users/favorites")
    Observable<ResponseBody> addFavorities(@Body RequestFavorites edc);

    /**
     * The int type becomes a path segment through its string form. For example, type 2 and start 0
     * give users/favorites/2?start=0.
     */
    @GET("users/favorites/{type}")
    Observable<BaseModel<Favorities>> getFavorities(@Path("type") int type, @Query("start") int start);

    @POST("users/praise")
    Observable<ResponseBody> addPraise(@Body RequestPraise id);

    /**
     * The Java parameter is called type, but it is sent as the status query parameter, so the
     * caller's value appears in the URL as status=.
     */
    @GET("users/center/coupons")
    Observable<BaseModel<Coupons>> getCoupons(@Query("status") int type, @Query("start") int start);

    /**
     * Praise is added with a RequestPraise body at users/praise but removed by contentId in the
     * path, so callers need the content id in both cases.
     */
    @DELETE("users/praise/{contentId}")
    Observable<ResponseBody> removePraise(@Path("contentId") String contentId);

    @POST("users/attentions")
    Observable<ResponseBody> addAttentions(@Body RequestAttention id);

    /**
     * The attentions list is read and removed by separate calls. addAttentions posts a body, while
     * removeAttention puts the contentId in the path.
     */
    @GET("users/attentions")
    Observable<BaseModel<Attention>> getAttention(@Query("start") int start);

    @DELETE("users/attentions/{contentId}")
    Observable<ResponseBody> removeAttention(@Path("contentId") String contentId);

    @GET("users/messages")
    Observable<BaseModel<SystemMessage>> getMessages(@Query("start") int start);

    /**
     * Returns the raw body; the caller parses whatever the server writes to decide whether new
     * messages exist.
     */
    @GET("users/messages/new_message_exist")
    Observable<ResponseBody> getNewMessage();

    /**
     * Delete and detail share users/messages/{id} and differ only by verb; here the Java parameter
     * messageId fills the {id} placeholder.
     */
    @DELETE("users/messages/{id}")
    Observable<ResponseBody> deleteMessage(@Path("id") String messageId);

    @GET("users/messages/{id}")
    Observable<SystemMessage> getMessageDetail(@Path("id") String id);

    /**
     * getComments, getFiveComments and getNcComments all call users/comments. getComments sends no
     * rows parameter, while the other two pass rows explicitly.
     */
    @GET("users/comments")
    Observable<BaseModel<Comment>> getComments(@Query("contentType") String contentType, @Query("contentId") String contentId,
                                               @Query("start") int start);

    @GET("users/comments")
    Observable<BaseModel<Comment>> getFiveComments(@Query("contentType") String contentType, @Query("contentId") String contentId,
                                                   @Query("start") int start, @Query("rows") int rows);

    /**
     * GET on this path lists replies; replyComment uses the same path with POST and a RequestReply
     * body.
     */
    @GET("users/comments/{commentId}/reply")
    Observable<BaseModel<Reply>> getReply(@Path("commentId") String commentId, @Query("start") int start);

    @POST("users/comments")
    Observable<ResponseBody> submitComment(@Body RequestComment comment);

    /**
     * Deletion goes through users/comments with the reply id as the segment, the same collection
     * that submitComment posts to.
     */
    @DELETE("users/comments/{replyId}")
    Observable<ResponseBody> deleteReply(@Path("replyId") String replyId);

    @GET("users/center/comments")
    Observable<BaseModel<Comment>> getMyComments(@Query("start") int start);

    @POST("users/comments/{commentId}/reply")
    Observable<ResponseBody> replyComment(@Path("commentId") String commentId, @Body RequestReply reply);

    /**
     * Posts a RequestCoupons and converts the reply into a list of Coupons rather than a paged
     * BaseModel.
     */
    @POST("users/coupons/draw")
    Observable<List<Coupons>> drawCoupons(@Body RequestCoupons request);

    /**
     * getMyCourseList and getNetWork call the same endpoint with the same query names. Only the
     * declared model type differs, MyCourse here and NetworkCourse there, so the converter maps
     * the same JSON into whichever type the chosen method declares.
     */
    @GET("users/center/my_courses_list")
    Observable<BaseModel<MyCourse>> getMyCourseList(@Query("courseType") int courseType, @Query("start") int start);

    /**
     * isHide is sent as an int query value; its meaning is defined by the server.
     */
    @GET("users/center/course_videos_list")
    Observable<List<CourseVideo>> getCourseVideosList(@Query("courseId") String courseId, @Query("isHide") int isHide);

    @GET("kys/index")
    Observable<GraduateHome> loadGraduateHome();

    /**
     * The book id is the only path segment after kys/support, while loadGraduateBooks uses the
     * fixed segment catalog.
     */
    @GET("kys/support/{bookid}")
    Observable<GBookDetail> loadGraduateBookDetail(@Path("bookid") String bookid);

    @GET("kys/support/catalog")
    Observable<List<GraduateSelect>> loadGraduateBooks();

    @GET("kys/words/catalogs")
    Observable<List<PmWordBookEntity>> getWordCatalogs();

    /**
     * getWordsList and getWordsTest both key on catalogId; only getWordsList also sends an int
     * type.
     */
    @GET("kys/words/list")
    Observable<WordListEntity> getWordsList(@Query("catalogId") String catalogId, @Query("type") int type);

    @GET("kys/words/test")
    Observable<List<WordTestEntity>> getWordsTest(@Query("catalogId") String catalogId);

    /**
     * Two overloads share this path. This one never sends orderStatus.
     */
    @GET("users/center/orders/{type}")
    Observable<BaseModel<Order>> getOrder(@Path("type") int type, @Query("start") int start);

    /**
     * orderStatus is a boxed Integer, so passing null makes Retrofit omit it. For example,
     * getOrder(1, null, 20) produces users/center/orders/1?start=20, the same request as
     * getOrder(1, 20).
     */
    @GET("users/center/orders/{type}")
    Observable<BaseModel<Order>> getOrder(@Path("type") int type, @Query("orderStatus") Integer orderStatus, @Query("start") int start);

    @GET("orders/{orderId}")
    Observable<OrderDetail> getOrderDetail(@Path("orderId") String orderId);

    /**
     * The segment here is an order detail id, not an order id, even though it sits under orders/.
     */
    @GET("orders/{orderDetailId}/refund")
    Observable<RefundOrderDetail> getRefundOrder(@Path("orderDetailId") String orderDetailId);

    @DELETE("orders/{orderId}")
    Observable<ResponseBody> deleteOrder(@Path("orderId") String orderId);

    @PUT("orders/{orderId}/cancel")
    Observable<ResponseBody> cancelOrder(@Path("orderId") String orderId);

    /**
     * This confirmOrder overload and the one taking a RequestOrder are different requests: a
     * String id selects PUT orders/{id}/cargo_confirm with a raw reply, and a RequestOrder selects
     * POST orders/confirm returning ConfirmOrder. A bare null argument does not compile because
     * the overload is ambiguous.
     */
    @PUT("orders/{orderId}/cargo_confirm")
    Observable<ResponseBody> confirmOrder(@Path("orderId") String orderId);

    /**
     * putOrder and confirmOrder(RequestOrder) send the same body type to different paths, orders
     * and orders/confirm, and return different models.
     */
    @POST("orders")
    Observable<ResponseOrder> putOrder(@Body RequestOrder order);


    @POST("orders/confirm")
    Observable<ConfirmOrder> confirmOrder(@Body RequestOrder order);

    @POST("orders/refund")
    Observable<ResponseBody> applyRefundOrder(@Body RefundOrder order);

    /**
     * Combines a path id with a ReturnEntity body in one POST.
     */
    @POST("orders/{orderId}/return")
    Observable<ResponseBody> returnOrder(@Path("orderId") String orderId, @Body ReturnEntity returnEntity);


    @GET("goods/shopping_carts/nums")
    Observable<ResponseCarNum> getCarNum();

    /**
     * The cart is read page by page with start, while its size comes separately from getCarNum.
     */
    @GET("goods/shopping_carts")
    Observable<BaseModel<ResponseShoppingCar>> getShoppingCar(@Query("start") int start);

    @POST("goods/shopping_carts")
    Observable<ResponseBody> addShoppingCar(@Body RequestShoppingCar request);

    /**
     * Adding and changing cart items both use RequestShoppingCar and differ only by verb, POST
     * versus PUT. Removal uses a different type, RequestCar.
     */
    @PUT("goods/shopping_carts")
    Observable<ResponseBody> changeShoppingCar(@Body RequestShoppingCar request);


    @HTTP(method = "DELETE", path = "goods/shopping_carts", hasBody = true)
    Observable<ResponseBody> removeShoppingCar(@Body RequestCar request);

    /**
     * payType is sent as the type query parameter on a GET, and the payment data comes back
     * converted into WetChatResult. payStatus then reads orders/{orderId}/status separately.
     */
    @GET("orders/pay/{orderId}")
    Observable<WetChatResult> pay(@Path("orderId") String orderId, @Query("type") int payType);

    @GET("orders/{orderId}/status")
    Observable<PayStatus> payStatus(@Path("orderId") String orderId);

    /**
     * Submitting returns the same ReadingReportBean type that trainingReport later fetches by
     * contentId.
     */
    @POST("gift/exercises/submit_paper")
    Observable<ReadingReportBean> addTrainingReport(@Body SubmitPaperBean submit);

    @GET("gift/exercises/reports/{contentId}")
    Observable<ReadingReportBean> trainingReport(@Path("contentId") String contentId, @Query("type") int type);

    @POST("gift/exercises/quit")
    Observable<ResponseBody> saveHistory(@Body QuitBean bean);

    /**
     * postSpOptions and postSpecialPaper both send an SPSubmitRequest, to specials/questions/quit
     * and specials/papers/submit respectively. Only the second returns a parsed SpSubmitResponse.
     */
    @POST("specials/questions/quit")
    Observable<ResponseBody> postSpOptions(@Body SPSubmitRequest request);

    @POST("base/fragment/error/{questionId}")
    Observable<ResponseBody> postError(@Body PostErrorRequest request, @Path("questionId") String questionId);

    @POST("kys/user/info")
    Observable<ResponseBody> postPMMessage(@Body PmEntity pmEntity);

    @GET("orders/evaluates")
    Observable<BaseModel<ProductEvaluation>> getEvaluates(@Query("productId") String productId, @Query("start") int start);

    @POST("orders/evaluates")
    Observable<ResponseBody> putComment(@Body RequestOrderComment comment);

    /**
     * The same goods/{productId} path serves different products, chosen by the int productType
     * query value.
     */
    @GET("goods/{productId}")
    Observable<ProductDetail> getProductDetail(@Path("productId") String productId, @Query("productType") int productType);

    /**
     * The overload without typeId sends only start. Because the typeId overload drops a null
     * typeId, getBooks(null, s) produces the same request as getBooks(s).
     */
    @GET("goods/books")
    Observable<BaseModel<Book>> getBooks(@Query("start") int start);

    @GET("goods/books")
    Observable<BaseModel<Book>> getBooks(@Query("typeId") String typeId, @Query("start") int start);

    @GET("goods/books/types")
    Observable<BaseModel<BookType>> getBookType(@Query("start") int start);

    @GET("goods/books/{bookId}")
    Observable<BookDetail> getBookDetail(@Path("bookId") String bookId);

    /**
     * A PUT without a body. Retrofit sends an empty body, so the paperId in the path is the only
     * input.
     */
    @PUT("supports/caption_hearing/papers/{paperId}")
    Observable<ResponseBody> putPaper(@Path("paperId") String paperId);

    @GET("supports/caption_hearing/papers/user")
    Observable<SelectedPaper> getSelectedPaper();

    @GET("supports/caption_hearing/catalog/papers")
    Observable<List<PaperCata>> getPaperCatalog();

    /**
     * paperId sits in the middle of the path, between caption_hearing and papers.
     */
    @GET("supports/caption_hearing/{paperId}/papers")
    Observable<List<CaptionList>> getCaptions(@Path("paperId") String paperId);

    @GET("supports/writing_translation")
    Observable<List<TranslationList>> getTranslationList();

    /**
     * The word goes into the path rather than a query. Retrofit URL-encodes it, so spaces and
     * non-ASCII characters are percent-escaped.
     */
    @GET("supports/take/{word}")
    Observable<ListenWorld> getListenWord(@Path("word") String word);

    @GET("supports/exam/papers/{paperId}/download")
    Observable<Exam> getExamDownload(@Path("paperId") String paperId);

    @GET("supports/exam/catalog/papers")
    Observable<List<ExamList>> getExamList();

    /**
     * Despite the get prefix this is a POST. It submits the ExamReportRequest and converts the
     * server's reply into the report.
     */
    @POST("supports/exam/papers/submit")
    Observable<ExamReportResponse> getExamReport(@Body ExamReportRequest request);

    @GET("easy/study_materials_writings/{writingId}")
    Observable<ScanList> getScanWritingDetail(@Path("writingId") String writingId);

    /**
     * Returns the raw body, so unlike its neighbours the caller must parse the list itself.
     */
    @GET("easy/caption_listenings")
    Observable<ResponseBody> getScanListener(@Query("start") int start);

    @GET("easy/videos/{catalogId}")
    Observable<ScanVideoList> getScanVideos(@Path("catalogId") String catalogId, @Query("start") int start);

    @GET("easy/papers")
    Observable<BaseModel<ScanList>> getScanPapers(@Query("paperCatalogId") String catalogId, @Query("start") int start);

    @GET("easy/papers/{paperId}")
    Observable<List<ScanPaperDetail>> getScanPaperDetail(@Path("paperId") String paperId);

    /**
     * The argument named paperId is sent as the qrCode query parameter.
     */
    @GET("easy/study_materials_writings")
    Observable<BaseModel<ScanList>> getScanWriting(@Query("type") int type, @Query("start") int start, @Query("qrCode") String paperId);

    /**
     * Sends the scanned code as the qr_code query parameter; the underscore name differs from the
     * camelCase qrCode used above.
     */
    @GET("scan/codes")
    Observable<EasyScanResponse> getScanData(@Query("qr_code") String qr_code);


    /***网课****/

    @GET("goods/network_courses/list")
    Observable<BaseModel<NetClass>> getNetCourseList(@Query("userId") String user,
                                                     @Query("sectionCode") String sectionCode,
                                                     @Query("courseType") String courseType,
                                                     @Query("start") int start);

    @GET("users/center/my_courses_list")
    Observable<BaseModel<NetworkCourse>> getNetWork(@Query("courseType") int type, @Query("start") int start);

    /**
     * The course id is the last path segment, and the reply is wrapped in BaseModel even though no
     * start is sent.
     */
    @GET("goods/network_courses/teachers/list/{courseId}")
    Observable<BaseModel<Teacher>> getTeacherList(@Path("courseId") String courseId);

    /**
     * Posts a PlayLogRequest and returns the raw body.
     */
    @POST("goods/network_courses/videos/playlogs")
    Observable<ResponseBody> playLogs(@Body PlayLogRequest request);

    /**
     * getFamousDetails and getNcDetailCatlog call the same URL with the two query values in
     * opposite parameter order: searchType first here and searchId first there. Callers must pass
     * them by position accordingly.
     */
    @GET("goods/network_courses/videos")
    Observable<BaseModel<NetWorkList>> getFamousDetails(@Query("searchType") String type,
                                                        @Query("searchId") String searchId);

    /**
     * Detail, catalog and comments for one course are three separate calls; this one takes only
     * the courseId path segment.
     */
    @GET("goods/network_courses/{courseId}")
    Observable<NetClassDetail> getNcDetail(@Path("courseId") String courseId);

    @GET("goods/network_courses/videos")
    Observable<BaseModel<NetClassCatlog>> getNcDetailCatlog(@Query("searchId") String searchId,
                                                            @Query("searchType") String searchType);

    @GET("users/comments")
    Observable<BaseModel<Comment>> getNcComments(@Query("contentType") String contentType,
                                                 @Query("contentId") String contentId,
                                                 @Query("start") int start,
                                                 @Query("rows") int rows
    );

    /**
     * Posts an ObtainNcBody and returns the raw body.
     */
    @POST("goods/network_courses/obtain")
    Observable<ResponseBody> obtainNetClass(@Body ObtainNcBody request);

    /**
     * redeem(Redeem), redeem(String) and exchange all POST to orders/redeem and differ only in
     * body type. Each body goes through the configured converter, so the String overload's wire
     * form depends on that converter rather than being sent as-is.
     */
    @POST("orders/redeem")
    Observable<ResponseBody> redeem(@Body Redeem request);

    /**
     * verRedeem and checkCode build the identical GET request from the same two path segments.
     */
    @GET("orders/redeem/{networkId}/{code}")
    Observable<ResponseBody> verRedeem(@Path("networkId") String networkId, @Path("code") String code);

    @POST("orders/redeem")
    Observable<ResponseBody> redeem(@Body String json);

    @POST("orders/redeem")
    Observable<ResponseBody> exchange(@Body ExchangeBody body);

    @GET("orders/redeem/{networkId}/{code}")
    Observable<ResponseBody> checkCode(@Path("networkId") String networkId, @Path("code") String code);

    /********************************************************************

     * 经典词达
     *
     ********************************************************************/

    @GET("supports/videos")
    Observable<BaseModel<Famous>> getFamous(@Query("start") int start);

    @GET("supports/words/catalogs")
    Observable<List<WordClassify>> getWordClassify();

    /**
     * addNewWord is a POST with no body, so Retrofit sends an empty body; removeWord uses DELETE
     * on the same path.
     */
    @POST("supports/words/news/{wordId}")
    Observable<ResponseBody> addNewWord(@Path("wordId") String wordId);

    /**
     * The catalog id is a path segment here, while the kys word calls send catalogId as a query
     * parameter.
     */
    @GET("supports/words/catalogs/{catalogId}")
    Observable<BaseModel<NewWord>> getWords(@Path("catalogId") String catalogId, @Query("start") int start);

    @DELETE("supports/words/news/{wordId}")
    Observable<ResponseBody> removeWord(@Path("wordId") String wordId);

    @GET("supports/words/news")
    Observable<BaseModel<NewWord>> getNewWords(@Query("start") int start);

    @GET("gift/activation_codes/is_activated")
    Observable<GiftStatusBean> isAcivated();

    /**
     * Sends the ActivateCode as the body and supportSprint as a query parameter in the same POST;
     * a null supportSprint is left out of the URL.
     */
    @POST("gift/activation_codes/activate")
    Observable<ResponseBody> activateCode(@Body ActivateCode activateCode, @Query("supportSprint") String supportSprint);

    @GET("gift/activation_codes/activated")
    Observable<List<GiftList>> loadGiftList();

    @GET("gift/exercises")
    Observable<BaseModel<HomeWorkBean>> loadHomeWorkList(@Query("start") int start);

    /**
     * getGiftSpecialDetail calls this same path but sends type as a String and converts the reply
     * into SpecialDetail instead of QuestionDetailBean.
     */
    @GET("gift/exercises/{questionId}")
    Observable<QuestionDetailBean> giftExercises(@Path("questionId") String questionId, @Query("type") int type);

    /**
     * Both start and rows are Strings here, unlike the int paging values elsewhere; they are sent
     * exactly as given.
     */
    @GET("communitys/news/recommend_list")
    Observable<BaseModel<NewsRecommend>> loadNewsRecommend(@Query("start") String lastStartTime, @Query("rows") String rows);

    @GET("communitys/news")
    Observable<BaseModel<News>> loadNewsList(@Query("start") int start);

    @GET("communitys/news/{newsId}")
    Observable<NewsDetail> loadNewsDetail(@Path("newsId") String newsId);

    /**
     * Like loadNewsList, this is a plain start-only list; the detail call takes the activityId as
     * a path segment.
     */
    @GET("communitys/activitys")
    Observable<BaseModel<Invitation>> loadInvitation(@Query("start") int start);

    @GET("communitys/activitys/{activityId}")
    Observable<InvitationDetail> loadInvitationDetail(@Path("activityId") String activityId);

    /**
     * Adds sectionCode to the banner query; a null sectionCode is omitted, making the request the
     * same as loadBanner.
     */
    @GET("base/banners")
    Observable<List<Banner>> loadNetClassBanner(@Query("moduleType") String moduleType, @Query("sectionCode") String sectionCode);


    @GET("supports/exam/wrong_books")
    Observable<List<WrongList>> getWrongList();

    /**
     * structureId is a path segment here, while getSpQuestionList sends a structure id as a query
     * parameter.
     */
    @GET("supports/exam/wrong_books/{structureId}")
    Observable<List<ExamQuestion>> getWrongBookQuestion(@Path("structureId") String structureId);

    @GET("specials/papers")
    Observable<List<Special>> getSpPapers();

    /**
     * The String type is inserted as a path segment between papers and explains.
     */
    @GET("specials/papers/{type}/explains")
    Observable<List<SpecialExplain>> getSpExplains(@Path("type") String type);


    /**
     * The argument named questionId is sent as the structureId query parameter.
     */
    @GET("specials/questions")
    Observable<List<SPQuestions>> getSpQuestionList(@Query("structureId") String questionId);


    /**
     * paperId goes in the path and contentType in the query; both are Strings.
     */
    @GET("specials/papers/{paperId}/structure")
    Observable<List<SpecialModel>> getSpPaperModel(@Path("paperId") String paperId, @Query("contentType") String contentType);

    /**
     * getSPCollectionList sends type, start and rows, while getSPWrongQuestionList below sends
     * only type and start yet is converted into the same SPCollection type.
     */
    @GET("specials/collections")
    Observable<SPCollection> getSPCollectionList(@Query("type") String type, @Query("start") int start, @Query("rows") int rows);

    @GET("specials/reports/ability")
    Observable<SPAbilityResponse> getSpAbility();

    /**
     * A POST whose body and converted reply are both lists of SPAbilityitem.
     */
    @POST("specials/reports/ability/detail")
    Observable<List<SPAbilityitem>> getSpAbilityDetail(@Body List<SPAbilityitem> request);

    @GET("specials/reports/records")
    Observable<SPHistoryResponse> getSPHistory(@Query("start") int start);

    @GET("specials/wrong_books")
    Observable<SPCollection> getSPWrongQuestionList(@Query("type") String type, @Query("start") int start);

    /**
     * getSpecialDetail, getCollectionDetail, getGiftSpecialDetail and getWrongQuestionDetail all
     * convert into SpecialDetail from different paths, each keyed by its own id and a String type.
     */
    @GET("specials/questions/{questionId}")
    Observable<SpecialDetail> getSpecialDetail(@Path("questionId") String questionId, @Query("type") String type);

    /**
     * Fetches an SpSubmitResponse by id, the same model that postSpecialPaper returns directly
     * after submission.
     */
    @GET("specials/reports/{questionId}")
    Observable<SpSubmitResponse> getSpReport(@Path("questionId") String questionId, @Query("type") String type);

    @POST("specials/papers/submit")
    Observable<SpSubmitResponse> postSpecialPaper(@Body SPSubmitRequest request);

    /**
     * Posts an SpWriteTransRequest; unlike postSpecialPaper, the reply stays a raw body.
     */
    @POST("specials/questions/submit")
    Observable<ResponseBody> postWriteOrTransPaper(@Body SpWriteTransRequest request);

    @POST("specials/collections")
    Observable<ResponseBody> postCollect(@Body SPPostCollect request);

    /**
     * Deletion needs both the contentType and the contentId as path segments, while postCollect
     * sends an SPPostCollect body.
     */
    @DELETE("specials/collections/{contentType}/{contentId}")
    Observable<ResponseBody> deleteCollect(@Path("contentType") String type, @Path("contentId") String contentId);

    @GET("specials/collections/{collectionId}")
    Observable<SpecialDetail> getCollectionDetail(@Path("collectionId") String collectionId, @Query("type") String type);

    @GET("specials/words/wrongs")
    Observable<List<SPWord>> getWrongWordList();

    @POST("specials/words/wrongs/{wordId}")
    Observable<ResponseBody> addWrongWord(@Path("wordId") String wordId);

    @DELETE("specials/words/wrongs/{wordId}")
    Observable<ResponseBody> removeWrongWord(@Path("wordId") String wordId);

    /**
     * The parent catalog id is a path segment here, while getWordModelList sends it as the
     * parentCatalogId query on specials/words/catalogs and converts into a different model.
     */
    @GET("specials/words/catalogs/{parentCatalogId}")
    Observable<List<WordGroup>> getWordGroupList(@Path("parentCatalogId") String catalogId);

    @GET("specials/words")
    Observable<SPWordList> getSPWordList(@Query("catalogId") String catalogId);

    @POST("specials/words/reports")
    Observable<ResponseBody> postSPWReport(@Body SPWordReport request);

    @GET("specials/words/catalogs")
    Observable<List<WordModel>> getWordModelList(@Query("parentCatalogId") String parentCatalogId);

    /**
     * A bodiless PUT keyed only by explainId; Retrofit supplies an empty body.
     */
    @PUT("specials/papers/explains/{explainId}")
    Observable<ResponseBody> addExplainNum(@Path("explainId") String explainId);

    /**
     * Converted into the same SPAbilityResponse type as getSpAbility, but from a different path.
     */
    @GET("specials/reports/wrong_collection_record_num")
    Observable<SPAbilityResponse> getSpValues();

    @GET("gift/study_scheme/details")
    Observable<PlanTotalInfo> getPlanInfo();


    /**
     * The activation code itself is a path segment; it is URL-encoded but otherwise sent as given.
     */
    @GET("gift/activation_codes/{code}/description")
    Observable<LearnCardInfroBean> getActivateDesc(@Path("code") String code);


    @GET("gift/estimate")
    Observable<List<EvaluationItemBean>> getEvaluationList();

    /**
     * Returns the same EvaluationItemBean list type as getEvaluationList, from a subpath of
     * gift/estimate.
     */
    @GET("gift/estimate/selfPapers")
    Observable<List<EvaluationItemBean>> getSelfPapers();

    /*********************************
     *
     * system info
     *
     *********************************************/

    @GET("base/popup")
    Observable<PopupBean> showPopup(@Query("showModule") int showModule);

    /**
     * Despite the get prefix this is a POST that submits a GpWriteTransRequest, and the reply is
     * left raw.
     */
    @POST("gift/exercises/submit")
    Observable<ResponseBody> getGiftTransReport(@Body GpWriteTransRequest request);

    @GET("gift/exercises/{questionId}")
    Observable<SpecialDetail> getGiftSpecialDetail(@Path("questionId") String questionId, @Query("type") String type);

    @GET("gift/study_scheme")
    Observable<List<ResponseStudyPlan>> loadStudyPlan();

    /**
     * The Java parameter planId fills the {id} placeholder.
     */
    @GET("gift/study_scheme/{id}")
    Observable<ResponseStudyPlanDetail> loadStudyPlanDetail(@Path("id") String planId);


    @GET("gift/recommend_course/details")
    Observable<RecommendCourseBean> getRecommendCourse();


    /**
     * The same ResponseStudyPlanId type is both the request body and the converted reply.
     */
    @POST("gift/study_scheme")
    Observable<ResponseStudyPlanId> submitStudyPlan(@Body ResponseStudyPlanId submit);

    @GET("supports/exam/wrong_books/recommend")
    Observable<List<RecommendWrongList>> getRecommendWrongList();

    /***
     *
     * kys
     */

    //专业课程
    @GET("kys/profession")
    Observable<List<ProfessionEntity>> getProfession(@Query("name") String pid);

    /**
     * Two getProfession overloads call kys/profession. A String argument is sent as the name
     * query, an int argument as the type query, so the argument's static type decides which
     * parameter the server receives.
     */
    @GET("kys/profession")
    Observable<List<ProfessionEntity>> getProfession(@Query("type") int type);

    //获取评测id
    @POST("gift/estimate/{paperId}")
    Observable<ResponseAnswer> submitAnswer(@Path("paperId") String id, @Body UploadAnswerBean bean);

    //获取评测详情
    @GET("gift/estimate/report/{reportId}")
    Observable<EvaluationTotalInfo> getEvaluationTotalInfo(@Path("reportId") String reportId);

    /**
     * History is read with start; each entry's reportId is what getReportDetail takes as its path
     * segment.
     */
    @GET("supports/exam/reports")
    Observable<BaseModel<ReportHistory>> getReportHistory(@Query("start") int start);


    @GET("supports/exam/reports/{reportId}")
    Observable<Report> getReportDetail(@Path("reportId") String reportId);


    /**
     * Converted into the same Report type as getReportDetail, but without any id.
     */
    @GET("supports/exam/composite_report")
    Observable<Report> getReport();

    /**
     * The paperId goes into the path between estimate and is_oneself.
     */
    @GET("gift/estimate/{paperId}/is_oneself")
    Observable<IsOneSelfBean> loadIsOneSelf(@Path("paperId") String paperId);

    @GET
    Observable<LogisticsMessage> logistics(@Url String url,
                                           @Query("type") String type,
                                           @Query("postid") String postid);

    /**
     * Keyed by a wrong-book id in the path, with type as a String query value.
     */
    @GET("specials/wrong_books/{wrongBookId}")
    Observable<SpecialDetail> getWrongQuestionDetail(@Path("wrongBookId") String wrongBookId, @Query("type") String type);

    /**
     * The same request as loadBanner; only the method name differs.
     */
    @GET("base/banners")
    Observable<List<Banner>> getGiftBanner(@Query("moduleType") String moduleType);

}
