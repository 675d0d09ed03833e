/*
 * Maps HTTP endpoints to Java methods for Retrofit, which builds the implementation at runtime
 * from the annotations. Each method returns a Call that has not run yet. When it runs, the
 * response is deserialized into one of two envelope types, XHDataBase or XHResults2, with the
 * generic argument naming the payload. Methods with a fixed path resolve against the base URL of
 * the Retrofit instance that creates this interface; methods taking @Url get their address from
 * the caller. A Call can be executed or enqueued only once, so retrying the same request needs
 * clone().
 */
package com.example.libxhnet.newapi.iapi;

import com.example.libxhnet.XHDataBase;
import com.example.libxhnet.XHResults2;
import com.example.libxhnet.newapi.ibean.BeiCiBean;
import com.example.libxhnet.newapi.ibean.BeiKaoBean;
import com.example.libxhnet.newapi.ibean.BeiKaoLabelBean;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.newapi.ibean.CollectBean;
import com.example.libxhnet.newapi.ibean.CollectCommentBean;
import com.example.libxhnet.newapi.ibean.CorrectionHistoryListBean;
import com.example.libxhnet.newapi.ibean.FNBean1;
import com.example.libxhnet.newapi.ibean.FSBean1;
import com.example.libxhnet.newapi.ibean.FScjBean1;
import com.example.libxhnet.newapi.ibean.FScjBean22;
import com.example.libxhnet.newapi.ibean.Ffxbean2;
import com.example.libxhnet.newapi.ibean.Findex1f1Bean1;
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean2;
import com.example.libxhnet.newapi.ibean.Findex1f5Bean3;
import com.example.libxhnet.newapi.ibean.Findex2studyBean1;
import com.example.libxhnet.newapi.ibean.Findex2studyBean2;
import com.example.libxhnet.newapi.ibean.FqjdcBean1;
import com.example.libxhnet.newapi.ibean.FqjdcBean1b1;
import com.example.libxhnet.newapi.ibean.FqjdcBean2;
import com.example.libxhnet.newapi.ibean.FqjdcBean2b1;
import com.example.libxhnet.newapi.ibean.FqjdcBean3;
import com.example.libxhnet.newapi.ibean.FqjdcBean4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean3;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean4;
import com.example.libxhnet.newapi.ibean.FqjdcMyBean5;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean10;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean6;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean7;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean8;
import com.example.libxhnet.newapi.ibean.FqjdctxMyBean9;
import com.example.libxhnet.newapi.ibean.FtkBean1;
import com.example.libxhnet.newapi.ibean.FtkBean1f1;
import com.example.libxhnet.newapi.ibean.FtkBean2;
import com.example.libxhnet.newapi.ibean.FtkBean3;
import com.example.libxhnet.newapi.ibean.FtkBean5;
import com.example.libxhnet.newapi.ibean.FtkBean61;
import com.example.libxhnet.newapi.ibean.FtkBeanCom2;
import com.example.libxhnet.newapi.ibean.JcWordListBean;
import com.example.libxhnet.newapi.ibean.KaoYanAnswerSubmit;
import com.example.libxhnet.newapi.ibean.KaoYanExamBean;
import com.example.libxhnet.newapi.ibean.KaoYanPracticeDetailBean;
import com.example.libxhnet.newapi.ibean.KaoYanPracticeInfoBean;
import com.example.libxhnet.newapi.ibean.KaoYanSubmitBean;
import com.example.libxhnet.newapi.ibean.KynBean1;
import com.example.libxhnet.newapi.ibean.KynBean5;
import com.example.libxhnet.newapi.ibean.ListenBean;
import com.example.libxhnet.newapi.ibean.PhotographAndTextCountBean;
import com.example.libxhnet.newapi.ibean.RememberWordBean;
import com.example.libxhnet.newapi.ibean.SaveUserfxReviewBean;
import com.example.libxhnet.newapi.ibean.UserJcNoTipBean;
import com.example.libxhnet.newapi.ibean.UserReviewListBean;
import com.example.libxhnet.newapi.ibean.UserReviewWordBean;
import com.example.libxhnet.newapi.ibean.UserReviewljStartBean;
import com.example.libxhnet.newapi.ibean.UserSpecialOtherCsBean;
import com.example.libxhnet.newapi.ibean.WordDetailBean;
import com.example.libxhnet.newapi.ibean.WordExplanatoryBean;
import com.example.libxhnet.newapi.ibean.WordListBeanB;
import com.example.libxhnet.newapi.ibean.ZnpgBean;
import com.example.libxhnet.newapi.ibean.ZnpgNoticeBean;
import com.example.libxhnet.oldapi.bean.AssembleTeam;
import com.example.libxhnet.oldapi.bean.Audio;
import com.example.libxhnet.oldapi.bean.BookList;
import com.example.libxhnet.oldapi.bean.BookList2;
import com.example.libxhnet.oldapi.bean.CalendarBatch;
import com.example.libxhnet.oldapi.bean.ExaminationListBean;
import com.example.libxhnet.oldapi.bean.Fxx1Bean;
import com.example.libxhnet.oldapi.bean.HomeData;
import com.example.libxhnet.oldapi.bean.KyBean1Item1;
import com.example.libxhnet.oldapi.bean.Lesson;
import com.example.libxhnet.oldapi.bean.LiveFlag;
import com.example.libxhnet.oldapi.bean.LiveShopping;
import com.example.libxhnet.oldapi.bean.PaperEvalExample;
import com.example.libxhnet.oldapi.bean.ScanResult;
import com.example.libxhnet.oldapi.bean.StudyBean1;
import com.example.libxhnet.oldapi.bean.StudyBean2;
import com.example.libxhnet.oldapi.bean.StudyBean3;
import com.example.libxhnet.oldapi.bean.StudyBean4;
import com.example.libxhnet.oldapi.bean.StudyBean7;
import com.example.libxhnet.oldapi.bean.StudyBean9;
import com.example.libxhnet.oldapi.bean.TikuBean4;
import com.example.libxhnet.oldapi.bean.TikuBean5;
import com.example.libxhnet.oldapi.bean.TikuBean6;
import com.example.libxhnet.oldapi.bean.UserInfo;
import com.example.libxhnet.oldapi.bean.WordCatalog;
import com.example.libxhnet.oldapi.bean.WordNList;
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Several methods share a Java name and differ only in parameters, and several different methods
 * hit the same path with different declared response types. A caller must pick the method whose
 * generic type matches the JSON that path returns for the arguments it sends. Otherwise
 * deserialization fails or yields empty fields.
 */
