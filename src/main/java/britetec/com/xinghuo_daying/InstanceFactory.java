/*
 * Builds presenter objects from a Class token. create reads the class's simple name and, for each
 * imported presenter, calls its constructor directly; any other class is built through its
 * no-argument constructor by reflection. No state is kept between calls, so each call returns a
 * new object and calls may come in any order. The result is typed as Object, so the caller must
 * cast it to the type it asked for. The two checked exceptions in the signature can reach the
 * caller only from the reflective branch.
 */
package britetec.com.xinghuo_daying;

import britetec.com.xinghuo_daying.ui.assorted.detail.AssortedPresenter;
import britetec.com.xinghuo_daying.ui.assorted.famous.detail.FamousDetailPresenter;
import britetec.com.xinghuo_daying.ui.assorted.famous.list.FamousPresenter;
import britetec.com.xinghuo_daying.ui.assorted.listener.detail.CaptionDetailPresenter;
import britetec.com.xinghuo_daying.ui.assorted.listener.list.CaptionListPresenter;
import britetec.com.xinghuo_daying.ui.assorted.paper.PaperSelectPresenter;
import britetec.com.xinghuo_daying.ui.assorted.translation.list.TranslationPresenter;
import britetec.com.xinghuo_daying.ui.assorted.word.classify.WordClassifyPresenter;
import britetec.com.xinghuo_daying.ui.assorted.word.list.WordListPresenter;
import britetec.com.xinghuo_daying.ui.book.BookPresenter;
import britetec.com.xinghuo_daying.ui.book.detail.ProductDetailPresenter;
import britetec.com.xinghuo_daying.ui.community.comment.detail.CommentDetailPresenter;
import britetec.com.xinghuo_daying.ui.community.comment.submit.CommentSubmitPresenter;
import britetec.com.xinghuo_daying.ui.community.container.CommunityFrePresenter;
import britetec.com.xinghuo_daying.ui.community.invitation.detail.InvitationDetailPresenter;
import britetec.com.xinghuo_daying.ui.community.invitation.list.InvitationListPresenter;
import britetec.com.xinghuo_daying.ui.community.news.detail.NewsDetailPresenter;
import britetec.com.xinghuo_daying.ui.community.news.list.NewsListPresenter;
import britetec.com.xinghuo_daying.ui.forget_psw.ForgetPswPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.evaluation.EvaluationListPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.HomeWorkMainPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.answercard.AnswerCardPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.detailparent.DetailPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard.LearningCardComPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard.LearningCardPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.homework.report.ReportPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ChooseStudyPlanPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.MyStudyPlanPresenter;
import britetec.com.xinghuo_daying.ui.giftpack.inputanswer.ScanInputPresenter;
import britetec.com.xinghuo_daying.ui.graduate.gbook.GraduateBookPresenter;
import britetec.com.xinghuo_daying.ui.graduate.ghome.GraduateHomePresenter;
import britetec.com.xinghuo_daying.ui.graduate.gselect.GraduateSelectPresenter;
import britetec.com.xinghuo_daying.ui.home.HomePresenter;
import britetec.com.xinghuo_daying.ui.login.LoginPresenter;
import britetec.com.xinghuo_daying.ui.mine.MinePresenter;
import britetec.com.xinghuo_daying.ui.mine.address.AddAddressPresenter;
import britetec.com.xinghuo_daying.ui.mine.address.AddressPresenter;
import britetec.com.xinghuo_daying.ui.mine.cache.CachePresenter;
import britetec.com.xinghuo_daying.ui.mine.cart.CartPresenter;
import britetec.com.xinghuo_daying.ui.mine.collection.CollectionPresenter;
import britetec.com.xinghuo_daying.ui.mine.community.CommunityPresenter;
import britetec.com.xinghuo_daying.ui.mine.coupons.CouponsPresenter;
import britetec.com.xinghuo_daying.ui.mine.help.SettingWithHelpPresenter;
import britetec.com.xinghuo_daying.ui.mine.help.about.AboutPresenter;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.CommonProblemPresenter;
import britetec.com.xinghuo_daying.ui.mine.help.feedback.FeedbackPresenter;
import britetec.com.xinghuo_daying.ui.mine.help.safe.ChangePwdPresenter;
import britetec.com.xinghuo_daying.ui.mine.message.SystemMessagePresenter;
import britetec.com.xinghuo_daying.ui.mine.netClass.NetClassPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.OrderPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.comment.OrderCommentPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.confrim.ConfirmOrderPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.detail.OrderDetailPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.logistics.LogisticsMsgPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.refund.RefundPresenter;
import britetec.com.xinghuo_daying.ui.mine.order.refundDetail.RefundDetailPresenter;
import britetec.com.xinghuo_daying.ui.mine.pay.PayPresenter;
import britetec.com.xinghuo_daying.ui.mine.user.PersonalSettingPresenter;
import britetec.com.xinghuo_daying.ui.mine.user.nickname.ChangeNicknamePresenter;
import britetec.com.xinghuo_daying.ui.mine.user.school.SchoolPresenter;
import britetec.com.xinghuo_daying.ui.mine.wrongcollecttion.WrongCollectPresenter;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass.MyNetClassPresenter;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_catalog.CatalogListPresenter;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_comment.NetClassCommentPresenter;
import britetec.com.xinghuo_daying.ui.netclass.my_netclass_detail.MyNetClassDetailPresenter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_all_comment.AllCommentPresenter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_detail.NetClassDetailPresenter;
import britetec.com.xinghuo_daying.ui.netclass.netclass_home.NetClassHomePresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PMMessagePresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PmCollegesPresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PmMajorListPresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PmMajorPresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PmSearchCollegesPresenter;
import britetec.com.xinghuo_daying.ui.pm_message.PmSearchMajorPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordBooksPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordGroupListPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordListPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.PmWordUnitPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.word_detail.PmWordDetailPresenter;
import britetec.com.xinghuo_daying.ui.pm_word.word_test.PmWordTestPresenter;
import britetec.com.xinghuo_daying.ui.register.RegisterPresenter;
import britetec.com.xinghuo_daying.ui.sp_collections.fragment.SPCollectionPresenter;
import britetec.com.xinghuo_daying.ui.sp_collections.hearing_detail.CollectionHearingDetailPresenter;
import britetec.com.xinghuo_daying.ui.sp_collections.write_trans_detail.CollectionWriteTransPresenter;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.SPHearingPresenter;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.SPHearingParsingPresenter;
import britetec.com.xinghuo_daying.ui.sp_history.SPHistoryPresenter;
import britetec.com.xinghuo_daying.ui.sp_reading.parsing.SPReadingRarsingPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.group_list.WordGroupListPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.model_list.WordModelListPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.review.WordReviewPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.review.fragment.WordReviewItemPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.show.WordShowPresenter;
import britetec.com.xinghuo_daying.ui.sp_words.word_list.SPWordListPresenter;
import britetec.com.xinghuo_daying.ui.sp_write_trans.SPWriteTransPresenter;
import britetec.com.xinghuo_daying.ui.sp_write_trans.fragment.SPWriteTransItemPresenter;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.review.WrongWordReviewPresenter;
import britetec.com.xinghuo_daying.ui.special.main.SpecialPresenter;

