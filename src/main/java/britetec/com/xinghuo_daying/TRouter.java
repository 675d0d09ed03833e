/*
 * Opens app screens by string key and passes values to the opened screen through one shared map on
 * the application object, not through Intent extras. go stores the caller's map in
 * App.getAppContext().mCurActivityExtra, takes the current activity from
 * App.getAppContext().getCurActivity() and starts the activity class that matches the key. The
 * opened screen then passes itself to bind, which picks a case by the screen's simple class name
 * and copies values from that same map into its fields. The two switches are linked only by the
 * map keys and the value types stored under them, so what a caller puts in the map must match what
 * bind reads for that screen. The map is a single shared slot, so each go call replaces whatever
 * the previous call stored.
 */
package britetec.com.xinghuo_daying;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Address;
import britetec.com.xinghuo_daying.model.CaptionVideo;
import britetec.com.xinghuo_daying.model.Comment;
import britetec.com.xinghuo_daying.model.ConfirmOrder;
import britetec.com.xinghuo_daying.model.EstimateSource;
import britetec.com.xinghuo_daying.model.ExamReportResponse;
import britetec.com.xinghuo_daying.model.Famous;
import britetec.com.xinghuo_daying.model.GraduateVideos;
import britetec.com.xinghuo_daying.model.IsOneSelfBean;
import britetec.com.xinghuo_daying.model.Order;
import britetec.com.xinghuo_daying.model.OrderDetail;
import britetec.com.xinghuo_daying.model.Product;
import britetec.com.xinghuo_daying.model.RequestOrder;
import britetec.com.xinghuo_daying.model.SPSubmitRequest;
import britetec.com.xinghuo_daying.model.SpSubmitResponse;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.model.SubmitPaperBean;
import britetec.com.xinghuo_daying.model.giftpacks.ScanVideoInfo;
import britetec.com.xinghuo_daying.ui.ability_report.AbilityReportActivity;
import britetec.com.xinghuo_daying.ui.assorted.detail.AssortedActivity;
import britetec.com.xinghuo_daying.ui.assorted.estimate.EstimateActivity;
import britetec.com.xinghuo_daying.ui.assorted.estimate.EstimateSubmitActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamListActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamListenActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamManageActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamReadActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamReportActivity;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamWriteActivity;
import britetec.com.xinghuo_daying.ui.assorted.famous.detail.FamousDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.famous.list.FamousActivity;
import britetec.com.xinghuo_daying.ui.assorted.listener.detail.CaptionDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.listener.list.CaptionListActivity;
import britetec.com.xinghuo_daying.ui.assorted.listener.manage.CaptionManageActivity;
import britetec.com.xinghuo_daying.ui.assorted.paper.PaperSelectActivity;
import britetec.com.xinghuo_daying.ui.assorted.report.ReportActivity;
import britetec.com.xinghuo_daying.ui.assorted.report.ReportListActivity;
import britetec.com.xinghuo_daying.ui.assorted.translation.detail.TranslationDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.translation.list.TranslationActivity;
import britetec.com.xinghuo_daying.ui.assorted.word.classify.WordClassifyActivity;
import britetec.com.xinghuo_daying.ui.assorted.word.detail.WordDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.word.list.WorldListActivity;
import britetec.com.xinghuo_daying.ui.assorted.wrongbook.WrongBookActivity;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailActivity;
import britetec.com.xinghuo_daying.ui.community.comment.detail.CommentDetailActivity;
import britetec.com.xinghuo_daying.ui.community.comment.detail.CommentPictureActivity;
import britetec.com.xinghuo_daying.ui.community.comment.submit.CommentSubmitActivity;
import britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailActivity;
import britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailActivity;
import britetec.com.xinghuo_daying.ui.forget_psw.ForgetPswActivity;
import britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainActivity;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListActivity;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.reportdetail.EvaluationReportActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.HomeWorkMainActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.analysis.AnalysisActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.answercard.AnswerCardActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard.LearningCardActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard.LearningCardComActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.report.ReportGiftpackActivity;
import britetec.com.xinghuo_daying.ui.giftpack.homework.writting.WriteOrTransActivity;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ChooseStudyPlanActivity;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.MyStudyPlanActivity;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputActivity;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.SubmitSucActivity;
import britetec.com.xinghuo_daying.ui.giftpack.learningplan.LearningPlanActivity;
import britetec.com.xinghuo_daying.ui.giftpack.scan2netclass.ScanResourceActivity;
import britetec.com.xinghuo_daying.ui.giftpack.scan2netclass.singleviedeo.ScanSinglePlayer;
import britetec.com.xinghuo_daying.ui.graduate.gbook.GraduateBookActivity;
import britetec.com.xinghuo_daying.ui.graduate.gscan.GraduateScanActivity;
import britetec.com.xinghuo_daying.ui.graduate.gselect.GraduateSelectActivity;
import britetec.com.xinghuo_daying.ui.login.LoginActivity;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;
import britetec.com.xinghuo_daying.ui.mine.address.AddAddressActivity;
import britetec.com.xinghuo_daying.ui.mine.address.AddressActivity;
import britetec.com.xinghuo_daying.ui.mine.cache.CacheActivity;
import britetec.com.xinghuo_daying.ui.mine.cart.CartActivity;
import britetec.com.xinghuo_daying.ui.mine.collection.CollectionActivity;
import britetec.com.xinghuo_daying.ui.mine.community.CommunityActivity;
import britetec.com.xinghuo_daying.ui.mine.coupons.CouponsActivity;
import britetec.com.xinghuo_daying.ui.mine.coupons.NewCouponsActivity;
import britetec.com.xinghuo_daying.ui.mine.help.SettingWithHelpActivity;
import britetec.com.xinghuo_daying.ui.mine.help.about.AboutActivity;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.CommonProblemActivity;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.FeedbackActivity;
import britetec.com.xinghuo_daying.ui.mine.help.safe.ChangePhoneActivity;
import britetec.com.xinghuo_daying.ui.mine.help.safe.ChangePwdActivity;
import britetec.com.xinghuo_daying.ui.mine.help.safe.NewPhoneActivity;
import britetec.com.xinghuo_daying.ui.mine.help.safe.SafeActivity;
import britetec.com.xinghuo_daying.ui.mine.message.SystemMessageActivity;
import britetec.com.xinghuo_daying.ui.mine.netClass.NetClassActivity;
import britetec.com.xinghuo_daying.ui.mine.order.OrderActivity;
import britetec.com.xinghuo_daying.ui.mine.order.comment.OrderCommentActivity;
import britetec.com.xinghuo_daying.ui.mine.order.confrim.ConfirmOrderActivity;
import britetec.com.xinghuo_daying.ui.mine.order.detail.OrderDetailActivity;
import britetec.com.xinghuo_daying.ui.mine.order.refund.RefundActivity;
import britetec.com.xinghuo_daying.ui.mine.order.refundDetail.RefundDetailActivity;
import britetec.com.xinghuo_daying.ui.mine.pay.PayActivity;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;
import britetec.com.xinghuo_daying.ui.mine.tizi.ProgressWebViewActivity;
import britetec.com.xinghuo_daying.ui.mine.user.PersonalSettingActivity;
import britetec.com.xinghuo_daying.ui.mine.user.nickname.ChangeNicknameActivity;
import britetec.com.xinghuo_daying.ui.mine.user.school.SchoolActivity;
import britetec.com.xinghuo_daying.ui.mine.wrongcollecttion.WrongCollectActivity;
import britetec.com.xinghuo_daying.ui.netclass.download.DownloadActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.MyNetClassActivity;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.MyNetClassDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment.AllCommentActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.logisticsmsg.LogisticsMsgActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_order.orderdetail.NetClassOrderDetailActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.edit_address.EditAddressActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_exchange.NetClassExchangeActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_pay_result.PayResultActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.netclass_topay.NetClassPayActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_pay.select_address.DeliveryAddressActivity;
import britetec.com.xinghuo_daying.ui.netclass.netclass_video.ReplayWebViewActivity;
import britetec.com.xinghuo_daying.ui.pm_message.PMMessageActivity;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordBooksActivity;
import britetec.com.xinghuo_daying.ui.pm_word.word_test.PmWordTestActivity;
import britetec.com.xinghuo_daying.ui.register.RegisterActivity;
import britetec.com.xinghuo_daying.ui.scan.list.ScanListActivity;
import britetec.com.xinghuo_daying.ui.scan.listener.ScanListenerActivity;
import britetec.com.xinghuo_daying.ui.scan.paper.ScanPaperActivity;
import britetec.com.xinghuo_daying.ui.scan.paper.ScanReportActivity;
import britetec.com.xinghuo_daying.ui.scan.video.ScanVideoActivity;
import britetec.com.xinghuo_daying.ui.scan.video.list.ScanVideoListActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.SPCollectionActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail.CollectionHearingDetailActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.reading_detail.CollectionReadingDetailActivity;
import britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail.CollectionWriteTransActivity;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.SPHearingActivity;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.SPHearingParsingActivity;
import britetec.com.xinghuo_daying.ui.sp_history.SPHistoryActivity;
import britetec.com.xinghuo_daying.ui.sp_reading.detail.SPReadingActivity;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.SPReadingParsingActivity;
import britetec.com.xinghuo_daying.ui.sp_words.WordCompleteActivity;
import britetec.com.xinghuo_daying.ui.sp_words.group_list.WordGroupListActivity;
import britetec.com.xinghuo_daying.ui.sp_words.model_list.WordModelListActivity;
import britetec.com.xinghuo_daying.ui.sp_words.review.WordReviewActivity;
import britetec.com.xinghuo_daying.ui.sp_words.show.WordShowActivity;
import britetec.com.xinghuo_daying.ui.sp_words.word_list.SPWordListActivity;
import britetec.com.xinghuo_daying.ui.sp_write_trans.SPWriteTransActivity;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.list.SPWrongWordActivity;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.ui.special.report.SpecialReportActivity;
import britetec.com.xinghuo_daying.ui.start.ChooseLevelActivity;
import britetec.com.xinghuo_daying.ui.start.StartActivity;
import britetec.com.xinghuo_daying.ui.start.WelcomeActivity;