public interface Biz1Api {

	// 备考列表的接口
	@POST("kongArea/getExamineDataList")
	Call<XHDataBase<BeiKaoBean>> getExamineDataList(@Body Map<String, String> map);
	// 备考列表接口2
	@POST("v1/preparation/list")
	Call<XHResults2<BeiKaoBean>> getExamineDataList2(@Body Map<String, String> map);

	/**
	 * Sends the same map-body request shape as getExamineDataList and expects the same bean, but
	 * on a different path.
	 */
	@POST("kongArea/prepareExamineList")
	Call<XHDataBase<BeiKaoBean>> prepareExamineList(@Body Map<String, String> map);
	// 备考列表标题接口
	@POST("/v1/preparation/tabs")
	Call<XHResults2<FtkBeanCom2<BeiKaoLabelBean>>> prepareExamineList2(@Body Map<String, String> map);

	/**
	 * The bean is the same as in correctionHistory2, but it is wrapped in the other envelope, so
	 * the two results are read differently.
	 */
	@POST("smartCorrect/correctionHistory")
	Call<XHDataBase<CorrectionHistoryListBean>> correctionHistory(@Body Map<String, String> map);
	@POST
	Call<XHResults2<CorrectionHistoryListBean>> correctionHistory2 (@Url String url,@Body RequestBody body);

	@POST("smartCorrect/photographAndTextCount")
	Call<XHDataBase<PhotographAndTextCountBean>> photographAndTextCount(@Body Map<String, String> map);
	/**
	 * Has no leading slash, so the path is appended under any path segment of the base URL rather
	 * than replacing it.
	 */
	@POST("v1/smartCorrect/commonConfigCount")
	Call<XHResults2<PhotographAndTextCountBean>> photographAndTextCount2(@Body Map<String, String> map);
	/* 公告通知 */
	@POST("common/getCommonDataDetailByType")
	Call<XHDataBase<ZnpgNoticeBean>> getCommonDataDetailByType(@Body Map<String, String> map);
	// 获取字典列表接口
	@GET("common/getDictInfo")
	Call<XHDataBase<List<FtkBean2>>> getDictInfo(@Query("type") String type, @Query("isAll") String isAll);
	/**
	 * The map body is serialized by the Retrofit instance's converter, so each key and value
	 * becomes a string field of the request body.
	 */
	@POST("practise/paperEvalExample")
	Call<XHDataBase<PaperEvalExample>> paperEvalExample(@Body Map<String, String> map);

	@POST("smartCorrect/templateList")
	Call<XHDataBase<ZnpgBean>> templateList(@Body Map<String, String> map);


	/**
	 * Retrofit appends key to any query string already in the caller's URL. A null key drops the
	 * parameter instead of sending an empty value.
	 */
	@GET
	Call<XHDataBase<FqjdcBean2>> getUserWordPlan(@Url String url, @Query("key") String key);
	/**
	 * Posts a caller-built body to a caller-chosen address and declares an untyped payload, so
	 * callers can only rely on the envelope.
	 */
	@POST
	Call<XHDataBase<Object>> updateUserWordCPlan (@Url String url,@Body RequestBody body);
	// 编辑计划
	@GET("word/editUserWordPlan")
	Call<XHDataBase<FqjdcBean2b1>> editUserWordPlan(@Query("key") String key, @Query("name") String name,
			@Query("type") String type);
	/**
	 * Fetches the classification that the study calls below take as wordClassifyKey.
	 */
	@GET("word/getNetWordClassify")
	Call<XHDataBase<FqjdcBean1>> getNetWordClassify(@Query("key") String key);
	@GET("word/studyWord")
	Call<XHDataBase<BeiCiBean>> getStudyWord(@Query("wordClassifyKey") String wordClassifyKey, @Query("key") String key);
	/**
	 * Returns the same bean as getStudyWord but sends only the classification key.
	 */
	@GET("word/bWordStart")
	Call<XHDataBase<BeiCiBean>> bWordStart(@Query("wordClassifyKey") String wordClassifyKey);
	// 今日计划完成学习
	@GET("word/todayPlanOver")
	Call<XHDataBase<BeiCiBean>> todayPlanOver(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("flag") String flag);

