package britetec.com.xinghuo_daying;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data binding layout of the app to its binding class: the mapper the data binding compiler generates.
 * Unlike the generated one, the table names the classes rather than linking them, since the build takes the
 * bindings in as the screens that use them compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String PACKAGE = "britetec.com.xinghuo_daying.databinding.";

  /** Layout id -> {layout name, binding class}. */
  private static final SparseArray<String[]> BINDINGS = new SparseArray<>(278);

  /** Root tag ("layout/<name>_0") -> layout id. */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(556);

  private static final SparseArray<String> BR_NAMES = new SparseArray<>(206);

  static {
    add(R.layout.activity_ability_report, "activity_ability_report", "ActivityAbilityReportBindingImpl");
    add(R.layout.activity_about, "activity_about", "ActivityAboutBindingImpl");
    add(R.layout.activity_add_address, "activity_add_address", "ActivityAddAddressBindingImpl");
    add(R.layout.activity_address, "activity_address", "ActivityAddressBindingImpl");
    add(R.layout.activity_all_comment, "activity_all_comment", "ActivityAllCommentBindingImpl");
    add(R.layout.activity_all_order, "activity_all_order", "ActivityAllOrderBindingImpl");
    add(R.layout.activity_answer_card, "activity_answer_card", "ActivityAnswerCardBindingImpl");
    add(R.layout.activity_answers, "activity_answers", "ActivityAnswersBindingImpl");
    add(R.layout.activity_assorted, "activity_assorted", "ActivityAssortedBindingImpl");
    add(R.layout.activity_cache, "activity_cache", "ActivityCacheBindingImpl");
    add(R.layout.activity_caption_detail, "activity_caption_detail", "ActivityCaptionDetailBindingImpl");
    add(R.layout.activity_caption_list, "activity_caption_list", "ActivityCaptionListBindingImpl");
    add(R.layout.activity_caption_manage, "activity_caption_manage", "ActivityCaptionManageBindingImpl");
    add(R.layout.activity_cart, "activity_cart", "ActivityCartBindingImpl");
    add(R.layout.activity_change_new_phone, "activity_change_new_phone", "ActivityChangeNewPhoneBindingImpl");
    add(R.layout.activity_change_phone, "activity_change_phone", "ActivityChangePhoneBindingImpl");
    add(R.layout.activity_change_pwd, "activity_change_pwd", "ActivityChangePwdBindingImpl");
    add(R.layout.activity_choose_study_plan, "activity_choose_study_plan", "ActivityChooseStudyPlanBindingImpl");
    add(R.layout.activity_collection, "activity_collection", "ActivityCollectionBindingImpl");
    add(R.layout.activity_collection_reading_detail, "activity_collection_reading_detail", "ActivityCollectionReadingDetailBindingImpl");
    add(R.layout.activity_collection_write_trans, "activity_collection_write_trans", "ActivityCollectionWriteTransBindingImpl");
    add(R.layout.activity_comment_detail, "activity_comment_detail", "ActivityCommentDetailBindingImpl");
    add(R.layout.activity_comment_picture, "activity_comment_picture", "ActivityCommentPictureBindingImpl");
    add(R.layout.activity_comment_submit, "activity_comment_submit", "ActivityCommentSubmitBindingImpl");
    add(R.layout.activity_common_problem, "activity_common_problem", "ActivityCommonProblemBindingImpl");
    add(R.layout.activity_community, "activity_community", "ActivityCommunityBindingImpl");
    add(R.layout.activity_confirm_order, "activity_confirm_order", "ActivityConfirmOrderBindingImpl");
    add(R.layout.activity_coupons, "activity_coupons", "ActivityCouponsBindingImpl");
    add(R.layout.activity_course_live, "activity_course_live", "ActivityCourseLiveBindingImpl");
    add(R.layout.activity_course_local_replay, "activity_course_local_replay", "ActivityCourseLocalReplayBindingImpl");
    add(R.layout.activity_course_replay, "activity_course_replay", "ActivityCourseReplayBindingImpl");
    add(R.layout.activity_delivery_address, "activity_delivery_address", "ActivityDeliveryAddressBindingImpl");
    add(R.layout.activity_download, "activity_download", "ActivityDownloadBindingImpl");
    add(R.layout.activity_download_list, "activity_download_list", "ActivityDownloadListBindingImpl");
    add(R.layout.activity_edit_address, "activity_edit_address", "ActivityEditAddressBindingImpl");
    add(R.layout.activity_estimate, "activity_estimate", "ActivityEstimateBindingImpl");
    add(R.layout.activity_estimate_submit, "activity_estimate_submit", "ActivityEstimateSubmitBindingImpl");
    add(R.layout.activity_evaluation_details, "activity_evaluation_details", "ActivityEvaluationDetailsBindingImpl");
    add(R.layout.activity_evaluation_list, "activity_evaluation_list", "ActivityEvaluationListBindingImpl");
    add(R.layout.activity_exam_detail, "activity_exam_detail", "ActivityExamDetailBindingImpl");
    add(R.layout.activity_exam_list, "activity_exam_list", "ActivityExamListBindingImpl");
    add(R.layout.activity_exam_listen, "activity_exam_listen", "ActivityExamListenBindingImpl");
    add(R.layout.activity_exam_manage, "activity_exam_manage", "ActivityExamManageBindingImpl");
    add(R.layout.activity_exam_read, "activity_exam_read", "ActivityExamReadBindingImpl");
    add(R.layout.activity_exam_report, "activity_exam_report", "ActivityExamReportBindingImpl");
    add(R.layout.activity_exam_write, "activity_exam_write", "ActivityExamWriteBindingImpl");
    add(R.layout.activity_exersise, "activity_exersise", "ActivityExersiseBindingImpl");
    add(R.layout.activity_famous, "activity_famous", "ActivityFamousBindingImpl");
    add(R.layout.activity_famous_detail, "activity_famous_detail", "ActivityFamousDetailBindingImpl");
    add(R.layout.activity_feedback, "activity_feedback", "ActivityFeedbackBindingImpl");
    add(R.layout.activity_forget_psw, "activity_forget_psw", "ActivityForgetPswBindingImpl");
    add(R.layout.activity_gift_learnplan, "activity_gift_learnplan", "ActivityGiftLearnplanBindingImpl");
    add(R.layout.activity_giftpacks_main, "activity_giftpacks_main", "ActivityGiftpacksMainBindingImpl");
    add(R.layout.activity_graduate_book, "activity_graduate_book", "ActivityGraduateBookBindingImpl");
    add(R.layout.activity_graduate_scan, "activity_graduate_scan", "ActivityGraduateScanBindingImpl");
    add(R.layout.activity_graduate_select, "activity_graduate_select", "ActivityGraduateSelectBindingImpl");
    add(R.layout.activity_hearing_parsing, "activity_hearing_parsing", "ActivityHearingParsingBindingImpl");
    add(R.layout.activity_hearing_special, "activity_hearing_special", "ActivityHearingSpecialBindingImpl");
    add(R.layout.activity_home_work_main, "activity_home_work_main", "ActivityHomeWorkMainBindingImpl");
    add(R.layout.activity_invitation_detail, "activity_invitation_detail", "ActivityInvitationDetailBindingImpl");
    add(R.layout.activity_learning_card, "activity_learning_card", "ActivityLearningCardBindingImpl");
    add(R.layout.activity_learningcard_confirm, "activity_learningcard_confirm", "ActivityLearningcardConfirmBindingImpl");
    add(R.layout.activity_listening_question, "activity_listening_question", "ActivityListeningQuestionBindingImpl");
    add(R.layout.activity_login, "activity_login", "ActivityLoginBindingImpl");
    add(R.layout.activity_logistics_msg, "activity_logistics_msg", "ActivityLogisticsMsgBindingImpl");
    add(R.layout.activity_main, "activity_main", "ActivityMainBindingImpl");
    add(R.layout.activity_my_net_class, "activity_my_net_class", "ActivityMyNetClassBindingImpl");
    add(R.layout.activity_my_net_class_detail, "activity_my_net_class_detail", "ActivityMyNetClassDetailBindingImpl");
    add(R.layout.activity_my_study_plan, "activity_my_study_plan", "ActivityMyStudyPlanBindingImpl");
    add(R.layout.activity_net_class, "activity_net_class", "ActivityNetClassBindingImpl");
    add(R.layout.activity_net_class_exchange, "activity_net_class_exchange", "ActivityNetClassExchangeBindingImpl");
    add(R.layout.activity_netclass_detail, "activity_netclass_detail", "ActivityNetclassDetailBindingImpl");
    add(R.layout.activity_netclass_logistics_msg, "activity_netclass_logistics_msg", "ActivityNetclassLogisticsMsgBindingImpl");
    add(R.layout.activity_netclass_order_detail, "activity_netclass_order_detail", "ActivityNetclassOrderDetailBindingImpl");
    add(R.layout.activity_netclass_pay, "activity_netclass_pay", "ActivityNetclassPayBindingImpl");
    add(R.layout.activity_new_coupons, "activity_new_coupons", "ActivityNewCouponsBindingImpl");
    add(R.layout.activity_news_detail, "activity_news_detail", "ActivityNewsDetailBindingImpl");
    add(R.layout.activity_order, "activity_order", "ActivityOrderBindingImpl");
    add(R.layout.activity_order_comment, "activity_order_comment", "ActivityOrderCommentBindingImpl");
    add(R.layout.activity_order_detail, "activity_order_detail", "ActivityOrderDetailBindingImpl");
    add(R.layout.activity_paper_select, "activity_paper_select", "ActivityPaperSelectBindingImpl");
    add(R.layout.activity_pay, "activity_pay", "ActivityPayBindingImpl");
    add(R.layout.activity_pay_result, "activity_pay_result", "ActivityPayResultBindingImpl");
    add(R.layout.activity_personal_setting, "activity_personal_setting", "ActivityPersonalSettingBindingImpl");
    add(R.layout.activity_pm_colleges, "activity_pm_colleges", "ActivityPmCollegesBindingImpl");
    add(R.layout.activity_pm_major, "activity_pm_major", "ActivityPmMajorBindingImpl");
    add(R.layout.activity_pm_major_list, "activity_pm_major_list", "ActivityPmMajorListBindingImpl");
    add(R.layout.activity_pm_search_colleges, "activity_pm_search_colleges", "ActivityPmSearchCollegesBindingImpl");
    add(R.layout.activity_pm_search_major, "activity_pm_search_major", "ActivityPmSearchMajorBindingImpl");
    add(R.layout.item_cart, "item_cart", "ItemCartBindingImpl");
    add(R.layout.item_community_attention, "item_community_attention", "ItemCommunityAttentionBindingImpl");
    add(R.layout.item_community_reply, "item_community_reply", "ItemCommunityReplyBindingImpl");
    add(R.layout.item_item_linear_img, "item_item_linear_img", "ItemItemLinearImgBindingImpl");
    add(R.layout.item_logistics, "item_logistics", "ItemLogisticsBindingImpl");
    add(R.layout.item_order_detail_product, "item_order_detail_product", "ItemOrderDetailProductBindingImpl");
    add(R.layout.item_pay_product, "item_pay_product", "ItemPayProductBindingImpl");
    add(R.layout.layout_pm_search_title, "layout_pm_search_title", "LayoutPmSearchTitleBindingImpl");
    add(R.layout.activity_pm_message_result, "activity_pm_message_result", "ActivityPmMessageResultBindingImpl");
    add(R.layout.activity_pm_word_books, "activity_pm_word_books", "ActivityPmWordBooksBindingImpl");
    add(R.layout.activity_pm_word_detail, "activity_pm_word_detail", "ActivityPmWordDetailBindingImpl");
    add(R.layout.activity_pm_word_learn_complete, "activity_pm_word_learn_complete", "ActivityPmWordLearnCompleteBindingImpl");
    add(R.layout.activity_pm_word_list, "activity_pm_word_list", "ActivityPmWordListBindingImpl");
    add(R.layout.activity_pm_word_list2, "activity_pm_word_list2", "ActivityPmWordList2BindingImpl");
    add(R.layout.activity_pm_word_second, "activity_pm_word_second", "ActivityPmWordSecondBindingImpl");
    add(R.layout.activity_pm_word_test, "activity_pm_word_test", "ActivityPmWordTestBindingImpl");
    add(R.layout.activity_pm_word_test_result, "activity_pm_word_test_result", "ActivityPmWordTestResultBindingImpl");
    add(R.layout.activity_pmmessage, "activity_pmmessage", "ActivityPmmessageBindingImpl");
    add(R.layout.activity_product_detail, "activity_product_detail", "ActivityProductDetailBindingImpl");
    add(R.layout.activity_progress_web_view, "activity_progress_web_view", "ActivityProgressWebViewBindingImpl");
    add(R.layout.activity_pub_med, "activity_pub_med", "ActivityPubMedBindingImpl");
    add(R.layout.activity_question_analysis, "activity_question_analysis", "ActivityQuestionAnalysisBindingImpl");
    add(R.layout.activity_reading_question, "activity_reading_question", "ActivityReadingQuestionBindingImpl");
    add(R.layout.activity_refund, "activity_refund", "ActivityRefundBindingImpl");
    add(R.layout.activity_refund_detail, "activity_refund_detail", "ActivityRefundDetailBindingImpl");
    add(R.layout.activity_register, "activity_register", "ActivityRegisterBindingImpl");
    add(R.layout.activity_replay_webview, "activity_replay_webview", "ActivityReplayWebviewBindingImpl");
    add(R.layout.activity_report, "activity_report", "ActivityReportBindingImpl");
    add(R.layout.activity_report_giftpack, "activity_report_giftpack", "ActivityReportGiftpackBindingImpl");
    add(R.layout.activity_report_list, "activity_report_list", "ActivityReportListBindingImpl");
    add(R.layout.activity_safe, "activity_safe", "ActivitySafeBindingImpl");
    add(R.layout.activity_scan_input, "activity_scan_input", "ActivityScanInputBindingImpl");
    add(R.layout.activity_scan_list, "activity_scan_list", "ActivityScanListBindingImpl");
    add(R.layout.activity_scan_listener, "activity_scan_listener", "ActivityScanListenerBindingImpl");
    add(R.layout.activity_scan_paper, "activity_scan_paper", "ActivityScanPaperBindingImpl");
    add(R.layout.activity_scan_report, "activity_scan_report", "ActivityScanReportBindingImpl");
    add(R.layout.activity_scan_video, "activity_scan_video", "ActivityScanVideoBindingImpl");
    add(R.layout.activity_scan_video_list, "activity_scan_video_list", "ActivityScanVideoListBindingImpl");
    add(R.layout.activity_school, "activity_school", "ActivitySchoolBindingImpl");
    add(R.layout.activity_selected_coupons, "activity_selected_coupons", "ActivitySelectedCouponsBindingImpl");
    add(R.layout.activity_setting_help, "activity_setting_help", "ActivitySettingHelpBindingImpl");
    add(R.layout.activity_single_player, "activity_single_player", "ActivitySinglePlayerBindingImpl");
    add(R.layout.activity_spcollection, "activity_spcollection", "ActivitySpcollectionBindingImpl");
    add(R.layout.activity_spcollection_hearing_detail, "activity_spcollection_hearing_detail", "ActivitySpcollectionHearingDetailBindingImpl");
    add(R.layout.activity_special, "activity_special", "ActivitySpecialBindingImpl");
    add(R.layout.activity_special_report, "activity_special_report", "ActivitySpecialReportBindingImpl");
    add(R.layout.activity_sphistory, "activity_sphistory", "ActivitySphistoryBindingImpl");
    add(R.layout.activity_spquestion_list, "activity_spquestion_list", "ActivitySpquestionListBindingImpl");
    add(R.layout.activity_spreading, "activity_spreading", "ActivitySpreadingBindingImpl");
    add(R.layout.activity_spreading_parsing, "activity_spreading_parsing", "ActivitySpreadingParsingBindingImpl");
    add(R.layout.activity_spword_list, "activity_spword_list", "ActivitySpwordListBindingImpl");
    add(R.layout.activity_spwrite_trans, "activity_spwrite_trans", "ActivitySpwriteTransBindingImpl");
    add(R.layout.activity_spwrong_word, "activity_spwrong_word", "ActivitySpwrongWordBindingImpl");
    add(R.layout.activity_start, "activity_start", "ActivityStartBindingImpl");
    add(R.layout.activity_submit_suc, "activity_submit_suc", "ActivitySubmitSucBindingImpl");
    add(R.layout.activity_system_message, "activity_system_message", "ActivitySystemMessageBindingImpl");
    add(R.layout.activity_translation, "activity_translation", "ActivityTranslationBindingImpl");
    add(R.layout.activity_translation_detail, "activity_translation_detail", "ActivityTranslationDetailBindingImpl");
    add(R.layout.activity_welcome, "activity_welcome", "ActivityWelcomeBindingImpl");
    add(R.layout.activity_word_classify, "activity_word_classify", "ActivityWordClassifyBindingImpl");
    add(R.layout.activity_word_complete, "activity_word_complete", "ActivityWordCompleteBindingImpl");
    add(R.layout.activity_word_detail, "activity_word_detail", "ActivityWordDetailBindingImpl");
    add(R.layout.activity_word_group_list, "activity_word_group_list", "ActivityWordGroupListBindingImpl");
    add(R.layout.activity_word_list, "activity_word_list", "ActivityWordListBindingImpl");
    add(R.layout.activity_word_model_list, "activity_word_model_list", "ActivityWordModelListBindingImpl");
    add(R.layout.activity_word_review, "activity_word_review", "ActivityWordReviewBindingImpl");
    add(R.layout.activity_word_show, "activity_word_show", "ActivityWordShowBindingImpl");
    add(R.layout.activity_world_list, "activity_world_list", "ActivityWorldListBindingImpl");
    add(R.layout.activity_writeortrans, "activity_writeortrans", "ActivityWriteortransBindingImpl");
    add(R.layout.activity_wrong_book, "activity_wrong_book", "ActivityWrongBookBindingImpl");
    add(R.layout.dialog_feedback_call, "dialog_feedback_call", "DialogFeedbackCallBindingImpl");
    add(R.layout.dialog_product_buy, "dialog_product_buy", "DialogProductBuyBindingImpl");
    add(R.layout.dialog_up_version, "dialog_up_version", "DialogUpVersionBindingImpl");
    add(R.layout.fragment_all_orders, "fragment_all_orders", "FragmentAllOrdersBindingImpl");
    add(R.layout.fragment_analysis_option, "fragment_analysis_option", "FragmentAnalysisOptionBindingImpl");
    add(R.layout.fragment_audio_caption, "fragment_audio_caption", "FragmentAudioCaptionBindingImpl");
    add(R.layout.fragment_book, "fragment_book", "FragmentBookBindingImpl");
    add(R.layout.fragment_catalog_list, "fragment_catalog_list", "FragmentCatalogListBindingImpl");
    add(R.layout.fragment_community, "fragment_community", "FragmentCommunityBindingImpl");
    add(R.layout.fragment_coursedetail_webview, "fragment_coursedetail_webview", "FragmentCoursedetailWebviewBindingImpl");
    add(R.layout.fragment_detail_coursecontent, "fragment_detail_coursecontent", "FragmentDetailCoursecontentBindingImpl");
    add(R.layout.fragment_exam_analysis, "fragment_exam_analysis", "FragmentExamAnalysisBindingImpl");
    add(R.layout.fragment_exam_read1, "fragment_exam_read1", "FragmentExamRead1BindingImpl");
    add(R.layout.fragment_graduate_home, "fragment_graduate_home", "FragmentGraduateHomeBindingImpl");
    add(R.layout.fragment_hearing_parsing, "fragment_hearing_parsing", "FragmentHearingParsingBindingImpl");
    add(R.layout.fragment_home, "fragment_home", "FragmentHomeBindingImpl");
    add(R.layout.fragment_invitation_list, "fragment_invitation_list", "FragmentInvitationListBindingImpl");
    add(R.layout.fragment_item_sphearing, "fragment_item_sphearing", "FragmentItemSphearingBindingImpl");
    add(R.layout.fragment_mine, "fragment_mine", "FragmentMineBindingImpl");
    add(R.layout.fragment_my_netclassorder, "fragment_my_netclassorder", "FragmentMyNetclassorderBindingImpl");
    add(R.layout.fragment_my_wrong, "fragment_my_wrong", "FragmentMyWrongBindingImpl");
    add(R.layout.fragment_netclass, "fragment_netclass", "FragmentNetclassBindingImpl");
    add(R.layout.fragment_netclass_comment, "fragment_netclass_comment", "FragmentNetclassCommentBindingImpl");
    add(R.layout.fragment_news_list, "fragment_news_list", "FragmentNewsListBindingImpl");
    add(R.layout.fragment_question_option, "fragment_question_option", "FragmentQuestionOptionBindingImpl");
    add(R.layout.fragment_recommend_wrong, "fragment_recommend_wrong", "FragmentRecommendWrongBindingImpl");
    add(R.layout.fragment_spcollection_list, "fragment_spcollection_list", "FragmentSpcollectionListBindingImpl");
    add(R.layout.fragment_spreading_article, "fragment_spreading_article", "FragmentSpreadingArticleBindingImpl");
    add(R.layout.fragment_spreading_matching, "fragment_spreading_matching", "FragmentSpreadingMatchingBindingImpl");
    add(R.layout.fragment_spreading_words, "fragment_spreading_words", "FragmentSpreadingWordsBindingImpl");
    add(R.layout.fragment_video_caption, "fragment_video_caption", "FragmentVideoCaptionBindingImpl");
    add(R.layout.fragment_word_review_item, "fragment_word_review_item", "FragmentWordReviewItemBindingImpl");
    add(R.layout.fragment_write_trans, "fragment_write_trans", "FragmentWriteTransBindingImpl");
    add(R.layout.heard_news_list, "heard_news_list", "HeardNewsListBindingImpl");
    add(R.layout.heard_paper_select, "heard_paper_select", "HeardPaperSelectBindingImpl");
    add(R.layout.heard_report, "heard_report", "HeardReportBindingImpl");
    add(R.layout.item_ability_report, "item_ability_report", "ItemAbilityReportBindingImpl");
    add(R.layout.item_address, "item_address", "ItemAddressBindingImpl");
    add(R.layout.item_answer_card_1, "item_answer_card_1", "ItemAnswerCard1BindingImpl");
    add(R.layout.item_answer_card_2, "item_answer_card_2", "ItemAnswerCard2BindingImpl");
    add(R.layout.item_answer_detail, "item_answer_detail", "ItemAnswerDetailBindingImpl");
    add(R.layout.item_banner_product, "item_banner_product", "ItemBannerProductBindingImpl");
    add(R.layout.item_book, "item_book", "ItemBookBindingImpl");
    add(R.layout.item_book_coupons, "item_book_coupons", "ItemBookCouponsBindingImpl");
    add(R.layout.item_product_comment, "item_product_comment", "ItemProductCommentBindingImpl");
    add(R.layout.item_cache, "item_cache", "ItemCacheBindingImpl");
    add(R.layout.item_caption_list, "item_caption_list", "ItemCaptionListBindingImpl");
    add(R.layout.item_collection_book, "item_collection_book", "ItemCollectionBookBindingImpl");
    add(R.layout.item_collection_informationf, "item_collection_informationf", "ItemCollectionInformationfBindingImpl");
    add(R.layout.item_comment, "item_comment", "ItemCommentBindingImpl");
    add(R.layout.item_comment_images, "item_comment_images", "ItemCommentImagesBindingImpl");
    add(R.layout.item_coupons, "item_coupons", "ItemCouponsBindingImpl");
    add(R.layout.item_delivery_address, "item_delivery_address", "ItemDeliveryAddressBindingImpl");
    add(R.layout.item_download, "item_download", "ItemDownloadBindingImpl");
    add(R.layout.item_evaluation_list, "item_evaluation_list", "ItemEvaluationListBindingImpl");
    add(R.layout.item_exam_list, "item_exam_list", "ItemExamListBindingImpl");
    add(R.layout.item_exam_manage, "item_exam_manage", "ItemExamManageBindingImpl");
    add(R.layout.item_famous, "item_famous", "ItemFamousBindingImpl");
    add(R.layout.item_invitation, "item_invitation", "ItemInvitationBindingImpl");
    add(R.layout.item_invitation_list, "item_invitation_list", "ItemInvitationListBindingImpl");
    add(R.layout.item_item_comment_img, "item_item_comment_img", "ItemItemCommentImgBindingImpl");
    add(R.layout.item_item_grid_img, "item_item_grid_img", "ItemItemGridImgBindingImpl");
    add(R.layout.item_net_calss, "item_net_calss", "ItemNetCalssBindingImpl");
    add(R.layout.item_netclass, "item_netclass", "ItemNetclassBindingImpl");
    add(R.layout.item_netclass_order, "item_netclass_order", "ItemNetclassOrderBindingImpl");
    add(R.layout.item_netclass_teacherinfo, "item_netclass_teacherinfo", "ItemNetclassTeacherinfoBindingImpl");
    add(R.layout.item_netclasshome_list, "item_netclasshome_list", "ItemNetclasshomeListBindingImpl");
    add(R.layout.item_netclasshome_tag, "item_netclasshome_tag", "ItemNetclasshomeTagBindingImpl");
    add(R.layout.item_netclasshome_viewpager, "item_netclasshome_viewpager", "ItemNetclasshomeViewpagerBindingImpl");
    add(R.layout.item_new_coupons, "item_new_coupons", "ItemNewCouponsBindingImpl");
    add(R.layout.item_news_detail, "item_news_detail", "ItemNewsDetailBindingImpl");
    add(R.layout.item_news_list, "item_news_list", "ItemNewsListBindingImpl");
    add(R.layout.item_newsdetail_comments, "item_newsdetail_comments", "ItemNewsdetailCommentsBindingImpl");
    add(R.layout.item_nw_detail, "item_nw_detail", "ItemNwDetailBindingImpl");
    add(R.layout.item_order, "item_order", "ItemOrderBindingImpl");
    add(R.layout.item_order_comment, "item_order_comment", "ItemOrderCommentBindingImpl");
    add(R.layout.item_paper_select, "item_paper_select", "ItemPaperSelectBindingImpl");
    add(R.layout.item_plan_card, "item_plan_card", "ItemPlanCardBindingImpl");
    add(R.layout.item_plan_content, "item_plan_content", "ItemPlanContentBindingImpl");
    add(R.layout.item_reading_infomation, "item_reading_infomation", "ItemReadingInfomationBindingImpl");
    add(R.layout.item_reading_read, "item_reading_read", "ItemReadingReadBindingImpl");
    add(R.layout.item_reading_words, "item_reading_words", "ItemReadingWordsBindingImpl");
    add(R.layout.item_rec_course, "item_rec_course", "ItemRecCourseBindingImpl");
    add(R.layout.item_recommend_list, "item_recommend_list", "ItemRecommendListBindingImpl");
    add(R.layout.item_reply, "item_reply", "ItemReplyBindingImpl");
    add(R.layout.item_report_card, "item_report_card", "ItemReportCardBindingImpl");
    add(R.layout.item_report_history, "item_report_history", "ItemReportHistoryBindingImpl");
    add(R.layout.item_report_section, "item_report_section", "ItemReportSectionBindingImpl");
    add(R.layout.item_report_top, "item_report_top", "ItemReportTopBindingImpl");
    add(R.layout.item_rule, "item_rule", "ItemRuleBindingImpl");
    add(R.layout.item_scan_list, "item_scan_list", "ItemScanListBindingImpl");
    add(R.layout.item_scan_option, "item_scan_option", "ItemScanOptionBindingImpl");
    add(R.layout.item_scan_video, "item_scan_video", "ItemScanVideoBindingImpl");
    add(R.layout.item_scan_video_list, "item_scan_video_list", "ItemScanVideoListBindingImpl");
    add(R.layout.item_spcollection, "item_spcollection", "ItemSpcollectionBindingImpl");
    add(R.layout.item_special_answers, "item_special_answers", "ItemSpecialAnswersBindingImpl");
    add(R.layout.item_special_explain_list, "item_special_explain_list", "ItemSpecialExplainListBindingImpl");
    add(R.layout.item_special_list, "item_special_list", "ItemSpecialListBindingImpl");
    add(R.layout.gift_list_item, "gift_list_item", "GiftListItemBindingImpl");
    add(R.layout.item_special_model_list, "item_special_model_list", "ItemSpecialModelListBindingImpl");
    add(R.layout.item_sph_options, "item_sph_options", "ItemSphOptionsBindingImpl");
    add(R.layout.item_sphistory_list, "item_sphistory_list", "ItemSphistoryListBindingImpl");
    add(R.layout.item_spquestion_list, "item_spquestion_list", "ItemSpquestionListBindingImpl");
    add(R.layout.item_spword_list, "item_spword_list", "ItemSpwordListBindingImpl");
    add(R.layout.item_study_plan, "item_study_plan", "ItemStudyPlanBindingImpl");
    add(R.layout.item_system_message, "item_system_message", "ItemSystemMessageBindingImpl");
    add(R.layout.item_translation_list, "item_translation_list", "ItemTranslationListBindingImpl");
    add(R.layout.item_word_group_list, "item_word_group_list", "ItemWordGroupListBindingImpl");
    add(R.layout.item_word_model_list, "item_word_model_list", "ItemWordModelListBindingImpl");
    add(R.layout.item_word_review_rv, "item_word_review_rv", "ItemWordReviewRvBindingImpl");
    add(R.layout.item_world_list, "item_world_list", "ItemWorldListBindingImpl");
    add(R.layout.item_wrong_content, "item_wrong_content", "ItemWrongContentBindingImpl");
    add(R.layout.item_wrong_recomment, "item_wrong_recomment", "ItemWrongRecommentBindingImpl");
    add(R.layout.item_wrong_tilte, "item_wrong_tilte", "ItemWrongTilteBindingImpl");
    add(R.layout.layout_caption_word, "layout_caption_word", "LayoutCaptionWordBindingImpl");
    add(R.layout.layout_empty_view, "layout_empty_view", "LayoutEmptyViewBindingImpl");
    add(R.layout.layout_footer_confirm_order, "layout_footer_confirm_order", "LayoutFooterConfirmOrderBindingImpl");
    add(R.layout.layout_footer_pay, "layout_footer_pay", "LayoutFooterPayBindingImpl");
    add(R.layout.layout_footer_product_detail, "layout_footer_product_detail", "LayoutFooterProductDetailBindingImpl");
    add(R.layout.layout_header_address_confirm, "layout_header_address_confirm", "LayoutHeaderAddressConfirmBindingImpl");
    add(R.layout.layout_header_address_pay, "layout_header_address_pay", "LayoutHeaderAddressPayBindingImpl");
    add(R.layout.layout_header_product_detail, "layout_header_product_detail", "LayoutHeaderProductDetailBindingImpl");
    add(R.layout.layout_live_chat_self, "layout_live_chat_self", "LayoutLiveChatSelfBindingImpl");
    add(R.layout.layout_live_message, "layout_live_message", "LayoutLiveMessageBindingImpl");
    add(R.layout.layout_no_network_view, "layout_no_network_view", "LayoutNoNetworkViewBindingImpl");
    add(R.layout.layout_no_report, "layout_no_report", "LayoutNoReportBindingImpl");
    add(R.layout.layout_seek, "layout_seek", "LayoutSeekBindingImpl");
    add(R.layout.layout_special_exercise_title_hr, "layout_special_exercise_title_hr", "LayoutSpecialExerciseTitleHrBindingImpl");
    add(R.layout.layout_special_parsing_title, "layout_special_parsing_title", "LayoutSpecialParsingTitleBindingImpl");
    add(R.layout.layout_title_base, "layout_title_base", "LayoutTitleBaseBindingImpl");
    add(R.layout.layout_title_tv_search, "layout_title_tv_search", "LayoutTitleTvSearchBindingImpl");
    add(R.layout.layout_undata, "layout_undata", "LayoutUndataBindingImpl");
    add(R.layout.media_play, "media_play", "MediaPlayBindingImpl");
    add(R.layout.no_orders_layout, "no_orders_layout", "NoOrdersLayoutBindingImpl");
    add(R.layout.select_answer, "select_answer", "SelectAnswerBindingImpl");
    add(R.layout.window_post_error, "window_post_error", "WindowPostErrorBindingImpl");
    add(R.layout.activity_choose_level, "activity_choose_level", "ActivityChooseLevelBindingImpl");
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.handler, "handler");
    BR_NAMES.put(BR.totalScor, "totalScor");
    BR_NAMES.put(BR.atClick, "atClick");
    BR_NAMES.put(BR.spName, "spName");
    BR_NAMES.put(BR.numLeft, "numLeft");
    BR_NAMES.put(BR.sectioncode, "sectioncode");
    BR_NAMES.put(BR.state, "state");
    BR_NAMES.put(BR.canReview, "canReview");
    BR_NAMES.put(BR.edit, "edit");
    BR_NAMES.put(BR.avClick, "avClick");
    BR_NAMES.put(BR.click, "click");
    BR_NAMES.put(BR.currentTime, "currentTime");
    BR_NAMES.put(BR.size, "size");
    BR_NAMES.put(BR.detail, "detail");
    BR_NAMES.put(BR.paperSelected, "paperSelected");
    BR_NAMES.put(BR.listenOne, "listenOne");
    BR_NAMES.put(BR.activity, "activity");
    BR_NAMES.put(BR.seep, "seep");
    BR_NAMES.put(BR.scan, "scan");
    BR_NAMES.put(BR.totalCount, "totalCount");
    BR_NAMES.put(BR.toTop, "toTop");
    BR_NAMES.put(BR.current, "current");
    BR_NAMES.put(BR.showRule, "showRule");
    BR_NAMES.put(BR.currTime, "currTime");
    BR_NAMES.put(BR.close, "close");
    BR_NAMES.put(BR.listenTwo, "listenTwo");
    BR_NAMES.put(BR.rightImg, "rightImg");
    BR_NAMES.put(BR.allOrder, "allOrder");
    BR_NAMES.put(BR.peClick, "peClick");
    BR_NAMES.put(BR.totalScro, "totalScro");
    BR_NAMES.put(BR.showOption, "showOption");
    BR_NAMES.put(BR.arClick, "arClick");
    BR_NAMES.put(BR.confirm, "confirm");
    BR_NAMES.put(BR.shouqi, "shouqi");
    BR_NAMES.put(BR.nextModel, "nextModel");
    BR_NAMES.put(BR.isNetWork, "isNetWork");
    BR_NAMES.put(BR.rightAnswer, "rightAnswer");
    BR_NAMES.put(BR.reader, "reader");
    BR_NAMES.put(BR.listener, "listener");
    BR_NAMES.put(BR.contentClick, "contentClick");
    BR_NAMES.put(BR.acClick, "acClick");
    BR_NAMES.put(BR.wrongAnswer, "wrongAnswer");
    BR_NAMES.put(BR.source, "source");
    BR_NAMES.put(BR.empty, "empty");
    BR_NAMES.put(BR.allSelect, "allSelect");
    BR_NAMES.put(BR.giftStatus, "giftStatus");
    BR_NAMES.put(BR.numRight, "numRight");
    BR_NAMES.put(BR.reply, "reply");
    BR_NAMES.put(BR.proTime, "proTime");
    BR_NAMES.put(BR.showMark, "showMark");
    BR_NAMES.put(BR.image, "image");
    BR_NAMES.put(BR.noOrderClick, "noOrderClick");
    BR_NAMES.put(BR.moreMenu, "moreMenu");
    BR_NAMES.put(BR.invitation, "invitation");
    BR_NAMES.put(BR.homeWorkClick, "homeWorkClick");
    BR_NAMES.put(BR.worldClick, "worldClick");
    BR_NAMES.put(BR.degree, "degree");
    BR_NAMES.put(BR.listenThree, "listenThree");
    BR_NAMES.put(BR.develop, "develop");
    BR_NAMES.put(BR.levelClick, "levelClick");
    BR_NAMES.put(BR.scanClick, "scanClick");
    BR_NAMES.put(BR.showTranslation, "showTranslation");
    BR_NAMES.put(BR.name, "name");
    BR_NAMES.put(BR.toPay, "toPay");
    BR_NAMES.put(BR.aeClick, "aeClick");
    BR_NAMES.put(BR.isReply, "isReply");
    BR_NAMES.put(BR.next, "next");
    BR_NAMES.put(BR.submit, "submit");
    BR_NAMES.put(BR.answerCard, "answerCard");
    BR_NAMES.put(BR.back, "back");
    BR_NAMES.put(BR.choose, "choose");
    BR_NAMES.put(BR.title, "title");
    BR_NAMES.put(BR.content, "content");
    BR_NAMES.put(BR.remove, "remove");
    BR_NAMES.put(BR.awClick, "awClick");
    BR_NAMES.put(BR.haveAny, "haveAny");
    BR_NAMES.put(BR.nwClick, "nwClick");
    BR_NAMES.put(BR.news, "news");
    BR_NAMES.put(BR.previous, "previous");
    BR_NAMES.put(BR.itemClick, "itemClick");
    BR_NAMES.put(BR.start, "start");
    BR_NAMES.put(BR.mmodel, "mmodel");
    BR_NAMES.put(BR.praise, "praise");
    BR_NAMES.put(BR.isShow, "isShow");
    BR_NAMES.put(BR.special, "special");
    BR_NAMES.put(BR.translation, "translation");
    BR_NAMES.put(BR.comment, "comment");
    BR_NAMES.put(BR.time, "time");
    BR_NAMES.put(BR.play, "play");
    BR_NAMES.put(BR.explain, "explain");
    BR_NAMES.put(BR.catalog, "catalog");
    BR_NAMES.put(BR.caption, "caption");
    BR_NAMES.put(BR.showImage, "showImage");
    BR_NAMES.put(BR.reportClick, "reportClick");
    BR_NAMES.put(BR.rightText, "rightText");
    BR_NAMES.put(BR.number, "number");
    BR_NAMES.put(BR.model, "model");
    BR_NAMES.put(BR.order, "order");
    BR_NAMES.put(BR.item, "item");
    BR_NAMES.put(BR.showBtn, "showBtn");
    BR_NAMES.put(BR.index, "index");
    BR_NAMES.put(BR.recommendClick, "recommendClick");
    BR_NAMES.put(BR.changeLine, "changeLine");
    BR_NAMES.put(BR.exit, "exit");
    BR_NAMES.put(BR.cancle, "cancle");
    BR_NAMES.put(BR.sectionclick, "sectionclick");
    BR_NAMES.put(BR.interval, "interval");
    BR_NAMES.put(BR.changeSize, "changeSize");
    BR_NAMES.put(BR.word, "word");
    BR_NAMES.put(BR.bookClick, "bookClick");
    BR_NAMES.put(BR.correctRate, "correctRate");
    BR_NAMES.put(BR.refund, "refund");
    BR_NAMES.put(BR.status, "status");
    BR_NAMES.put(BR.flag, "flag");
    BR_NAMES.put(BR.save, "save");
    BR_NAMES.put(BR.deliver, "deliver");
    BR_NAMES.put(BR.showEmpty, "showEmpty");
    BR_NAMES.put(BR.tvSearch, "tvSearch");
    BR_NAMES.put(BR.teacherInfo, "teacherInfo");
    BR_NAMES.put(BR.wbClick, "wbClick");
    BR_NAMES.put(BR.isHind, "isHind");
    BR_NAMES.put(BR.correctError, "correctError");
    BR_NAMES.put(BR.question, "question");
    BR_NAMES.put(BR.isPrasing, "isPrasing");
    BR_NAMES.put(BR.change, "change");
    BR_NAMES.put(BR.emptyClick, "emptyClick");
    BR_NAMES.put(BR.cet6Click, "cet6Click");
    BR_NAMES.put(BR.picture, "picture");
    BR_NAMES.put(BR.rightClick, "rightClick");
    BR_NAMES.put(BR.radarBean, "radarBean");
    BR_NAMES.put(BR.hintSource, "hintSource");
    BR_NAMES.put(BR.alClick, "alClick");
    BR_NAMES.put(BR.isWrite, "isWrite");
    BR_NAMES.put(BR.instance, "instance");
    BR_NAMES.put(BR.data, "data");
    BR_NAMES.put(BR.emoji, "emoji");
    BR_NAMES.put(BR.sound, "sound");
    BR_NAMES.put(BR.used, "used");
    BR_NAMES.put(BR.download, "download");
    BR_NAMES.put(BR.cardBean, "cardBean");
    BR_NAMES.put(BR.from, "from");
    BR_NAMES.put(BR.kefu, "kefu");
    BR_NAMES.put(BR.tag, "tag");
    BR_NAMES.put(BR.likes, "likes");
    BR_NAMES.put(BR.isPlaying, "isPlaying");
    BR_NAMES.put(BR.totalTime, "totalTime");
    BR_NAMES.put(BR.clock, "clock");
    BR_NAMES.put(BR.publicClassClick, "publicClassClick");
    BR_NAMES.put(BR.ruleBean, "ruleBean");
    BR_NAMES.put(BR.commentClick, "commentClick");
    BR_NAMES.put(BR.checkedIndex, "checkedIndex");
    BR_NAMES.put(BR.dontKnow, "dontKnow");
    BR_NAMES.put(BR.cet4Click, "cet4Click");
    BR_NAMES.put(BR.position, "position");
    BR_NAMES.put(BR.emojiClick, "emojiClick");
    BR_NAMES.put(BR.allClick, "allClick");
    BR_NAMES.put(BR.line, "line");
    BR_NAMES.put(BR.values, "values");
    BR_NAMES.put(BR.lineShow, "lineShow");
    BR_NAMES.put(BR.delete, "delete");
    BR_NAMES.put(BR.total, "total");
    BR_NAMES.put(BR.car, "car");
    BR_NAMES.put(BR.learnPlanClick, "learnPlanClick");
    BR_NAMES.put(BR.systemClassClick, "systemClassClick");
    BR_NAMES.put(BR.collectState, "collectState");
    BR_NAMES.put(BR.comments, "comments");
    BR_NAMES.put(BR.changeLevel, "changeLevel");
    BR_NAMES.put(BR.openState, "openState");
    BR_NAMES.put(BR.selectAddress, "selectAddress");
    BR_NAMES.put(BR.submitClick, "submitClick");
    BR_NAMES.put(BR.detailClick, "detailClick");
    BR_NAMES.put(BR.attention, "attention");
    BR_NAMES.put(BR.writer, "writer");
    BR_NAMES.put(BR.changeDifficulty, "changeDifficulty");
    BR_NAMES.put(BR.active, "active");
    BR_NAMES.put(BR.all, "all");
    BR_NAMES.put(BR.answerDetail, "answerDetail");
    BR_NAMES.put(BR.bigTitle, "bigTitle");
    BR_NAMES.put(BR.icon, "icon");
    BR_NAMES.put(BR.share, "share");
    BR_NAMES.put(BR.coupon, "coupon");
    BR_NAMES.put(BR.isAliPay, "isAliPay");
    BR_NAMES.put(BR.price, "price");
    BR_NAMES.put(BR.remark, "remark");
    BR_NAMES.put(BR.remarkShow, "remarkShow");
    BR_NAMES.put(BR.user, "user");
    BR_NAMES.put(BR.activateClick, "activateClick");
    BR_NAMES.put(BR.contentBean, "contentBean");
    BR_NAMES.put(BR.courseBean, "courseBean");
    BR_NAMES.put(BR.courseClick, "courseClick");
    BR_NAMES.put(BR.toDetail, "toDetail");
    BR_NAMES.put(BR.videoBean, "videoBean");
    BR_NAMES.put(BR.options, "options");
    BR_NAMES.put(BR.spword, "spword");
    BR_NAMES.put(BR.wordmodel, "wordmodel");
    BR_NAMES.put(BR.cartNum, "cartNum");
    BR_NAMES.put(BR.coll, "coll");
    BR_NAMES.put(BR.community, "community");
    BR_NAMES.put(BR.read, "read");
    BR_NAMES.put(BR.showNum, "showNum");
    BR_NAMES.put(BR.write, "write");
    BR_NAMES.put(BR.enterMyClass, "enterMyClass");
    BR_NAMES.put(BR.orderClick, "orderClick");
    BR_NAMES.put(BR.send, "send");
    BR_NAMES.put(BR.userName, "userName");
    BR_NAMES.put(BR.ringClick, "ringClick");
  }

  private static void add(int layoutId, String name, String bindingClass) {
    BINDINGS.put(layoutId, new String[] {name, bindingClass});
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String[] binding = BINDINGS.get(layoutId);
    if (binding == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + binding[0] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + binding[0] + " is invalid. Received: " + tag);
    }
    try {
      return (ViewDataBinding) Class.forName(PACKAGE + binding[1])
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      throw new RuntimeException(cause);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No binding class " + binding[1] + " for layout " + binding[0], e);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer id = LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