/**
 * 页面跳转及传值的工具类
 * 根据参数可细分为以下三个方法
 * go(String target)  go(String target,HashMap hashMap)  go(String target,HashMap hashMap,View view)
 * （重载）
 * 使用时 TRouter.go("tag") 就可以了
 * 需要传值时，在进行TRouter.go（"tag"）之前
 * 将要传的值放进hashMap（key，value）
 * 然后跳转即可传过去
 * 拿值的方式，在TRouter的bind方法中找到目标页面对应的case，在下方进行更改即可
 */
public final class TRouter {

    /**
     * @param url           跳转页面的标志
     * @param mCurActivityExtra  传值的HashMap 可空
     * @param view          点击的按钮 可空（未使用）
     */
    public static void go(String url, HashMap mCurActivityExtra, View view) {
        //记录extra
        App.getAppContext().mCurActivityExtra = mCurActivityExtra;
        //当前页面，由它发起跳转
        Activity nextActivity = App.getAppContext().getCurActivity();
        // Java throws NullPointerException when the switched String is null. A key that matches no
        // case starts nothing, but the shared map has already been replaced by then. Matching is
        // exact and case-sensitive, so "learn-card" with a hyphen and "learn_card_com" with an
        // underscore are different keys. Every matched case uses nextActivity, so a null current
        // activity throws NullPointerException at that point.
        switch (url) {
            // bind's NewsDetailActivity case reads "id" as a String and "position" as an Integer,
            // so the caller's map needs both under those exact keys.
            case "news_detail":/* 新闻详情 */
                // The Intent is explicit and carries no extras, so the only data the new screen
                // gets from this router is the map stored above. startActivity does not create the
                // screen at once, so the map must still be in place when that screen later calls
                // bind.
                nextActivity.startActivity(new Intent(nextActivity, NewsDetailActivity.class));
                break;
            // The matching bind case reads "images" as a raw List and "position" as an Integer.
            // For example, a map with "images" set to a three-item list and "position" set to 2
            // gives CommentPictureActivity that list and the value 2.
            case "comment_picture":/* 大图 */
                nextActivity.startActivity(new Intent(nextActivity, CommentPictureActivity.class));
                break;
            // The matching bind case expects a Comment model object under "detail" and an Integer
            // under "position".
            case "comment_detail":/* 评论详情 */
                nextActivity.startActivity(new Intent(nextActivity, CommentDetailActivity.class));
                break;
            // bind reads only a String "id" for CommentSubmitActivity.
            case "comment_submit":/* 发送评论 */
                nextActivity.startActivity(new Intent(nextActivity, CommentSubmitActivity.class));
                break;
            // bind reads "id" and "position" here with the same types as for NewsDetailActivity,
            // so one map shape serves both screens.
            case "invitation_detail":/* 帖子详情 */
                nextActivity.startActivity(new Intent(nextActivity, InvitationDetailActivity.class));
                break;
            // bind has no case for SPWrongWordActivity, so nothing in this router copies the map
            // into that screen.
            case "sp_wrong_word_list":/* 错词记录 */
                nextActivity.startActivity(new Intent(nextActivity, SPWrongWordActivity.class));
                break;
            // bind has no AssortedActivity case, so a map passed with this key is stored but bind
            // never copies it into that screen.
            case "assorted":
                nextActivity.startActivity(new Intent(nextActivity, AssortedActivity.class));
                break;
            // bind reads a String "id" into ReportActivity's reportId, so the key name and the
            // field name differ.
            case "report":
                nextActivity.startActivity(new Intent(nextActivity, ReportActivity.class));
                break;
            // bind has no case for ReportListActivity.
            case "report_history":
                nextActivity.startActivity(new Intent(nextActivity, ReportListActivity.class));
                break;
            // bind expects a Famous model object under the key "famous".
            case "famous_detail":/* 名人详情 */
                nextActivity.startActivity(new Intent(nextActivity, FamousDetailActivity.class));
                break;
            case "famous":/* 名人列表 */
                nextActivity.startActivity(new Intent(nextActivity, FamousActivity.class));
                break;
            // bind expects an EstimateSource object under "source"; an object of any other type
            // there makes bind's cast throw ClassCastException.
            case "estimate_submit":/* 预估进入答题 */
                nextActivity.startActivity(new Intent(nextActivity, EstimateSubmitActivity.class));
                break;
            case "estimate":/* 预估 */
                nextActivity.startActivity(new Intent(nextActivity, EstimateActivity.class));
                break;
            // bind has no case for ExamListActivity, so this key needs no map.
            case "exam":/* 真题列表 */
                nextActivity.startActivity(new Intent(nextActivity, ExamListActivity.class));
                break;
            // bind reads "id" as a String and "type" as an Integer for ExamReadActivity.
            case "exam_read":/* 真题阅读 */
                nextActivity.startActivity(new Intent(nextActivity, ExamReadActivity.class));
                break;
            // bind reads the same "id" and "type" keys as for ExamReadActivity, with the same
            // types.
            case "exam_write":/* 真题写作 */
                nextActivity.startActivity(new Intent(nextActivity, ExamWriteActivity.class));
                break;
            // bind reads five values here, and two of them share key names with other screens but
            // use other types. "type" is cast to String here but to Integer for ExamReadActivity,
            // and "position" is cast to List here but to Integer elsewhere. An Integer 1 under
            // "type" for this key therefore throws ClassCastException in bind.
            case "exam_report":/* 真题报告 */
                nextActivity.startActivity(new Intent(nextActivity, ExamReportActivity.class));
                break;
            case "exam_manage":
                nextActivity.startActivity(new Intent(nextActivity, ExamManageActivity.class));
                break;
            // bind reads "id" as a String and "type" as an Integer, matching the other exam
            // screens except the report.
            case "exam_listen":/* 真题听力 */
                nextActivity.startActivity(new Intent(nextActivity, ExamListenActivity.class));
                break;
            // bind reads only "id" for ExamDetailActivity.
            case "exam_detail":/* 真题详情 */
                nextActivity.startActivity(new Intent(nextActivity, ExamDetailActivity.class));
                break;
            // bind expects a raw List under "caption" and an Integer index under "position".
            case "caption_detail":/* 听力详情 */
                nextActivity.startActivity(new Intent(nextActivity, CaptionDetailActivity.class));
                break;
            case "caption_manage":
                nextActivity.startActivity(new Intent(nextActivity, CaptionManageActivity.class));
                break;
            // bind has no case for CaptionListActivity.
            case "caption_list":/* 听力列表 */
                nextActivity.startActivity(new Intent(nextActivity, CaptionListActivity.class));
                break;
            // bind reads "total" as a List, "position" as an Integer and "isNews" as a Boolean for
            // WordDetailActivity.
            case "world_detail":/* 单词详情 */
                nextActivity.startActivity(new Intent(nextActivity, WordDetailActivity.class));
                break;
            case "world_classify":/* 单词分类 */
                nextActivity.startActivity(new Intent(nextActivity, WordClassifyActivity.class));
                break;
            // bind reads "id" and "name" as Strings into classifyId and classifyName.
            case "world_list":/* 单词列表 */
                nextActivity.startActivity(new Intent(nextActivity, WorldListActivity.class));
                break;
            case "wrong_book":/* 错题集 */
                nextActivity.startActivity(new Intent(nextActivity, WrongBookActivity.class));
                break;
            case "paper_select":/* 选择试卷 */
                nextActivity.startActivity(new Intent(nextActivity, PaperSelectActivity.class));
                break;
            // bind casts "total" to ArrayList rather than List here, so a List of another kind
            // under that key throws ClassCastException; "position" and "type" are read as
            // Integers.
            case "translation_detail":/* 翻译详情 */
                nextActivity.startActivity(new Intent(nextActivity, TranslationDetailActivity.class));
                break;
            case "translation":/* 翻译列表 */
                nextActivity.startActivity(new Intent(nextActivity, TranslationActivity.class));
                break;
            // The key equals the class name here, and bind reads an Integer under "Activity2Pm".
            case "PMMessageActivity":
                nextActivity.startActivity(new Intent(nextActivity, PMMessageActivity.class));
                break;
            // bind reads a String under "bookId".
            case "graduate_book":
                nextActivity.startActivity(new Intent(nextActivity, GraduateBookActivity.class));
                break;
            case "graduate_select":
                nextActivity.startActivity(new Intent(nextActivity, GraduateSelectActivity.class));
                break;
            // bind expects a GraduateVideos object under "videos".
            case "graduate_scan":
                nextActivity.startActivity(new Intent(nextActivity, GraduateScanActivity.class));
                break;
            // The cases from here to "welcome" have no bind case, so they ignore any map passed
            // with them.
            case "choose_level":/* 选择水平 */
                nextActivity.startActivity(new Intent(nextActivity, ChooseLevelActivity.class));
                break;
            case "start":
                nextActivity.startActivity(new Intent(nextActivity, StartActivity.class));
                break;
            case "welcome":/* 欢迎页 */
                nextActivity.startActivity(new Intent(nextActivity, WelcomeActivity.class));
                break;
            // bind reads "words" as a List, "fromWrong" as a Boolean and "title" as a String.
            case "word_show":/* 单词条目 */
                nextActivity.startActivity(new Intent(nextActivity, WordShowActivity.class));
                break;
            // bind reads "index" as an Integer and "list" as a raw List into wordGroupList.
            case "spword_list":/* 单词列表 */
                nextActivity.startActivity(new Intent(nextActivity, SPWordListActivity.class));
                break;
            // bind reads "from", "right" and "total" as Integers and "title" as a String. The
            // value under "right" lands in the rightNum field, so the key and the field name
            // differ.
            case "word_complete":/* 单词完成页 */
                nextActivity.startActivity(new Intent(nextActivity, WordCompleteActivity.class));
                break;
            // bind reads "id" and "title" as Strings.
            case "word_group_list":/* 单词组列表 */
                nextActivity.startActivity(new Intent(nextActivity, WordGroupListActivity.class));
                break;
            // bind reads "words" as a List and "title" as a String, the same shape as word_show
            // without "fromWrong".
            case "word_review":/* 单词回顾列表 */
                nextActivity.startActivity(new Intent(nextActivity, WordReviewActivity.class));
                break;
            // bind expects a Special object under "special" and assigns it to an instance field,
            // unlike the "special" key, whose case writes a static field.
            case "word_model_list":/* 单词背诵模式列表 */
                nextActivity.startActivity(new Intent(nextActivity, WordModelListActivity.class));
                break;
            // bind has no MainActivity case.
            case "main":/* MainActivity */
                nextActivity.startActivity(new Intent(nextActivity, MainActivity.class));
                break;
            case "special_history_list":/* 专项练习历史 */
                nextActivity.startActivity(new Intent(nextActivity, SPHistoryActivity.class));
                break;
            case "replay_webview":
                nextActivity.startActivity(new Intent(nextActivity, ReplayWebViewActivity.class));
                break;
            // bind reads "ncId" as a String and both "isLocalPlay" and "itemClickable" as
            // Booleans.
            case "netclass_detail":
                nextActivity.startActivity(new Intent(nextActivity, NetClassDetailActivity.class));
                break;
            // bind reads "courseId" into mCourseId and the Booleans "myNetClass" and "isObtained".
            case "netclass_allcomment":
                nextActivity.startActivity(new Intent(nextActivity, AllCommentActivity.class));
                break;
            case "my_netClass":
                nextActivity.startActivity(new Intent(nextActivity, MyNetClassActivity.class));
                break;
            case "netclass_download":
                nextActivity.startActivity(new Intent(nextActivity, DownloadActivity.class));
                break;
            // bind reads a String under "courseId".
            case "my_netClass_detail":
                nextActivity.startActivity(new Intent(nextActivity, MyNetClassDetailActivity.class));
                break;
            // Opens the LogisticsMsgActivity imported from the netclass_order package. The
            // "LogisticsMsgActivity" key opens a different class with the same simple name.
            case "netclass_logisticsmsg":
                nextActivity.startActivity(new Intent(nextActivity, LogisticsMsgActivity.class));
                break;
            case "netclass_orderdetail":
                nextActivity.startActivity(new Intent(nextActivity, NetClassOrderDetailActivity.class));
                break;
            // bind expects a ConfirmOrder object under "orderInfo" and a String under "ncId".
            case "netclass_pay":
                nextActivity.startActivity(new Intent(nextActivity, NetClassPayActivity.class));
                break;
            case "netclass_deliveryaddress":
                nextActivity.startActivity(new Intent(nextActivity, DeliveryAddressActivity.class));
                break;
            case "netclass_exchange":
                nextActivity.startActivity(new Intent(nextActivity, NetClassExchangeActivity.class));
                break;
            case "netclass_editaddress":
                nextActivity.startActivity(new Intent(nextActivity, EditAddressActivity.class));
                break;
            case "netclass_payresult":
                nextActivity.startActivity(new Intent(nextActivity, PayResultActivity.class));
                break;
            // The key equals the class name; bind reads "productId", "firstLevel" and
            // "secondLevel" as Strings.
            case "ProductDetailActivity":
                nextActivity.startActivity(new Intent(nextActivity, ProductDetailActivity.class));
                break;
            // bind reads "title", "id" and "qId" as Strings and "isFin" as a Boolean, the same
            // four keys as reading_special.
            case "hearing_special":
                nextActivity.startActivity(new Intent(nextActivity, SPHearingActivity.class));
                break;
            case "special_hearing_parsing":
                nextActivity.startActivity(new Intent(nextActivity, SPHearingParsingActivity.class));
                break;
            case "register":
                nextActivity.startActivity(new Intent(nextActivity, RegisterActivity.class));
                break;
            // bind reads five values: "type" as an Integer, "qrCode" and "id" as Strings, and two
            // raw Lists under "list" and "caption".
            case "scan_list":
                nextActivity.startActivity(new Intent(nextActivity, ScanListActivity.class));
                break;
            // bind reads "caption" as a List and "position" as an Integer, the same shape as
            // caption_detail.
            case "scan_listener_detail":
                nextActivity.startActivity(new Intent(nextActivity, ScanListenerActivity.class));
                break;
            // bind reads only a String "id".
            case "scan_video_list":
                nextActivity.startActivity(new Intent(nextActivity, ScanVideoListActivity.class));
                break;
            // bind expects a CaptionVideo object under "video".
            case "scan_video_detail":
                nextActivity.startActivity(new Intent(nextActivity, ScanVideoActivity.class));
                break;
            // bind reads "id" into paperId and "name", both as Strings.
            case "scan_paper":
                nextActivity.startActivity(new Intent(nextActivity, ScanPaperActivity.class));
                break;
            // bind reads an ArrayList under "total" into the reports field.
            case "scan_report":
                nextActivity.startActivity(new Intent(nextActivity, ScanReportActivity.class));
                break;
            // bind reads "id" and "qId" as Strings, "qType" as an Integer and "isFin" as a
            // Boolean.
            case "special_write_trans":
                nextActivity.startActivity(new Intent(nextActivity, SPWriteTransActivity.class));
                break;
            case "gift_main":
                nextActivity.startActivity(new Intent(nextActivity, GiftPacksMainActivity.class));
                break;
            // bind reads only a String "id".
            case "my_study_plan":
                nextActivity.startActivity(new Intent(nextActivity, MyStudyPlanActivity.class));
                break;
            // bind reads "paperId", "reportId" and "name" as Strings, "from" as an Integer and an
            // IsOneSelfBean under "scanBean". "from" is an Integer here but a String for
            // AnswerCardActivity.
            case "scan_input":
                nextActivity.startActivity(new Intent(nextActivity, ScanInputActivity.class));
                break;
            // bind reads a String "reportId".
            case "submit_suc":
                nextActivity.startActivity(new Intent(nextActivity, SubmitSucActivity.class));
                break;
            case "choose_study_plan":
                nextActivity.startActivity(new Intent(nextActivity, ChooseStudyPlanActivity.class));
                break;
            case "gift_learn_plan":
                nextActivity.startActivity(new Intent(nextActivity, LearningPlanActivity.class));
                break;
            // Opens ScanResourceActivity; bind reads "tvTitle" as a String and "videoList" as a
            // List into mlist.
            case "gift_video_list":
                nextActivity.startActivity(new Intent(nextActivity, ScanResourceActivity.class));
                break;
            // Opens ScanSinglePlayer, whose bind case is matched by that simple name; it expects a
            // ScanVideoInfo under "playerData" and a String "title".
            case "gift_video":
                nextActivity.startActivity(new Intent(nextActivity, ScanSinglePlayer.class));
                break;
            // bind reads "from" as a String, "optionMap" as a raw HashMap and a SubmitPaperBean
            // under "submitPaperBean".
            case "answer_card":
                nextActivity.startActivity(new Intent(nextActivity, AnswerCardActivity.class));
                break;
            // bind reads "contentId" as a String, "type" as an Integer and "questionType" into the
            // mQuestionType field.
            case "report_giftpack":
                nextActivity.startActivity(new Intent(nextActivity, ReportGiftpackActivity.class));
                break;
            case "home_work_main":
                nextActivity.startActivity(new Intent(nextActivity, HomeWorkMainActivity.class));
                break;
            // bind reads "section", "cardcode" and "description" as Strings; the value under
            // "cardcode" goes into the field code.
            case "learn_card_com":
                nextActivity.startActivity(new Intent(nextActivity, LearningCardComActivity.class));
                break;
            // The hyphen in this key must be kept exactly; bind has no LearningCardActivity case.
            case "learn-card":
                nextActivity.startActivity(new Intent(nextActivity, LearningCardActivity.class));
                break;
            case "analysis":
                nextActivity.startActivity(new Intent(nextActivity, AnalysisActivity.class));
                break;
            // bind reads four Strings: "questionType", "trainingId", "paperId" and "structureId".
            case "writer_or_trans":
                nextActivity.startActivity(new Intent(nextActivity, WriteOrTransActivity.class));
                break;
            case "gift_eva_list":
                nextActivity.startActivity(new Intent(nextActivity, EvaluationListActivity.class));
                break;
            // Opens EvaluationReportActivity; bind reads a String "reportId".
            case "report_detail":
                nextActivity.startActivity(new Intent(nextActivity, EvaluationReportActivity.class));
                break;
            // Keys from here to "SafeActivity" that name a class reuse that name as the key; of
            // these, only NewPhoneActivity has a bind case.
            case "AboutActivity":
                nextActivity.startActivity(new Intent(nextActivity, AboutActivity.class));
                break;
            case "settingHelp":
                nextActivity.startActivity(new Intent(nextActivity, SettingWithHelpActivity.class));
                break;
            case "FeedbackActivity":
                nextActivity.startActivity(new Intent(nextActivity, FeedbackActivity.class));
                break;
            case "CommonProblemActivity":
                nextActivity.startActivity(new Intent(nextActivity, CommonProblemActivity.class));
                break;
            // bind reads a String under "code" into mCode.
            case "NewPhoneActivity":
                nextActivity.startActivity(new Intent(nextActivity, NewPhoneActivity.class));
                break;
            case "ChangePwdActivity":
                nextActivity.startActivity(new Intent(nextActivity, ChangePwdActivity.class));
                break;
            case "ChangePhoneActivity":
                nextActivity.startActivity(new Intent(nextActivity, ChangePhoneActivity.class));
                break;
            case "SafeActivity":
                nextActivity.startActivity(new Intent(nextActivity, SafeActivity.class));
                break;
            case "community":
                nextActivity.startActivity(new Intent(nextActivity, CommunityActivity.class));
                break;
            case "wrongCache":
                nextActivity.startActivity(new Intent(nextActivity, CacheActivity.class));
                break;
            // bind expects an Order object under "order".
            case "OrderDetailActivity":
                nextActivity.startActivity(new Intent(nextActivity, OrderDetailActivity.class));
                break;
            // bind expects a Product under "product" and a String "id".
            case "RefundActivity":
                nextActivity.startActivity(new Intent(nextActivity, RefundActivity.class));
                break;
            case "order":
                nextActivity.startActivity(new Intent(nextActivity, OrderActivity.class));
                break;
            // Opens the LogisticsMsgActivity from the mine.order.logistics package, named in full
            // because the netclass one is the imported class. bind's "LogisticsMsgActivity" case
            // casts to this class and reads "orderId" and "orderDetail".
            case "LogisticsMsgActivity":
                nextActivity.startActivity(new Intent(nextActivity,
                        britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgActivity.class));
                break;
            // bind reads "orderId" as a String, a Product under "product" and an Order under
            // "order".
            case "OrderCommentActivity":
                nextActivity.startActivity(new Intent(nextActivity, OrderCommentActivity.class));
                break;
            // bind expects a RequestOrder under "requestOrder" and a ConfirmOrder under
            // "confirmOrder".
            case "ConfirmOrderActivity":
                nextActivity.startActivity(new Intent(nextActivity, ConfirmOrderActivity.class));
                break;
            // bind reads only a String "id".
            case "RefundDetailActivity":
                nextActivity.startActivity(new Intent(nextActivity, RefundDetailActivity.class));
                break;
            case "school":
                nextActivity.startActivity(new Intent(nextActivity, SchoolActivity.class));
                break;
            case "nickname":
                nextActivity.startActivity(new Intent(nextActivity, ChangeNicknameActivity.class));
                break;
            case "personalSetting":
                nextActivity.startActivity(new Intent(nextActivity, PersonalSettingActivity.class));
                break;
            // The key "MyCoupons" opens CouponsActivity, which has no bind case;
            // NewCouponsActivity below does.
            case "MyCoupons":
                nextActivity.startActivity(new Intent(nextActivity, CouponsActivity.class));
                break;
            // bind reads "coupons" as a List and "needBack" as a Boolean.
            case "NewCouponsActivity":
                nextActivity.startActivity(new Intent(nextActivity, NewCouponsActivity.class));
                break;
            // bind reads "url" and "title" as Strings.
            case "progress_web_view":
                nextActivity.startActivity(new Intent(nextActivity, ProgressWebViewActivity.class));
                break;
            case "shoppingCart":
                nextActivity.startActivity(new Intent(nextActivity, CartActivity.class));
                break;
            case "wrong_collect":
                nextActivity.startActivity(new Intent(nextActivity, WrongCollectActivity.class));
                break;
            case "systemMessage":
                nextActivity.startActivity(new Intent(nextActivity, SystemMessageActivity.class));
                break;
            // bind reads "orderId" as a String and an Order under "order".
            case "PayActivity":
                nextActivity.startActivity(new Intent(nextActivity, PayActivity.class));
                break;
            case "kaoYanHome":
                nextActivity.startActivity(new Intent(nextActivity, PubMedActivity.class));
                break;
            case "netClass":
                nextActivity.startActivity(new Intent(nextActivity, NetClassActivity.class));
                break;
            // bind reads "title" as a String and an Address under "address".
            case "AddAddressActivity":
                nextActivity.startActivity(new Intent(nextActivity, AddAddressActivity.class));
                break;
            case "AddressActivity":
                nextActivity.startActivity(new Intent(nextActivity, AddressActivity.class));
                break;
            case "collection":
                nextActivity.startActivity(new Intent(nextActivity, CollectionActivity.class));
                break;
            // bind reads a String under "testId".
            case "pm_test":
                nextActivity.startActivity(new Intent(nextActivity, PmWordTestActivity.class));
                break;
            case "PmWordBooksActivity":
                nextActivity.startActivity(new Intent(nextActivity, PmWordBooksActivity.class));
                break;
            case "login":
                nextActivity.startActivity(new Intent(nextActivity, LoginActivity.class));
                break;
            // bind stores the Special from "special" in a static field of SpecialActivity, so the
            // value belongs to the class rather than to one screen and stays there until the next
            // bind for that class.
            case "special":
                nextActivity.startActivity(new Intent(nextActivity, SpecialActivity.class));
                break;
            // bind reads a SpSubmitResponse under "response", "type" as a String and an
            // SPSubmitRequest under "request".
            case "special_report":
                nextActivity.startActivity(new Intent(nextActivity, SpecialReportActivity.class));
                break;
            case "special_answers":
                nextActivity.startActivity(new Intent(nextActivity, AnswersActivity.class));
                break;
            // bind reads only a Boolean "isCollection".
            case "special_collection_list":
                nextActivity.startActivity(new Intent(nextActivity, SPCollectionActivity.class));
                break;
            // bind reads "id", the Boolean "isCollection" and "type" as a String; "type" is a
            // String here but an Integer for the exam screens.
            case "sp_collection_write_trans":
                nextActivity.startActivity(new Intent(nextActivity, CollectionWriteTransActivity.class));
                break;
            // bind reads the same three keys as the write-trans collection screen plus an
            // ArrayList under "answers".
            case "sp_collection_reading":
                nextActivity.startActivity(new Intent(nextActivity, CollectionReadingDetailActivity.class));
                break;
            // bind reads the same "id", "isCollection" and "type" keys as the other collection
            // detail screens.
            case "sp_collection_hearing":
                nextActivity.startActivity(new Intent(nextActivity, CollectionHearingDetailActivity.class));
                break;
            case "forget_psw":
                nextActivity.startActivity(new Intent(nextActivity, ForgetPswActivity.class));
                break;
            case "special_ability_report":
                nextActivity.startActivity(new Intent(nextActivity, AbilityReportActivity.class));
                break;
            // bind reads "title", "id", "qId" and "isFin", the same keys and types as
            // hearing_special.
            case "reading_special":
                nextActivity.startActivity(new Intent(nextActivity, SPReadingActivity.class));
                break;
            case "reading_special_parsing":
                nextActivity.startActivity(new Intent(nextActivity, SPReadingParsingActivity.class));
                break;
        }
    }