	/**
	 * number and timeFlag are strings, so the caller formats any numeric value before passing it.
	 * A null argument omits that query parameter.
	 */
	@GET("word/saveUserfxReview")
	Call<XHDataBase<SaveUserfxReviewBean>> saveUserfxReview(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("number") String number, @Query("timeFlag") String timeFlag);
	/**
	 * flag is passed through unchanged; its accepted values are decided by the server, not here.
	 */
	@GET("word/userReviewljStart")
	Call<XHDataBase<UserReviewljStartBean>> userReviewljStart(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("flag") String flag);
	// 系统复习列表的接口
	@GET("word/userReviewList")
	Call<XHDataBase<UserReviewListBean>> userReviewList(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("timeFlag") String timeFlag);
	/**
	 * Needs the classification, the word key and the flag together; any null among them is left
	 * out of the URL rather than sent empty.
	 */
	@GET("word/userReviewWord")
	Call<XHDataBase<UserReviewWordBean>> userReviewWord(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("key") String key, @Query("flag") String flag);
	/**
	 * Shares its path with get_qjdc_my5, which adds wordClassifyKey and expects a list wrapper of
	 * a different bean.
	 */
	@GET("word/userSpecialOtherCs")
	Call<XHDataBase<UserSpecialOtherCsBean>> userSpecialOtherCs(@Query("flag") String flag);
	// 系统学习列表的接口
	@GET("word/userStydyList")
	Call<XHDataBase<WordListBeanB>> userStydyList(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey, @Query("type") String type);
	// 记录学习时长
	@POST("word/recordStudyTime")
	Call<XHDataBase<Object>> get_time1(@Body RequestBody body);
	/**
	 * Like userReviewWord, the word is addressed by both wordClassifyKey and key.
	 */
	@GET("word/userJcWordList")
	Call<XHDataBase<JcWordListBean>> userJcWordList(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("key") String key);
	@GET("word/userJcNoTip")
	Call<XHDataBase<UserJcNoTipBean>> userJcNoTip(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("flag") String flag);
	/**
	 * The caller encodes the remembered or forgotten result in the raw body.
	 */
	@POST("word/rememberWordResult")
	Call<XHDataBase<RememberWordBean>> rememberWordResult(@Body RequestBody body);
	/**
	 * Belongs to the paper question bank, not the word module, despite sitting among word calls.
	 */
	@GET("paper/userCollectPaperInfos")
	Call<XHDataBase<TikuBean4>> userCollectPaperInfos(@Query("paperKey") String paperKey, @Query("type") String type);
	/**
	 * Declares type before wordClassifyKey; arguments are positional, so swapping the two sends
	 * each value under the other name.
	 */
	@GET("word/userSpecialSetUp")
	Call<XHDataBase<FqjdctxMyBean7>> get_qjdc_my6(@Query("type") String type, @Query("wordClassifyKey") String wordClassifyKey);

	@POST("word/userSpecialStart")
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx1(@Body RequestBody body);
	/**
	 * Shares its path with the GET overload below; the HTTP method picks which response shape
	 * comes back.
	 */
	@POST("word/userDictateAnswersList")
	Call<XHDataBase<FtkBean61>> get_qjdc_tx_tx_detail3(@Body RequestBody body);
	/**
	 * Sends listenForm and groupKey as query values instead of a body, and expects a list wrapper.
	 */
	@GET("word/userDictateAnswersList")
	Call<XHDataBase<FtkBeanCom2<FqjdctxMyBean9>>> get_qjdc_tx2(@Query("listenForm") String listenForm,
			@Query("groupKey") String groupKey);
	/**
	 * Overloads the GET above but posts to word/userCollect, the same path as mybiji5 and
	 * userCollect. They differ only in body type and declared response.
	 */
	@POST("word/userCollect")
	Call<XHDataBase<Object>> get_qjdc_tx2(@Body RequestBody body);
	/**
	 * Builds the same request as get_qjdc_tx_tx_detail231, with no parameters.
	 */
	@GET("word/userListenNextGroup")
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx3();

	/**
	 * The caller chooses the endpoint, so this declaration does not fix which server operation
	 * runs; only the response shape is fixed.
	 */
	@POST
	Call<XHDataBase<FqjdctxMyBean10>> get_qjdc_tx_tx_detail1(@Url String url, @Body RequestBody body);
	@POST
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx_tx_detail2 (@Url String url, @Body RequestBody body);
	@POST
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx_tx_detail21(@Url String url, @Body RequestBody body);
	/**
	 * Any query already present in the caller's URL is kept, and the three values here are
	 * appended after it.
	 */
	@GET
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx_tx_detail22(@Url String url, @Query("type") String type,
			@Query("wordClassifyKey") String wordClassifyKey,
			@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey);
	@GET
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx_tx_detail221(@Url String url, @Query("type") String type,
			@Query("key") String key);
	@GET("word/userListenNextGroup")
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_tx_tx_detail231();
	/**
	 * The query name sortFLag is sent exactly as spelled, so the server must read that literal
	 * key. page and step are strings the caller formats.
	 */
	@GET
	Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> get_qjdc_my1(@Url String url, @Query("flag") String flag,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("sortFLag") String sortFLag,
			@Query("wordState") String wordState, @Query("page") String page, @Query("step") String step);
	/**
	 * Has a fixed path and a search word. The overload below takes a URL and an approved filter
	 * instead, so overload resolution picks the endpoint.
	 */
	@GET("word/userCollectJSList")
	Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> get_qjdc_my11(@Query("flag") String flag,
			@Query("word") String word, @Query("page") String page, @Query("step") String step);
	@GET("word/noKnowWord")
	Call<XHDataBase<WordDetailBean>> noKnowWord(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("key") String key);
	/**
	 * Requests explanatory text selected by type only.
	 */
	@GET("word/wordExplanatory")
	Call<XHDataBase<WordExplanatoryBean>> wordExplanatory(@Query("type") String type);