/**
 * Holds only the static create method and no fields. Being final, it cannot be subclassed. No
 * constructor is declared, so Java supplies a public no-argument one, although create needs no
 * instance.
 */
public final class InstanceFactory {

    // Known presenters are built directly by simple class name; anything else falls back to reflection.
    public static Object create(Class cls)
            throws IllegalAccessException, InstantiationException {
        // The key is Class.getSimpleName(), which is the type name without its package. For
        // example, HomePresenter.class yields "HomePresenter", hits its case and runs new
        // HomePresenter(). A null cls throws NullPointerException here, before any case is tried.
        switch (cls.getSimpleName()) {
            // Each case returns at once, so no case falls through and the order of labels does not
            // affect which constructor runs. Java rejects duplicate labels at compile time, so one
            // name maps to exactly one constructor. Labels are compared with String.equals and are
            // case-sensitive, so each must match the class's declared name character for
            // character.
            case "NewsDetailPresenter":
                return new NewsDetailPresenter();
            case "NewsListPresenter":
                return new NewsListPresenter();
            case "CommunityFrePresenter":
                return new CommunityFrePresenter();
            case "CommentDetailPresenter":
                return new CommentDetailPresenter();
            case "CommentSubmitPresenter":
                return new CommentSubmitPresenter();
            case "InvitationDetailPresenter":
                return new InvitationDetailPresenter();
            case "InvitationListPresenter":
                return new InvitationListPresenter();
            // A label may sit away from the others of its package, as this one does; placement is
            // free because lookup is by string equality, not by position.
            case "WrongWordReviewPresenter":
                return new WrongWordReviewPresenter();
            // Each direct new call needs a no-argument constructor that is visible from this
            // package. If one is removed or made private, this file stops compiling, whereas the
            // reflective default would fail only at run time.
            case "AssortedPresenter":
                return new AssortedPresenter();
            case "FamousDetailPresenter":
                return new FamousDetailPresenter();
            case "FamousPresenter":
                return new FamousPresenter();
            case "CaptionDetailPresenter":
                return new CaptionDetailPresenter();
            case "CaptionListPresenter":
                return new CaptionListPresenter();
            case "WordClassifyPresenter":
                return new WordClassifyPresenter();
            case "WordListPresenter":
                return new WordListPresenter();
            case "PaperSelectPresenter":
                return new PaperSelectPresenter();
            case "TranslationPresenter":
                return new TranslationPresenter();
            // These direct calls can throw only unchecked exceptions from the presenters' own
            // constructors. The checked IllegalAccessException and InstantiationException come
            // only from the default branch.
            case "PmSearchMajorPresenter":
                return new PmSearchMajorPresenter();
            case "PmMajorListPresenter":
                return new PmMajorListPresenter();
            case "PMMessagePresenter":
                return new PMMessagePresenter();
            case "PmMajorPresenter":
                return new PmMajorPresenter();
            case "PmSearchCollegesPresenter":
                return new PmSearchCollegesPresenter();
            case "PmCollegesPresenter":
                return new PmCollegesPresenter();
            // For a nested class, getSimpleName also drops the enclosing class: a type Outer.Inner
            // matches the label "Inner". So each label here must be the bare type name, never a
            // qualified or dotted form.
            case "GraduateBookPresenter":
                return new GraduateBookPresenter();
            case "GraduateHomePresenter":
                return new GraduateHomePresenter();
            case "GraduateSelectPresenter":
                return new GraduateSelectPresenter();
            case "HomePresenter":
                return new HomePresenter();
            case "WordShowPresenter":
                return new WordShowPresenter();
            case "SPWordListPresenter":
                return new SPWordListPresenter();
            case "WordGroupListPresenter":
                return new WordGroupListPresenter();
            case "WordReviewPresenter":
                return new WordReviewPresenter();
            case "WordReviewItemPresenter":
                return new WordReviewItemPresenter();
            case "WordModelListPresenter":
                return new WordModelListPresenter();
            case "SPHistoryPresenter":
                return new SPHistoryPresenter();
            // Each case constructs a fresh object on every call and nothing is cached. Two
            // requests for NetClassHomePresenter therefore yield two distinct instances that share
            // no state through this factory.
            case "NetClassHomePresenter":
                return new NetClassHomePresenter();
            case "NetClassDetailPresenter":
                return new NetClassDetailPresenter();
            case "AllCommentPresenter":
                return new AllCommentPresenter();
            case "MyNetClassPresenter":
                return new MyNetClassPresenter();
            case "MyNetClassDetailPresenter":
                return new MyNetClassDetailPresenter();
            case "NetClassCommentPresenter":
                return new NetClassCommentPresenter();
            case "CatalogListPresenter":
                return new CatalogListPresenter();
            case "ProductDetailPresenter":
                return new ProductDetailPresenter();
            case "BookPresenter":
                return new BookPresenter();
            case "SPHearingPresenter":
                return new SPHearingPresenter();
            case "SPHearingParsingPresenter":
                return new SPHearingParsingPresenter();
            case "RegisterPresenter":
                return new RegisterPresenter();
            case "SPWriteTransPresenter":
                return new SPWriteTransPresenter();
            case "SPWriteTransItemPresenter":
                return new SPWriteTransItemPresenter();
            // To give a presenter the direct path, add its import and a case whose label is
            // exactly its simple name and whose body returns a new instance of that class. A
            // presenter without a case still gets created, through the reflective default.
            case "MyStudyPlanPresenter":
                return new MyStudyPlanPresenter();
            case "ScanInputPresenter":
                return new ScanInputPresenter();
            case "ChooseStudyPlanPresenter":
                return new ChooseStudyPlanPresenter();
            // The match ignores packages, so this bare label serves any class whose simple name is
            // DetailPresenter. If such a class comes from a different package, the giftpack
            // homework DetailPresenter imported above is returned instead, and the caller's cast
            // to its own type throws ClassCastException.
            case "DetailPresenter":
                return new DetailPresenter();
            case "AnswerCardPresenter":
                return new AnswerCardPresenter();
            case "ReportPresenter":
                return new ReportPresenter();
            case "LearningCardPresenter":
                return new LearningCardPresenter();
            case "LearningCardComPresenter":
                return new LearningCardComPresenter();
            case "HomeWorkMainPresenter":
                return new HomeWorkMainPresenter();
            case "EvaluationListPresenter":
                return new EvaluationListPresenter();
            // Names that share a prefix, such as OrderPresenter and OrderDetailPresenter in this
            // group, do not conflict. The switch compares whole strings, so each resolves only to
            // its own constructor.
            case "SettingWithHelpPresenter":
                return new SettingWithHelpPresenter();
            case "AboutPresenter":
                return new AboutPresenter();
            case "FeedbackPresenter":
                return new FeedbackPresenter();
            case "CommonProblemPresenter":
                return new CommonProblemPresenter();
            case "ChangePwdPresenter":
                return new ChangePwdPresenter();
            case "CommunityPresenter":
                return new CommunityPresenter();
            case "CachePresenter":
                return new CachePresenter();
            case "OrderDetailPresenter":
                return new OrderDetailPresenter();
            case "RefundPresenter":
                return new RefundPresenter();
            case "OrderPresenter":
                return new OrderPresenter();
            case "LogisticsMsgPresenter":
                return new LogisticsMsgPresenter();
            case "OrderCommentPresenter":
                return new OrderCommentPresenter();
            case "ConfirmOrderPresenter":
                return new ConfirmOrderPresenter();
            case "RefundDetailPresenter":
                return new RefundDetailPresenter();
            case "PersonalSettingPresenter":
                return new PersonalSettingPresenter();
            case "SchoolPresenter":
                return new SchoolPresenter();
            case "ChangeNicknamePresenter":
                return new ChangeNicknamePresenter();
            case "CouponsPresenter":
                return new CouponsPresenter();
            case "CartPresenter":
                return new CartPresenter();
            case "MinePresenter":
                return new MinePresenter();
            case "WrongCollectPresenter":
                return new WrongCollectPresenter();
            case "SystemMessagePresenter":
                return new SystemMessagePresenter();
            case "PayPresenter":
                return new PayPresenter();
            case "NetClassPresenter":
                return new NetClassPresenter();
            case "AddressPresenter":
                return new AddressPresenter();
            case "AddAddressPresenter":
                return new AddAddressPresenter();
            case "CollectionPresenter":
                return new CollectionPresenter();
            // PmWordListPresenter here, SPWordListPresenter in the sp_words group and
            // WordListPresenter in the assorted group are three separate labels. Whichever of
            // those three classes is passed, only its own constructor runs.
            case "PmWordBooksPresenter":
                return new PmWordBooksPresenter();
            case "PmWordUnitPresenter":
                return new PmWordUnitPresenter();
            case "PmWordTestPresenter":
                return new PmWordTestPresenter();
            case "PmWordListPresenter":
                return new PmWordListPresenter();
            case "PmWordGroupListPresenter":
                return new PmWordGroupListPresenter();
            case "PmWordDetailPresenter":
                return new PmWordDetailPresenter();
            case "LoginPresenter":
                return new LoginPresenter();
            case "SpecialPresenter":
                return new SpecialPresenter();
            // The collection presenters follow the same rule as every other case: the label must
            // equal getSimpleName of the imported class, or the call drops to the reflective
            // default below.
            case "CollectionWriteTransPresenter":
                return new CollectionWriteTransPresenter();
            case "SPCollectionPresenter":
                return new SPCollectionPresenter();
            case "CollectionHearingDetailPresenter":
                return new CollectionHearingDetailPresenter();
            case "ForgetPswPresenter":
                return new ForgetPswPresenter();
            case "SPReadingRarsingPresenter":
                return new SPReadingRarsingPresenter();
            // Reached by any class whose simple name has no case above, whatever its package or
            // kind. Its result depends entirely on that class having a usable no-argument
            // constructor.
            default:
                // Class.newInstance invokes the nullary constructor. It throws
                // InstantiationException when cls is abstract, an interface, an array or a
                // primitive type, or lacks such a constructor. It throws IllegalAccessException
                // when that constructor cannot be reached from this class. It also passes on,
                // unwrapped, any exception the constructor itself throws, checked ones included,
                // even though the throws clause names only the two reflective exceptions.
                return cls.newInstance();
        }
    }
}