    /**
     * An opened screen calls this with itself, and it copies values from the map that the most
     * recent go stored. For any matched case the shared map must be non-null, because each line
     * calls get on it directly; go(url) stores null, so a screen with a case here opened that way
     * throws NullPointerException. A missing key yields null, and a value of a type other than the
     * cast throws ClassCastException. The map is not cleared here, so the same values stay until
     * the next go.
     */
    public static void bind(Activity current) {
        // Dispatch uses getSimpleName, a plain string with no compile-time link to the class.
        // Renaming an activity class stops its case from matching without any error, and classes
        // with no case are left untouched. Package names are ignored, so two classes with the same
        // simple name reach the same case.
        switch (current.getClass().getSimpleName()) {
            // Each case casts current to the class its label names; the label and the class must
            // stay in step for the cast to succeed.
            case "NewsDetailActivity":
                ((NewsDetailActivity) current).newsId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((NewsDetailActivity) current).mPosition = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // "images" is cast to a raw List, so the element type is not checked here; a wrong
            // element type shows up only when the screen reads the list.
            case "CommentPictureActivity":
                ((CommentPictureActivity) current).mImages = (List) App.getAppContext().mCurActivityExtra.get("images");
                ((CommentPictureActivity) current).mPosition = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // The Comment is assigned as stored in the map, so the screen receives the same object
            // reference the caller put there.
            case "CommentDetailActivity":
                ((CommentDetailActivity) current).mComment = (Comment) App.getAppContext().mCurActivityExtra.get("detail");
                ((CommentDetailActivity) current).mPosition = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // Only "id" is read, so any other entries in the map are ignored for this screen.
            case "CommentSubmitActivity":
                ((CommentSubmitActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // The value under "id" goes into invitationId, so the key and the field name differ.
            case "InvitationDetailActivity":
                ((InvitationDetailActivity) current).invitationId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((InvitationDetailActivity) current).mPosition = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // The value under "id" goes into reportId.
            case "ReportActivity":
                ((ReportActivity) current).reportId = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // A null or missing "famous" entry is assigned as null without error.
            case "FamousDetailActivity":
                ((FamousDetailActivity) current).famous = (Famous) App.getAppContext().mCurActivityExtra.get("famous");
                break;
            // The value under "source" must be an EstimateSource or the cast throws
            // ClassCastException.
            case "EstimateSubmitActivity":
                ((EstimateSubmitActivity) current).source = (EstimateSource) App.getAppContext().mCurActivityExtra.get("source");
                break;
            // The value under "id" goes into paperId; "type" must be an Integer here.
            case "ExamReadActivity":
                ((ExamReadActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ExamReadActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // Same reads as ExamReadActivity, so a map built for one exam screen also fits the
            // other.
            case "ExamWriteActivity":
                ((ExamWriteActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ExamWriteActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // "type" and "position" are read as String and List here, unlike the Integer casts
            // used for the same keys by the other exam cases; "caption" is a raw HashMap.
            case "ExamReportActivity":
                ((ExamReportActivity) current).reportResponse = (ExamReportResponse) App.getAppContext().mCurActivityExtra.get("response");
                ((ExamReportActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ExamReportActivity) current).type = (String) App.getAppContext().mCurActivityExtra.get("type");
                ((ExamReportActivity) current).mPosition = (List) App.getAppContext().mCurActivityExtra.get("position");
                ((ExamReportActivity) current).mCaption = (HashMap) App.getAppContext().mCurActivityExtra.get("caption");
                break;
            // "type" is read as an Integer, matching ExamReadActivity and ExamWriteActivity.
            case "ExamListenActivity":
                ((ExamListenActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ExamListenActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // Only "id" is read into paperId.
            case "ExamDetailActivity":
                ((ExamDetailActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // The list under "caption" goes into captionList and the Integer under "position" into
            // position.
            case "CaptionDetailActivity":
                ((CaptionDetailActivity) current).captionList = (List) App.getAppContext().mCurActivityExtra.get("caption");
                ((CaptionDetailActivity) current).position = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // Three values are read; "isNews" must be a Boolean, not a String.
            case "WordDetailActivity":
                ((WordDetailActivity) current).totalList = (List) App.getAppContext().mCurActivityExtra.get("total");
                ((WordDetailActivity) current).position = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                ((WordDetailActivity) current).isNews = (Boolean) App.getAppContext().mCurActivityExtra.get("isNews");
                break;
            // The class is named WorldListActivity and the label must keep that spelling to match.
            case "WorldListActivity":
                ((WorldListActivity) current).classifyId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((WorldListActivity) current).classifyName = (String) App.getAppContext().mCurActivityExtra.get("name");
                break;
            // "total" must be an ArrayList, the only case here besides the scan report and reading
            // collection cases that casts to that concrete class.
            case "TranslationDetailActivity":
                ((TranslationDetailActivity) current).totalList = (ArrayList) App.getAppContext().mCurActivityExtra.get("total");
                ((TranslationDetailActivity) current).position = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                ((TranslationDetailActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // The field name Activity2Pm matches the key exactly.
            case "PMMessageActivity":
                ((PMMessageActivity) current).Activity2Pm = (Integer) App.getAppContext().mCurActivityExtra.get("Activity2Pm");
                break;
            // Only "bookId" is read.
            case "GraduateBookActivity":
                ((GraduateBookActivity) current).bookId = (String) App.getAppContext().mCurActivityExtra.get("bookId");
                break;
            // "videos" must hold a GraduateVideos object.
            case "GraduateScanActivity":
                ((GraduateScanActivity) current).videos = (GraduateVideos) App.getAppContext().mCurActivityExtra.get("videos");
                break;
            // "words" is read as a raw List into spWords.
            case "WordShowActivity":
                ((WordShowActivity) current).spWords = (List) App.getAppContext().mCurActivityExtra.get("words");
                ((WordShowActivity) current).fromWrong = (Boolean) App.getAppContext().mCurActivityExtra.get("fromWrong");
                ((WordShowActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // "list" is read into wordGroupList and "index" as an Integer.
            case "SPWordListActivity":
                ((SPWordListActivity) current).index = (Integer) App.getAppContext().mCurActivityExtra.get("index");
                ((SPWordListActivity) current).wordGroupList = (List) App.getAppContext().mCurActivityExtra.get("list");
                break;
            // "right" goes into rightNum; the other three keys match their field names.
            case "WordCompleteActivity":
                ((WordCompleteActivity) current).from = (Integer) App.getAppContext().mCurActivityExtra.get("from");
                ((WordCompleteActivity) current).rightNum = (Integer) App.getAppContext().mCurActivityExtra.get("right");
                ((WordCompleteActivity) current).total = (Integer) App.getAppContext().mCurActivityExtra.get("total");
                ((WordCompleteActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // Only "id" and "title" are read.
            case "WordGroupListActivity":
                ((WordGroupListActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((WordGroupListActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // "words" goes into spWords, as in WordShowActivity, but no "fromWrong" value is read.
            case "WordReviewActivity":
                ((WordReviewActivity) current).spWords = (List) App.getAppContext().mCurActivityExtra.get("words");
                ((WordReviewActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // Assigns to the instance field special, whereas the SpecialActivity case below writes
            // a static field.
            case "WordModelListActivity":
                ((WordModelListActivity) current).special = (Special) App.getAppContext().mCurActivityExtra.get("special");
                break;
            // Both Boolean keys must be present or be intentionally null; a value of another type
            // throws ClassCastException.
            case "NetClassDetailActivity":
                ((NetClassDetailActivity) current).ncId = (String) App.getAppContext().mCurActivityExtra.get("ncId");
                ((NetClassDetailActivity) current).isLocalPlay = (Boolean) App.getAppContext().mCurActivityExtra.get("isLocalPlay");
                ((NetClassDetailActivity) current).itemClickable = (Boolean) App.getAppContext().mCurActivityExtra.get("itemClickable");
                break;
            // "courseId" goes into mCourseId; the two Booleans keep their key names as field
            // names.
            case "AllCommentActivity":
                ((AllCommentActivity) current).mCourseId = (String) App.getAppContext().mCurActivityExtra.get("courseId");
                ((AllCommentActivity) current).myNetClass = (Boolean) App.getAppContext().mCurActivityExtra.get("myNetClass");
                ((AllCommentActivity) current).isObtained = (Boolean) App.getAppContext().mCurActivityExtra.get("isObtained");
                break;
            // Only "courseId" is read.
            case "MyNetClassDetailActivity":
                ((MyNetClassDetailActivity) current).courseId = (String) App.getAppContext().mCurActivityExtra.get("courseId");
                break;
            // "orderInfo" must hold a ConfirmOrder, the same model type that ConfirmOrderActivity
            // reads under "confirmOrder".
            case "NetClassPayActivity":
                ((NetClassPayActivity) current).orderInfo = (ConfirmOrder) App.getAppContext().mCurActivityExtra.get("orderInfo");
                ((NetClassPayActivity) current).ncId = (String) App.getAppContext().mCurActivityExtra.get("ncId");
                break;

            // Three Strings are read, all under keys equal to their field names.
            case "ProductDetailActivity":
                ((ProductDetailActivity) current).productId = (String) App.getAppContext().mCurActivityExtra.get("productId");
                ((ProductDetailActivity) current).firstLevel = (String) App.getAppContext().mCurActivityExtra.get("firstLevel");
                ((ProductDetailActivity) current).secondLevel = (String) App.getAppContext().mCurActivityExtra.get("secondLevel");
                break;
            // Four values are read in the same shape as the SPReadingActivity case.
            case "SPHearingActivity":
                ((SPHearingActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                ((SPHearingActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((SPHearingActivity) current).qId = (String) App.getAppContext().mCurActivityExtra.get("qId");
                ((SPHearingActivity) current).isFin = (Boolean) App.getAppContext().mCurActivityExtra.get("isFin");
                break;
            // Five values are read, the most of any scan case; "list" goes into scanListList and
            // "caption" into captionLists.
            case "ScanListActivity":
                ((ScanListActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                ((ScanListActivity) current).qrCode = (String) App.getAppContext().mCurActivityExtra.get("qrCode");
                ((ScanListActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ScanListActivity) current).scanListList = (List) App.getAppContext().mCurActivityExtra.get("list");
                ((ScanListActivity) current).captionLists = (List) App.getAppContext().mCurActivityExtra.get("caption");
                break;
            // "caption" goes into captionList and "position" into position, the same as
            // CaptionDetailActivity.
            case "ScanListenerActivity":
                ((ScanListenerActivity) current).captionList = (List) App.getAppContext().mCurActivityExtra.get("caption");
                ((ScanListenerActivity) current).position = (Integer) App.getAppContext().mCurActivityExtra.get("position");
                break;
            // Only "id" is read.
            case "ScanVideoListActivity":
                ((ScanVideoListActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // "video" must be a CaptionVideo.
            case "ScanVideoActivity":
                ((ScanVideoActivity) current).video = (CaptionVideo) App.getAppContext().mCurActivityExtra.get("video");
                break;
            // "id" goes into paperId and "name" into name.
            case "ScanPaperActivity":
                ((ScanPaperActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((ScanPaperActivity) current).name = (String) App.getAppContext().mCurActivityExtra.get("name");
                break;
            // The ArrayList under "total" goes into reports, so the key name and the field name
            // differ.
            case "ScanReportActivity":
                ((ScanReportActivity) current).reports = (ArrayList) App.getAppContext().mCurActivityExtra.get("total");
                break;
            // "qType" is read as an Integer and "isFin" as a Boolean.
            case "SPWriteTransActivity":
                ((SPWriteTransActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((SPWriteTransActivity) current).qId = (String) App.getAppContext().mCurActivityExtra.get("qId");
                ((SPWriteTransActivity) current).qType = (Integer) App.getAppContext().mCurActivityExtra.get("qType");
                ((SPWriteTransActivity) current).isFin = (Boolean) App.getAppContext().mCurActivityExtra.get("isFin");
                break;
            // Only "id" is read.
            case "MyStudyPlanActivity":
                ((MyStudyPlanActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // "from" is cast to Integer here, but the AnswerCardActivity case casts the same key
            // to String.
            case "ScanInputActivity":
                ((ScanInputActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("paperId");
                ((ScanInputActivity) current).reportId = (String) App.getAppContext().mCurActivityExtra.get("reportId");
                ((ScanInputActivity) current).name = (String) App.getAppContext().mCurActivityExtra.get("name");
                ((ScanInputActivity) current).from = (Integer) App.getAppContext().mCurActivityExtra.get("from");
                ((ScanInputActivity) current).scanBean = (IsOneSelfBean) App.getAppContext().mCurActivityExtra.get("scanBean");
                break;
            // Only "reportId" is read.
            case "SubmitSucActivity":
                ((SubmitSucActivity) current).reportId = (String) App.getAppContext().mCurActivityExtra.get("reportId");
                break;
            // "videoList" goes into mlist and "tvTitle" into tvTitle.
            case "ScanResourceActivity":
                ((ScanResourceActivity) current).tvTitle = (String) App.getAppContext().mCurActivityExtra.get("tvTitle");
                ((ScanResourceActivity) current).mlist = (List) App.getAppContext().mCurActivityExtra.get("videoList");
                break;
            // The label is the simple name ScanSinglePlayer, which does not end in Activity like
            // the other labels.
            case "ScanSinglePlayer":
                ((ScanSinglePlayer) current).playerData = (ScanVideoInfo) App.getAppContext().mCurActivityExtra.get("playerData");
                ((ScanSinglePlayer) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // "optionMap" is a raw HashMap, so its key and value types are not checked here.
            case "AnswerCardActivity":
                ((AnswerCardActivity) current).from = (String) App.getAppContext().mCurActivityExtra.get("from");
                ((AnswerCardActivity) current).optionMap = (HashMap) App.getAppContext().mCurActivityExtra.get("optionMap");
                ((AnswerCardActivity) current).submitPaperBean = (SubmitPaperBean) App.getAppContext().mCurActivityExtra.get("submitPaperBean");
                break;
            // "questionType" goes into mQuestionType; "type" must be an Integer.
            case "ReportGiftpackActivity":
                ((ReportGiftpackActivity) current).contentId = (String) App.getAppContext().mCurActivityExtra.get("contentId");
                ((ReportGiftpackActivity) current).type = (Integer) App.getAppContext().mCurActivityExtra.get("type");
                ((ReportGiftpackActivity) current).mQuestionType = (String) App.getAppContext().mCurActivityExtra.get("questionType");
                break;
            // "cardcode" goes into the field code.
            case "LearningCardComActivity":
                ((LearningCardComActivity) current).section = (String) App.getAppContext().mCurActivityExtra.get("section");
                ((LearningCardComActivity) current).code = (String) App.getAppContext().mCurActivityExtra.get("cardcode");
                ((LearningCardComActivity) current).description = (String) App.getAppContext().mCurActivityExtra.get("description");
                break;
            // Four Strings are read; none is checked for null.
            case "WriteOrTransActivity":
                ((WriteOrTransActivity) current).questionType = (String) App.getAppContext().mCurActivityExtra.get("questionType");
                ((WriteOrTransActivity) current).trainingId = (String) App.getAppContext().mCurActivityExtra.get("trainingId");
                ((WriteOrTransActivity) current).paperId = (String) App.getAppContext().mCurActivityExtra.get("paperId");
                ((WriteOrTransActivity) current).structureId = (String) App.getAppContext().mCurActivityExtra.get("structureId");
                break;
            // Only "reportId" is read.
            case "EvaluationReportActivity":
                ((EvaluationReportActivity) current).reportId = (String) App.getAppContext().mCurActivityExtra.get("reportId");
                break;
            // "code" goes into mCode.
            case "NewPhoneActivity":
                ((NewPhoneActivity) current).mCode = (String) App.getAppContext().mCurActivityExtra.get("code");
                break;
            // "order" must hold an Order.
            case "OrderDetailActivity":
                ((OrderDetailActivity) current).mOrder = (Order) App.getAppContext().mCurActivityExtra.get("order");
                break;
            // "product" must hold a Product and "id" a String.
            case "RefundActivity":
                ((RefundActivity) current).product = (Product) App.getAppContext().mCurActivityExtra.get("product");
                ((RefundActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // Both lines cast to the class under mine.order.logistics; this label also matches the
            // simple name of the netclass LogisticsMsgActivity, which this cast does not cover.
            case "LogisticsMsgActivity":
                ((britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgActivity) current).orderId = (String) App.getAppContext().mCurActivityExtra.get("orderId");
                ((britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgActivity) current).mDetail = (OrderDetail) App.getAppContext().mCurActivityExtra.get("orderDetail");
                break;
            // "orderId" goes into mOrderId and "order" into mOrder.
            case "OrderCommentActivity":
                ((OrderCommentActivity) current).mOrderId = (String) App.getAppContext().mCurActivityExtra.get("orderId");
                ((OrderCommentActivity) current).product = (Product) App.getAppContext().mCurActivityExtra.get("product");
                ((OrderCommentActivity) current).mOrder = (Order) App.getAppContext().mCurActivityExtra.get("order");
                break;
            // "requestOrder" goes into mRequestOrder and "confirmOrder" into mConfirmOrder.
            case "ConfirmOrderActivity":
                ((ConfirmOrderActivity) current).mRequestOrder = (RequestOrder) App.getAppContext().mCurActivityExtra.get("requestOrder");
                ((ConfirmOrderActivity) current).mConfirmOrder = (ConfirmOrder) App.getAppContext().mCurActivityExtra.get("confirmOrder");
                break;
            // Only "id" is read.
            case "RefundDetailActivity":
                ((RefundDetailActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                break;
            // "coupons" is a raw List and "needBack" a Boolean.
            case "NewCouponsActivity":
                ((NewCouponsActivity) current).coupons = (List) App.getAppContext().mCurActivityExtra.get("coupons");
                ((NewCouponsActivity) current).needBack = (Boolean) App.getAppContext().mCurActivityExtra.get("needBack");
                break;
            // Both "url" and "title" are read as Strings.
            case "ProgressWebViewActivity":
                ((ProgressWebViewActivity) current).url = (String) App.getAppContext().mCurActivityExtra.get("url");
                ((ProgressWebViewActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                break;
            // "orderId" goes into mOrderId and "order" into mOrder.
            case "PayActivity":
                ((PayActivity) current).mOrderId = (String) App.getAppContext().mCurActivityExtra.get("orderId");
                ((PayActivity) current).mOrder = (Order) App.getAppContext().mCurActivityExtra.get("order");
                break;
            // "address" goes into mAddress; null is assigned as is.
            case "AddAddressActivity":
                ((AddAddressActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                ((AddAddressActivity) current).mAddress = (Address) App.getAppContext().mCurActivityExtra.get("address");
                break;
            // Only "testId" is read.
            case "PmWordTestActivity":
                ((PmWordTestActivity) current).testId = (String) App.getAppContext().mCurActivityExtra.get("testId");
                break;
            case "SpecialActivity":
                // Writes the static field, so current is not cast and the value is shared by every
                // SpecialActivity instance until the next bind for that class.
                SpecialActivity.special = (Special) App.getAppContext().mCurActivityExtra.get("special");
                break;
            // "type" is read as a String; "response" and "request" must hold the submit response
            // and request model types.
            case "SpecialReportActivity":
                ((SpecialReportActivity) current).response = (SpSubmitResponse) App.getAppContext().mCurActivityExtra.get("response");
                ((SpecialReportActivity) current).type = (String) App.getAppContext().mCurActivityExtra.get("type");
                ((SpecialReportActivity) current).request = (SPSubmitRequest) App.getAppContext().mCurActivityExtra.get("request");
                break;
            // Only the Boolean "isCollection" is read.
            case "SPCollectionActivity":
                ((SPCollectionActivity) current).isCollection = (Boolean) App.getAppContext().mCurActivityExtra.get("isCollection");
                break;
            // "type" is read as a String, as in the other two collection detail cases.
            case "CollectionWriteTransActivity":
                ((CollectionWriteTransActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((CollectionWriteTransActivity) current).isCollection = (Boolean) App.getAppContext().mCurActivityExtra.get("isCollection");
                ((CollectionWriteTransActivity) current).type = (String) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // The only collection case that also reads "answers", cast to ArrayList.
            case "CollectionReadingDetailActivity":
                ((CollectionReadingDetailActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((CollectionReadingDetailActivity) current).isCollection = (Boolean) App.getAppContext().mCurActivityExtra.get("isCollection");
                ((CollectionReadingDetailActivity) current).type = (String) App.getAppContext().mCurActivityExtra.get("type");
                ((CollectionReadingDetailActivity) current).answersList = (ArrayList) App.getAppContext().mCurActivityExtra.get("answers");
                break;
            // Reads the same three keys as CollectionWriteTransActivity.
            case "CollectionHearingDetailActivity":
                ((CollectionHearingDetailActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((CollectionHearingDetailActivity) current).isCollection = (Boolean) App.getAppContext().mCurActivityExtra.get("isCollection");
                ((CollectionHearingDetailActivity) current).type = (String) App.getAppContext().mCurActivityExtra.get("type");
                break;
            // Reads the same four keys as SPHearingActivity.
            case "SPReadingActivity":
                ((SPReadingActivity) current).title = (String) App.getAppContext().mCurActivityExtra.get("title");
                ((SPReadingActivity) current).id = (String) App.getAppContext().mCurActivityExtra.get("id");
                ((SPReadingActivity) current).qId = (String) App.getAppContext().mCurActivityExtra.get("qId");
                ((SPReadingActivity) current).isFin = (Boolean) App.getAppContext().mCurActivityExtra.get("isFin");
                break;

        }
    }

    /**
     * Passes a null view, so only the key and the map matter; the map is stored before routing.
     */
    public static void go(String url, HashMap hashMap) {
        go(url, hashMap, null);
    }

    /**
     * Passes a null map, which clears the shared slot; targets that have a bind case then throw
     * NullPointerException there, so use this form only for screens bind does not read.
     */
    public static void go(String url) {
        go(url, null, null);
    }
}