	/**
	 * Posts the raw body to a search path and reads it through XHResults2.
	 */
	@POST("v1/search/list")
	Call<XHResults2<FNBean1>> get_shouye1_f62(@Body RequestBody body);

	/**
	 * Deletes words from a user module; the keys to delete travel in the caller's body.
	 */
	@POST("word/userMyModuleDelWord")
	Call<XHDataBase<Object>> mybiji6(@Body RequestBody body);
	@POST
	Call<XHDataBase<Object>> mybiji2(@Url String url, @Body RequestBody body);

	/**
	 * Overloaded by a fixed-path variant that takes only appUserCommentKey. The two return
	 * different beans and hit different addresses.
	 */
	@GET
	Call<XHDataBase<FqjdcMyBean4>> get_qjdc_my3(@Url String url, @Query("flag") String flag,
			@Query("key") String key, @Query("wordClassifyKey") String wordClassifyKey,
			@Query("wordState") String wordState, @Query("sortFLag") String sortFLag, @Query("page") String page,
			@Query("step") String step);
	/**
	 * The note text goes in the query string, which Retrofit URL-encodes, so long content makes a
	 * long URL.
	 */
	@GET("word/userCollectComment")
	Call<XHDataBase<CollectCommentBean>> userCollectComment(@Query("wordClassifyKey") String wordClassifyKey,
			@Query("key") String key, @Query("content") String content);
	@POST
	Call<XHDataBase<Object>> mybiji3(@Url String url, @Body RequestBody body);
	/**
	 * The leading slash makes Retrofit resolve this path from the host root, discarding any path
	 * segment in the base URL.
	 */
	@POST("/v1/note/word/save")
	Call<XHResults2<CollectCommentBean>> userCollectCommentA(@Body RequestBody body);
	/**
	 * Unlike the neighbouring mybiji calls, this reads the XHResults2 envelope.
	 */
	@POST
	Call<XHResults2<Object>> get_kyn_xjz33 (@Url String url, @Body RequestBody body);

	@POST
	Call<XHDataBase<Object>> mybiji4(@Url String url, @Body RequestBody body);
	/**
	 * Reuses the bean type that the listening-start calls return.
	 */
	@POST
	Call<XHDataBase<FqjdctxMyBean8>> get_qjdc_detail_common4(@Url String url, @Body RequestBody body);

	/**
	 * Puts wordClassifyKey before classifyCatalogRelationKey, while get_qjdc_detail_common6 takes
	 * them in the reverse order. Callers that switch between them must reorder their arguments.
	 */
	@GET
	Call<XHDataBase<FqjdcMyBean1>> get_qjdc_detail_common5(@Url String url, @Query("wordClassifyKey") String wordClassifyKey,
			@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey,
			@Query("key") String key, @Query("flag") String flag, @Query("type") String type,
			@Query("order") String order, @Query("content") String content);
	@GET
	Call<XHDataBase<FqjdcMyBean1>> get_qjdc_detail_common6(@Url String url, @Query("classifyCatalogRelationKey") String classifyCatalogRelationKey,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("flag") String flag,
			@Query("type") String type, @Query("order") String order, @Query("content") String content);


	@POST
	Call<XHDataBase<Object>> get_qjdc_detail_common2(@Url String url, @Body RequestBody body);

	/**
	 * Has the same signature and bean as get_qjdc_detail_common3, so only the caller's URL
	 * separates the two requests.
	 */
	@GET
	Call<XHDataBase<FqjdcMyBean4>> get_qjdc_detail_common1(@Url String url, @Query("wordClassifyKey") String wordClassifyKey,
			@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey,
			@Query("flag") String flag, @Query("type") String type,
			@Query("order") String order, @Query("content") String content);

	@GET
	Call<XHDataBase<FqjdcMyBean4>> get_qjdc_detail_common3(@Url String url, @Query("wordClassifyKey") String wordClassifyKey,
										@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey,
										@Query("flag") String flag, @Query("type") String type,
										@Query("order") String order, @Query("content") String content);

	/**
	 * day is sent as text in whatever format the caller builds.
	 */
	@GET
	Call<XHDataBase<StudyBean7>> get_study23(@Url String url, @Query("day") String day);
	/**
	 * The month counterpart of get_study23, returning a different bean.
	 */
	@GET
	Call<XHDataBase<StudyBean9>> get_study24(@Url String url, @Query("month") String month);

	// 获取课程选型列表接口
	@GET
	Call<XHDataBase<FqjdcBean1>> get_qjdc_csxz1(@Url String url, @Query("context") String context);

	/**
	 * Uses key where get_qjdc_csxz1 sends a context search term; both return the same
	 * classification bean.
	 */
	@GET
	Call<XHDataBase<FqjdcBean1>> get_qjdc_csxz2(@Url String url, @Query("key") String key);

	@GET
	Call<XHDataBase<FqjdcBean2>> get_qjdc_csxz3(@Url String url, @Query("key") String key);

	@GET
	Call<XHDataBase<FqjdcBean3>> get_qjdc_csxz4(@Url String url, @Query("key") String key,
											   @Query("name") String name);

	/**
	 * The payload is untyped, so callers can check only the envelope's outcome.
	 */
	@GET
	Call<XHDataBase<Object>> get_qjdc_csxz5(@Url String url, @Query("wordClassifyKey") String wordClassifyKey,
									@Query("number") String number);

	/**
	 * The catalog is requested through a POST body, unlike the GET classification calls around it.
	 */
	@POST
	Call<XHDataBase<WordCatalog>> get_qjdc_csxz6(@Url String url, @Body RequestBody body);

	/**
	 * Overloaded below by a POST with a raw body that returns the same bean. Passing a String key
	 * selects this GET.
	 */
	@GET
	Call<XHDataBase<FqjdcBean4>> get_qjdc_csxz7(@Url String url, @Query("key") String key);
	@POST
	Call<XHDataBase<FqjdcBean4>> get_qjdc_csxz7(@Url String url, @Body RequestBody body);
	/**
	 * Sends wordClassifyKey together with type and expects the same bean as get_qjdc_csxz7.
	 */
	@GET
	Call<XHDataBase<FqjdcBean4>> get_qjdc_csxz8(@Url String url, @Query("wordClassifyKey") String wordClassifyKey,
														   @Query("type") String type);

	/**
	 * Posts a question-collect operation; the operation and question key are carried in the raw
	 * body.
	 */
	@POST("user/collectQuestionOperate")
	Call<XHDataBase<Object>> collectQuestionOperate(@Body RequestBody body);

	/**
	 * Returns a list wrapper for one key; the listening-support calls that follow use POST bodies
	 * instead.
	 */
	@GET("supportListen/studyList")
	Call<XHDataBase<FtkBeanCom2<KynBean1>>> get_kyn_xjz(@Query("key") String key);

	@POST("supportListen/studyHome")
	Call<XHDataBase<FtkBeanCom2<BjyyBeanYewu3>>> get_kyn_xjz2(@Body RequestBody body);

	/**
	 * Reads the XHResults2 envelope with an untyped payload.
	 */
	@POST("order/copyActivationCode")
	Call<XHResults2<Object>> get_kyn_xjz3(@Body RequestBody body);

	/**
	 * Declares the list elements as plain strings, so no bean mapping happens for each item.
	 */
	@POST
	Call<XHResults2<FtkBeanCom2<String>>> get_kyn_xjz31(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<FtkBeanCom2<KynBean5>>> get_kyn_xjz32(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<Ffxbean2>> get_kyn_xjz34(@Url String url, @Body RequestBody body);

	/**
	 * Expects a list of calendar batches from a caller-chosen address.
	 */
	@POST
	Call<XHResults2<FtkBeanCom2<CalendarBatch>>> get_kyn_xjz35(@Url String url, @Body RequestBody body);

	/**
	 * Returns lessons for a tab; the same lesson list type also comes from get_shouye1_f35 and
	 * get_study11.
	 */
	@GET
	Call<XHDataBase<FtkBeanCom2<Lesson>>> get_lesson1(@Url String url, @Query("tabKey") String tabKey);

	/**
	 * Adds approved to the filters of get_qjdc_my1 and expects the same list wrapper. A null
	 * argument just omits that filter.
	 */
	@GET
	Call<XHDataBase<FtkBeanCom2<FqjdcMyBean1>>> get_qjdc_my11(@Url String url, @Query("flag") String flag,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("sortFLag") String sortFLag,
			@Query("wordState") String wordState, @Query("approved") String approved, @Query("page") String page,
			@Query("step") String step);

	/**
	 * Pages search results with caller-formatted page and step strings.
	 */
	@GET("word/csSearch")
	Call<XHDataBase<FtkBeanCom2<FqjdcBean1b1>>> get_qjdc_my12(@Query("context") String context,
			@Query("page") String page, @Query("step") String step);

	@GET
	Call<XHDataBase<FtkBeanCom2<FqjdcMyBean3>>> get_qjdc_my2(@Url String url, @Query("flag") String flag);

	/**
	 * Fixed-path overload of get_qjdc_my3 that looks up a reason by comment key.
	 */
	@GET("word/noPassReason")
	Call<XHDataBase<FqjdcMyBean3>> get_qjdc_my3(@Query("appUserCommentKey") String appUserCommentKey);

	@GET("word/userNoteList")
	Call<XHDataBase<FqjdcMyBean5>> get_qjdc_my31(@Query("key") String key,
			@Query("wordClassifyKey") String wordClassifyKey);

	/**
	 * Shares word/noKnowWord with noKnowWord but sends only key and declares a different bean.
	 */
	@GET("word/noKnowWord")
	Call<XHDataBase<FqjdcMyBean4>> get_qjdc_my32(@Query("key") String key);

	@GET
	Call<XHDataBase<FqjdcMyBean4>> get_qjdc_my4(@Url String url, @Query("key") String key,
			@Query("wordClassifyKey") String wordClassifyKey);

	@GET("word/userSpecialOtherCs")
	Call<XHDataBase<FtkBeanCom2<FqjdctxMyBean6>>> get_qjdc_my5(@Query("flag") String flag,
			@Query("wordClassifyKey") String wordClassifyKey);

	/**
	 * Five query values, three of them keys; order matters because all are strings.
	 */
	@GET("word/userSpecialListing")
	Call<XHDataBase<WordListBeanB>> get_qjdc_tx_jrlb_ss_sst(@Query("type") String type,
			@Query("classifyCatalogRelationKey") String classifyCatalogRelationKey,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("page") String page,
			@Query("step") String step);

	/**
	 * Shares goods/bookList with get_shouye1_f6. Here page and step are strings, so a null omits
	 * them.
	 */
	@GET("goods/bookList")
	Call<XHDataBase<List<BookList>>> get_search1(@Query("keyword") String keyword, @Query("page") String page,
			@Query("step") String step);

	/**
	 * Hits a different service path with the same keyword and paging parameters as get_search1.
	 */
	@GET("netcourse/getLiveShopping")
	Call<XHDataBase<LiveShopping>> get_search12(@Query("keyword") String keyword, @Query("page") String page,
			@Query("step") String step);

	/**
	 * The search info list is typed as plain strings.
	 */
	@GET("common/getSearchInfo")
	Call<XHDataBase<FtkBeanCom2<String>>> get_search2(@Query("type") String type);

	@POST("v1/bookShop/search/suggestions")
	Call<XHResults2<FtkBeanCom2<FSBean1>>> get_search3(@Body RequestBody body);

	/**
	 * Both values are optional from Retrofit's view: a null drops the parameter.
	 */
	@GET("common/homePageInfoN")
	Call<XHDataBase<HomeData>> get_shouye1(@Query("gradeKey") String gradeKey, @Query("flag") String flag);

	/**
	 * Returns a bare list inside the envelope, with no paging wrapper.
	 */
	@GET("common/gradeTab")
	Call<XHDataBase<List<Findex2studyBean1>>> get_shouye1_f0();

	/**
	 * Returns a single bean for one tab, identified by both tabKey and tabCode.
	 */
	@GET("common/homeDataInfo")
	Call<XHDataBase<Findex2studyBean2>> get_shouye1_f1(@Query("tabKey") String tabKey,
			@Query("tabCode") String tabCode);

	/**
	 * Takes the same two tab parameters as get_shouye1_f1 but returns a list of the bean type that
	 * get_shouye1_f0 returns.
	 */
	@GET("common/regionTab")
	Call<XHDataBase<List<Findex2studyBean1>>> get_shouye1_f2(@Query("tabKey") String tabKey,
			@Query("tabCode") String tabCode);

	/**
	 * common/regionGoods is declared six times with identical parameters and different response
	 * types. The server's payload for a given key and type decides which of them deserializes
	 * correctly.
	 */
	@GET("common/regionGoods")
	Call<XHDataBase<Findex1f1Bean1>> get_shouye1_f3(@Query("key") String key, @Query("type") String type,
			@Query("ltNumber") String ltNumber);

	/**
	 * One of the list-wrapper variants of regionGoods; ltNumber is passed as text.
	 */
	@GET("common/regionGoods")
	Call<XHDataBase<FtkBeanCom2<Findex1f2Bean2>>> get_shouye1_f31(@Query("key") String key,
			@Query("type") String type, @Query("ltNumber") String ltNumber);

	@GET("common/regionGoods")
	Call<XHDataBase<FtkBeanCom2<ExaminationListBean>>> get_shouye1_f32(@Query("key") String key,
			@Query("type") String type, @Query("ltNumber") String ltNumber);

	@GET("common/regionGoods")
	Call<XHDataBase<FtkBeanCom2<Findex1f5Bean2>>> get_shouye1_f33(@Query("key") String key,
			@Query("type") String type, @Query("ltNumber") String ltNumber);

	@GET("common/regionGoods")
	Call<XHDataBase<FtkBeanCom2<Findex1f5Bean3>>> get_shouye1_f34(@Query("key") String key,
			@Query("type") String type, @Query("ltNumber") String ltNumber);

	@GET("common/regionGoods")
	Call<XHDataBase<FtkBeanCom2<Lesson>>> get_shouye1_f35(@Query("key") String key, @Query("type") String type,
			@Query("ltNumber") String ltNumber);

	/**
	 * Reads a live-status flag for a tab.
	 */
	@GET("netcourse/getLevitationBallInfo")
	Call<XHDataBase<LiveFlag>> get_shouye1_f4(@Query("tabKey") String tabKey);

	/**
	 * Uses the XHResults2 envelope with a list of progress items.
	 */
	@GET("intelligentSupporting/user/moduleProgressDetailV1")
	Call<XHResults2<FtkBeanCom2<KyBean1Item1>>> get_shouye1_f5(@Query("supportType") String supportType);

	/**
	 * Shares its Java name with the next method; passing one string selects this endpoint, while
	 * four strings select the course list.
	 */
	@GET("intelligentSupporting/catalog/resourceListV1")
	Call<XHResults2<FtkBeanCom2<ZiyuanBean1Item1>>> get_shouye1_f51(@Query("userCatalogKey") String userCatalogKey);

	@GET("home/getNetcourseList")
	Call<XHDataBase<HomeData>> get_shouye1_f51(@Query("gradeKey") String gradeKey, @Query("tabKey") String tabKey,
			@Query("page") String page, @Query("limit") String limit);

	/**
	 * page and step are ints, so Retrofit always sends them as their decimal text and they can
	 * never be omitted. For example, page 2 and step 20 become page=2&step=20.
	 */
	@GET("goods/bookList")
	Call<XHDataBase<List<BookList>>> get_shouye1_f6(@Query("keyword") String keyword,
			@Query("sortingmode") String sortingmode, @Query("gradeKey") String gradeKey,
			@Query("contentType") String contentType, @Query("page") int page, @Query("step") int step);

	/**
	 * The POST book-list variant, with paging carried in the raw body.
	 */
	@POST("v1/bookShop/book/list")
	Call<XHResults2<FtkBeanCom2<BookList>>> get_shouye1_f61(@Body RequestBody body);

	/**
	 * Selects a learning log by type only.
	 */
	@GET("common/getUserLearnLog")
	Call<XHDataBase<Findex2studyBean2>> get_shouye2_study1(@Query("type") String type);

	/**
	 * Both study list calls send catalogKey but declare different element beans, so the caller's
	 * URL must match the bean.
	 */
	@GET
	Call<XHDataBase<FtkBeanCom2<StudyBean1>>> get_study1(@Url String url, @Query("catalogKey") String catalogKey);

	@GET
	Call<XHDataBase<FtkBeanCom2<Lesson>>> get_study11(@Url String url, @Query("catalogKey") String catalogKey);

	/**
	 * No parameters beyond the URL; any query must already be in the string the caller passes.
	 */
	@GET
	Call<XHDataBase<StudyBean2>> get_study2(@Url String url);

	@GET
	Call<XHDataBase<StudyBean4>> get_study22(@Url String url);

	/**
	 * Posts to a caller URL and expects a third study bean.
	 */
	@POST
	Call<XHDataBase<StudyBean3>> get_study3(@Url String url, @Body RequestBody body);

	/**
	 * The only PUT here; the map becomes the request body through the converter.
	 */
	@PUT("user/modifyProfile")
	Call<XHDataBase<UserInfo>> get_userinfo1(@Body Map<String, String> map);

	/**
	 * Reads the current user's profile with no parameters.
	 */
	@GET("user/profile")
	Call<XHDataBase<UserInfo>> get_userinfo2();

	@POST("v1/netcourse/additiveGroup")
	Call<XHResults2<AssembleTeam>> get_wx1(@Body RequestBody body);

	/**
	 * A POST with no body parameter; Retrofit sends an empty body.
	 */
	@POST
	Call<XHDataBase<Object>> getcnd1(@Url String url);

	/**
	 * The distribution list calls share the XHResults2 list-wrapper pattern, with filters in the
	 * body.
	 */
	@POST("distribution/goodList")
	Call<XHResults2<FtkBeanCom2<BookList2>>> getfx11(@Body RequestBody body);

	@POST("distribution/orderList")
	Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> getfxx1(@Body RequestBody body);

	/**
	 * Reuses the order bean type for withdrawal records.
	 */
	@POST("distribution/withdrawList")
	Call<XHResults2<FtkBeanCom2<Fxx1Bean>>> getfxx2(@Body RequestBody body);

	/**
	 * Posts the map as the body to a caller-supplied scan address.
	 */
	@POST
	Call<XHDataBase<ScanResult>> getsaoma1(@Url String url, @Body Map<String, String> map);

	/**
	 * Every map entry becomes a query parameter. Retrofit throws when a key or value is null, so
	 * callers must filter nulls first.
	 */
	@GET
	Call<XHDataBase<ScanResult>> getsaoma2(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Sends a count named number as text.
	 */
	@GET("paper/setErrorCancelNumber")
	Call<XHDataBase<Object>> gettiku1(@Query("number") String number);

	@GET("paper/userOpetionPaperAnalyzes")
	Call<XHDataBase<Object>> gettiku2(@Query("number") String number);

	/**
	 * The same path as getDictInfo and gettiku5. This variant omits isAll and leaves the payload
	 * untyped.
	 */
	@GET("common/getDictInfo")
	Call<XHDataBase<Object>> gettiku3(@Query("type") String type);

	/**
	 * Selects exercise-home data by grade.
	 */
	@GET("paper/onlineExerciseHome")
	Call<XHDataBase<FtkBean1>> gettiku4(@Query("gradeKey") String gradeKey);

	/**
	 * The POST counterpart of gettiku4, with the same bean but a caller URL and body.
	 */
	@POST
	Call<XHDataBase<FtkBean1>> gettiku41(@Url String url, @Body RequestBody body);

	@GET("common/getDictInfo")
	Call<XHDataBase<List<FtkBean2>>> gettiku5(@Query("type") String type);

	/**
	 * Starts an exercise from a raw body and returns the same bean as the two list calls below.
	 */
	@POST("paper/onlineExercise")
	Call<XHDataBase<FtkBean3>> gettiku6(@Body RequestBody body);

	/**
	 * Lists option papers by source, grade and exercise type.
	 */
	@GET("paper/getUserExerciseOpetionPaperList")
	Call<XHDataBase<FtkBean3>> gettiku7(@Query("source") String source, @Query("gradeKey") String gradeKey,
			@Query("exerciseType") String exerciseType);

	/**
	 * Differs from gettiku7 by sending type instead of source.
	 */
	@GET("paper/getUserExerciseCollectPaperList")
	Call<XHDataBase<FtkBean3>> gettiku71(@Query("type") String type, @Query("gradeKey") String gradeKey,
			@Query("exerciseType") String exerciseType);

	/**
	 * The full form of the rank-detail request. gettiku81 below calls the same path with only
	 * type.
	 */
	@GET("paper/onlineExerciseRankDeatail")
	Call<XHDataBase<FtkBean5>> gettiku8(@Query("type") String type, @Query("paperKey") String paperKey,
			@Query("key") String key, @Query("userPractiseKey") String userPractiseKey);

	@GET("paper/onlineExerciseRankDeatail")
	Call<XHDataBase<FtkBean5>> gettiku81(@Query("type") String type);

	/**
	 * The two-parameter form of the paper-record request; gettiku91 adds paperTypeKey.
	 */
	@GET("paper/getPaperRecord")
	Call<XHDataBase<FtkBean1f1>> gettiku9(@Query("exerciseType") String exerciseType,
			@Query("gradeKey") String gradeKey);

	@GET("paper/getPaperRecord")
	Call<XHDataBase<FtkBean1f1>> gettiku91(@Query("exerciseType") String exerciseType,
			@Query("gradeKey") String gradeKey, @Query("paperTypeKey") String paperTypeKey);

	/**
	 * Fetches a question-bank note for a question key and type from a caller URL.
	 */
	@GET
	Call<XHDataBase<TikuBean5>> mybiji1(@Url String url, @Query("questionKey") String questionKey,
			@Query("type") String type);

	@POST
	Call<XHDataBase<TikuBean6>> mybiji22(@Url String url, @Body RequestBody body);

	/**
	 * Same path as userCollect, but takes a raw body and leaves the payload untyped.
	 */
	@POST("word/userCollect")
	Call<XHDataBase<Object>> mybiji5(@Body RequestBody body);

	/**
	 * Deletes a note using three keys sent as query values.
	 */
	@GET("word/delUserNote")
	Call<XHDataBase<Object>> mybiji7(@Query("appUserCommentKey") String appUserCommentKey,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("key") String key);

	/**
	 * Sends content as a query value, which Retrofit URL-encodes.
	 */
	@GET
	Call<XHDataBase<FqjdcMyBean1>> mybiji8(@Url String url, @Query("content") String content,
			@Query("wordClassifyKey") String wordClassifyKey, @Query("key") String key);

	/**
	 * The post_scj family all post raw bodies to caller URLs and differ only in declared result
	 * type.
	 */
	@POST
	Call<XHResults2<FtkBeanCom2<FScjBean1>>> post_scj1(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<FtkBeanCom2<Audio>>> post_scj2(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> post_scj3(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<FtkBeanCom2<FqjdcMyBean1>>> post_scj4(@Url String url, @Body RequestBody body);

	/**
	 * Expects the same result type as post_scj7; only the caller's URL tells them apart.
	 */
	@POST
	Call<XHResults2<WordNList>> post_scj5(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<FScjBean22>> post_scj6(@Url String url, @Body RequestBody body);

	@POST
	Call<XHResults2<WordNList>> post_scj7(@Url String url, @Body RequestBody body);

	/**
	 * Untyped XHResults2 result, so only the envelope fields are usable.
	 */
	@POST
	Call<XHResults2<Object>> post_ui1(@Url String url, @Body RequestBody body);

	/**
	 * Listening-practice detail lookup with a converter-serialized map body.
	 */
	@POST("supportListen/practiceDetail")
	Call<XHDataBase<KaoYanPracticeDetailBean>> practiceDetail(@Body Map<String, String> map);

	/**
	 * Selects the listening home page by grade.
	 */
	@GET("practiceListening/homePage")
	Call<XHDataBase<ListenBean>> practiceHome(@Query("gradeKey") String gradeKey);

	@POST("supportListen/practiceInfo")
	Call<XHDataBase<KaoYanPracticeInfoBean>> practiceInfo(@Body Map<String, String> map);

	/**
	 * The typed version of the word/userCollect call: a map body and a collect bean result.
	 */
	@POST("word/userCollect")
	Call<XHDataBase<CollectBean>> userCollect(@Body Map<String, String> map);

	/**
	 * No parameters; word state comes back as the same bean type used by the word lists.
	 */
	@GET("word/userWordState")
	Call<XHDataBase<FqjdcMyBean1>> userWordState();

	/**
	 * Requests an exam word list with a map body.
	 */
	@POST("supportListen/wordList")
	Call<XHDataBase<KaoYanExamBean>> wordList(@Body Map<String, String> map);

	/**
	 * Serializes the submit object with the converter, unlike the raw RequestBody calls. A null
	 * submit makes Retrofit throw.
	 */
	@POST("supportListen/wordSubmit")
	Call<XHDataBase<KaoYanSubmitBean>> wordSubmit(@Body KaoYanAnswerSubmit submit);

}
