// Stand-in for the app's servers (api2.example: BASE_URL, gateway.example: GATE_WAY_BASE_URL, m.app.example:
// WEB_BASE_URL of com/example/libxhnet/XHConfig.kt), which no machine here reaches. A small HTTP service on the
// JDK's com.sun.net.httpserver that answers the paths the joined screens call, in the shapes their beans parse,
// from the data file beside it (stubs/server/data.json), and keeps what the screens post (login, profile) in memory.
// Two envelopes, as the app's classes read them: XHDataBase {code, results{ret, totalCount, body, msg}} (success:
// code 200, ret 100) and XHResults2 {code, msg, data} (success: code 200); the earlier version's phoneMobile.do
// answers {result, msg, ...} (success: result "000").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {
    /** The data file; the system property stubserver.data names another. */
    public static final String DATA = System.getProperty("stubserver.data", "stubs/server/data.json");

    private static StubServer shared;

    private final HttpServer http;
    private final JsonObject data;
    /** Login tokens handed out, to the user id they stand for. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The courses each user has, by user id: the account's of the data file, and the free ones claimed since. */
    private final Map<String, Set<String>> ownedBy = new ConcurrentHashMap<>();
    /** The courses of the user signed in on the request being answered (see ofRequestUser). */
    private final Set<String> owned = ofRequestUser(ownedBy);
    /** The keys of the questions and papers each user collected, by user id. */
    private final Map<String, Set<String>> collectedBy = new ConcurrentHashMap<>();
    /** The keys the user signed in on the request being answered collected (see ofRequestUser). */
    private final Set<String> collected = ofRequestUser(collectedBy);
    /** How often each user listened to each lyric sentence, by "userId|lrcDetailKey". */
    private final Map<String, Integer> listened = new ConcurrentHashMap<>();
    /** The answers each user gave in each word PK match, by "userId|match key", then question key. */
    private final Map<String, Map<String, String>> pkAnswers = new ConcurrentHashMap<>();
    /** The address each user gave for a word PK prize, by "userId|match key". */
    private final Map<String, String> pkPrizeAddresses = new ConcurrentHashMap<>();
    /** The coupon templates claimed, as "userId/templateId". */
    private final Set<String> claimedTemplates = ConcurrentHashMap.newKeySet();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastActivity = System.currentTimeMillis();
    /**
     * "METHOD path?query" of every request, in order. Its part-lists and streams are copies, so a request that comes
     * in while a test reads them does not break the read.
     */
    public final List<String> requests = new java.util.Vector<String>() {
        @Override
        public synchronized List<String> subList(int from, int to) {
            return new ArrayList<>(super.subList(from, to));
        }

        @Override
        public java.util.stream.Stream<String> stream() {
            return new ArrayList<>(this).stream();
        }
    };

    private StubServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        String accountId = str(data.getAsJsonObject("account"), "userId");
        ownedBy.put(accountId, ConcurrentHashMap.newKeySet());
        for (JsonElement key : data.getAsJsonObject("account").getAsJsonArray("ownedCourses")) {
            ownedBy.get(accountId).add(key.getAsString());
        }
        for (JsonObject sync : filter(data.getAsJsonArray("calendarSyncs"), "userId", "")) {
            calendarSyncs.put(str(sync, "userId") + "|" + str(sync, "courseKey"), sync);
        }
        // the questions and phrases the account collected, and the earlier users' collected news and goods
        collectedBy.put(accountId, ConcurrentHashMap.newKeySet());
        data.getAsJsonObject("account").getAsJsonArray("collected").forEach(key -> collectedBy.get(accountId).add(key.getAsString()));
        for (JsonObject kept : filter(data.getAsJsonArray("legacyFavorites"), "userId", "")) {
            favorites.add(str(kept, "userId") + "|" + str(kept, "type") + "|" + str(kept, "targetId"));
        }
    }

    /** The one server of this process, started on a free loopback port on first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = start(0, Paths.get(DATA));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return shared;
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, data);
        server.route("/user/", server::user);
        // worked out from the data's tables, the user and the request: a live room's coupons, the notices,
        // the listening home, the question bank's papers, collections, reports and photographed answer sheets, search,
        // a writing's grading and the practice setting; and the earlier version's special words and structures, a net
        // class, goods, cart, orders, messages, homework, evaluations and a learning card's description
        server.route("/coupon/batchExchangeCoupon", server::coupons);
        server.route("/coupon/getNetPromotional", server::coupons);
        server.route("/user/exchangeCoupon", server::coupons);
        server.route("/message/", server::notices);
        server.route("/practiceListening/homePage", server::listeningHome);
        server.route("/paper/", server::examPapers);
        server.route("/paperEval/", server::paperEval);
        server.route("/v1/favorites/", server::v1Favorites);
        server.route("/v1/bookShop/search/suggestions", server::search);
        server.route("/v1/search/list", server::search);
        server.route("/vocabulary/vobularyReport", server::vobularyReport);
        server.route("/vocabulary/getRecommendSaledBook", server::recommendSaledBooks);
        // the time a signed-in user spends on a book's pages (the players' and readers' onPause)
        server.route("/record/postRecordDuration", server::recordDuration);
        // the answer-sheet camera's test settings (its hidden entry on the home): a run's key and the sample libraries
        server.route("/v1/ocr/", server::ocrTestSettings);
        server.route("/exercise/userOpetionPaperAnalyzes", server::questionBank);
        server.route("/exercise/collectQuestionOperate", server::questionBank);
        server.route("/exercise/errorQuestionOperate", server::questionBank);
        server.route("/exercise/getIndividuation", server::questionBank);
        // the question bank's 错题集, 收藏夹, 排行榜 and 专项题型: the papers of the user's wrong and collected questions, a
        // paper's ranking and the special question types of a grade
        server.route("/paper/getUserExerciseOpetionPaperList", server::questionBankPapers);
        server.route("/paper/getUserExerciseCollectPaperList", server::questionBankPapers);
        server.route("/paper/onlineExerciseRankDeatail", server::questionBankPapers);
        server.route("/paper/onlineExerciseQDivSpecial", server::questionBankPapers);
        server.route("/user/collectQuestionOperate", server::questionBank);
        server.route("/exercises/getExercisesCatalogList", server::exercisesCatalogList);
        server.route("/smartCorrect/correctingEssays", server::correctingEssays);
        server.route("/specials/words", server::spWords);
        server.route("/specials/papers/", server::spPapers);
        server.route("/goods/network_courses/", server::networkCourseDetail);
        server.route("/goods/shopping_carts", server::shoppingCarts);
        server.route("/users/center/orders/", server::legacyOrderList);
        server.route("/users/messages", server::legacyMessages);
        server.route("/gift/activation_codes/", server::learningCardDescription);
        server.route("/gift/estimate", server::giftEstimates);
        server.route("/gift/exercises", server::giftHomeworks);
        server.route("/app/", server::app);
        server.route("/v1/home/", server::v1Home);
        server.route("/v1/advertisement/", server::v1Advertisement);
        server.route("/v1/homepage/", server::v1Homepage);
        server.route("/home/", server::home);
        server.route("/shopping/", server::shopping);
        // the home's book tab and search: a book put in the cart (v1/shopping/add)
        server.route("/v1/shopping/add", server::shoppingAdd);
        // the albums of a home entry (聆听天下), which it opens in the WeChat mini program
        server.route("/home/getHomeApplets", server::homeApplets);
        server.route("/home/getExamNets", server::schoolExams);
        server.route("/exam/", server::exam);
        server.route("/netcourse/", server::netcourse);
        server.route("/v1/netcourse/", server::netcourse);
        server.route("/order/", server::order);
        server.route("/gateway/", server::gateway);
        server.route("/goods/", server::goods);
        server.route("/goods/getBookDetail", server::goodsBookDetail);
        server.route("/goods/getBookTabs", server::goodsBookDetail);
        server.route("/goods/getBookTabCatalogs", server::goodsBookDetail);
        server.route("/goods/getBookTabResources", server::goodsBookDetail);
        server.route("/exercise/", server::exercise);
        server.route("/phoneMobile.do", server::phoneMobile);
        server.route("/intelligentPlan/", server::intelligentPlan);
        server.route("/scan/", server::scan);
        server.route("/common/", server::common);
        server.route("/integral/tastIntegral", server::taskIntegral);
        server.route("/v1/calendar/sync", server::calendarSync);
        server.route("/listen/", server::listen);
        server.route("/smartBook/", server::smartBook);
        server.route("/coupon/", server::coupon);
        // the goods a coupon of the user's can be used for (可用商品)
        server.route("/coupon/promotionalGoodPage", server::couponGoods);
        server.route("/supportListen/", server::supportListen);
        server.route("/listening/", server::listening);
        server.route("/smartCorrect/", server::smartCorrect);
        server.route("/practice/", server::practice);
        server.route("/practise/", server::practise);
        server.route("/pk/", server::pk);
        server.route("/spoken/", server::spoken);
        server.route("/word/", server::word);
        // the earlier version's kys/* word books and specials/collections (bare-list replies: bare())
        server.route("/kys/", server::kys);
        server.route("/specials/collections", server::specialsCollections);
        server.route("/base/banners", server::baseBanners);
        server.route("/users/center/info", server::usersCenterInfo);
        server.route("/goods/network_courses/list", server::goodsNetworkCourses);
        server.route("/goods/books/types", server::goodsBookTypes);
        server.route("/supports/", server::supports);
        server.route("/communitys/", server::communitys);
        // the earlier version's login (users/login), its easy/* scanned materials, the kys word test, a banner's detail
        // and the community's recommended news
        server.route("/users/login", server::usersLogin);
        server.route("/easy/", server::easy);
        server.route("/kys/words/test", server::kysWordsTest);
        server.route("/base/banners/", server::baseBannerDetail);
        server.route("/communitys/news/recommend_list", server::newsRecommendList);
        // the earlier version's special practice: questions, their answers and reports, wrong book, a collected question
        server.route("/specials/questions", server::spQuestions);
        server.route("/specials/papers/submit", server::spPaperSubmit);
        server.route("/specials/reports/", server::spReport);
        server.route("/specials/wrong_books", server::spWrongBooks);
        server.route("/specials/collections/", server::spCollectionDetail);
        server.route("/specials/words/wrongs", server::spWrongWords);
        // the earlier version's real exams (supports/exam/*): papers, hand-in, wrong book, reports
        server.route("/supports/exam/", server::supportsExam);
        // a writing template added to (state "1") or taken out of (state "9") my templates
        server.route("/exercises/changeExercisesTemplate", server::changeExercisesTemplate);
        // the earlier version's password change, feedback, and order confirm -> place -> pay chain
        server.route("/users/password_modify", server::usersPasswordModify);
        // the earlier version's REST register (POST users, GET users?phone), its SMS codes and password reset
        server.route("/users", server::usersRegister);
        server.route("/base/sms", server::baseSms);
        server.route("/users/password_reset", server::usersPasswordReset);
        server.route("/base/fragment/suggest", server::baseSuggest);
        server.route("/base/fragment/error/", server::baseError);
        server.route("/orders", server::restOrders);
        server.route("/orders/", server::listedOrderDetail);
        server.route("/base/qiniu/sign", server::qiniuSign);
        // the earlier caption listening (papers, the user's paper, its captions), the word look-up, the teachers' list,
        // the lesson videos of a course or teacher, a course's teachers; a template level's page and my templates of it
        server.route("/supports/caption_hearing/", server::captionHearing);
        server.route("/supports/take/", server::supportsTake);
        server.route("/supports/videos", server::supportsVideos);
        server.route("/goods/network_courses/videos", server::networkCourseVideos);
        server.route("/goods/network_courses/teachers/list/", server::networkCourseTeachers);
        server.route("/exercises/getTemplateList", server::exercisesTemplateList);
        server.route("/exercises/getExercisesTemplateContent", server::exercisesTemplateContent);
        // the kaoyan writing training: a level's sentences, a level's template page, my templates of a lesson, saving one
        server.route("/exercises/getExercisesListByCatalog", server::exercisesListByCatalog);
        server.route("/exercises/getExercisesTemplateDetail", server::exercisesTemplateDetail);
        server.route("/exercises/getExercisesTemplateList", server::myExercisesTemplates);
        server.route("/exercises/saveExercisesTemplate", server::saveExercisesTemplate);
        // 备考干货: a grade's preparation tabs and a tab's articles
        server.route("/v1/preparation/tabs", server::preparationTabs);
        server.route("/v1/preparation/list", server::preparationList);
        // a supporting word book's groups and their words, with the group and word the user learned last
        server.route("/word/support/", server::wordSupport);
        server.route("/word/intelligent/", server::wordIntelligent);
        // a kaoyan course's levels and level evaluations (other netcourse/getLevel* paths go on to netcourse), and the
        // report of an evaluation handed in
        server.route("/netcourse/getLevel", server::kaoyanLevels);
        server.route("/paperEval/levelReportDetail", server::kaoyanLevels);
        server.route("/exercise/submitAnswers", server::levelSubmit);
        // the grammar dictionary's catalogue (grammar/*) and the word challenge's levels (challenge/*)
        server.route("/grammar/", server::grammar);
        server.route("/challenge/", server::challenge);
        // the distribution (分销) goods of a kind, paged
        server.route("/distribution/", server::distribution);
        server.route("/v1/distribution/submit", server::distributionSubmit);
        // a distributor's promotion home: its officer, its rewards, its orders and withdrawals; WeChat's binding refused
        server.route("/distribution/officerInfo", server::distributionOfficer);
        server.route("/distribution/rewardInfo", server::distributionRewards);
        server.route("/distribution/orderList", server::distributionOrders);
        server.route("/distribution/withdrawList", server::distributionWithdrawals);
        server.route("/distribution/checkOpenid", server::distributionWeChat);
        server.route("/distribution/checkWxFreeAuthorization", server::distributionWeChat);
        server.route("/distribution/wxFreeAuthorizationApply", server::distributionWeChat);
        // a special practice question after its hand-in: the answers of the user's last report (the parsing screens)
        server.route("/specials/questions/", server::spQuestionAnswered);
        // the signed-in user's ability estimate from their special practice reports, and its parts' analysis
        server.route("/specials/reports/ability", server::spAbility);
        // the earlier community's comments of a news item or activity (posted ones kept per user), a comment's replies
        // (the signed-in user's added), the user's own comments, followed activities
        // and praised comments (my community)
        server.route("/users/comments", server::usersComments);
        server.route("/users/center/comments", server::usersCenterComments);
        server.route("/users/attentions", server::usersAttentions);
        server.route("/users/praise", server::usersPraise);
        // the earlier version's "my net classes" (the signed-in user's courses by type), an owned course's videos
        server.route("/users/center/my_courses_list", server::legacyMyCourses);
        server.route("/users/center/course_videos_list", server::legacyCourseVideos);
        // the earlier graduate (考研) books: the book choices and a book's chapters with their lessons
        server.route("/kys/support/", server::kysSupport);
        // the text files on this host (media/*: a scanned listening's subtitle lines), sent as they are
        server.http.createContext("/media/", server.counted(server::mediaText));
        // a real exam's cover and audio files on this host (media/exam/*), which the catalogue and the download answer point at
        server.http.createContext("/media/exam/", server.counted(server::examMedia));
        // the earlier gift pack homework's questions, answers kept on leaving, hand-in and reports (gift/exercises/*)
        server.route("/gift/exercises/", server::giftExercises);
        // the earlier help's common questions and their pages; the kaoyan majors by type or name and the
        // exam information a user posts; a signed-in user's special practice history from their hand-ins and quits
        server.route("/base/common_questions", server::baseCommonQuestions);
        server.route("/kys/profession", server::kysProfession);
        server.route("/kys/user/info", server::kysUserInfo);
        server.route("/specials/reports/records", server::spHistory);
        // the earlier news detail's collect (POST/DELETE users/favorites, kept per signed-in user and shown as the news'
        // isFavorite when it opens again) and share (POST users/share: the page to share)
        server.route("/users/favorites", server::usersFavorites);
        server.route("/users/share", server::usersShare);
        // the earlier special practice's writing and translation hand-in (a difficulty chosen), kept as the question's report
        server.route("/specials/questions/submit", server::spWriteTransSubmit);
        server.route("/", request -> notFound(request.path));
        // each worked out in its method at the end of this class: the earlier version's check, special papers,
        // addresses, gift activation and a net class's detail; the current version's
        // rooms, after-pay popup, listening pieces, practice types, word state, PK activity and rounds, writing
        // grading's templates and counts, the study plan, the collection box's words and questions, the exam times
        server.route("/base/fragment/version", server::legacyVersion);
        server.route("/specials/papers", server::specialPapers);
        server.route("/users/address", server::usersAddress);
        server.route("/gift/activation_codes/activate", server::giftActivate);
        server.route("/gift/activation_codes/activated", server::giftActivated);
        // the earlier gift pack's study scheme, the home's counts and level choices, a book type's books
        server.route("/gift/study_scheme/details", server::giftStudyScheme);
        server.route("/specials/reports/wrong_collection_record_num", server::spCounts);
        server.route("/base/fragment/sections", server::legacySections);
        server.route("/goods/books", server::legacyBooks);
        server.route("/common/getMTCloudUrl", server::mtCloudUrl);
        server.route("/comment/getComments", server::courseComments);
        // a lesson's 评价 written by the signed-in user, and whether they wrote one
        server.route("/comment/addComment", server::addCourseComment);
        server.route("/comment/getUserCommentFlag", server::addCourseComment);
        // a question's notes (the question pages' 笔记) and their thumbs-up; a kaoyan video's notes with their pictures,
        // marks, knowledge points and a knowledge point's question
        server.route("/comment/getQuestionNotes", server::questionNotes);
        server.route("/comment/recordQuestionNote", server::questionNotes);
        server.route("/comment/editQuestionNote", server::questionNotes);
        server.route("/comment/deleteQuestionNote", server::questionNotes);
        server.route("/listening/topicThumbsUp", server::questionNotes);
        server.route("/netcourse/getVideoNote", server::kaoyanVideo);
        server.route("/netcourse/netVideoNote", server::kaoyanVideo);
        server.route("/netcourse/getVideoMark", server::kaoyanVideo);
        server.route("/netcourse/reportVideoMark", server::kaoyanVideo);
        server.route("/netcourse/deleteVideoMark", server::kaoyanVideo);
        server.route("/netcourse/getVideoKnowledge", server::kaoyanVideo);
        server.route("/netcourse/questionAnalyze", server::kaoyanVideo);
        server.http.createContext("/media/videoNotes/", server.counted(server::videoNotePicture));
        // the files the signed-in user uploaded (a written answer's photos), kept under their id and served back
        server.route("/support/uploadImage", server::uploadImage);
        server.http.createContext("/media/uploads/", server.counted(server::uploadedFile));
        server.route("/common/getResourceInfo", server::pieceResource);
        server.route("/netcourse/goodsInfoAfterPay", server::goodsInfoAfterPay);
        server.route("/practice/getPracticeTypeList", server::practiceTypes);
        server.route("/word/userWordState", server::userWordState);
        // 词书选择's books of a grade, a plan restarted or deleted, a plan made the current one; the book study page's 学词汇
        server.route("/word/selectUserWordClassify", server::gradeWordBooks);
        // 课程配套词书: the word books a grade's courses come with
        server.route("/word/getNetWordClassify", server::netWordBooks);
        server.route("/word/delUserWordPlan", server::delUserWordPlan);
        server.route("/word/updateModified", server::updateModified);
        server.route("/supportListen/practiceInfo", server::partWords);
        server.route("/supportListen/wordList", server::partWords);
        server.route("/supportListen/wordSubmit", server::partWords);
        server.route("/supportListen/practiceDetail", server::partWords);
        server.route("/pk/getActivityResult", server::pkActivity);
        server.route("/pk/getAwardList", server::pkActivity);
        server.route("/pk/getPkUserInfo", server::pkActivity);
        server.route("/pk/recordClose", server::pkActivity);
        server.route("/pk/checkMatch", server::pkActivity);
        server.route("/pk/getPkIntegrate", server::pkActivity);
        server.route("/pk/nextQuestion", server::pkActivity);
        server.route("/pk/avtivityInfo", server::pkPrizes);
        server.route("/pk/getMyAwardList", server::pkPrizes);
        server.route("/pk/submitReceiveInfo", server::pkPrizes);
        server.route("/common/getCommonDataDetailByType", server::commonNotice);
        server.route("/practise/paperEvalExample", server::paperEvalExample);
        server.route("/smartCorrect/templateList", server::correctTemplates);
        server.route("/v1/smartCorrect/commonConfigCount", server::correctCounts);
        server.route("/book/getMyBooks", server::myBooks);
        server.route("/v1/intelligentSupporting/", server::studyPlan);
        server.route("/v1/favorites/newWord/", server::favoriteWords);
        server.route("/v1/favorites/wrongWord/", server::favoriteWords);
        server.route("/v1/favorites/errorQuestion/paper/list", server::wrongPapers);
        server.route("/v1/note/", server::notes);
        server.route("/exam/getExamTimeList", server::examTimes);
        // the home's scan routes: a catalogue's resources, an answer sheet's state for the user
        server.route("/resources/getResourcesByCatalog", server::catalogResources);
        server.route("/paperEval/getAnswerInfo", server::answerInfo);
        server.route("/paperEval/evalReport", server::evalReport);
        server.route("/paperEval/pictures", server::paperEvalPictures);
        // a study plan sub-catalogue's resources and a resource's evaluation (Banner2Detail.toKy1)
        server.route("/intelligentSupporting/catalog/resourceListV1", server::planResources);
        // a kind of the study plan's units, each done or not (the plan screen's progress of that kind)
        server.route("/intelligentSupporting/user/moduleProgressDetailV1", server::moduleProgressDetail);
        server.route("/admodel/advertisingPv", server::advertisingPv);
        server.route("/v1/intelligentSupporting/evalByScan", server::planResources);
        // each worked out in its method at the end of this class: an information item's text, a home menu's coupons,
        // the gift pack's recommended course, signing out, the listening float advert and a listening piece's start and
        // end;
        server.route("/information/informationDetail", server::informationDetail);
        server.route("/promotional/getHomePromotionals", server::homePromotionals);
        server.route("/gift/recommend_course/details", server::giftRecommendCourse);
        server.route("/user/logout", server::logout);
        server.route("/advert/getListenBanner", server::listenBanner);
        server.route("/netcourse/getHomeNets3", server::listenedPiece);
        // the book city's categories (a dictionary by type) and a category's books; the wrong-question book's setting
        server.route("/v1/common/dictInfo", server::v1DictInfo);
        server.route("/v1/bookShop/book/list", server::bookShopBooks);
        // a question's paid grading plan, and whether the user owns a good (a paid plan stays unbought: purchases answer unpaid)
        server.route("/exercise/getQuestionPayplan", server::questionPayplan);
        server.route("/order/orderPayQuery", server::orderPayQuery);
        // the earlier gift pack's evaluation report, the course service's course detail, the earlier tabs' pop-ups
        server.route("/gift/estimate/report/", server::giftEstimateReport);
        server.route("/api/network/nc_course_details", server::ncCourseDetails);
        server.route("/base/popup", server::basePopup);
        // the earlier net class detail's free claim
        server.route("/goods/network_courses/obtain", server::legacyObtainNetClass);
        // a scanned catalogue's groups (ScanBookDetailActivity)
        server.route("/qrcode/getCatalogList", server::qrCatalogList);
        // 图书配套: a book deleted from the user's shelf (管理), the courses that go with the user's books
        server.route("/book/deleteMyBooks", server::deleteMyBooks);
        server.route("/v1/netcourse/book/course/list", server::myBooksCourses);
        // a gift pack evaluation paper's answer entry: whether the user grades it, and the answers handed in
        server.route("/gift/estimate/", server::giftEstimatePaper);
        // the evaluations whose papers the user grades (the earlier main's 我的 tab asks them)
        server.route("/gift/estimate/selfPapers", server::giftSelfPapers);
        // the word pages' day list, notes and collections, word book search, the day's end and the check's size
        for (String path : new String[] {"userStydyList", "userCommentPage", "userCollectComment", "userNoteList",
                "delUserNote", "userCollect", "userMyModuleDelWord", "userCollectJSList", "csSearch", "wordExplanatory",
                "todayPlanOver", "updateUserWordCPlan"}) {
            server.route("/word/" + path, server::wordPages);
        }
        server.route("/v1/note/word/save", server::wordPages);
        // the word module's 特训 (听写, 速刷, 随身听): its settings, the drill's group of words, the answers and their report
        for (String path : new String[] {"userSpecialSetUp", "userSpecialStart", "userSpecialListing", "userSpecialrecord",
                "dictationDetails", "userKeyboardInputError", "userDictateAnswersList", "userListenNextGroup"}) {
            server.route("/word/" + path, server::special);
        }
        // a home menu's courses (专属精听) and the list it opens (LessonRecListActivity2, LessonListFragment2)
        server.route("/home/getHomeNets", server::menuCourses);
        server.route("/home/getHomeCateList", server::menuCourses);
        // a course's teachers to choose per special and the user's choice; a course's study data (StudyDataActivity)
        for (String path : new String[] {"specialTeacherHome", "userSelectingTeacher", "getMyLessonDetail", "getLearnedDetail",
                "getLearnYmList", "recordPlayLog"}) {
            server.route("/netcourse/" + path, server::courseStudy);
        }
        // the check (检测) of the words memorised, and the prompts a user turns off
        server.route("/word/userJcWordList", server::wordCheck);
        server.route("/word/userJcNoTip", server::wordCheck);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** True when no request is being answered and none came for the given time. */
    public boolean idleFor(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastActivity >= millis;
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- handlers, one per path family

    /** user/*: login (checked against the account), the logged-in user's info, token checks. */
    private JsonObject user(Request r) {
        JsonObject account = data.getAsJsonObject("account");
        switch (r.path) {
            case "/user/bindPhone": {
                // a number with an account and a password binds and logs in; a new number becomes an account that still
                // needs its password (10101), which user/findPwd then sets
                if (r.param("phone").isEmpty() || r.param("smsCode").isEmpty()) {
                    return refuse(201, "请输入手机号和验证码");
                }
                if (!r.param("smsCode").equals(smsCodes.get(r.param("phone") + "|2"))) {
                    return refuse(201, "验证码错误");
                }
                JsonObject bound = accountByPhone(r.param("phone"));
                if (bound != null && !legacyPasswordOf(str(bound, "userId")).isEmpty()) {
                    return ok(login(bound));
                }
                registered.putIfAbsent(r.param("phone"), newAccount(r.param("phone")));
                return refuse(10101, "请设置登录密码");
            }
            case "/user/findPwd": {
                // the password (its MD5) of a number's account, with the code sent
                if (r.param("code").isEmpty() || r.param("pwd").isEmpty()) {
                    return refuse(201, "请输入验证码和密码");
                }
                if (!r.param("code").equals(smsCodes.get(r.param("phone") + "|1"))) {
                    return refuse(201, "验证码错误");
                }
                JsonObject owner = accountByPhone(r.param("phone"));
                if (owner == null) {
                    return refuse(201, "该手机号未注册");
                }
                legacyPasswords.put(str(owner, "userId"), r.param("pwd"));
                return ok(new JsonObject());
            }
            case "/user/freeLogin": {
                // One-tap login: the operator's token must be the one that stands for the account's number.
                if (!str(account, "loginToken").equals(r.param("loginToken"))) {
                    return refuse(201, "登录失败，号码认证未通过");
                }
                JsonObject body = new JsonObject();
                body.add("userInfo", login(account));
                body.addProperty("isNew", "0");
                return ok(body);
            }
            case "/user/login_3": {
                // Third-party login: the account's known openid (sent as username) logs in, an unknown one must first
                // bind a phone number (10101).
                if (r.param("username").isEmpty() || !str(account, "openId").equals(r.param("username"))) {
                    return refuse(10101, "请绑定手机号");
                }
                return ok(login(account));
            }
            case "/user/login": {
                // Phone login (ui/common/login): an account's phone as username with the MD5 of its current password.
                JsonObject signed = signIn(r.param("username"), r.param("password"));
                if (signed == null) {
                    return refuse(201, "手机号或密码错误");
                }
                return ok(login(signed));
            }
            case "/user/validToken": {
                JsonObject body = new JsonObject();
                body.addProperty("isValid", sessions.containsKey(r.param("token")) ? "1" : "0");
                return ok(body);
            }
            case "/user/getUserInfo":
            case "/user/profile": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                return ok(userInfo(accountOf(userOf(r))));
            }
            case "/user/modifyInfo":
            case "/user/modifyProfile": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                JsonObject mine = accountOf(userOf(r));
                for (String field : new String[] {"name", "img", "grade", "gradename"}) {
                    if (r.params.containsKey(field)) {
                        mine.addProperty(field, r.param(field));
                    }
                }
                // a grade changed with no name: the grade's name
                if (r.params.containsKey("grade") && !r.params.containsKey("gradename")) {
                    mine.addProperty("gradename", gradeName(r.param("grade")));
                }
                return ok(userInfo(mine));
            }
            case "/user/getLoginType":
            case "/user/userEquipmentId": {
                // the sign-in ways the data offers ("loginConfig": isFreeLogin "1" one-tap, loginType "2" FlyVerify)
                return ok(data.getAsJsonObject("loginConfig").deepCopy());
            }
            case "/user/sendCode":
            case "/user/getSms": {
                // an SMS code for a phone and what it is for (type "1" password, "2" binding, "4" changing the phone)
                if (r.param("phone").isEmpty()) {
                    return refuse(201, "请输入手机号");
                }
                smsCodes.put(r.param("phone") + "|" + r.param("type"), String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                return ok(new JsonObject());
            }
            case "/user/promotionalFlag": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                JsonObject body = new JsonObject();
                body.addProperty("newPromotional", str(account, "coupon"));
                return ok(body);
            }
            case "/user/addCollection":
            case "/user/deleteCollection": {
                // the signed-in user's collection
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                if (r.param("targetkey").isEmpty()) {
                    return refuse(201, "参数错误");
                }
                if (r.path.equals("/user/addCollection")) {
                    collected.add(r.param("targetkey"));
                } else {
                    collected.remove(r.param("targetkey"));
                }
                return ok(new JsonObject());
            }
            default:
                return notFound(r.path);
        }
    }

    /** app/getNewVersion: the newest version, newer than the caller's or not. */
    private JsonObject app(Request r) {
        if (!r.path.equals("/app/getNewVersion")) {
            return notFound(r.path);
        }
        JsonObject version = data.getAsJsonObject("version").deepCopy();
        if (version.get("v").getAsString().equals(r.param("appVersion"))) {
            version.addProperty("url", "");
        }
        return ok(version);
    }

    /** v1/home/homeData1: the bottom navigation; a tab showing a page of this host names it by its "page". */
    private JsonObject v1Home(Request r) {
        if (!r.path.equals("/v1/home/homeData1")) {
            return notFound(r.path);
        }
        JsonArray tabs = new JsonArray();
        for (JsonObject tab : all("navigation")) {
            JsonObject out = tab.deepCopy();
            if (tab.has("page")) {
                out.addProperty("url", baseUrl() + "web/" + str(tab, "page"));
            }
            tabs.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("list", tabs);
        return v1(body);
    }

    /** v1/advertisement/list and page: the adverts of a position and space type. */
    private JsonObject v1Advertisement(Request r) {
        JsonArray adverts = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("adverts")) {
            JsonObject ad = e.getAsJsonObject();
            if (str(ad, "position").equals(r.param("position")) && str(ad, "advertSpaceType").equals(r.param("type"))) {
                adverts.add(ad);
            }
        }
        switch (r.path) {
            case "/v1/advertisement/list": {
                JsonObject space = new JsonObject();
                space.addProperty("position", r.param("position"));
                space.addProperty("advertSpaceType", r.param("type"));
                space.add("advertisementList", adverts);
                return v1(space);
            }
            case "/v1/advertisement/page": {
                JsonObject page = new JsonObject();
                page.add("advertisementList", adverts);
                return v1(page);
            }
            default:
                return notFound(r.path);
        }
    }

    /** v1/homepage/*: the course tab's catalog, categories, course cards and videos. */
    private JsonObject v1Homepage(Request r) {
        switch (r.path) {
            case "/v1/homepage/pageLeftTop": {
                // the course tab's top of the grade the request sends (its gradeKey header), else the signed-in user's,
                // else the home's default grade ("moduleCatalog" by grade)
                JsonObject catalogs = data.getAsJsonObject("moduleCatalog");
                String grade = !r.header("gradeKey").isEmpty() ? r.header("gradeKey")
                        : userOf(r).isEmpty() ? str(data.getAsJsonObject("homePage"), "key") : str(accountOf(userOf(r)), "grade");
                return v1(catalogs.has(grade) ? catalogs.get(grade) : catalogs.entrySet().iterator().next().getValue());
            }
            case "/v1/homepage/netCourseCatagory":
            case "/v1/homepage/classifyList": {
                JsonObject tabs = new JsonObject();
                tabs.add("list", data.getAsJsonArray("courseCategories"));
                return v1(tabs);
            }
            case "/v1/homepage/courseList": {
                // By category, or by teacher, a page of current/size when asked.
                List<JsonObject> found = filter(data.getAsJsonArray("courses"), "categoryKey", r.param("categoryKey"));
                found = filter(found, "teacherKey", r.param("teacherKey"));
                JsonObject body = new JsonObject();
                body.add("list", page(found, r));
                return v1(body);
            }
            case "/v1/homepage/videoList": {
                List<JsonObject> found = filter(data.getAsJsonArray("videos"), "classifyKey", r.param("classifyKey"));
                JsonArray records = page(found, r);
                int current = r.intParam("current", 1);
                int size = r.intParam("size", Math.max(found.size(), 1));
                JsonObject body = new JsonObject();
                body.addProperty("current", current);
                body.addProperty("size", size);
                body.addProperty("total", found.size());
                body.addProperty("loadMore", current * size < found.size() ? 1 : 0);
                body.add("records", records);
                return v1(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /** home/*: the home page of a grade, the icon area, the study tabs. */
    private JsonObject home(Request r) {
        switch (r.path) {
            case "/home/homePageInfo": {
                JsonObject page = data.getAsJsonObject("homePage").deepCopy();
                // the grade asked, else the signed-in user's, and that grade's name
                String grade = !r.param("gradeKey").isEmpty() || userOf(r).isEmpty() ? r.param("gradeKey") : str(accountOf(userOf(r)), "grade");
                page.addProperty("key", grade.isEmpty() ? str(page, "key") : grade);
                if (!gradeName(str(page, "key")).isEmpty()) {
                    page.addProperty("name", gradeName(str(page, "key")));
                }
                // the bottom and right adverts the data gives, none ({}) otherwise
                for (String one : new String[] {"bottomAdvertInfo", "rightAdvertInfo"}) {
                    if (!page.has(one)) {
                        page.add(one, new JsonObject());
                    }
                }
                for (String list : new String[] {"leftAdvertList", "menuList", "menuList2", "examList", "sybnList",
                        "syzwList", "netList", "topList", "list"}) {
                    if (!page.has(list)) {
                        page.add(list, new JsonArray());
                    }
                }
                return ok(page);
            }
            case "/home/giantArea": {
                JsonObject areas = data.getAsJsonObject("giantArea");
                JsonObject area = areas.has(r.param("code")) ? areas.getAsJsonObject(r.param("code")) : new JsonObject();
                JsonObject body = new JsonObject();
                for (String list : new String[] {"firstList", "secondList"}) {
                    // each entry's picture (its "img") on this host's media/, as covers are
                    JsonArray entries = new JsonArray();
                    for (JsonObject entry : filter(area.has(list) ? area.getAsJsonArray(list) : new JsonArray(), "key", "")) {
                        JsonObject out = entry.deepCopy();
                        out.remove("img");
                        out.addProperty("imgUrl", str(entry, "img").isEmpty() ? "" : baseUrl() + "media/" + str(entry, "img"));
                        entries.add(out);
                    }
                    body.add(list, entries);
                }
                return ok(body);
            }
            case "/home/studyTabs": {
                JsonObject tabs = new JsonObject();
                tabs.add("list", data.getAsJsonArray("courseCategories"));
                return ok(tabs);
            }
            case "/home/getExclusiveNetcourseList": {
                // the tabs of a home menu's recommended courses (none for a menu the data file lacks)
                JsonObject tabs = data.getAsJsonObject("exclusiveTabs");
                JsonObject body = new JsonObject();
                body.add("tabList", tabs.has(r.param("key")) ? tabs.get(r.param("key")) : new JsonArray());
                return ok(body);
            }
            case "/home/getHomeNets2": {
                // the courses of one of those tabs (its id comes as gradeKey)
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject net : filter(data.getAsJsonArray("exclusiveNets"), "menuKey", r.param("key"))) {
                    if (str(net, "tabKey").equals(r.param("gradeKey"))) {
                        found.add(net);
                    }
                }
                JsonArray list = new JsonArray();
                found.forEach(list::add);
                JsonObject body = new JsonObject();
                body.add("list", list);
                return ok(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /** shopping/cartCount: the items in the logged-in user's cart ("legacyCarts"), as goods/shopping_carts/nums counts them. */
    private JsonObject shopping(Request r) {
        if (!r.path.equals("/shopping/cartCount")) {
            return notFound(r.path);
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        int items = 0;
        for (JsonObject line : ofUser("legacyCarts", userOf(r))) {
            items += line.get("productNum").getAsInt();
        }
        JsonObject body = new JsonObject();
        body.addProperty("cartCount", String.valueOf(items));
        return ok(body);
    }

    /**
     * v1/shopping/add?key: puts a book of the book tab ("books", by key) in the signed-in user's cart ("legacyCarts", one
     * more on its line when there is one), which shopping/cartCount counts. The screens that add (the home's book tab,
     * the search) show the answer's message in their popup and refresh the cart's count in their second callback, the
     * one a code other than 200 reaches; so the stand-in answers 201 with the message.
     */
    private JsonObject shoppingAdd(Request r) {
        if (!loggedIn(r)) {
            return v1Error(401, "请先登录");
        }
        if (r.param("key").isEmpty() || filter(data.getAsJsonArray("books"), "key", r.param("key")).isEmpty()) {
            return v1Error(400, "商品不存在");
        }
        List<JsonObject> lines = filter(ofUser("legacyCarts", userOf(r)), "productId", r.param("key"));
        if (lines.isEmpty()) {
            JsonObject line = new JsonObject();
            line.addProperty("userId", userOf(r));
            line.addProperty("id", "cart" + recordIds.incrementAndGet());
            line.addProperty("productId", r.param("key"));
            line.addProperty("productNum", 1);
            data.getAsJsonArray("legacyCarts").add(line);
        } else {
            lines.get(0).addProperty("productNum", lines.get(0).get("productNum").getAsInt() + 1);
        }
        return v1Error(201, "加入购物车成功");
    }

    /** home/getHomeApplets?key: the albums ("homeApplets") of a home entry (its priKey sent as key), each with its mini program. */
    private JsonObject homeApplets(Request r) {
        JsonArray albums = new JsonArray();
        for (JsonObject album : filter(data.getAsJsonArray("homeApplets"), "menuKey", r.param("key"))) {
            JsonObject out = album.deepCopy();
            out.remove("menuKey");
            albums.add(out);
        }
        return ok(albums);
    }

    /** exam/showExamTab: whether the study tab shows the campus mock exams; exam/getUserPracticeState: the user's state of
     * a listening paper (type 3), a listening practice (4) or a listening exam (2), from the attempts made at it. */
    private JsonObject exam(Request r) {
        if (r.path.equals("/exam/getUserPracticeState")) {
            return practiceState(r.param("key"), r.param("type"));
        }
        if (r.path.matches("/exam/(getCurExam|getExamList|getVideoList|getAnalysisText|saveUserExamInfo)")) {
            return schoolExams(r);
        }
        if (!r.path.equals("/exam/showExamTab")) {
            return notFound(r.path);
        }
        JsonObject body = new JsonObject();
        body.addProperty("isShow", str(data, "showExamTab"));
        return ok(body);
    }

    /** The school information each user gave the campus mock exams (saveUserExamInfo), by user. */
    private final Map<String, JsonObject> examSchools = new ConcurrentHashMap<>();

    /**
     * The campus mock exams ("schoolExam"), and home/getExamNets the courses of its sections: getCurExam the current ones (current "1"), getExamList the past ones, each
     * with the user's state of its paper, and whether the user gave their school (saveUserExamInfo, kept per user);
     * getAnalysisText an exam's written analysis, getVideoList its videos.
     */
    private JsonObject schoolExams(Request r) {
        JsonObject school = data.getAsJsonObject("schoolExam");
        String user = userOf(r);
        if (r.path.equals("/home/getExamNets")) {
            // the courses of a campus section (type 2 免费专区, 3 系统班, 4 专项班), as the course lists read them
            JsonArray lessons = new JsonArray();
            JsonObject nets = school.getAsJsonObject("nets");
            for (JsonElement key : nets.has(r.param("type")) ? nets.getAsJsonArray(r.param("type")) : new JsonArray()) {
                for (JsonObject course : filter(data.getAsJsonArray("courses"), "key", key.getAsString())) {
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("key", str(course, "key"));
                    lesson.addProperty("goodkey", str(course, "key"));
                    lesson.addProperty("goodtype", "net");
                    lesson.addProperty("title", str(course, "name"));
                    lesson.addProperty("price", str(course, "price"));
                    lesson.addProperty("chargeType", str(course, "price").equals("0") ? "0" : "1");
                    lesson.addProperty("isown", owned.contains(str(course, "key")) ? "1" : "0");
                    lessons.add(lesson);
                }
            }
            JsonObject body = new JsonObject();
            body.add("list", lessons);
            return ok(body);
        }
        if (r.path.equals("/exam/saveUserExamInfo")) {
            if (user.isEmpty()) {
                return refuse(401, "请先登录");
            }
            JsonObject info = new JsonObject();
            for (String field : new String[] {"studentName", "studentId", "schoolKey", "schoolName"}) {
                info.addProperty(field, r.param(field));
            }
            examSchools.put(user, info);
            return ok(info);
        }
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement exam : school.getAsJsonArray("exams")) {
            exams.add(exam.getAsJsonObject());
        }
        if (r.path.equals("/exam/getAnalysisText") || r.path.equals("/exam/getVideoList")) {
            List<JsonObject> found = filter(school.getAsJsonArray("exams"), "key", r.param("key"));
            if (found.isEmpty()) {
                return refuse(201, "没有这场模考");
            }
            JsonObject body = new JsonObject();
            if (r.path.equals("/exam/getAnalysisText")) {
                body.addProperty("text", str(found.get(0), "analysis"));
            } else {
                List<JsonObject> videos = new ArrayList<>();
                for (JsonElement video : found.get(0).getAsJsonArray("videos")) {
                    videos.add(video.getAsJsonObject());
                }
                body.add("list", pageOf(videos, r.intParam("page", 1), r.intParam("step", 20)));
            }
            return ok(body);
        }
        boolean current = r.path.equals("/exam/getCurExam");
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject exam : exams) {
            if (str(exam, "current").equals("1") == current) {
                JsonObject out = new JsonObject();
                for (String field : new String[] {"key", "name", "paperKey", "evalKey", "peopleNum"}) {
                    out.addProperty(field, str(exam, field));
                }
                putAttempt(out, str(exam, "paperKey"), "state", "userPracticeKey", "lastPracticeDate");
                listed.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("isRegister", examSchools.containsKey(user) ? "1" : "0");
        body.add("list", pageOf(listed, current ? 1 : r.intParam("page", 1), current ? listed.size() : r.intParam("step", 20)));
        body.addProperty("schoolExamQrCode", str(school, "qrCode"));
        body.addProperty("addGroupRemark", str(school, "groupRemark"));
        body.addProperty("addGroupImg", str(school, "groupImg"));
        return ok(body);
    }

    /**
     * netcourse/getLessonDetail: a course of "courses" by key, shown to anyone: its title, teacher, prices and form;
     * whether it is the user's own only for the signed-in user.
     */
    private JsonObject lessonDetail(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("courses"), "key", r.param("key"));
        if (r.param("key").isEmpty() || found.isEmpty()) {
            return refuse(201, "没有这门课程");
        }
        JsonObject course = found.get(0);
        List<JsonObject> teacher = filter(data.getAsJsonArray("teachers"), "teacherKey", str(course, "teacherKey"));
        JsonObject detail = new JsonObject();
        detail.addProperty("netcoursekey", r.param("key"));
        detail.addProperty("title", str(course, "name"));
        detail.addProperty("teacher", teacher.isEmpty() ? "" : str(teacher.get(0), "nickName"));
        // the intro and teacher tabs' pages
        detail.addProperty("details", str(course, "details"));
        detail.addProperty("teacherDetail", teacher.isEmpty() ? "" : str(teacher.get(0), "introduce"));
        detail.addProperty("form", str(course, "form"));
        detail.addProperty("price", str(course, "originalPrice"));
        detail.addProperty("disprice", str(course, "price"));
        detail.addProperty("chargetype", Double.parseDouble(str(course, "price")) > 0 ? "1" : "0");
        detail.addProperty("isown", loggedIn(r) && owned.contains(r.param("key")) ? "1" : "0");
        detail.addProperty("buyers", str(course, "buyPeoples"));
        // its sale state as the data gives it: sold out, free for a time, a lapsed purchase, the kind of course
        // (netCaperType "0" plain, "5" sold jointly, "10" a group buy) and whether its sale has begun (assembleState "1");
        // with its coupons; its trial video: the first audition lesson of its catalogue that the data file has a resource for
        for (String flag : new String[] {"isSoldOut", "isLimitFree", "iseffect", "netCaperType", "assembleState", "isAppointment"}) {
            detail.addProperty(flag, str(course, flag));
        }
        // a course open for appointment (isAppointment "1"): whether the signed-in user has booked it
        detail.addProperty("isAppointedNet", appointments.contains(userOf(r) + "|" + r.param("key")) ? "1" : "0");
        detail.add("promotionalList", courseCoupons(r.param("key"), r));
        for (JsonObject section : sections(r.param("key"))) {
            for (JsonObject lesson : filter(section.getAsJsonArray("resourceList"), "isAudition", "1")) {
                if (!detail.has("resourceKey") && data.getAsJsonObject("resources").has(str(lesson, "key"))) {
                    detail.addProperty("resourceKey", str(lesson, "key"));
                    // the trial video's address, which the native detail shows once its resource is looked up
                    detail.addProperty("videourl", baseUrl() + "media/" + str(data.getAsJsonObject("resources").getAsJsonObject(str(lesson, "key")), "file"));
                }
            }
        }
        return ok(detail);
    }

    /** The class places each user took of a course (v1/netcourse/joinClass), by "userId|courseKey". */
    private final Map<String, Integer> classJoins = new ConcurrentHashMap<>();

    /** netcourse/*: the user's courses and today's lessons of them; a free course is claimed, a paid one is not. */
    private JsonObject netcourse(Request r) {
        JsonObject lessonPage = lessonPage(r);
        if (lessonPage != null) {
            return lessonPage;
        }
        if (r.path.equals("/netcourse/getLessonDetail")) {
            return lessonDetail(r);
        }
        if (!loggedIn(r)) {
            return r.path.startsWith("/v1/") ? v1Error(401, "请先登录") : refuse(401, "请先登录");
        }
        switch (r.path) {
            case "/netcourse/getLivePop": {
                // a pop the teacher pushed in a live room ("livePops", by key), each coupon owned once the user claimed it
                JsonObject pops = data.getAsJsonObject("livePops");
                if (!pops.has(r.param("key"))) {
                    return refuse(201, "没有这个弹窗");
                }
                JsonObject pop = pops.getAsJsonObject(r.param("key")).deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement e : pop.getAsJsonArray("coupons")) {
                    JsonObject coupon = e.getAsJsonObject().deepCopy();
                    coupon.addProperty("isOwn", claimedCoupons.contains(userOf(r) + "|" + str(coupon, "key")) ? "1" : "0");
                    list.add(coupon);
                }
                pop.remove("coupons");
                pop.add("list", list);
                return ok(pop);
            }
            case "/netcourse/getYmDetail": {
                // the user's study of a course (all when courseKey is empty) in a month ("monthStudy"): lessons learned,
                // minutes against the class average (each bar its share of the two), the classmates beaten
                JsonArray rows = new JsonArray();
                for (JsonObject month : filter(filter(ofUser("monthStudy", userOf(r)), "courseKey", r.param("courseKey")), "ym", r.param("ym"))) {
                    List<JsonObject> course = filter(data.getAsJsonArray("courses"), "key", str(month, "courseKey"));
                    int mine = month.get("mineMinutes").getAsInt();
                    int average = month.get("averageMinutes").getAsInt();
                    JsonObject row = new JsonObject();
                    row.addProperty("title", course.isEmpty() ? "" : str(course.get(0), "name"));
                    row.addProperty("titleSuffix", "已学 " + str(month, "learnedNum") + " 节");
                    row.addProperty("beat", str(month, "beat"));
                    for (String[] bar : new String[][] {{"mine", "我的学习时长", String.valueOf(mine)}, {"average", "班级平均时长", String.valueOf(average)}}) {
                        JsonObject one = new JsonObject();
                        one.addProperty("label", bar[1]);
                        one.addProperty("value", bar[2]);
                        one.addProperty("unit", "分钟");
                        one.addProperty("percent", String.valueOf(mine + average == 0 ? 0 : Integer.parseInt(bar[2]) * 100 / (mine + average)));
                        row.add(bar[0], one);
                    }
                    rows.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("ymLearnList", rows);
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", rows.size());
                return answer;
            }
            case "/v1/netcourse/myCourse": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject course : filter(data.getAsJsonArray("courses"), "key", "")) {
                    if (owned.contains(str(course, "key"))) {
                        JsonObject lesson = new JsonObject();
                        lesson.addProperty("key", str(course, "key"));
                        lesson.addProperty("name", str(course, "name"));
                        lesson.addProperty("state", "1");
                        lesson.addProperty("form", str(course, "form"));
                        for (JsonObject code : filter(data.getAsJsonArray("trilateralCodes"), "courseKey", str(course, "key"))) {
                            lesson.addProperty("trilateralActivationCode", str(code, "code"));
                            lesson.addProperty("trilateralActivationCodeStatus", "2");
                        }
                        // a course with class places (xdyPlaces) for its bound class course: the places left to join
                        if (!str(course, "xdyBindCourseKey").isEmpty()) {
                            int left = Integer.parseInt(str(course, "xdyPlaces")) - classJoins.getOrDefault(userOf(r) + "|" + str(course, "key"), 0);
                            lesson.addProperty("xdyBindCourseKey", str(course, "xdyBindCourseKey"));
                            lesson.addProperty("xdyRemainingCount", String.valueOf(left));
                            lesson.addProperty("xdyActivationButtonState", left > 0 ? "1" : "2");
                        }
                        addCalendar(r, str(course, "key"), lesson);
                        mine.add(lesson);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("list", page(mine, r));
                return v1(body);
            }
            case "/v1/netcourse/joinClass": {
                // joining an owned course's bound class takes one of its places; without one left, the notice
                List<JsonObject> found = r.param("courseKey").isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("courses"), "key", r.param("courseKey"));
                if (found.isEmpty() || !owned.contains(r.param("courseKey")) || str(found.get(0), "xdyBindCourseKey").isEmpty()
                        || !str(found.get(0), "xdyBindCourseKey").equals(r.param("xdyBindCourseKey"))) {
                    return v1Error(400, "没有这个班级");
                }
                String joined = userOf(r) + "|" + r.param("courseKey");
                int used = classJoins.getOrDefault(joined, 0);
                JsonObject body = new JsonObject();
                body.addProperty("toast", used < Integer.parseInt(str(found.get(0), "xdyPlaces")) ? "" : "加入班级的次数已用完");
                if (body.get("toast").getAsString().isEmpty()) {
                    classJoins.put(joined, used + 1);
                }
                body.addProperty("xdyBindCourseKey", r.param("xdyBindCourseKey"));
                body.addProperty("courseKey", r.param("courseKey"));
                return v1(body);
            }
            case "/netcourse/getTodayLesson": {
                LocalDateTime now = LocalDateTime.now();
                JsonArray today = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("lessons")) {
                    JsonObject lesson = e.getAsJsonObject();
                    boolean onToday = false;
                    for (JsonElement day : lesson.getAsJsonArray("weekdays")) {
                        onToday |= day.getAsInt() == now.getDayOfWeek().getValue();
                    }
                    if (!onToday || !owned.contains(str(lesson, "courseKey"))) {
                        continue;
                    }
                    String state = lessonState(lesson, now.toLocalTime());
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(lesson, "id"));
                    out.addProperty("name", str(lesson, "name"));
                    out.addProperty("teacher", str(lesson, "teacher"));
                    out.addProperty("liveTime", str(lesson, "liveTime"));
                    out.addProperty("liveState", state);
                    out.addProperty("liveKey", str(lesson, "id"));
                    out.addProperty("parentKey", str(lesson, "courseKey"));
                    out.addProperty("netCourseKey", str(lesson, "courseKey"));
                    today.add(out);
                }
                return ok(today);
            }
            case "/netcourse/getPrepareList":
            case "/netcourse/learnedPrepare": {
                // an owned course's lesson's preparations ("prepares", by videoKey): their pages on this host, each
                // learned once marked (learnedPrepare, by its key, field6)
                JsonObject prepares = data.getAsJsonObject("prepares");
                if (!owned.contains(r.param("courseKey")) || !prepares.has(r.param("videoKey"))) {
                    return refuse(201, "没有预习内容");
                }
                String lessonKey = userOf(r) + "|" + r.param("courseKey") + "|" + r.param("videoKey") + "|";
                JsonArray list = new JsonArray();
                for (JsonElement e : prepares.getAsJsonArray(r.param("videoKey"))) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("content", baseUrl() + "web/" + str(item, "page"));
                    // the page a preparation opens as a link (its handout's page), or the picture the data names (media/)
                    item.addProperty("link", item.has("img") ? baseUrl() + "media/" + str(item, "img") : webPage(str(item, "page")));
                    item.addProperty("field6", str(item, "id"));
                    item.addProperty("field2", learnedPrepares.contains(lessonKey + str(item, "id")) ? "1" : "0");
                    list.add(item);
                }
                if (r.path.endsWith("/learnedPrepare")) {
                    if (filter(list, "id", r.param("resourceKey")).isEmpty() || r.param("resourceKey").isEmpty()) {
                        return refuse(201, "没有这项预习");
                    }
                    learnedPrepares.add(lessonKey + r.param("resourceKey"));
                    return ok(new JsonObject());
                }
                return ok(list);
            }
            case "/netcourse/getNetVideoInfo": {
                // a today lesson's course ("lessons" id -> "courses"), as the player's course detail reads it
                for (JsonObject lesson : r.param("key").isEmpty() ? new ArrayList<JsonObject>() : filter(data.getAsJsonArray("lessons"), "id", r.param("key"))) {
                    for (JsonObject course : filter(data.getAsJsonArray("courses"), "key", str(lesson, "courseKey"))) {
                        JsonObject video = new JsonObject();
                        video.addProperty("courseKey", str(course, "key"));
                        video.addProperty("title", str(course, "name"));
                        video.addProperty("teacher", str(lesson, "teacher"));
                        video.addProperty("form", str(course, "form"));
                        video.addProperty("price", str(course, "originalPrice"));
                        video.addProperty("disprice", str(course, "price"));
                        video.addProperty("chargeType", Double.parseDouble(str(course, "price")) > 0 ? "1" : "0");
                        video.addProperty("isOwn", owned.contains(str(course, "key")) ? "1" : "0");
                        return ok(video);
                    }
                }
                return refuse(201, "没有这节课");
            }
            case "/netcourse/wordPassList":
                return wordPassList(r);
            case "/netcourse/isValidOfNetcourse": {
                // an offline lesson can still be played when the user owns it
                JsonObject body = new JsonObject();
                body.addProperty("isValid", loggedIn(r) && owned.contains(r.param("key")) ? "1" : "0");
                return ok(body);
            }
            case "/netcourse/getMyLessonDetail": {
                // The user's lesson: isown "1" only for a course of the account or claimed free since.
                List<JsonObject> found = filter(data.getAsJsonArray("courses"), "key", r.param("key"));
                if (r.param("key").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这门课程");
                }
                JsonObject course = found.get(0);
                List<JsonObject> teacher = filter(data.getAsJsonArray("teachers"), "teacherKey", str(course, "teacherKey"));
                int videos = 0;
                for (JsonObject section : sections(r.param("key"))) {
                    videos += section.getAsJsonArray("resourceList").size();
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("netcoursekey", r.param("key"));
                detail.addProperty("title", str(course, "name"));
                detail.addProperty("teacher", teacher.isEmpty() ? "" : str(teacher.get(0), "nickName"));
                detail.addProperty("form", str(course, "form").isEmpty() ? "0" : str(course, "form"));
                detail.addProperty("price", str(course, "originalPrice"));
                detail.addProperty("disprice", str(course, "price"));
                detail.addProperty("chargetype", Double.parseDouble(str(course, "price")) > 0 ? "1" : "0");
                detail.addProperty("isown", owned.contains(r.param("key")) ? "1" : "0");
                detail.addProperty("iseffect", str(course, "iseffect"));
                for (String field : new String[] {"supportingKey", "postgraduateRecordKey"}) {
                    detail.addProperty(field, str(course, field));
                }
                detail.addProperty("videoNum", String.valueOf(videos));
                detail.addProperty("videoLearnedNum", String.valueOf(played.stream().filter(p -> p.startsWith(userOf(r) + "|" + r.param("key") + "|")).count()));
                // the course's works (papers of "works") and those the user handed in
                int worksDone = 0;
                for (JsonElement work : course.getAsJsonArray("works")) {
                    worksDone += handedIn(lastAttemptKey(userOf(r), work.getAsString())) ? 1 : 0;
                }
                detail.addProperty("workNum", String.valueOf(course.getAsJsonArray("works").size()));
                detail.addProperty("workLearnedNum", String.valueOf(worksDone));
                return ok(detail);
            }
            case "/netcourse/getNetcourseLearningList": {
                // An owned course's catalogue (of one chapter when catalogKey is sent), by chapter, with the lesson played last.
                if (!owned.contains(r.param("courseKey"))) {
                    return refuse(201, "您未购买此课程");
                }
                JsonArray chapters = new JsonArray();
                for (JsonObject chapter : filter(sections(r.param("courseKey")), "catalogKey", r.param("catalogKey"))) {
                    JsonObject out = chapter.deepCopy();
                    for (JsonElement resource : out.getAsJsonArray("resourceList")) {
                        resource.getAsJsonObject().addProperty("sectionKey", str(resource.getAsJsonObject(), "key"));
                        resource.getAsJsonObject().addProperty("id", str(resource.getAsJsonObject(), "key"));
                    }
                    chapters.add(out);
                }
                JsonObject body = new JsonObject();
                body.addProperty("displayMode", "catalog");
                body.add("catalogList", chapters);
                body.add("list", new JsonArray());
                body.addProperty("lastLearnedSectionKey", lastPlayed.getOrDefault(userOf(r) + "|" + r.param("courseKey"), ""));
                return ok(body);
            }
            case "/netcourse/addShoppingAppointment":
                return shoppingAppointment(r);
            case "/netcourse/freeBuyNetCourse": {
                // a free course, or a free smart book (type smartBook)
                List<JsonObject> found = filter(data.getAsJsonArray(
                        r.param("type").equals("smartBook") ? "ebooks" : "courses"), "key", r.param("key"));
                if (r.param("key").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这门课程");
                }
                if (Double.parseDouble(str(found.get(0), "price")) > 0 && !str(found.get(0), "isLimitFree").equals("1")) {
                    return refuse(201, "该课程需购买后学习");
                }
                // claimed for the signed-in user
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                owned.add(r.param("key"));
                return ok(new JsonObject());
            }
            case "/netcourse/getXBLevel": {
                // a whiteboard course's levels: its chapters, in order
                JsonArray levels = new JsonArray();
                for (JsonObject chapter : sections(r.param("courseKey"))) {
                    JsonObject level = new JsonObject();
                    level.addProperty("id", str(chapter, "catalogKey"));
                    level.addProperty("key", str(chapter, "catalogKey"));
                    level.addProperty("name", str(chapter, "catalogName"));
                    level.addProperty("state", "1");
                    levels.add(level);
                }
                JsonObject body = new JsonObject();
                body.add("list", levels);
                return ok(body);
            }
            case "/netcourse/getListByLevel": {
                // an owned course's replays of a level (catalogKey; all when empty): by package (type 1) its chapters
                // with their lessons, by time (type 0) the lessons in one list
                if (!owned.contains(r.param("courseKey"))) {
                    return refuse(201, "您未购买此课程");
                }
                JsonArray chapters = new JsonArray();
                JsonArray lessons = new JsonArray();
                for (JsonObject chapter : filter(sections(r.param("courseKey")), "catalogKey", r.param("catalogKey"))) {
                    JsonObject out = chapter.deepCopy();
                    for (JsonElement resource : out.getAsJsonArray("resourceList")) {
                        resource.getAsJsonObject().addProperty("id", str(resource.getAsJsonObject(), "key"));
                        putExercises(resource.getAsJsonObject());
                        lessons.add(resource);
                    }
                    // a level whose lessons are in no chapter ("ungrouped") comes as the one virtual chapter
                    if (str(chapter, "ungrouped").equals("1")) {
                        out.addProperty("catalogName", "XUNIMULU_AAAAA_BBBBB");
                    }
                    chapters.add(out);
                }
                // each row's states of its works and preparations for the user; the lesson to go on with (isLastLook, and
                // its chapter's): the one of these the user played last (netcourse/recordPlayLog), else the first
                String lastKey = lastPlayed.getOrDefault(userOf(r) + "|" + r.param("courseKey"), "");
                boolean lastHere = !filter(lessons, "key", lastKey).isEmpty() && !lastKey.isEmpty();
                for (JsonElement chapter : chapters) {
                    for (JsonElement e : chapter.getAsJsonObject().getAsJsonArray("resourceList")) {
                        JsonObject lesson = e.getAsJsonObject();
                        lesson.addProperty("workState", workState(lesson));
                        lesson.addProperty("prepareState", prepareState(r.param("courseKey"), str(lesson, "key"), userOf(r)));
                        if (str(lesson, "key").equals(lastHere ? lastKey : str(lessons.get(0).getAsJsonObject(), "key"))) {
                            lesson.addProperty("isLastLook", "1");
                            chapter.getAsJsonObject().addProperty("isLastLook", "1");
                        }
                    }
                }
                JsonObject body = new JsonObject();
                body.add("catalogkList", r.param("type").equals("1") ? chapters : new JsonArray());
                body.add("playBackList", r.param("type").equals("1") ? new JsonArray() : lessons);
                body.addProperty("isHasLastLearn", lastHere ? "1" : "0");
                return ok(body);
            }
            case "/netcourse/getLevelVideos": return levelVideos(r);
            case "/netcourse/getExercisesType":
            case "/netcourse/practiceList": return lessonSpecials(r);
            case "/netcourse/recordPlayLog": {
                // a lesson (videoKey) of a course played by the signed-in user: learned, and the one the user learned last
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                if (r.param("courseKey").isEmpty() || r.param("videoKey").isEmpty()) {
                    return refuse(201, "参数错误");
                }
                played.add(userOf(r) + "|" + r.param("courseKey") + "|" + r.param("videoKey"));
                lastPlayed.put(userOf(r) + "|" + r.param("courseKey"), r.param("videoKey"));
                return ok(new JsonObject());
            }
            case "/netcourse/getWorks": return lessonWorks(r);
            case "/netcourse/catalogVideoDetails": {
                // a lesson of an owned course (key) as its row reads it again: its live state and its preparation
                // ("prepares") the user learned, "0" none, "1" none learned, "2" some, "3" all; its specials' state (field5);
                // its works' state (field1)
                for (String courseKey : owned) {
                    for (JsonObject section : sections(courseKey)) {
                        for (JsonObject lesson : r.param("key").isEmpty() ? new ArrayList<JsonObject>() : filter(section.getAsJsonArray("resourceList"), "key", r.param("key"))) {
                            JsonObject details = new JsonObject();
                            for (int i = 1; i <= 10; i++) {
                                details.addProperty("field" + i, i == 8 ? "" : "0");
                            }
                            details.addProperty("field2", prepareState(courseKey, r.param("key"), userOf(r)));
                            details.addProperty("field4", str(lesson, "liveState"));
                            details.addProperty("field5", exercisesState(lesson));
                            details.addProperty("field1", workState(lesson));
                            return ok(details);
                        }
                    }
                }
                return refuse(201, "没有这节课");
            }
            default:
                return notFound(r.path);
        }
    }

    // ---------------------------------------------------------------- a lesson's works (课后作业)

    /**
     * netcourse/getWorks (courseKey, videoKey: a lesson of the user's course): the lesson's works ("works" in the
     * catalogue: paperKey, paperName) as one group, its chapter, each with the user's last attempt at it.
     */
    private JsonObject lessonWorks(Request r) {
        if (!owned.contains(r.param("courseKey"))) {
            return refuse(201, "您未购买此课程");
        }
        for (JsonObject chapter : sections(r.param("courseKey"))) {
            for (JsonObject lesson : r.param("videoKey").isEmpty() ? new ArrayList<JsonObject>() : filter(chapter.getAsJsonArray("resourceList"), "key", r.param("videoKey"))) {
                JsonObject group = new JsonObject();
                for (String field : new String[] {"catalogKey", "catalogName", "sort"}) {
                    group.addProperty(field, str(chapter, field));
                }
                JsonArray works = lessonWorkList(lesson);
                for (JsonElement work : works) {
                    work.getAsJsonObject().addProperty("courseKey", r.param("courseKey"));
                    work.getAsJsonObject().addProperty("contentKey", str(chapter, "catalogKey"));
                }
                group.add("resourceList", works);
                JsonArray groups = new JsonArray();
                groups.add(group);
                return ok(groups);
            }
        }
        return refuse(201, "没有这节课");
    }

    /**
     * A lesson's works, each with the user's last attempt (completeState "0" none, "1" saved, "2" handed in; isFinish
     * "1" once handed in; userPracticeKey), its question count (totalCount) and the key it opens by (jumpKey).
     */
    private JsonArray lessonWorkList(JsonObject lesson) {
        JsonArray works = new JsonArray();
        for (JsonElement e : lesson.has("works") ? lesson.getAsJsonArray("works") : new JsonArray()) {
            JsonObject work = e.getAsJsonObject().deepCopy();
            putAttempt(work, str(work, "paperKey"), "completeState", "userPracticeKey", "date");
            work.addProperty("state", str(work, "completeState"));
            work.addProperty("isFinish", str(work, "completeState").equals("2") ? "1" : "0");
            work.addProperty("videoKey", str(lesson, "key"));
            work.addProperty("jumpKey", str(work, "paperKey"));
            work.addProperty("type", str(work, "type"));
            work.addProperty("lastPosition", "");
            JsonObject papers = data.getAsJsonObject("papers");
            work.addProperty("totalCount", papers.has(str(work, "paperKey")) ? str(papers.getAsJsonObject(str(work, "paperKey")), "questionnum") : "0");
            works.add(work);
        }
        return works;
    }

    /** A lesson row's state of its works: "0" none, "1" none handed in, "3" some, "2" all (the rows read 2 as 已完成). */
    private String workState(JsonObject lesson) {
        JsonArray works = lessonWorkList(lesson);
        int done = 0;
        for (JsonElement work : works) {
            done += str(work.getAsJsonObject(), "isFinish").equals("1") ? 1 : 0;
        }
        return works.size() == 0 ? "0" : done == 0 ? "1" : done < works.size() ? "3" : "2";
    }

    /** A lesson row's state of its preparations ("prepares") the user learned: "0" none, "1" none learned, "2" some, "3" all. */
    private String prepareState(String courseKey, String lessonKey, String userId) {
        JsonObject prepares = data.getAsJsonObject("prepares");
        JsonArray items = prepares.has(lessonKey) ? prepares.getAsJsonArray(lessonKey) : new JsonArray();
        int learned = 0;
        for (JsonElement item : items) {
            learned += learnedPrepares.contains(userId + "|" + courseKey + "|" + lessonKey + "|" + str(item.getAsJsonObject(), "id")) ? 1 : 0;
        }
        return items.size() == 0 ? "0" : learned == 0 ? "1" : learned < items.size() ? "2" : "3";
    }

    // ---------------------------------------------------------------- a lesson's specials (专项)

    /** A lesson of the user's courses' catalogues, by key; null when none has it. */
    private JsonObject ownedLesson(String key) {
        for (String courseKey : owned) {
            for (JsonObject section : sections(courseKey)) {
                for (JsonObject lesson : key.isEmpty() ? new ArrayList<JsonObject>() : filter(section.getAsJsonArray("resourceList"), "key", key)) {
                    return lesson;
                }
            }
        }
        return null;
    }

    /** A lesson's special papers ("specials" in the catalogue: type, name, papers), each with the user's state in it. */
    private JsonArray specialPapers(JsonObject lesson) {
        JsonArray papers = new JsonArray();
        for (JsonElement e : lesson.has("specials") ? lesson.getAsJsonObject("specials").getAsJsonArray("papers") : new JsonArray()) {
            JsonObject paper = e.getAsJsonObject().deepCopy();
            putAttempt(paper, str(paper, "id"), "state", "field1", "date");
            papers.add(paper);
        }
        return papers;
    }

    /** A lesson row's state of its specials: "0" none, "1" none handed in, "2" some, "3" all. */
    private String exercisesState(JsonObject lesson) {
        JsonArray papers = specialPapers(lesson);
        int done = 0;
        for (JsonElement paper : papers) {
            done += str(paper.getAsJsonObject(), "state").equals("2") ? 1 : 0;
        }
        return papers.size() == 0 ? "0" : done == 0 ? "1" : done < papers.size() ? "2" : "3";
    }

    /**
     * The type of a lesson's specials, by which its 专项 opens them, with the first paper (field14), the user's state
     * in it (field9) and that attempt (field19); a writing one's (type 3) page title (field16), exam (field17) and
     * essay (field18: "1" 应用文, "2" 作文); null for a lesson with none.
     */
    private JsonObject exercisesType(JsonObject lesson) {
        if (!lesson.has("specials")) {
            return null;
        }
        JsonObject specials = lesson.getAsJsonObject("specials");
        JsonArray papers = specialPapers(lesson);
        JsonObject first = papers.size() == 0 ? new JsonObject() : papers.get(0).getAsJsonObject();
        JsonObject type = new JsonObject();
        type.addProperty("type", str(specials, "type"));
        type.addProperty("name", str(specials, "name"));
        type.addProperty("field14", str(first, "id"));
        type.addProperty("field9", or(first, "state", "0"));
        type.addProperty("field19", str(first, "field1"));
        type.addProperty("field16", str(specials, "title"));
        type.addProperty("field17", str(specials, "exam"));
        type.addProperty("field18", str(specials, "essay"));
        return type;
    }

    /** A lesson row (getListByLevel) with its specials' state and type, as its 专项 shows and opens them. */
    private void putExercises(JsonObject row) {
        row.addProperty("exercisesState", exercisesState(row));
        JsonObject type = exercisesType(row);
        if (type != null) {
            row.addProperty("exercisesType", str(type, "type"));
            for (String field : new String[] {"field9", "field14", "field16", "field17", "field18", "field19"}) {
                row.addProperty(field, str(type, field));
            }
        }
    }

    /**
     * netcourse/getExercisesType (key: a lesson of the user's courses): its specials' type (exercisesType);
     * netcourse/practiceList (key: the lesson): its special papers, each with the user's state.
     */
    private JsonObject lessonSpecials(Request r) {
        JsonObject lesson = ownedLesson(r.param("key"));
        if (lesson == null || !lesson.has("specials")) {
            return refuse(201, "这节课没有专项练习");
        }
        if (r.path.equals("/netcourse/getExercisesType")) {
            return ok(exercisesType(lesson));
        }
        JsonObject body = new JsonObject();
        body.add("list", specialPapers(lesson));
        return ok(body);
    }

    /** order/*: nothing is ever paid here. */
    private JsonObject order(Request r) {
        if (r.path.equals("/order/copyActivationCode")) {
            // the third-party code of a course the user owns ("trilateralCodes"): the course and the code to copy
            for (JsonObject code : r.param("trilateralActivationCode").isEmpty() ? new ArrayList<JsonObject>()
                    : filter(data.getAsJsonArray("trilateralCodes"), "code", r.param("trilateralActivationCode"))) {
                if (loggedIn(r) && owned.contains(str(code, "courseKey"))) {
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("key", str(code, "courseKey"));
                    lesson.addProperty("name", str(filter(data.getAsJsonArray("courses"), "key", str(code, "courseKey")).get(0), "name"));
                    lesson.addProperty("trilateralActivationCode", str(code, "code"));
                    lesson.addProperty("activationCode", str(code, "activationCode"));
                    lesson.addProperty("noticeContent", str(code, "noticeContent"));
                    return v1(lesson);
                }
            }
            return v1Error(loggedIn(r) ? 400 : 401, loggedIn(r) ? "无效的激活码" : "请先登录");
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        switch (r.path) {
            case "/order/directOrder":
                return directOrder(r);
            case "/order/activedGoods":
                return activedGoods(r);
            case "/order/payOrder":
            case "/order/goodsInfoAfterPay":
                return refuse(201, "订单未支付");
            default:
                return notFound(r.path);
        }
    }

    /** The redeem codes used (activedGoods), to the user who used each. */
    private final Map<String, String> redeemedBy = new ConcurrentHashMap<>();

    /**
     * order/activedGoods {code, type}: the study tab's 激活码 ("redeemCodes"), once overall, gives the signed-in user
     * the course it names (courseKey), which then shows among the user's courses; an unknown or used code is refused.
     */
    private JsonObject activedGoods(Request r) {
        List<JsonObject> codes = filter(data.getAsJsonArray("redeemCodes"), "code", r.param("code").trim());
        if (r.param("code").trim().isEmpty() || codes.isEmpty()) {
            return refuse(201, "激活码错误");
        }
        if (redeemedBy.putIfAbsent(str(codes.get(0), "code"), userOf(r)) != null) {
            return refuse(201, "该激活码已被使用");
        }
        owned.add(str(codes.get(0), "courseKey"));
        return ok(new JsonObject());
    }

    /**
     * exercise/getExerciseParsingFrame: a paper's groups and questions; for an attempt the user made (userPractiseKey),
     * with the answers the user gave. Its time (the seconds used, where the exam's clock starts) is the attempt's own, as
     * its last hand-in or save sent it; a new attempt starts at 0.
     */
    private JsonObject exercise(Request r) {
        if (r.path.equals("/exercise/lockPaper")) {
            // a paper, or an attempt at one, being answered (key)
            return paper(r.param("key")) == null && !data.getAsJsonObject("attempts").has(r.param("key"))
                    ? refuse(201, "没有这套试卷") : ok(new JsonObject());
        }
        if (r.path.equals("/exercise/submitAnswers")) {
            return submitAnswers(r);
        }
        if (!r.path.equals("/exercise/getExerciseParsingFrame")) {
            return notFound(r.path);
        }
        if (paper(r.param("practisekey")) == null) {
            return refuse(201, "没有这套试卷");
        }
        JsonObject paper = paper(r.param("practisekey")).deepCopy();
        JsonObject attempts = data.getAsJsonObject("attempts");
        paper.addProperty("time", attempts.has(r.param("userPractiseKey"))
                ? or(attempts.getAsJsonObject(r.param("userPractiseKey")), "time", "0") : "0");
        if (attempts.has(r.param("userPractiseKey"))) {
            JsonObject given = attempts.getAsJsonObject(r.param("userPractiseKey")).getAsJsonObject("answers");
            JsonObject photos = attempts.getAsJsonObject(r.param("userPractiseKey")).has("photos")
                    ? attempts.getAsJsonObject(r.param("userPractiseKey")).getAsJsonObject("photos") : new JsonObject();
            for (JsonElement group : paper.getAsJsonArray("questionlist")) {
                for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                    JsonObject info = question.getAsJsonObject().getAsJsonObject("questionInfo");
                    putAnswers(info, given);
                    // a photographed answer: its photos, as the parsing shows the user's answer
                    if (photos.has(str(info, "questionKey"))) {
                        info.addProperty("answerType", "1");
                        info.add("imgList", photos.get(str(info, "questionKey")));
                    }
                }
            }
            if (r.param("isError").equals("1")) {
                onlyNotRight(paper, given);
            }
        }
        return ok(paper);
    }

    /** Keeps of a paper's groups the questions not answered right (错题解析), and the groups that have any. */
    private static void onlyNotRight(JsonObject paper, JsonObject given) {
        JsonArray groups = new JsonArray();
        for (JsonElement group : paper.getAsJsonArray("questionlist")) {
            JsonArray questions = new JsonArray();
            for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                int[] rightWrong = new int[4];
                grade(question.getAsJsonObject().getAsJsonObject("questionInfo"), given, new JsonArray(), rightWrong);
                if (rightWrong[1] + rightWrong[2] > 0) {
                    questions.add(question);
                }
            }
            group.getAsJsonObject().add("questionlist", questions);
            if (questions.size() > 0) {
                groups.add(group);
            }
        }
        paper.add("questionlist", groups);
    }

    /** The answers given to a question, or to the questions it groups, as their "useranswer". */
    private static void putAnswers(JsonObject info, JsonObject given) {
        if (given.has(str(info, "questionKey"))) {
            info.addProperty("useranswer", given.get(str(info, "questionKey")).getAsString());
        }
        if (info.has("item")) {
            for (JsonElement item : info.getAsJsonArray("item")) {
                if (item.getAsJsonObject().has("questionKey")) {
                    putAnswers(item.getAsJsonObject(), given);
                }
            }
        }
    }

    /**
     * exercise/submitAnswers: an attempt at a paper (paperkey, answerlist of questionKey and answers, time), kept
     * under a new user practise key, and its report: each answerable question graded against its options marked
     * isAnswer "1" (an unanswered one is neither right nor wrong; a written one, its text in answerText, awaits a
     * person's grading unless the user graded it, evalMode "0" with the score its answers carry), the right and wrong
     * counts, the accuracy in percent, one point a right answer, and the answer sheet by group.
     */
    private JsonObject submitAnswers(Request r) {
        if (paper(r.param("paperkey")) == null) {
            return refuse(201, "没有这套试卷");
        }
        JsonObject given = new JsonObject();
        JsonObject scores = new JsonObject();
        JsonObject photos = new JsonObject();
        if (!r.param("answerlist").isEmpty()) {
            for (JsonElement question : JsonParser.parseString(r.param("answerlist")).getAsJsonArray()) {
                StringBuilder answer = new StringBuilder();
                java.math.BigDecimal score = null;
                for (JsonElement item : question.getAsJsonObject().getAsJsonArray("answers")) {
                    answer.append(str(item.getAsJsonObject(), "answer"));
                    if (!str(item.getAsJsonObject(), "score").isEmpty()) {
                        score = (score == null ? java.math.BigDecimal.ZERO : score).add(new java.math.BigDecimal(str(item.getAsJsonObject(), "score")));
                    }
                }
                // a writing or translation written out: its text, before its items (a self-graded one's hold its score's
                // level); photographed: its photos' addresses (support/upload)
                if (!str(question.getAsJsonObject(), "answerText").isEmpty()) {
                    answer.replace(0, answer.length(), str(question.getAsJsonObject(), "answerText"));
                }
                if (answer.length() == 0 && question.getAsJsonObject().has("imgs") && question.getAsJsonObject().getAsJsonArray("imgs").size() > 0) {
                    photos.add(str(question.getAsJsonObject(), "questionKey"), question.getAsJsonObject().getAsJsonArray("imgs"));
                    question.getAsJsonObject().getAsJsonArray("imgs").forEach(photo -> answer.append(answer.length() == 0 ? "" : ",").append(photo.getAsString()));
                }
                given.addProperty(str(question.getAsJsonObject(), "questionKey"), answer.toString());
                // graded by the user (自我批改): the points given
                if ("0".equals(str(question.getAsJsonObject(), "evalMode")) && score != null) {
                    scores.addProperty(str(question.getAsJsonObject(), "questionKey"), score.toPlainString());
                }
            }
        }
        // an attempt the user goes on with keeps its key; "0" saves it unfinished, "1" hands it in
        String key = data.getAsJsonObject("attempts").has(r.param("userPractiseKey")) ? r.param("userPractiseKey")
                : "up" + r.param("paperkey") + "-" + System.nanoTime();
        JsonObject attempt = new JsonObject();
        attempt.addProperty("paperKey", r.param("paperkey"));
        attempt.addProperty("userId", userOf(r));
        attempt.add("answers", given);
        attempt.add("scores", scores);
        attempt.add("photos", photos);
        attempt.addProperty("submitType", r.param("submitType"));
        attempt.addProperty("time", r.param("time"));
        attempt.addProperty("lastQuestionKey", r.param("lastQuestionKey"));
        attempt.addProperty("date", nowText());
        data.getAsJsonObject("attempts").remove(key);
        data.getAsJsonObject("attempts").add(key, attempt);
        return ok(report(r.param("paperkey"), given, key, r.param("time")));
    }

    /**
     * The report of an attempt at a paper: its questions graded against the answers given (and the points the user
     * gave their own written answers, kept with the attempt), one point a right answer or the points given.
     */
    private JsonObject report(String paperKey, JsonObject given, String key, String time) {
        int[] rightWrong = new int[4];
        JsonArray sheet = new JsonArray();
        JsonObject attempt = data.getAsJsonObject("attempts").getAsJsonObject(key);
        JsonObject scores = attempt != null && attempt.has("scores") ? attempt.getAsJsonObject("scores") : new JsonObject();
        java.math.BigDecimal points = java.math.BigDecimal.ZERO;
        for (JsonElement group : paper(paperKey).getAsJsonArray("questionlist")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("groupName", str(group.getAsJsonObject(), "groupName"));
            JsonArray questions = new JsonArray();
            for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                grade(question.getAsJsonObject().getAsJsonObject("questionInfo"), given, scores, questions, rightWrong);
            }
            for (JsonElement graded : questions) {
                points = points.add(graded.getAsJsonObject().has("userScore") ? new java.math.BigDecimal(str(graded.getAsJsonObject(), "userScore"))
                        : "1".equals(str(graded.getAsJsonObject(), "isRight")) ? java.math.BigDecimal.ONE : java.math.BigDecimal.ZERO);
            }
            entry.add("questionlist", questions);
            sheet.add(entry);
        }
        // the questions graded here (the report's 共N题, of which the unanswered are the rest), then those awaiting a person
        int total = rightWrong[0] + rightWrong[1] + rightWrong[2];
        JsonObject report = new JsonObject();
        report.addProperty("sucs", String.valueOf(rightWrong[0]));
        report.addProperty("errs", String.valueOf(rightWrong[1]));
        report.addProperty("accuracy", String.valueOf(total == 0 ? 0 : rightWrong[0] * 100 / total));
        report.addProperty("totalscore", points.stripTrailingZeros().toPlainString());
        report.addProperty("totalcount", total);
        // the written answers awaiting a person's grading (the report screens' 批改中)
        report.addProperty("correctNumber", String.valueOf(rightWrong[3]));
        report.addProperty("questioncount", String.valueOf(total + rightWrong[3]));
        report.addProperty("userpractisekey", key);
        report.addProperty("time", time);
        report.add("answersheet", sheet);
        return report;
    }

    /**
     * Grades one question, or each of the questions it groups, onto the answer sheet: counted (rightWrong's four counts)
     * right, wrong, unanswered, or, a written answer (no option marked right), awaiting grading.
     */
    private static void grade(JsonObject info, JsonObject given, JsonArray sheet, int[] rightWrong) {
        grade(info, given, new JsonObject(), sheet, rightWrong);
    }

    /** grade, where a written answer the user graded (its points in scores) is right when it earned points, else wrong. */
    private static void grade(JsonObject info, JsonObject given, JsonObject scores, JsonArray sheet, int[] rightWrong) {
        JsonArray items = info.has("item") ? info.getAsJsonArray("item") : new JsonArray();
        if (items.size() > 0 && items.get(0).getAsJsonObject().has("questionKey")) {
            for (JsonElement item : items) {
                grade(item.getAsJsonObject(), given, scores, sheet, rightWrong);
            }
            return;
        }
        StringBuilder right = new StringBuilder();
        for (JsonElement item : items) {
            if ("1".equals(str(item.getAsJsonObject(), "isAnswer"))) {
                right.append(str(item.getAsJsonObject(), "order"));
            }
        }
        String answer = given.has(str(info, "questionKey")) ? given.get(str(info, "questionKey")).getAsString() : "";
        boolean isRight = !answer.isEmpty() && answer.replace(",", "").contentEquals(right);
        boolean written = !answer.isEmpty() && right.length() == 0;
        String score = written ? str(scores, str(info, "questionKey")) : "";
        isRight |= !score.isEmpty() && new java.math.BigDecimal(score).signum() > 0;
        // (only a written answer the user left ungraded awaits a person)
        written &= score.isEmpty();
        rightWrong[isRight ? 0 : answer.isEmpty() ? 2 : written ? 3 : 1]++;
        JsonObject entry = new JsonObject();
        entry.addProperty("index", java.util.Arrays.stream(rightWrong).sum());
        entry.addProperty("questionKey", str(info, "questionKey"));
        entry.addProperty("questionType", str(info, "questionType"));
        entry.addProperty("questionSort", str(info, "sort"));
        entry.addProperty("userAnswer", answer);
        // (a written answer is not judged yet)
        entry.addProperty("isRight", isRight ? "1" : written ? "" : "0");
        if (!score.isEmpty()) {
            entry.addProperty("userScore", score);
        }
        sheet.add(entry);
    }

    /** The page size of the earlier version's order lists. */
    private static final int ORDER_PAGE = 10;

    /** The earlier version's order states, as its screens show them. */
    private static final Map<String, String> ORDER_STATES = new HashMap<>();

    static {
        ORDER_STATES.put("not_paid", "待付款");
        ORDER_STATES.put("not_deliver", "待发货");
        ORDER_STATES.put("not_received", "待收货");
        ORDER_STATES.put("completed", "已完成");
        ORDER_STATES.put("been_canceled", "已取消");
        ORDER_STATES.put("not_comment", "待评价");
    }

    /**
     * The earlier version's phoneMobile.do, one service that dispatches on its "act" (a form field, or in the query):
     * {result, msg, ...} with result "000" for success. The user's addresses and orders are those of the data file
     * that carry the userId asked for; an act it does not serve gets 404.
     */
    private JsonObject phoneMobile(Request r) {
        JsonArray addresses = data.getAsJsonArray("addresses");
        switch (r.param("act")) {
            case "login":
                return withSession(r, phoneMobileLogin(r));
            case "updatePassword":
                return updatePassword(r);
            case "register":
            case "checkMobile":
                // the earlier register screen: whether a number has an account, and a new number's account
                return legacyRegister(r);
            case "dlbMain":
                return giftMainPage(r);
            case "getRecommends":
                return giftStudyScheme(r);
            case "getEvaluationReports":
                return giftEvaluationReports(r);
            case "getEvaluationReportDetail":
                return giftEstimateReport(r);
            case "myProductAddressList": {
                JsonArray list = new JsonArray();
                for (JsonObject address : ofUser("addresses", r.param("userId"))) {
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"id", "realName", "phone", "detailAddress", "isDef", "provinceId",
                            "cityId", "areaId"}) {
                        out.addProperty(field, str(address, field));
                    }
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataList", list);
                return answer;
            }
            case "myAddressList": {
                JsonArray list = new JsonArray();
                for (JsonObject address : ofUser("addresses", r.param("userId"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(address, "id"));
                    out.addProperty("realname", str(address, "realName"));
                    out.addProperty("districtCn", str(address, "districtCn"));
                    out.addProperty("detailAddress", str(address, "detailAddress"));
                    out.addProperty("isDef", str(address, "isDef"));
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "setDefaultAddr": {
                // The user's default address becomes the one named; an order named with it gets it as its delivery.
                List<JsonObject> mine = ofUser("addresses", r.param("userId"));
                JsonObject chosen = null;
                for (JsonObject address : mine) {
                    if (str(address, "id").equals(r.param("addressId"))) {
                        chosen = address;
                    }
                }
                if (chosen == null) {
                    return failed("没有这个地址");
                }
                for (JsonObject address : mine) {
                    address.addProperty("isDef", address == chosen ? "1" : "0");
                }
                return r.param("orderCode").isEmpty() ? done() : deliverTo(chosen, r.param("orderCode"));
            }
            case "addInOrder": {
                List<JsonObject> found = filter(addresses, "id", r.param("addressId"));
                if (r.param("addressId").isEmpty() || found.isEmpty()) {
                    return failed("没有这个地址");
                }
                return deliverTo(found.get(0), r.param("orderCode"));
            }
            case "deleteUserProductAddress": {
                for (int i = 0; i < addresses.size(); i++) {
                    if (!r.param("userAddressId").isEmpty()
                            && str(addresses.get(i).getAsJsonObject(), "id").equals(r.param("userAddressId"))) {
                        addresses.remove(i);
                        return done();
                    }
                }
                return failed("没有这个地址");
            }
            case "orderByState": {
                // The user's orders, of one state when "state" is sent, a page of ORDER_PAGE by currentPage (from 1).
                List<JsonObject> found = filter(ofUser("orders", r.param("userId")), "orderState", r.param("state"));
                int from = (Math.max(r.intParam("currentPage", 1), 1) - 1) * ORDER_PAGE;
                JsonArray list = new JsonArray();
                for (int i = from; i < found.size() && i < from + ORDER_PAGE; i++) {
                    list.add(order(found.get(i)));
                }
                JsonObject answer = done();
                answer.add("dataList", list);
                answer.addProperty("totalPage", (found.size() + ORDER_PAGE - 1) / ORDER_PAGE);
                return answer;
            }
            case "orderDetail":
            case "refundDetail": {
                // One order by its code (of the user, when a userId is sent); a refund's detail only for an order
                // that has a refund.
                List<JsonObject> found = filter(data.getAsJsonArray("orders"), "orderCode", r.param("orderCode"));
                found = filter(found, "userId", r.param("userId"));
                if (r.param("orderCode").isEmpty() || found.isEmpty()
                        || r.param("act").equals("refundDetail") && str(found.get(0), "refundState").isEmpty()) {
                    return failed("没有这个订单");
                }
                JsonObject one = order(found.get(0));
                // the detail screen reads the refund state under reufundState
                one.addProperty("reufundState", str(found.get(0), "refundState"));
                JsonArray list = new JsonArray();
                list.add(one);
                JsonObject answer = done();
                answer.add("dataList", list);
                return answer;
            }
            case "sqCollectionList":
            case "sqWrongList": {
                // The user's collected (or wrongly answered) exercises of one training type: 1 listening, 2 reading,
                // 3 translation, 4 writing.
                boolean wrong = r.param("act").equals("sqWrongList");
                JsonArray list = new JsonArray();
                for (JsonObject topic : filter(ofUser("topics", r.param("userId")), "trainingType", r.param("trainingType"))) {
                    if (topic.get(wrong ? "wrongNum" : "collectNum").getAsInt() == 0) {
                        continue;
                    }
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"id", "title", "content", "from", "time", "readingType"}) {
                        out.addProperty(field, str(topic, field));
                    }
                    out.addProperty("collectNum", topic.get("collectNum").getAsInt());
                    out.addProperty("wrongNum", topic.get("wrongNum").getAsInt());
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataList", list);
                return answer;
            }
            case "sqTranslationDetail":
            case "sqWritingDetail": {
                // One translation (3) or writing (4) exercise by entryId, with its place among those of its type.
                String type = r.param("act").equals("sqTranslationDetail") ? "3" : "4";
                List<JsonObject> ofType = filter(data.getAsJsonArray("topics"), "trainingType", type);
                for (int i = 0; i < ofType.size(); i++) {
                    JsonObject topic = ofType.get(i);
                    if (!str(topic, "id").equals(r.param("entryId"))) {
                        continue;
                    }
                    JsonObject map = new JsonObject();
                    for (String field : new String[] {"id", "title", "content", "reference", "analysis", "analysisUrl",
                            "difficultyLevel"}) {
                        map.addProperty(field, str(topic, field));
                    }
                    boolean mine = !r.param("userId").isEmpty() && str(topic, "userId").equals(r.param("userId"));
                    map.addProperty("isCollect", mine && topic.get("collectNum").getAsInt() > 0 ? "1" : "0");
                    // reported once the user rated its difficulty
                    map.addProperty("hasReport", mine && !str(topic, "difficultyLevel").isEmpty() ? "1" : "0");
                    map.addProperty("currentNum", i + 1);
                    map.addProperty("totalNum", ofType.size());
                    JsonObject answer = done();
                    answer.add("dataMap", map);
                    return answer;
                }
                return failed("没有这道题");
            }
            case "exerciseList":
                return exerciseList(r);
            case "translationDetail":
            case "writingDetail":
                return writeOrTransDetail(r);
            case "addTrainingReport":
                return addTrainingReport(r);
            case "couponTemplateList": {
                // a banner's coupon templates, picked "1" for those the user claimed
                JsonArray list = new JsonArray();
                for (JsonObject template : filter(data.getAsJsonArray("couponTemplates"), "bannerId", r.param("bannerId"))) {
                    JsonObject out = template.deepCopy();
                    out.remove("bannerId");
                    out.remove("code");
                    out.addProperty("picked", claimedTemplates.contains(r.param("userId") + "/" + str(template, "id")) ? "1" : "0");
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("couponTemplateList", list);
                return answer;
            }
            case "gainCoupons": {
                // a template of a banner (channel 7: contentId the banner, templateId the template) or of an exchange
                // code (channel 4: contentId the code), claimed once by a user
                boolean byCode = r.param("channel").equals("4");
                JsonObject template = null;
                for (JsonObject one : filter(data.getAsJsonArray("couponTemplates"), "id", "")) {
                    boolean named = byCode ? str(one, "code").equals(r.param("contentId"))
                            : str(one, "id").equals(r.param("templateId")) && str(one, "bannerId").equals(r.param("contentId"));
                    if (named && !r.param("contentId").isEmpty()) {
                        template = one;
                    }
                }
                if (r.param("userId").isEmpty() || template == null) {
                    return failed("没有这张优惠券");
                }
                if (!claimedTemplates.add(r.param("userId") + "/" + str(template, "id"))) {
                    return failed("您已领取过该优惠券");
                }
                JsonObject coupon = new JsonObject();
                coupon.addProperty("discountMoney", str(template, "discountMoney"));
                coupon.addProperty("minMoney", str(template, "minMoney"));
                JsonArray list = new JsonArray();
                list.add(coupon);
                JsonObject answer = done();
                answer.add("dataList", list);
                answer.addProperty("sucInfo", "领取成功");
                return answer;
            }
            case "commonTypeList": {
                JsonArray list = new JsonArray();
                for (JsonObject type : filter(data.getAsJsonArray("commonWordTypes"), "levelType", r.param("levelType"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(type, "id"));
                    out.addProperty("name", str(type, "name"));
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "myNewWordsList": {
                // the user's new words of a level
                JsonArray list = new JsonArray();
                for (JsonObject word : filter(ofUser("newWords", r.param("userId")), "levelType", r.param("levelType"))) {
                    JsonObject out = word.deepCopy();
                    out.remove("userId");
                    out.remove("levelType");
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "initProgram": {
                // the service phone, share page and the Alipay notify address, on this host
                JsonObject info = new JsonObject();
                info.addProperty("phone", str(data.getAsJsonObject("initInfo"), "phone"));
                info.addProperty("shareUrl", webPage(str(data.getAsJsonObject("initInfo"), "shareUrl")));
                info.addProperty("alipayURL", baseUrl() + "alipay/notify");
                JsonObject answer = done();
                answer.add("dataInfo", info);
                return answer;
            }
            case "listenByQrCode": {
                // a scanned listening code: its listening (audio on this host), or the books of a book's code
                List<JsonObject> found = filter(data.getAsJsonArray("qrListens"), "code", r.param("code"));
                if (r.param("code").isEmpty() || found.isEmpty()) {
                    return failed("无法识别的二维码");
                }
                JsonObject code = found.get(0);
                JsonElement info;
                if (code.has("books")) {
                    info = code.get("books");
                } else {
                    JsonObject detail = code.getAsJsonObject("detail").deepCopy();
                    detail.addProperty("audioUrl", baseUrl() + "media/" + str(detail, "audioUrl"));
                    info = detail;
                }
                JsonObject answer = done();
                answer.add("dataInfo", info);
                return answer;
            }
            case "historyExaminationRecord":
                return historyExaminationRecord(r);
            case "addSysFeelBack":
                return addSysFeelBack(r);
            case "nqPapersTopicByType":
            case "npSignDoRecord":
            case "getWordDetail":
            case "newWordsAdd":
                return newTypeListening(r);
            case "newQuestionsTypeList":
            case "myNqWrongRecordList":
                return newTypePapers(r);
            case "carouseList":
            case "bookActivationList":
            case "defaultBook":
            case "activationBook":
            case "matchedListByBookId":
            case "allListenByMId":
            case "readListByMId":
            case "startAnswer":
            case "signAnswerInfo":
            case "submitAnswer":
            case "achievementReport":
            case "myWrongQuestionList":
            case "allListenByMIdURL":
            case "listenActivationList":
                // the earlier version's bought papers and real exams (MyBoughtPaperActivity and the screens it opens)
                return realExamPapers(r);
            case "getActivateDesc":
            case "activateCode": {
                // a learning card's code: what it gives (its section), and its activation, once per card
                List<JsonObject> cards = filter(data.getAsJsonArray("learningCards"), "code", r.param("code"));
                if (r.param("code").isEmpty() || cards.isEmpty()) {
                    return failed("激活码错误");
                }
                JsonObject card = cards.get(0);
                JsonObject answer = done();
                if (r.param("act").equals("getActivateDesc")) {
                    JsonObject info = new JsonObject();
                    info.addProperty("section", str(card, "section"));
                    answer.add("dataInfo", info);
                } else {
                    // for the user the request's session stands for, not whichever userId it posts
                    if (sessionUser(r).isEmpty()) {
                        return failed("您需要登录");
                    }
                    answer.addProperty("dataInfo", card.has("activatedBy") ? "false" : "true");
                    if (!card.has("activatedBy")) {
                        card.addProperty("activatedBy", sessionUser(r));
                    }
                }
                return answer;
            }
            // the earlier shop: a type's books (by name when bookName is sent), a book's detail and its comments
            // (paged), the user's cart and taking an entry out of it
            case "bookList": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject book : filter(data.getAsJsonArray("shopBooks"), "typeId", r.param("typeId"))) {
                    if (!r.param("typeId").isEmpty() && str(book, "pName").contains(r.param("bookName"))) {
                        found.add(shopBook(book));
                    }
                }
                return phoneMobilePage(found, r, "dataList");
            }
            case "bookView": {
                List<JsonObject> found = filter(data.getAsJsonArray("shopBooks"), "id", r.param("bookId"));
                if (r.param("bookId").isEmpty() || found.isEmpty()) {
                    return failed("没有这本书");
                }
                JsonObject book = shopBook(found.get(0));
                JsonArray templates = new JsonArray();
                for (JsonObject template : filter(data.getAsJsonArray("couponTemplates"), "prodType", "2")) {
                    JsonObject out = template.deepCopy();
                    out.remove("bannerId");
                    out.remove("code");
                    templates.add(out);
                }
                book.add("couponTemplateList", templates);
                JsonObject answer = done();
                answer.add("dataInfo", book);
                return answer;
            }
            case "networtEvaluate": {
                List<JsonObject> found = r.param("productId").isEmpty() ? new ArrayList<>()
                        : filter(data.getAsJsonArray("shopEvaluates"), "productId", r.param("productId"));
                return phoneMobilePage(found, r, "dataList");
            }
            case "findShopCart": {
                JsonArray list = new JsonArray();
                for (JsonObject entry : ofUser("shopCarts", r.param("userId"))) {
                    List<JsonObject> book = filter(data.getAsJsonArray("shopBooks"), "id", str(entry, "productId"));
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(entry, "id"));
                    out.addProperty("productId", str(entry, "productId"));
                    out.addProperty("pName", book.isEmpty() ? "" : str(book.get(0), "pName"));
                    out.addProperty("pListImg", book.isEmpty() ? "" : str(book.get(0), "pListImg"));
                    out.addProperty("pPresentPrice", book.isEmpty() ? 0 : book.get(0).get("pPresentPrice").getAsDouble());
                    out.addProperty("num", entry.get("num").getAsInt());
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataList", list);
                return answer;
            }
            case "delShopCart": {
                JsonArray carts = data.getAsJsonArray("shopCarts");
                for (int i = 0; i < carts.size(); i++) {
                    if (!r.param("cartId").isEmpty() && str(carts.get(i).getAsJsonObject(), "id").equals(r.param("cartId"))) {
                        carts.remove(i);
                        return done();
                    }
                }
                return failed("购物车里没有这件商品");
            }
            case "writeActivationList":
            case "translateActivationList": {
                // the writing (or translation) practices the user has activated, of the level sent: their pages
                // (view, test, analysis) on this host
                String kind = r.param("act").startsWith("write") ? "write" : "translate";
                JsonArray list = new JsonArray();
                for (JsonObject stored : filter(filter(ofUser("writeActivations", r.param("userId")), "kind", kind),
                        "levelType", r.param("levelType"))) {
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"viewUrl", "testUrl", "analysisUrl"}) {
                        out.addProperty(field, baseUrl() + "web/" + str(stored, field));
                    }
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "netWorkOrderView":
            case "delWorkOrderList":
            case "receivedOrder":
            case "applyRefundView":
            case "delApplyRefund":
            case "updateApplyRefund":
            case "reasonList":
            case "companyList":
            case "getLogisticsByOrderId":
                return workOrder(r);
            case "applyRefund":
            case "anPoEvaluate":
                // the earlier refund application and product comment: multipart forms, their parts read first
                return multipartOrderForm(r);
            case "messageCountNew":
            case "updateLevelType":
                // the earlier mine tab: the user's unread messages (a count), a change of the user's exam level
                return mineTab(r);
            case "listPopup":
                // the pop-up of an earlier tab (module)
                return listPopup(r);
            case "listeningDetail":
            case "readingDetail":
            case "trainingHistory":
            case "addTrainingHistory":
            case "trainingReport":
                // the earlier gift pack homework's listening and reading: a training's questions, the answers kept on
                // leaving it, and the report of the answers handed in
                return giftHomework(r);
            case "getCode":
            case "loginSms":
            case "userRetrievePassword":
                // an SMS code sent for register, password reset or SMS login, and its use
                return withSession(r, smsCode(r));
            // the earlier word study (activity2's 背单词): books, groups, words, wrong words, reports
            case "wordCatalogList":
            case "wordGroupList":
            case "wordList":
            case "wordWrongList":
            case "wordWrongRecord":
            case "wordStudyReport":
                return wordStudy(r);
            default:
                return notFound(r.path + "?act=" + r.param("act"));
        }
    }

    /** The records of a list of the data file that belong to the user (none without a user). */
    private List<JsonObject> ofUser(String list, String userId) {
        return userId.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray(list), "userId", userId);
    }

    /** An order of the data file as the order screens read it (MyOrder2): its state in words, prices as numbers. */
    private static JsonObject order(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        out.remove("userId");
        out.addProperty("orderStateCh", ORDER_STATES.getOrDefault(str(stored, "orderState"), ""));
        for (String field : new String[] {"address", "consignee", "telephone", "payTime", "payType", "remark",
                "refundState", "refundStateCh", "liveTime", "endTime", "ncImg"}) {
            if (!out.has(field)) {
                out.addProperty(field, "");
            }
        }
        return out;
    }

    /** An address becomes the delivery of an order. */
    private JsonObject deliverTo(JsonObject address, String orderCode) {
        List<JsonObject> orders = filter(data.getAsJsonArray("orders"), "orderCode", orderCode);
        if (orderCode.isEmpty() || orders.isEmpty()) {
            return failed("没有这个订单");
        }
        orders.get(0).addProperty("consignee", str(address, "realName"));
        orders.get(0).addProperty("telephone", str(address, "phone"));
        orders.get(0).addProperty("address", str(address, "detailAddress"));
        return done();
    }

    /** phoneMobile.do success. */
    private static JsonObject done() {
        JsonObject out = new JsonObject();
        out.addProperty("result", "000");
        out.addProperty("msg", "");
        return out;
    }

    /** phoneMobile.do refusal. */
    private static JsonObject failed(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("result", "001");
        out.addProperty("msg", msg);
        return out;
    }

    /**
     * The lesson page's own answers, which need no login: netcourse/getCourseForm (the page form of a course: "1" the
     * native page, else the H5 one), netcourse/getCatalogue (a course's chapters and their lessons) and
     * netcourse/getLevitationBallInfo (the floating ball of a place, none where the data file has none) and
     * netcourse/getLivePopGood (a good pushed in a live room, by its id); null for the other netcourse paths.
     */
    private JsonObject lessonPage(Request r) {
        switch (r.path) {
            case "/netcourse/netSpecialHome": {
                // a lesson special ("lessonSpecials", by specialKey): its title, picture and tabs
                List<JsonObject> found = filter(data.getAsJsonArray("lessonSpecials"), "key", r.param("specialKey"));
                if (r.param("specialKey").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这个专题");
                }
                JsonObject special = found.get(0).deepCopy();
                special.remove("key");
                for (JsonElement tab : special.getAsJsonArray("tabList")) {
                    tab.getAsJsonObject().remove("courseKeys");
                }
                special.add("list", new JsonArray());
                return ok(special);
            }
            case "/netcourse/specialTabNets": {
                // the courses of a special's tab (tabKey), as the lesson rows read them
                JsonArray list = new JsonArray();
                for (JsonObject special : all("lessonSpecials")) {
                    for (JsonObject tab : filter(special.getAsJsonArray("tabList"), "catalogKey", r.param("tabKey"))) {
                        for (JsonElement key : r.param("tabKey").isEmpty() ? new JsonArray() : tab.getAsJsonArray("courseKeys")) {
                            for (JsonObject course : filter(data.getAsJsonArray("courses"), "key", key.getAsString())) {
                                List<JsonObject> teacher = filter(data.getAsJsonArray("teachers"), "teacherKey", str(course, "teacherKey"));
                                JsonObject lesson = new JsonObject();
                                lesson.addProperty("key", str(course, "key"));
                                lesson.addProperty("title", str(course, "name"));
                                lesson.addProperty("dataType", "0");
                                lesson.addProperty("teacher", teacher.isEmpty() ? "" : str(teacher.get(0), "nickName"));
                                lesson.addProperty("price", str(course, "originalPrice"));
                                lesson.addProperty("disprice", str(course, "price"));
                                lesson.addProperty("buyers", str(course, "buyPeoples"));
                                list.add(lesson);
                            }
                        }
                    }
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", list.size());
                return answer;
            }
            case "/netcourse/getCourseForm": {
                List<JsonObject> found = filter(data.getAsJsonArray("courses"), "key", r.param("key"));
                if (r.param("key").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这门课程");
                }
                JsonObject form = new JsonObject();
                form.addProperty("type", str(found.get(0), "pageForm"));
                form.addProperty("key", r.param("key"));
                return ok(form);
            }
            // a spoken exam (by its key) as its list row, bought only when owned, with its parts and coupons
            case "/netcourse/getSpokenDetail": {
                List<JsonObject> found = filter(data.getAsJsonArray("spokenExams"), "spokenExaminationKey", r.param("key"));
                if (found.isEmpty()) {
                    return refuse(201, "没有这场考试");
                }
                JsonObject exam = found.get(0).deepCopy();
                exam.addProperty("isBuy", loggedIn(r) && owned.contains(r.param("key")) ? "1" : "0");
                JsonObject details = data.getAsJsonObject("spokenDetails");
                if (details.has(r.param("key"))) {
                    for (Map.Entry<String, JsonElement> field : details.getAsJsonObject(r.param("key")).entrySet()) {
                        exam.add(field.getKey(), field.getValue());
                    }
                }
                return ok(exam);
            }
            case "/netcourse/getCatalogue": {
                // a course's chapters; a course of the data with none has an empty catalogue
                JsonObject catalogues = data.getAsJsonObject("catalogues");
                if (!catalogues.has(r.param("key"))
                        && (r.param("key").isEmpty() || filter(data.getAsJsonArray("courses"), "key", r.param("key")).isEmpty())) {
                    return refuse(201, "没有这门课程");
                }
                JsonObject catalogue = new JsonObject();
                catalogue.add("catalogList", catalogues.has(r.param("key")) ? chargedChapters(r.param("key"), r) : new JsonArray());
                catalogue.add("resouceList", new JsonArray());
                return ok(catalogue);
            }
            case "/v1/netcourse/virtualPurchase": {
                // the course detail's rolling purchase notices: the course's own ("virtualPurchases", by its key), each
                // shown for its frequency in seconds, with its buyer's picture on this host
                JsonObject notices = data.getAsJsonObject("virtualPurchases");
                JsonArray list = new JsonArray();
                for (JsonElement e : notices.has(r.param("key")) ? notices.getAsJsonArray(r.param("key")) : new JsonArray()) {
                    JsonObject notice = e.getAsJsonObject().deepCopy();
                    notice.addProperty("headImgUrl", str(notice, "img").isEmpty() ? "" : baseUrl() + "media/" + str(notice, "img"));
                    list.add(notice);
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                return v1(body);
            }
            case "/v1/netcourse/smartBook/course/list": {
                List<JsonObject> books = filter(data.getAsJsonArray("ebooks"), "key", "");
                JsonObject body = new JsonObject();
                body.add("list", page(books, r));
                body.addProperty("total", books.size());
                return v1(body);
            }
            case "/netcourse/getLevitationBallInfo": {
                JsonObject balls = data.getAsJsonObject("levitationBalls");
                JsonObject ball = balls.has(r.param("gradeKey")) ? balls.getAsJsonObject(r.param("gradeKey")).deepCopy() : new JsonObject();
                if (ball.has("img")) {
                    ball.addProperty("imgUrl", baseUrl() + "media/" + str(ball, "img"));
                }
                return ok(ball);
            }
            case "/netcourse/getPublicCourse": {
                // a float ball's public course (by its liveManageKey, "publicCourses"): its course and video, whether the
                // signed-in user has it
                JsonObject courses = data.getAsJsonObject("publicCourses");
                if (!courses.has(r.param("key"))) {
                    return refuse(201, "没有这节公开课");
                }
                JsonObject course = courses.getAsJsonObject(r.param("key")).deepCopy();
                course.addProperty("userExist", loggedIn(r) && owned.contains(str(course, "netCourseKey")) ? "1" : "0");
                course.addProperty("userKey", userOf(r));
                return ok(course);
            }
            case "/netcourse/getLivePopGood": {
                List<JsonObject> found = filter(data.getAsJsonArray("popGoods"), "id", r.param("key"));
                return found.isEmpty() ? refuse(201, "没有这个商品") : ok(found.get(0));
            }
            default:
                return null;
        }
    }

    /**
     * A course's chapters (netcourse/getCatalogue), each lesson with its id, the course's teacher, its start
     * ("lessonTimes") and its chargeType: "0" (it plays) for an audition lesson and for every lesson of a free course or
     * of one the signed-in user owns, else "1".
     */
    private JsonArray chargedChapters(String courseKey, Request r) {
        JsonArray chapters = data.getAsJsonObject("catalogues").getAsJsonArray(courseKey).deepCopy();
        List<JsonObject> course = filter(data.getAsJsonArray("courses"), "key", courseKey);
        List<JsonObject> teacher = course.isEmpty() ? course : filter(data.getAsJsonArray("teachers"), "teacherKey", str(course.get(0), "teacherKey"));
        markCharge(chapters, loggedIn(r) && owned.contains(courseKey) || !course.isEmpty() && Double.parseDouble(str(course.get(0), "price")) == 0,
                teacher.isEmpty() ? "" : str(teacher.get(0), "nickName"));
        return chapters;
    }

    private void markCharge(JsonArray chapters, boolean open, String teacher) {
        for (JsonObject chapter : filter(chapters, "catalogKey", "")) {
            for (JsonObject lesson : filter(chapter.getAsJsonArray("resourceList"), "key", "")) {
                lesson.addProperty("id", str(lesson, "key"));
                lesson.addProperty("teacher", teacher);
                lesson.addProperty("liveTime", str(data.getAsJsonObject("lessonTimes"), str(lesson, "key")));
                lesson.addProperty("chargeType", open || str(lesson, "isAudition").equals("1") ? "0" : "1");
            }
            if (chapter.has("catalogList")) {
                markCharge(chapter.getAsJsonArray("catalogList"), open, teacher);
            }
        }
    }

    /** comment/getComments: a course's or lesson's comments (those written since first, then "courseComments", by courseKey), ten a page, with their count. */
    private JsonObject courseComments(Request r) {
        List<JsonObject> found = r.param("key").isEmpty() ? new ArrayList<>() : filter(writtenCourseComments, "courseKey", r.param("key"));
        Collections.reverse(found);
        found.addAll(r.param("key").isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("courseComments"), "courseKey", r.param("key")));
        JsonObject answer = ok(pageOf(found, r.intParam("page", 1), 10));
        answer.getAsJsonObject("results").addProperty("totalCount", found.size());
        return answer;
    }

    /** The comments written through comment/addComment, each with its writer's "userId". */
    private final List<JsonObject> writtenCourseComments = Collections.synchronizedList(new ArrayList<>());

    /**
     * comment/addComment keeps the signed-in user's comment (content, points) on a course or lesson (targetkey), shown
     * under their name; comment/getUserCommentFlag answers whether they commented on it (isComment "1").
     */
    private JsonObject addCourseComment(Request r) {
        String user = userOf(r);
        if (user.isEmpty()) {
            return refuse(401, "请先登录");
        }
        if (r.path.equals("/comment/getUserCommentFlag")) {
            JsonObject flag = new JsonObject();
            flag.addProperty("isComment", r.param("key").isEmpty() || filter(filter(writtenCourseComments, "userId", user), "courseKey", r.param("key")).isEmpty() ? "0" : "1");
            return ok(flag);
        }
        if (r.param("targetkey").isEmpty() || r.param("content").trim().isEmpty()) {
            return refuse(201, "评论不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", user);
        comment.addProperty("courseKey", r.param("targetkey"));
        comment.addProperty("name", str(accountOf(user), "name"));
        comment.addProperty("img", str(accountOf(user), "img"));
        comment.addProperty("time", nowText().substring(0, 16));
        comment.addProperty("content", r.param("content").trim());
        comment.addProperty("points", r.param("points"));
        comment.addProperty("existOfficialReply", "0");
        writtenCourseComments.add(comment);
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- a question's notes; a kaoyan video's notes, marks and knowledge points

    /**
     * A question's notes (CommentPopup1): comment/getQuestionNotes lists a question's notes ("questionNoteRecords" of the data
     * file and those written since, newest first), type "1" the public ones and the user's own, "2" the user's own only,
     * each with its thumbs-up count and whether the user gave one; recordQuestionNote keeps a signed-in user's note
     * (published as written: this stand-in reviews none); editQuestionNote and deleteQuestionNote change or take out a
     * note of its writer only; listening/topicThumbsUp (thumbsUpType "3": a note, its key as topicKey) gives (type "1")
     * or takes back the user's thumbs-up.
     */
    private JsonObject questionNotes(Request r) {
        String user = userOf(r);
        if (user.isEmpty()) {
            return refuse(401, "请先登录");
        }
        JsonArray notes = data.getAsJsonArray("questionNoteRecords");
        if (r.path.equals("/comment/getQuestionNotes")) {
            JsonArray list = new JsonArray();
            List<JsonObject> found = r.param("questionKey").isEmpty() ? new ArrayList<>() : filter(notes, "questionKey", r.param("questionKey"));
            Collections.reverse(found);
            for (JsonObject note : found) {
                boolean mine = str(note, "userId").equals(user);
                if (!mine && (r.param("type").equals("2") || !str(note, "isPublic").equals("1") || !str(note, "status").equals("1"))) {
                    continue;
                }
                JsonObject out = note.deepCopy();
                out.remove("userId");
                out.remove("likedBy");
                out.addProperty("likesnum", String.valueOf(note.getAsJsonArray("likedBy").size()));
                out.addProperty("isthumbup", note.getAsJsonArray("likedBy").contains(new com.google.gson.JsonPrimitive(user)) ? "1" : "0");
                out.addProperty("isOneself", mine ? "1" : "0");
                list.add(out);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return ok(body);
        }
        if (r.path.equals("/comment/recordQuestionNote")) {
            if (r.param("questionKey").isEmpty() || r.param("content").trim().isEmpty()) {
                return refuse(201, "笔记内容不可为空");
            }
            JsonObject note = new JsonObject();
            note.addProperty("key", UUID.randomUUID().toString());
            for (String field : new String[] {"questionKey", "paperKey", "exerciseKey", "materialKey", "content", "isPublic"}) {
                note.addProperty(field, r.param(field));
            }
            note.addProperty("userId", user);
            note.addProperty("userName", str(accountOf(user), "name"));
            note.addProperty("userImage", str(accountOf(user), "img"));
            note.addProperty("createDate", java.time.LocalDate.now().toString());
            note.addProperty("status", "1");
            note.add("likedBy", new JsonArray());
            notes.add(note);
            JsonObject body = new JsonObject();
            body.addProperty("key", str(note, "key"));
            return ok(body);
        }
        String key = r.path.equals("/listening/topicThumbsUp") ? r.param("topicKey") : r.param("key");
        List<JsonObject> found = key.isEmpty() ? new ArrayList<>() : filter(notes, "key", key);
        if (r.path.equals("/listening/topicThumbsUp")) {
            if (!r.param("thumbsUpType").equals("3")) {
                return notFound(r.path + "?thumbsUpType=" + r.param("thumbsUpType"));
            }
            if (found.isEmpty()) {
                return refuse(201, "没有这条笔记");
            }
            JsonArray likedBy = found.get(0).getAsJsonArray("likedBy");
            likedBy.remove(new com.google.gson.JsonPrimitive(user));
            if (r.param("type").equals("1")) {
                likedBy.add(user);
            }
            return ok(new JsonObject());
        }
        if (found.isEmpty() || !str(found.get(0), "userId").equals(user)) {
            return refuse(201, "只能修改自己的笔记");
        }
        if (r.path.equals("/comment/deleteQuestionNote")) {
            notes.remove(found.get(0));
            return ok(new JsonObject());
        }
        if (r.param("content").trim().isEmpty()) {
            return refuse(201, "笔记内容不可为空");
        }
        found.get(0).addProperty("content", r.param("content"));
        found.get(0).addProperty("isPublic", r.param("isPublic"));
        found.get(0).addProperty("createDate", java.time.LocalDate.now().toString());
        found.get(0).addProperty("status", "1");
        return ok(new JsonObject());
    }

    /** The notes each user drew on a kaoyan video: userId, videoKey, courseKey, key, fontSize, lineWidth, color, img. */
    private final List<JsonObject> videoNotes = Collections.synchronizedList(new ArrayList<>());
    /** The pictures of the video notes, by their name under media/videoNotes/. */
    private final Map<String, byte[]> videoNotePictures = new ConcurrentHashMap<>();
    /** The marks each user put on a kaoyan video: userId, videoKey, courseKey, markKey, time, type (1 重点, 2 难点). */
    private final List<JsonObject> videoMarks = Collections.synchronizedList(new ArrayList<>());

    /**
     * The kaoyan video's (VideoKaoyanActivity) notes and marks of the signed-in user, by video key: getVideoNote and
     * getVideoMark (by time) list them; netVideoNote keeps a note drawn (a multipart form: the picture, served under
     * media/videoNotes/, and its settings; a key sent replaces the user's note of that key); reportVideoMark keeps a mark,
     * deleteVideoMark takes out one of the user's; getVideoKnowledge lists a video's knowledge points ("videoKnowledge",
     * by video key) and questionAnalyze answers a knowledge point's question (the papers' question of that key; an empty
     * one where none has it, which the popup shows as none).
     */
    private JsonObject kaoyanVideo(Request r) {
        String user = userOf(r);
        if (user.isEmpty()) {
            return refuse(401, "请先登录");
        }
        switch (r.path) {
            case "/netcourse/getVideoNote":
            case "/netcourse/getVideoMark": {
                boolean notes = r.path.equals("/netcourse/getVideoNote");
                List<JsonObject> found = new ArrayList<>();
                synchronized (notes ? videoNotes : videoMarks) {
                    found.addAll(r.param("key").isEmpty() ? new ArrayList<>() : filter(filter(notes ? videoNotes : videoMarks, "userId", user), "videoKey", r.param("key")));
                }
                if (!notes) {
                    found.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "time")), Double.parseDouble(str(b, "time"))));
                }
                JsonArray list = new JsonArray();
                for (JsonObject one : found) {
                    JsonObject out = one.deepCopy();
                    out.remove("userId");
                    list.add(out);
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                return ok(body);
            }
            case "/netcourse/netVideoNote": {
                List<byte[]> pictures = readVideoNoteForm(r, "file");
                byte[] picture = pictures.isEmpty() ? null : pictures.get(pictures.size() - 1);
                if (picture == null || r.param("videoKey").isEmpty()) {
                    return refuse(201, "笔记保存失败");
                }
                JsonObject note = new JsonObject();
                if (!r.param("key").isEmpty()) {
                    List<JsonObject> mine = filter(filter(videoNotes, "userId", user), "key", r.param("key"));
                    if (mine.isEmpty()) {
                        return refuse(201, "没有这条笔记");
                    }
                    note = mine.get(0);
                } else {
                    note.addProperty("key", UUID.randomUUID().toString());
                    note.addProperty("userId", user);
                    videoNotes.add(note);
                }
                // a note saved again gets its new picture in place of the one before
                videoNotePictures.remove(str(note, "img").substring(str(note, "img").lastIndexOf('/') + 1));
                String name = UUID.randomUUID() + ".jpg";
                videoNotePictures.put(name, picture);
                for (String field : new String[] {"videoKey", "courseKey", "fontSize", "lineWidth", "color"}) {
                    note.addProperty(field, r.param(field));
                }
                note.addProperty("img", baseUrl() + "media/videoNotes/" + name);
                JsonObject out = note.deepCopy();
                out.remove("userId");
                return ok(out);
            }
            case "/netcourse/reportVideoMark": {
                if (r.param("videoKey").isEmpty() || !r.param("time").matches("\\d+(\\.\\d+)?") || !r.param("type").matches("[12]")) {
                    return refuse(201, "标记失败");
                }
                JsonObject mark = new JsonObject();
                mark.addProperty("userId", user);
                for (String field : new String[] {"videoKey", "courseKey", "time", "type"}) {
                    mark.addProperty(field, r.param(field));
                }
                mark.addProperty("markKey", UUID.randomUUID().toString());
                videoMarks.add(mark);
                JsonObject answer = ok(new JsonObject());
                answer.getAsJsonObject("results").addProperty("msg", "标记成功");
                return answer;
            }
            case "/netcourse/deleteVideoMark": {
                List<JsonObject> mine = r.param("key").isEmpty() ? new ArrayList<>() : filter(filter(videoMarks, "userId", user), "markKey", r.param("key"));
                if (mine.isEmpty()) {
                    return refuse(201, "没有这个标记");
                }
                videoMarks.remove(mine.get(0));
                JsonObject answer = ok(new JsonObject());
                answer.getAsJsonObject("results").addProperty("msg", "删除成功");
                return answer;
            }
            case "/netcourse/getVideoKnowledge": {
                JsonObject points = data.getAsJsonObject("videoKnowledge");
                JsonObject body = new JsonObject();
                body.add("list", points.has(r.param("key")) ? points.get(r.param("key")) : new JsonArray());
                return ok(body);
            }
            default: {
                // questionAnalyze
                for (Map.Entry<String, JsonElement> paper : data.getAsJsonObject("papers").entrySet()) {
                    for (JsonElement group : paper.getValue().getAsJsonObject().getAsJsonArray("questionlist")) {
                        for (JsonObject question : filter(group.getAsJsonObject().getAsJsonArray("questionlist"), "questionKey", r.param("key"))) {
                            if (!r.param("key").isEmpty()) {
                                return ok(question.getAsJsonObject("questionInfo"));
                            }
                        }
                    }
                }
                return ok(new JsonObject());
            }
        }
    }

    /** A video note's (or an upload's) multipart form: its text parts become the request's parameters; its file parts (named filePart). */
    private static List<byte[]> readVideoNoteForm(Request r, String filePart) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        List<byte[]> files = new ArrayList<>();
        if (b < 0) {
            return files;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        // one byte a character, so the picture's bytes come back as they were sent
        for (String part : new String(r.rawBytes, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            String value = part.substring(split + 4);
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1);
            if (name.group(1).equals(filePart)) {
                files.add(bytes);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    /** media/videoNotes/*: a video note's picture as it was saved. */
    private void videoNotePicture(HttpExchange exchange) throws IOException {
        byte[] picture = videoNotePictures.get(exchange.getRequestURI().getPath().substring("/media/videoNotes/".length()));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(picture == null ? 404 : 200, picture == null ? -1 : picture.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (picture != null) {
                out.write(picture);
            }
        }
    }

    /** The files uploaded through support/uploadImage, by their path under media/uploads/ (the uploader's id, a name). */
    private final Map<String, byte[]> uploadedFiles = new ConcurrentHashMap<>();

    /**
     * support/uploadImage (model: what for, "6" a written answer's photos): keeps the signed-in user's files (the
     * multipart form's "files" parts) under media/uploads/ and answers their addresses, in order, which the caller hands in.
     */
    private JsonObject uploadImage(Request r) {
        String user = userOf(r);
        if (user.isEmpty()) {
            return refuse(401, "请先登录");
        }
        JsonArray addresses = new JsonArray();
        for (byte[] file : readVideoNoteForm(r, "files")) {
            String name = user + "/" + UUID.randomUUID() + ".jpg";
            uploadedFiles.put(name, file);
            addresses.add(baseUrl() + "media/uploads/" + name);
        }
        return addresses.size() == 0 ? refuse(201, "上传图片失败") : ok(addresses);
    }

    /** media/uploads/*: an uploaded file as it was sent. */
    private void uploadedFile(HttpExchange exchange) throws IOException {
        byte[] file = uploadedFiles.get(exchange.getRequestURI().getPath().substring("/media/uploads/".length()));
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) {
                out.write(file);
            }
        }
    }

    /** The study plans made through intelligentPlan/generate, counted for their keys. */
    private final AtomicInteger generatedPlans = new AtomicInteger();

    /**
     * intelligentPlan/*: a writing practice of the study plan by its key, its topic, answer and steps
     * (getWritingPractice); the books a plan of a grade (key) is made from, each with its modules and their catalogues
     * ("planBooks", getBookList); the exam dates to plan for ("planExamTimes", getExamTime); for the catalogues chosen
     * (selectedModuleData), the days (one a catalogue) and the hours a day their "hours" take (check); and the
     * signed-in user's new plan of them, over the days they set, in place of their plan of that grade (generate).
     */
    private JsonObject intelligentPlan(Request r) {
        JsonObject body = new JsonObject();
        switch (r.path) {
            case "/intelligentPlan/getWritingPractice": {
                JsonObject practices = data.getAsJsonObject("writingPractices");
                return practices.has(r.param("key")) ? v1(practices.get(r.param("key"))) : v1Error(400, "没有这项练习");
            }
            case "/intelligentPlan/getBookList": {
                JsonArray list = new JsonArray();
                filter(data.getAsJsonArray("planBooks"), "gradeKey", r.param("key")).forEach(list::add);
                body.add("list", list);
                return v1(body);
            }
            case "/intelligentPlan/getExamTime":
                body.add("list", data.getAsJsonArray("planExamTimes"));
                return v1(body);
            default:
                break;
        }
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return v1Error(401, "请先登录");
        }
        // the chosen catalogues as the data file holds them, each with its module and book
        List<JsonObject[]> chosen = new ArrayList<>();
        JsonArray selected = r.param("selectedModuleData").startsWith("[") ? JsonParser.parseString(r.param("selectedModuleData")).getAsJsonArray() : new JsonArray();
        for (JsonElement book : selected) {
            for (JsonObject stored : filter(data.getAsJsonArray("planBooks"), "key", str(book.getAsJsonObject(), "bookKey"))) {
                for (JsonElement module : book.getAsJsonObject().getAsJsonArray("module")) {
                    for (JsonObject storedModule : filter(stored.getAsJsonObject("data").getAsJsonArray("list"), "key", str(module.getAsJsonObject(), "intelligentSupportingModuleKey"))) {
                        for (JsonElement catalog : module.getAsJsonObject().getAsJsonArray("catalog")) {
                            for (JsonObject storedCatalog : filter(storedModule.getAsJsonArray("list"), "key", str(catalog.getAsJsonObject(), "intelligentSupportingCatalogKey"))) {
                                chosen.add(new JsonObject[] {stored, storedModule, storedCatalog});
                            }
                        }
                    }
                }
            }
        }
        if (chosen.isEmpty()) {
            return v1Error(400, "请选择规划的内容");
        }
        if (r.path.equals("/intelligentPlan/check")) {
            int hours = 0;
            for (JsonObject[] one : chosen) {
                hours += Integer.parseInt(str(one[2], "hours").isEmpty() ? "0" : str(one[2], "hours"));
            }
            body.addProperty("totalDays", String.valueOf(chosen.size()));
            body.addProperty("dailyHours", String.valueOf(Math.max(1, (hours + chosen.size() - 1) / chosen.size())));
            return v1(body);
        }
        if (!r.path.equals("/intelligentPlan/generate")) {
            return notFound(r.path);
        }
        int days = Math.max(1, r.intParam("totalDays", chosen.size()));
        String grade = str(chosen.get(0)[0], "gradeKey");
        for (JsonObject old = planOf(userId, grade); old != null; old = planOf(userId, grade)) {
            planDeleted.add(userId + "|" + str(old, "userPlanKey"));
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("userId", userId);
        plan.addProperty("gradeKey", grade);
        plan.addProperty("userPlanKey", "gp" + generatedPlans.incrementAndGet());
        Set<String> books = new java.util.LinkedHashSet<>();
        JsonArray tasks = new JsonArray();
        for (int i = 0; i < chosen.size(); i++) {
            JsonObject[] one = chosen.get(i);
            books.add(str(one[0], "name"));
            JsonObject task = new JsonObject();
            task.addProperty("planDay", String.valueOf(i * days / chosen.size() + 1));
            task.addProperty("catalogKey", str(one[2], "key"));
            task.addProperty("catalogName", str(one[2], "name"));
            task.addProperty("supportType", str(one[1], "type"));
            task.addProperty("supportName", str(one[1], "name"));
            task.addProperty("catalogLevel", "1");
            JsonArray subs = one[2].has("subCatalogs") ? one[2].getAsJsonArray("subCatalogs").deepCopy() : new JsonArray();
            for (JsonElement sub : subs) {
                sub.getAsJsonObject().addProperty("userCatalogKey", str(plan, "userPlanKey") + "-" + str(sub.getAsJsonObject(), "catalogKey"));
            }
            task.add("subCatalogs", subs);
            tasks.add(task);
        }
        plan.addProperty("moduleName", String.join("、", books));
        plan.addProperty("examDate", r.param("examDate"));
        plan.add("tasks", tasks);
        data.getAsJsonArray("studyPlans").add(plan);
        return v1(body);
    }

    /**
     * scan/*: what a scanned code stands for (getDataByScan, by its "qrcode"), the task resources of a catalog with the
     * user's current and next catalog (getResourcesByCatalog, none for a catalog the data file lacks) and an
     * evaluation code's exercise (getEvalByScanKey).
     */
    private JsonObject scan(Request r) {
        switch (r.path) {
            case "/scan/getDataByScan": {
                for (JsonObject code : filter(data.getAsJsonArray("scanCodes"), "qrcode", r.param("qrcode"))) {
                    if (r.param("qrcode").isEmpty()) {
                        break;
                    }
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"type", "key", "targetKey", "taskPlaceKey", "scanType"}) {
                        out.addProperty(field, str(code, field));
                    }
                    // a book's code (type "2"): "0" until the signed-in user activated it (scan/activatedFakeCode)
                    out.addProperty("state", !str(code, "type").equals("2") ? "" : activatedBooks.contains(userOf(r) + "/" + str(code, "key")) ? "1" : "0");
                    return ok(out);
                }
                return refuse(201, "无法识别的二维码");
            }
            case "/scan/getResourcesByCatalog": {
                JsonObject catalogs = data.getAsJsonObject("scanCatalogs");
                return ok(catalogs.has(r.param("catalogKey")) ? catalogs.get(r.param("catalogKey")) : new JsonArray());
            }
            case "/scan/codes":
                return scanCodes(r);
            case "/scan/activatedFakeCode": {
                // a book's code activated once per user: the book joins the user's books (book/getMyBooks)
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                List<JsonObject> codes = r.param("key").isEmpty() ? new ArrayList<>() : filter(filter(data.getAsJsonArray("scanCodes"), "type", "2"), "key", r.param("key"));
                if (codes.isEmpty() || !activatedBooks.add(userOf(r) + "/" + r.param("key"))) {
                    return refuse(201, codes.isEmpty() ? "无效的激活码" : "该图书已激活");
                }
                return ok(new JsonObject());
            }
            case "/scan/getEvalByScan": {
                // an evaluation code's papers ("scanEvalPapers"), each done or not by the user's last attempt at it
                JsonObject lists = data.getAsJsonObject("scanEvalPapers");
                JsonArray evals = new JsonArray();
                for (JsonObject paper : filter(lists.has(r.param("key")) ? lists.getAsJsonArray(r.param("key")) : new JsonArray(), "evalKey", "")) {
                    JsonObject eval = paper.deepCopy();
                    String attemptKey = lastAttemptKey(userOf(r), str(paper, "appPaperKey"));
                    eval.addProperty("userPracticeKey", attemptKey);
                    eval.addProperty("isFinish", handedIn(attemptKey) ? "1" : "0");
                    evals.add(eval);
                }
                return ok(evals);
            }
            case "/scan/getEvalByScanKey": {
                JsonObject evals = data.getAsJsonObject("scanEvals");
                return evals.has(r.param("key")) ? ok(evals.get(r.param("key"))) : refuse(201, "没有这项测评");
            }
            default:
                return notFound(r.path);
        }
    }

    /** A course's chapters in the data file's catalogues (none when it has none). */
    private List<JsonObject> sections(String courseKey) {
        JsonObject catalogues = data.getAsJsonObject("catalogues");
        return catalogues.has(courseKey) ? filter(catalogues.getAsJsonArray(courseKey), "catalogKey", "") : new ArrayList<>();
    }

    /**
     * common/getResourceInfo: a resource's address on this host and its lyrics, by key; common/getDictInfo: the data
     * file's dictionary of a type (none for a type it lacks).
     */
    private JsonObject common(Request r) {
        switch (r.path) {
            case "/common/selectGrade": {
                // the grades whose word books 词书选择 lists ("grades")
                JsonArray grades = new JsonArray();
                for (JsonObject grade : all("grades")) {
                    JsonObject out = grade.deepCopy();
                    out.addProperty("priKey", str(grade, "id"));
                    grades.add(out);
                }
                return ok(grades);
            }
            case "/common/getTabsBody": {
                JsonObject tabs = data.getAsJsonObject("tabs");
                JsonObject body = new JsonObject();
                body.add("tabList", tabs.has(r.param("parentKey")) ? tabs.get(r.param("parentKey"))
                        : practiceYears(r.param("parentKey")));
                return ok(body);
            }
            case "/common/getResourceInfo": {
                JsonObject resources = data.getAsJsonObject("resources");
                if (!resources.has(r.param("key"))) {
                    return refuse(201, "没有这个资源");
                }
                JsonObject stored = resources.getAsJsonObject(r.param("key"));
                JsonObject info = new JsonObject();
                info.addProperty("resourceKey", r.param("key"));
                info.addProperty("resourcesKey", r.param("key"));
                info.addProperty("type", str(stored, "type"));
                info.addProperty("url", baseUrl() + "media/" + str(stored, "file"));
                info.addProperty("downloadUrl", baseUrl() + "media/" + str(stored, "file"));
                info.addProperty("lrcurl1", str(stored, "lrc").isEmpty() ? "" : baseUrl() + "media/" + str(stored, "lrc"));
                info.addProperty("lrcKey2", str(stored, "lrcKey"));
                info.addProperty("cdnNumber", "1");
                info.addProperty("cdnType", "1");
                info.addProperty("cdnName", "stand-in");
                return ok(info);
            }
            case "/common/getDictInfo": {
                // a type the data file has no dictionary of has no entries
                JsonObject dicts = data.getAsJsonObject("dicts");
                return ok(dicts.has(r.param("type")) ? dicts.get(r.param("type")) : new JsonArray());
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * listen/getLrcDetail: the sentences of a lyric by lrcKey, with the times each was listened to (listen/recordLrc
     * records them, logged in) and the count of marked ones.
     */
    private JsonObject listen(Request r) {
        switch (r.path) {
            case "/listen/getLrcDetail": {
                JsonObject lyrics = data.getAsJsonObject("lyrics");
                if (!lyrics.has(r.param("lrcKey"))) {
                    return refuse(201, "没有这篇听力");
                }
                JsonArray list = new JsonArray();
                int signed = 0;
                for (JsonElement e : lyrics.getAsJsonArray(r.param("lrcKey"))) {
                    JsonObject line = e.getAsJsonObject().deepCopy();
                    line.addProperty("lrcKey", r.param("lrcKey"));
                    line.addProperty("listenNum", listened.getOrDefault(userOf(r) + "|" + str(line, "lrcDetailKey"), 0));
                    signed += "1".equals(str(line, "sign")) ? 1 : 0;
                    list.add(line);
                }
                JsonObject body = new JsonObject();
                body.addProperty("signNum", signed);
                body.add("list", list);
                return ok(body);
            }
            case "/listen/recordLrc": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                if (r.param("lrcDetailKey").isEmpty()) {
                    return refuse(201, "参数错误");
                }
                listened.put(userOf(r) + "|" + r.param("lrcDetailKey"), r.intParam("listenNum", 0));
                return ok(new JsonObject());
            }
            default:
                return notFound(r.path);
        }
    }

    /** smartBook/getCatalogList: a smart book's catalogues, each first-level one followed by its second-level ones;
     * smartBook/getEBookDetail: the book, owned only once claimed. A promoted good's priKey (推广赚钱's 特训营 opens the
     * detail by it) stands for the book it sells (its goodKey). */
    private JsonObject smartBook(Request r) {
        String key = r.param("key");
        for (JsonObject good : filter(data.getAsJsonArray("distributionGoods"), "priKey", key)) {
            key = str(good, "goodKey");
        }
        switch (r.path) {
            case "/smartBook/getCatalogList": {
                JsonObject catalogs = data.getAsJsonObject("ebookCatalogs");
                return ok(catalogs.has(key) ? catalogs.get(key) : new JsonArray());
            }
            case "/smartBook/getEBookDetail": {
                List<JsonObject> found = filter(data.getAsJsonArray("ebooks"), "key", key);
                if (found.isEmpty()) {
                    return refuse(201, "没有这本书");
                }
                JsonObject book = found.get(0).deepCopy();
                book.addProperty("isOwn", loggedIn(r) && owned.contains(key) ? "1" : "0");
                return ok(book);
            }
            // the pages of a section (catalogKey) of a picture book, and with type "1" the flags of its buttons
            case "/smartBook/getReadList":
            case "/smartBook/getReadList1": {
                JsonObject reads = data.getAsJsonObject("ebookReads");
                JsonObject section = reads.has(r.param("catalogKey")) ? reads.getAsJsonObject(r.param("catalogKey")) : new JsonObject();
                JsonArray pages = section.has("list") ? section.getAsJsonArray("list") : new JsonArray();
                if (r.path.equals("/smartBook/getReadList")) {
                    return ok(pages);
                }
                JsonObject body = new JsonObject();
                body.add("list", pages);
                for (String flag : new String[] {"videoShow", "audioShow", "practiceShow"}) {
                    body.addProperty(flag, str(section, flag));
                }
                return ok(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /** coupon/getCouponList: the logged-in user's coupons of a status (0 unused, 1 used, 2 expired), with those claimed since. */
    private JsonObject coupon(Request r) {
        if (!r.path.equals("/coupon/getCouponList")) {
            return notFound(r.path);
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonArray coupons = new JsonArray();
        // the coupons on offer the user claimed since, unused, before those of the data
        for (String claimed : r.param("status").equals("0") ? claimedCoupons : Set.<String>of()) {
            if (claimed.startsWith(userOf(r) + "|")) {
                JsonObject out = couponOnOffer(claimed.substring(claimed.indexOf('|') + 1)).deepCopy();
                out.remove("courseKey");
                out.remove("code");
                coupons.add(out);
            }
        }
        for (JsonObject one : filter(ofUser("coupons", userOf(r)), "status", r.param("status"))) {
            JsonObject out = one.deepCopy();
            out.remove("status");
            out.remove("userId");
            coupons.add(out);
        }
        return ok(coupons);
    }

    /**
     * coupon/promotionalGoodPage?key: a coupon of the signed-in user's ("coupons") and the goods it can be used for (its
     * goodsKeys: the courses, type 1, and the books, type 2, of those keys), as CouponUseGoodsActivity reads them.
     */
    private JsonObject couponGoods(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        List<JsonObject> found = filter(ofUser("coupons", userOf(r)), "key", r.param("key"));
        if (r.param("key").isEmpty() || found.isEmpty()) {
            return refuse(201, "没有这张优惠券");
        }
        JsonObject coupon = found.get(0);
        JsonObject promotional = new JsonObject();
        for (String field : new String[] {"name", "type", "facevalue", "valid"}) {
            promotional.addProperty(field, str(coupon, field));
        }
        promotional.addProperty("name2", "满" + str(coupon, "orderAmountLimit") + "可用");
        JsonArray goods = new JsonArray();
        for (JsonElement key : coupon.has("goodsKeys") ? coupon.getAsJsonArray("goodsKeys") : new JsonArray()) {
            for (JsonObject course : filter(data.getAsJsonArray("courses"), "key", key.getAsString())) {
                JsonObject good = new JsonObject();
                good.addProperty("key", str(course, "key"));
                good.addProperty("type", "1");
                good.addProperty("name", str(course, "name"));
                good.addProperty("title", str(course, "name"));
                good.addProperty("price", str(course, "price"));
                good.addProperty("originalCost", str(course, "originalPrice"));
                good.addProperty("chargeType", str(course, "price").equals("0") ? "0" : "1");
                good.addProperty("buyers", str(course, "buyPeoples"));
                good.addProperty("sellingPoint", str(course, "sellingPoint"));
                goods.add(good);
            }
            for (JsonObject book : filter(data.getAsJsonArray("books"), "key", key.getAsString())) {
                JsonObject good = new JsonObject();
                good.addProperty("key", str(book, "key"));
                good.addProperty("type", "2");
                good.addProperty("name", str(book, "title"));
                good.addProperty("title", str(book, "title"));
                good.addProperty("price", str(book, "price"));
                good.addProperty("disprice", or(book, "disprice", str(book, "price")));
                goods.add(good);
            }
        }
        JsonObject body = new JsonObject();
        body.add("promotional", promotional);
        body.add("list", goods);
        return ok(body);
    }

    /** listening/getListeningList (paged by page and step) and getListeningListNoPage: the listening papers of a
     * category (sent as gradeKey) and a year. */
    private JsonObject listening(Request r) {
        switch (r.path) {
            case "/listening/getListeningExamList": {
                // the listening exams of a category, those whose title holds searchName when one is sent; paged
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject exam : filter(data.getAsJsonArray("listeningExams"), "gradeKey", r.param("gradeKey"))) {
                    if (str(exam, "title").contains(r.param("searchName"))) {
                        found.add(withExamState(exam));
                    }
                }
                JsonObject body = new JsonObject();
                body.add("examList", pageOf(found, r.intParam("page", 1), r.intParam("step", found.size())));
                return ok(body);
            }
            case "/listening/getRefineListeningQuestion": {
                // the question of a listening practice (its paper is matpKey), with the answers of the attempt named
                JsonObject paper = paper(r.param("matpKey"));
                if (paper == null) {
                    return refuse(201, "没有这道练习");
                }
                List<JsonObject> questions = questionsOf(paper, r.param("userPractiseKey"));
                JsonObject question = questions.isEmpty() ? new JsonObject() : questions.get(0);
                question.addProperty("resourceKey", r.param("resourceKey"));
                question.addProperty("lastQuestionKey", lastQuestionKey(r.param("userPractiseKey")));
                return ok(question);
            }
            case "/listening/getRefineQuestion": {
                // the word questions of a listening practice (its paper is the practice's key)
                JsonObject paper = paper(r.param("key"));
                if (paper == null) {
                    return refuse(201, "没有这道练习");
                }
                JsonArray list = new JsonArray();
                questionsOf(paper, r.param("userPractiseKey")).forEach(list::add);
                JsonObject body = new JsonObject();
                body.addProperty("lastQuestionKey", lastQuestionKey(r.param("userPractiseKey")));
                body.add("qestionList", list);
                return ok(body);
            }
            case "/listening/getNextPractice": {
                // the practice after this one in its category and year; type "1" when it is the last
                List<JsonObject> found = filter(data.getAsJsonArray("practices"), "key", r.param("key"));
                if (r.param("key").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这道练习");
                }
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject one : filter(data.getAsJsonArray("practices"), "gradeKey", str(found.get(0), "gradeKey"))) {
                    if (str(one, "year").equals(str(found.get(0), "year"))) {
                        same.add(one);
                    }
                }
                int at = same.indexOf(found.get(0));
                JsonObject next = at + 1 < same.size() ? withPracticeState(same.get(at + 1)) : new JsonObject();
                next.addProperty("type", at + 1 < same.size() ? "0" : "1");
                return ok(next);
            }
            case "/listening/getListeningList":
            case "/listening/getListeningListNoPage":
                break;
            default:
                return notFound(r.path);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject paper : filter(data.getAsJsonArray("listenings"), "gradeKey", r.param("gradeKey"))) {
            if (str(paper, "year").equals(r.param("year"))) {
                found.add(paper);
            }
        }
        int step = r.intParam("step", found.size());
        int from = Math.min(found.size(), (r.intParam("page", 1) - 1) * step);
        JsonArray list = new JsonArray();
        found.subList(from, Math.min(found.size(), from + step)).forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("listeningList", list);
        return ok(body);
    }

    /** smartCorrect/getShareDetail: the share content of a writing template (field1 its title, field3 its HTML). */
    private JsonObject smartCorrect(Request r) {
        if (r.path.equals("/smartCorrect/correctionHistory")) {
            return correctionHistory(r);
        }
        if (!r.path.equals("/smartCorrect/getShareDetail")) {
            return notFound(r.path);
        }
        JsonObject details = data.getAsJsonObject("shareDetails");
        return details.has(r.param("key")) ? ok(details.get(r.param("key"))) : refuse(201, "没有这篇范文");
    }

    /** supportListen/practiceDetail: the study data of a kaoyan practice (its rates and words), with the key of the next. */
    private JsonObject supportListen(Request r) {
        if (r.path.equals("/supportListen/studyHome") || r.path.equals("/supportListen/studyList")) {
            return studyParts(r);
        }
        if (!r.path.equals("/supportListen/practiceDetail")) {
            return notFound(r.path);
        }
        JsonObject details = data.getAsJsonObject("practiceDetails");
        if (!details.has(r.param("key"))) {
            return refuse(201, "没有这道练习");
        }
        return ok(details.get(r.param("key")));
    }

    /**
     * supportListen/studyHome {key}: the parts (段) of a book resource's study page ("studyHomes", by the resource's key);
     * supportListen/studyList?key: a part's sentences ("studyLists", by the part's key), each with its translation,
     * analysis and words.
     */
    private JsonObject studyParts(Request r) {
        JsonObject table = data.getAsJsonObject(r.path.endsWith("/studyHome") ? "studyHomes" : "studyLists");
        if (!table.has(r.param("key"))) {
            return refuse(201, "没有这项学习");
        }
        JsonObject body = new JsonObject();
        body.add("list", table.get(r.param("key")));
        return ok(body);
    }

    /** goods/getBooks: the books that go with a grade; goods/{productId}: the earlier shop's goods (legacyGoodsDetail). */
    private JsonObject goods(Request r) {
        if (!r.path.equals("/goods/getBooks")) {
            return legacyGoodsDetail(r);
        }
        JsonArray books = new JsonArray();
        for (JsonObject book : filter(data.getAsJsonArray("books"), "gradeKey", r.param("gradeKey"))) {
            JsonObject out = book.deepCopy();
            out.addProperty("name", str(book, "title"));
            out.addProperty("coverImg", str(book, "img"));
            books.add(out);
        }
        return ok(books);
    }

    /** Each user's practice setting (智能刷题设置), by user id, once the user changed it. */
    private final Map<String, JsonObject> practiceSettings = new ConcurrentHashMap<>();

    /**
     * spark-user/intelligentPracticeSetting/v1/*: the signed-in user's practice setting (a user starts with the data's
     * "practiceSetting"; a guest sees it); updateIntelligentPracticeSetting keeps the skipPopup, answerMode and
     * limitTimeMinutes sent as that user's.
     */
    private JsonObject practiceSetting(Request r) {
        JsonObject setting = practiceSettings.getOrDefault(userOf(r), data.getAsJsonObject("practiceSetting")).deepCopy();
        if (r.path.endsWith("/intelligentPracticeSetting")) {
            return v1(setting);
        }
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        for (String field : new String[] {"skipPopup", "answerMode", "limitTimeMinutes"}) {
            if (!r.param(field).isEmpty()) {
                setting.addProperty(field, r.param(field));
            }
        }
        practiceSettings.put(userOf(r), setting);
        return v1(setting);
    }

    /** The gateway's spark-market/homepage-app/v1/*: recommended teachers, a teacher, the live entrance. */
    private JsonObject gateway(Request r) {
        if (r.path.startsWith("/spark-market/collegeQuick/v1/bettingOrder/")) {
            return bettingOrder(r);
        }
        switch (r.path) {
            case "/spark-user/intelligentPracticeSetting/v1/intelligentPracticeSetting":
            case "/spark-user/intelligentPracticeSetting/v1/updateIntelligentPracticeSetting":
                return practiceSetting(r);
            case "/spark-market/homepage-app/v1/teacher/recommendList": {
                JsonObject body = new JsonObject();
                body.add("teacherList", data.getAsJsonArray("teachers"));
                return v1(body);
            }
            case "/spark-market/homepage-app/v1/teacher/info": {
                List<JsonObject> found = filter(data.getAsJsonArray("teachers"), "teacherKey", r.param("teacherKey"));
                return found.size() == 1 ? v1(found.get(0)) : v1Error(400, "没有这位老师");
            }
            case "/spark-market/homepage-app/v1/liveEntranceSetting/info":
            case "/spark-market/homepage-app/v1/liveEntranceSetting/enterLiveRoomParam": {
                // its preview video on this host
                JsonObject live = data.getAsJsonObject("live").deepCopy();
                if (!str(live, "liveVideo").isEmpty()) {
                    live.addProperty("liveVideo", baseUrl() + "media/" + str(live, "liveVideo"));
                }
                return v1(live);
            }
            default:
                return notFound(r.path);
        }
    }

    /** practice/getPracticeList (paged by page and step) and getPracticeListNoPage: the listening practices of a category
     * or question type (key) and a year, or of all years by the words of searchName when isSearch is "1", with the user's
     * state of each. */
    private JsonObject practice(Request r) {
        if (!r.path.equals("/practice/getPracticeList") && !r.path.equals("/practice/getPracticeListNoPage")) {
            return notFound(r.path);
        }
        boolean search = r.param("isSearch").equals("1");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> ofKey = filter(data.getAsJsonArray("practices"), "gradeKey", r.param("key"));
        if (!r.param("key").isEmpty()) {
            ofKey.addAll(filter(data.getAsJsonArray("practices"), "typeKey", r.param("key")));
        }
        for (JsonObject one : ofKey) {
            if (search ? str(one, "title").contains(r.param("searchName")) || str(one, "subtitle").contains(r.param("searchName"))
                    : str(one, "year").equals(r.param("year"))) {
                found.add(withPracticeState(one));
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", pageOf(found, r.intParam("page", 1), r.intParam("step", found.size())));
        return ok(body);
    }

    /** practise/installAnswercark: the report of an attempt the user made at a paper. */
    private JsonObject practise(Request r) {
        if (!r.path.equals("/practise/installAnswercark")) {
            return notFound(r.path);
        }
        JsonObject attempts = data.getAsJsonObject("attempts");
        String key = r.param("userpracticekey");
        if (!attempts.has(key) || paper(str(attempts.getAsJsonObject(key), "paperKey")) == null
                || !r.param("paperkey").isEmpty() && !str(attempts.getAsJsonObject(key), "paperKey").equals(r.param("paperkey"))) {
            return refuse(201, "没有这次练习");
        }
        JsonObject attempt = attempts.getAsJsonObject(key);
        return ok(report(str(attempt, "paperKey"), attempt.getAsJsonObject("answers"), key, str(attempt, "time")));
    }

    /**
     * pk/*: a word PK match (by its key) of the data file: savePkAnswer records the user's answer to a question and
     * gives both scores so far, getMatchResult the match's result from the answers given, getPkShareInfo the share card
     * of it; matchStart the match of a PK (pkId), getPkQuestion its words with their choices; getRankingList and
     * getMyRank the season's ranking.
     */
    private JsonObject pk(Request r) {
        JsonObject matches = data.getAsJsonObject("pkMatches");
        switch (r.path) {
            case "/pk/getRankingList":
            case "/pk/getMyRank": {
                // a season's (type) players of "pkRanks" by stars, ranked (score) in that order; the signed-in user's row
                // is theirs, with the account's name
                JsonObject seasons = data.getAsJsonObject("pkRanks");
                List<JsonObject> rows = new ArrayList<>();
                JsonObject mine = null;
                for (JsonElement e : seasons.has(r.param("type")) ? seasons.getAsJsonArray(r.param("type")) : new JsonArray()) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    if (row.has("userId")) {
                        if (!str(row, "userId").equals(userOf(r))) {
                            continue;
                        }
                        row.remove("userId");
                        row.addProperty("name", str(data.getAsJsonObject("account"), "name"));
                        row.addProperty("img", str(data.getAsJsonObject("account"), "img"));
                        mine = row;
                    }
                    rows.add(row);
                }
                rows.sort((a, b) -> Integer.parseInt(str(b, "count")) - Integer.parseInt(str(a, "count")));
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).addProperty("score", String.valueOf(i + 1));
                }
                if (r.path.equals("/pk/getMyRank")) {
                    return !loggedIn(r) ? refuse(401, "请先登录") : mine == null ? refuse(201, "本赛季还没有排名") : ok(mine);
                }
                JsonObject body = new JsonObject();
                body.add("list", pageOf(rows, r.intParam("page", 1), r.intParam("step", Math.max(rows.size(), 1))));
                return ok(body);
            }
            case "/pk/matchStart": {
                // the match of the PK asked for, begun again (no answers yet): both players' names, stars and win rates
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                for (Map.Entry<String, JsonElement> e : matches.entrySet()) {
                    JsonObject match = e.getValue().getAsJsonObject();
                    if (r.param("pkId").isEmpty() || !str(match, "pkId").equals(r.param("pkId"))) {
                        continue;
                    }
                    pkAnswers.remove(userOf(r) + "|" + e.getKey());
                    JsonObject account = accountOf(userOf(r));
                    JsonObject out = new JsonObject();
                    out.addProperty("id", e.getKey());
                    out.addProperty("state", "1");
                    String[] values = {str(account, "name"), str(account, "img"), str(match, "userStars"), str(match, "userWinRate"),
                            str(match, "opponentName"), str(match, "opponentImg"), str(match, "opponentStars"), str(match, "opponentWinRate")};
                    for (int i = 0; i < values.length; i++) {
                        out.addProperty("field" + (i + 1), values[i]);
                    }
                    return ok(out);
                }
                return refuse(201, "没有这场PK");
            }
            case "/pk/getPkQuestion": {
                // a match's words (field1) with their keys (field2) and choices, isDo "1" once the user answered one
                if (!matches.has(r.param("key"))) {
                    return refuse(201, "没有这场比赛");
                }
                Map<String, String> given = pkAnswers.getOrDefault(userOf(r) + "|" + r.param("key"), Collections.emptyMap());
                JsonArray list = new JsonArray();
                for (JsonElement e : matches.getAsJsonObject(r.param("key")).getAsJsonArray("questions")) {
                    JsonObject question = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("field1", str(question, "word"));
                    row.addProperty("field2", str(question, "questionKey"));
                    row.addProperty("isDo", given.containsKey(str(question, "questionKey")) ? "1" : "");
                    row.add("list", question.get("options"));
                    list.add(row);
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", list.size());
                return answer;
            }
            case "/pk/savePkAnswer":
            case "/pk/getMatchResult":
            case "/pk/getPkShareInfo":
                break;
            default:
                return notFound(r.path);
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (!matches.has(r.param("key"))) {
            return refuse(201, "没有这场比赛");
        }
        JsonObject match = matches.getAsJsonObject(r.param("key"));
        Map<String, String> given = pkAnswers.computeIfAbsent(userOf(r) + "|" + r.param("key"), k -> new ConcurrentHashMap<>());
        if (r.path.equals("/pk/savePkAnswer")) {
            given.put(r.param("questionKey"), r.param("userAnswer"));
        }
        int points = match.get("points").getAsInt();
        int mine = 0;
        int theirs = 0;
        JsonArray rows = new JsonArray();
        JsonObject asked = null;
        for (JsonElement e : match.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            boolean right = str(question, "answer").equals(given.get(str(question, "questionKey")));
            boolean theyRight = str(question, "answer").equals(str(question, "opponentAnswer"));
            mine += right ? points : 0;
            theirs += theyRight ? points : 0;
            JsonObject row = new JsonObject();
            row.addProperty("field1", str(question, "word"));
            row.addProperty("field2", right ? "1" : "0");
            row.addProperty("field3", theyRight ? "1" : "0");
            rows.add(row);
            if (str(question, "questionKey").equals(r.param("questionKey"))) {
                asked = question;
                break;
            }
        }
        JsonObject account = accountOf(userOf(r));
        JsonObject out = new JsonObject();
        if (r.path.equals("/pk/savePkAnswer")) {
            if (asked == null) {
                return refuse(201, "没有这道题");
            }
            out.addProperty("state", "1");
            out.addProperty("field1", String.valueOf(mine));
            out.addProperty("field2", String.valueOf(theirs));
            out.addProperty("field3", given.containsKey(str(asked, "questionKey")) ? "2" : "1");
            out.addProperty("field4", opponentAnswered(match, str(asked, "questionKey")));
            out.addProperty("field5", str(asked, "answer").equals(r.param("userAnswer")) ? "1" : "0");
            out.addProperty("field6", str(asked, "answer"));
            return ok(out);
        }
        // "1" the user won, "0" lost, "2" a draw
        String result = mine > theirs ? "1" : mine < theirs ? "0" : "2";
        if (r.path.equals("/pk/getMatchResult")) {
            out.addProperty("field1", result);
            out.addProperty("field2", String.valueOf(mine));
            out.addProperty("field3", String.valueOf(theirs));
            out.addProperty("field4", str(account, "img"));
            out.addProperty("field5", str(account, "name"));
            out.addProperty("field6", str(match, "opponentImg"));
            out.addProperty("field7", str(match, "opponentName"));
            out.add("list", rows);
            return ok(out);
        }
        out.addProperty("img", "");
        out.addProperty("field1", str(account, "name") + " " + mine + "分");
        out.addProperty("field2", str(match, "opponentName") + " " + theirs + "分");
        out.addProperty("field3", result);
        out.addProperty("field4", str(match, "level"));
        out.addProperty("field5", str(account, "img"));
        out.addProperty("field6", str(account, "name"));
        out.addProperty("field7", str(match, "userStars"));
        out.addProperty("field8", str(match, "userWinRate"));
        out.addProperty("field9", str(match, "opponentImg"));
        out.addProperty("field10", str(match, "opponentName"));
        out.addProperty("field11", str(match, "opponentStars"));
        out.addProperty("field12", str(match, "opponentWinRate"));
        return ok(out);
    }

    /** spoken/examinationList: the spoken exams on sale, isBuy "1" for those the logged-in account owns. */
    private JsonObject spoken(Request r) {
        if (!r.path.equals("/spoken/examinationList")) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        for (JsonObject exam : filter(data.getAsJsonArray("spokenExams"), "key", "")) {
            JsonObject out = exam.deepCopy();
            out.addProperty("isBuy", loggedIn(r) && owned.contains(str(exam, "spokenExaminationKey")) ? "1" : "0");
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }

    /** A paper of the data file's "papers" or "practicePapers" by its key; null for none. */
    private JsonObject paper(String key) {
        for (String table : new String[] {"papers", "practicePapers"}) {
            if (!key.isEmpty() && data.has(table) && data.getAsJsonObject(table).has(key)) {
                return data.getAsJsonObject(table).getAsJsonObject(key);
            }
        }
        return null;
    }

    /** The questions of a paper in order, with the answers of an attempt (when it is one) as their useranswer. */
    private List<JsonObject> questionsOf(JsonObject paper, String attemptKey) {
        JsonObject attempts = data.getAsJsonObject("attempts");
        JsonObject given = attempts.has(attemptKey) ? attempts.getAsJsonObject(attemptKey).getAsJsonObject("answers") : new JsonObject();
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement group : paper.getAsJsonArray("questionlist")) {
            for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                JsonObject info = question.getAsJsonObject().getAsJsonObject("questionInfo").deepCopy();
                putAnswers(info, given);
                questions.add(info);
            }
        }
        return questions;
    }

    /** The question an attempt stopped at ("" for none). */
    private String lastQuestionKey(String attemptKey) {
        JsonObject attempts = data.getAsJsonObject("attempts");
        return attempts.has(attemptKey) ? str(attempts.getAsJsonObject(attemptKey), "lastQuestionKey") : "";
    }

    /** The user's last attempt at a paper: its key and the attempt; null for none. */
    private Map.Entry<String, JsonElement> lastAttempt(String paperKey) {
        return lastAttempt(paperKey, userOf(current.get()));
    }

    /** The last attempt at a paper of the given user: its key and the attempt; null for none. */
    private Map.Entry<String, JsonElement> lastAttempt(String paperKey, String userId) {
        Map.Entry<String, JsonElement> last = null;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("attempts").entrySet()) {
            if (!paperKey.isEmpty() && str(e.getValue().getAsJsonObject(), "paperKey").equals(paperKey)
                    && str(e.getValue().getAsJsonObject(), "userId").equals(userId)) {
                last = e;
            }
        }
        return last;
    }

    /** Puts the state of the user's last attempt at a paper under the names given: "0" none, "1" saved, "2" handed in. */
    private void putAttempt(JsonObject out, String paperKey, String state, String key, String date) {
        Map.Entry<String, JsonElement> last = lastAttempt(paperKey);
        JsonObject attempt = last == null ? new JsonObject() : last.getValue().getAsJsonObject();
        out.addProperty(state, last == null ? "0" : "0".equals(str(attempt, "submitType")) ? "1" : "2");
        out.addProperty(key, last == null ? "" : last.getKey());
        out.addProperty(date, str(attempt, "date"));
    }

    /** A listening practice with the user's state of its word part (its paper is the practice's key) and its listening
     * part (its paper is questionKey); finished when both are handed in. */
    private JsonObject withPracticeState(JsonObject practice) {
        JsonObject out = practice.deepCopy();
        putAttempt(out, str(practice, "key"), "wPracticeState", "wUserPracticeKey", "wLastPracticeDate");
        putAttempt(out, str(practice, "questionKey"), "lPracticeState", "lUserPracticeKey", "lLastPracticeDate");
        String w = str(out, "wPracticeState");
        String l = str(out, "lPracticeState");
        out.addProperty("finishState", w.equals("2") && l.equals("2") ? "2" : w.equals("0") && l.equals("0") ? "0" : "1");
        return out;
    }

    /** A listening exam with the user's state of its paper. */
    private JsonObject withExamState(JsonObject exam) {
        JsonObject out = exam.deepCopy();
        putAttempt(out, str(exam, "paperKey"), "finishState", "userPracticeKey", "lastPracticeDate");
        return out;
    }

    /** exam/getUserPracticeState: a listening paper's (type 3), a practice's (4) or a listening exam's (2) state. */
    private JsonObject practiceState(String key, String type) {
        String table = type.equals("4") ? "practices" : type.equals("2") ? "listeningExams" : type.equals("3") ? "listenings" : "";
        List<JsonObject> found = table.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray(table), "key", key);
        if (key.isEmpty() || found.isEmpty()) {
            return refuse(201, "没有这套练习");
        }
        JsonObject one = type.equals("4") ? withPracticeState(found.get(0)) : type.equals("2") ? withExamState(found.get(0)) : found.get(0);
        JsonObject state = new JsonObject();
        state.addProperty("key", key);
        state.addProperty("name", str(one, "title"));
        state.addProperty("paperKey", str(one, "paperKey"));
        state.addProperty("peopleNum", str(one, "peopleNum"));
        state.addProperty("state", str(one, "finishState"));
        for (String field : new String[] {"userPracticeKey", "lastPracticeDate", "wPracticeState", "wUserPracticeKey",
                "wLastPracticeDate", "lPracticeState", "lUserPracticeKey", "lLastPracticeDate"}) {
            state.addProperty(field, str(one, field));
        }
        return ok(state);
    }

    /** The page (from 1) of step items. */
    private static JsonArray pageOf(List<JsonObject> items, int page, int step) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * step;
        for (int i = from; i < items.size() && i < from + step; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(account, "userId"));
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.addProperty("userId", str(account, "userId"));
        login.addProperty("gradekey", str(account, "grade"));
        login.addProperty("state", "1");
        return login;
    }

    private boolean loggedIn(Request r) {
        return sessions.containsKey(r.header("token"));
    }

    private static JsonObject userInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"name", "img", "phone", "grade", "gradename"}) {
            info.addProperty(field, str(account, field));
        }
        return info;
    }

    private static List<JsonObject> filter(Iterable<? extends JsonElement> items, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (value.isEmpty() || str(e.getAsJsonObject(), field).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The page current (from 1) of size items, when the request names them; else all. */
    private static JsonArray page(List<JsonObject> items, Request r) {
        int size = r.intParam("size", items.size());
        int from = (r.intParam("current", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < items.size() && i < from + size; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** XHDataBase success. */
    private static JsonObject ok(JsonElement body) {
        JsonObject results = new JsonObject();
        results.addProperty("ret", 100);
        results.addProperty("totalCount", body.isJsonArray() ? body.getAsJsonArray().size() : 0);
        results.add("body", body);
        results.addProperty("msg", "成功");
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.add("results", results);
        return out;
    }

    /** XHDataBase refusal: the request arrived, the answer is no. */
    private static JsonObject refuse(int ret, String msg) {
        JsonObject results = new JsonObject();
        results.addProperty("ret", ret);
        results.addProperty("msg", msg);
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.add("results", results);
        return out;
    }

    /** XHResults2 success. */
    private static JsonObject v1(JsonElement body) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("msg", "成功");
        out.add("data", body);
        return out;
    }

    /** XHResults2 failure. */
    private static JsonObject v1Error(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    /** A path this stand-in does not serve: HTTP 404, with a body either envelope reads as a failure. */
    private static JsonObject notFound(String path) {
        System.out.println("[stubserver] not served: " + path);
        JsonObject results = new JsonObject();
        results.addProperty("ret", 404);
        results.addProperty("msg", "not served by the stand-in: " + path);
        JsonObject out = new JsonObject();
        out.addProperty("code", 404);
        out.addProperty("msg", "not served by the stand-in: " + path);
        out.add("results", results);
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private interface Handler {
        JsonObject answer(Request request);
    }

    /** An exchange counted while in flight and kept in requests; closed when answered. */
    private HttpHandler counted(HttpHandler handler) {
        return exchange -> {
            inFlight.incrementAndGet();
            try {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                handler.handle(exchange);
            } finally {
                exchange.close();
                lastActivity = System.currentTimeMillis();
                inFlight.decrementAndGet();
            }
        };
    }

    // ---------------------------------------------------------------- coupons, notices, papers and their records,
    // evaluations, search, the question bank and essay grading

    /** The coupons each user claimed (coupon/batchExchangeCoupon), as "userId|key". */
    private final Set<String> claimedCoupons = ConcurrentHashMap.newKeySet();
    /** The accounts of the numbers registered since (user/bindPhone), by phone; their password is set by user/findPwd. */
    private final Map<String, JsonObject> registered = new ConcurrentHashMap<>();
    /** The word review each user started (word/saveUserfxReview), "userId|wordClassifyKey" to {fxType, wordKeyIng, number}. */
    private final Map<String, JsonObject> wordReviews = new ConcurrentHashMap<>();
    /** The essays sent for grading (smartCorrect/correctingEssays), by record id. */
    private final Map<String, JsonObject> essays = new ConcurrentHashMap<>();
    /** The answer sheets each user handed in for an evaluation (paperEval/submit), "userId|evalKey" to its practise key. */
    private final Map<String, String> paperEvalKeys = new ConcurrentHashMap<>();
    /** The questions taken out of the wrong book (exercise/errorQuestionOperate), as "attemptKey|questionKey". */
    private final Set<String> wrongRemoved = ConcurrentHashMap.newKeySet();
    private final AtomicInteger recordIds = new AtomicInteger();

    /** A coupon on offer by its key: one a live room pushes ("livePops") or a course coupon ("courseCoupons"); null for none. */
    private JsonObject couponOnOffer(String key) {
        List<JsonObject> found = filter(data.getAsJsonArray("courseCoupons"), "key", key);
        for (Map.Entry<String, JsonElement> pop : data.getAsJsonObject("livePops").entrySet()) {
            found.addAll(filter(pop.getValue().getAsJsonObject().getAsJsonArray("coupons"), "key", key));
        }
        data.getAsJsonObject("homePromotionals").entrySet().forEach(menu -> found.addAll(filter(menu.getValue().getAsJsonArray(), "key", key)));
        found.addAll(filter(data.getAsJsonArray("couponCodes"), "key", key));
        return key.isEmpty() || found.isEmpty() ? null : found.get(0);
    }

    /**
     * coupon/batchExchangeCoupon: the signed-in user claims the coupons on offer named in "keys" (comma-separated);
     * coupon/getNetPromotional: the course coupons of a course (courseKey; "" in the data: every course), field1 "1" for
     * those the user claimed.
     */
    private JsonObject coupons(Request r) {
        if (r.path.equals("/coupon/getNetPromotional")) {
            return ok(courseCoupons(r.param("courseKey"), r));
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (r.path.equals("/user/exchangeCoupon")) {
            // user/exchangeCoupon: the signed-in user claims one coupon on offer (pKey, from a course's page) or the one an
            // exchange code stands for (code, from 兑换优惠券: "couponCodes"), which comes back as owned
            String key = r.param("pKey").trim();
            if (!r.param("code").trim().isEmpty()) {
                List<JsonObject> byCode = filter(data.getAsJsonArray("couponCodes"), "code", r.param("code").trim());
                key = byCode.isEmpty() ? "" : str(byCode.get(0), "key");
            }
            JsonObject coupon = couponOnOffer(key);
            if (coupon == null) {
                return refuse(201, "没有这张优惠券");
            }
            claimedCoupons.add(userOf(r) + "|" + key);
            JsonObject out = coupon.deepCopy();
            out.remove("courseKey");
            out.remove("code");
            for (String flag : new String[] {"isOwn", "valid", "field1"}) {
                out.addProperty(flag, "1");
            }
            return ok(out);
        }
        String[] keys = r.param("keys").split(",");
        for (String key : keys) {
            if (couponOnOffer(key.trim()) == null) {
                return refuse(201, "没有这张优惠券");
            }
        }
        for (String key : keys) {
            claimedCoupons.add(userOf(r) + "|" + key.trim());
        }
        return ok(new JsonObject());
    }

    /** The course coupons of a course ("" in the data: every course), field1 "1" for those the user claimed. */
    private JsonArray courseCoupons(String courseKey, Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject coupon : all("courseCoupons")) {
            if (str(coupon, "courseKey").isEmpty() || str(coupon, "courseKey").equals(courseKey)) {
                JsonObject out = coupon.deepCopy();
                out.remove("courseKey");
                out.addProperty("field1", claimedCoupons.contains(userOf(r) + "|" + str(coupon, "key")) ? "1" : "0");
                list.add(out);
            }
        }
        return list;
    }

    /** message/notices: the signed-in user's notices ("notices"), 20 a page; message/deletedMessage takes one (key) out. */
    private JsonObject notices(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return refuse(401, "请先登录");
        }
        if (r.path.equals("/message/deletedMessage")) {
            JsonArray notices = data.getAsJsonArray("notices");
            for (int i = 0; i < notices.size(); i++) {
                JsonObject notice = notices.get(i).getAsJsonObject();
                if (str(notice, "userId").equals(userId) && str(notice, "key").equals(r.param("key"))) {
                    notices.remove(i);
                    return ok(new JsonObject());
                }
            }
            return refuse(201, "没有这条消息");
        }
        if (!r.path.equals("/message/notices")) {
            return notFound(r.path);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : ofUser("notices", userId)) {
            JsonObject out = notice.deepCopy();
            out.remove("userId");
            mine.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("list", pageOf(mine, r.intParam("page", 1), 20));
        JsonObject answer = ok(body);
        answer.getAsJsonObject("results").addProperty("totalCount", mine.size());
        return answer;
    }

    /** practiceListening/homePage: the listening home of a grade ("listeningHomes", by gradeKey): its modes and videos. */
    private JsonObject listeningHome(Request r) {
        JsonObject homes = data.getAsJsonObject("listeningHomes");
        return homes.has(r.param("gradeKey")) ? ok(homes.get(r.param("gradeKey"))) : refuse(201, "没有这个学段");
    }

    /**
     * paper/onlineExerciseHome: the grades and the years of a grade's papers ("exercisePapers"); paper/onlineExercise: a
     * grade's papers of a year and of the user's state ("0" not done, "1" saved, "2" handed in), of a special question type
     * (paperType) when one is asked, paged by page and step;
     * paper/userCollectPaperInfos: the phrases ("individuations") of a paper the user collected.
     */
    private JsonObject examPapers(Request r) {
        JsonObject body = new JsonObject();
        switch (r.path) {
            case "/paper/setErrorCancelNumber":
                // the right answers after which a question leaves the user's wrong book, as the wrong book's list gives it
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                errorCancelNumbers.put(userOf(r), r.param("number"));
                return ok(body);
            case "/paper/onlineExerciseHome": {
                JsonArray years = new JsonArray();
                Set<String> seen = new java.util.HashSet<>();
                for (JsonObject paper : filter(data.getAsJsonArray("exercisePapers"), "gradeKey", r.param("gradeKey"))) {
                    if (seen.add(str(paper, "year"))) {
                        JsonObject year = new JsonObject();
                        year.addProperty("id", str(paper, "year"));
                        year.addProperty("name", str(paper, "year"));
                        years.add(year);
                    }
                }
                body.add("typeList", new JsonArray());
                body.add("gradeList", data.getAsJsonArray("grades"));
                body.add("yearList", years);
                body.add("paperList", new JsonArray());
                return ok(body);
            }
            case "/paper/onlineExercise": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject stored : filter(filter(data.getAsJsonArray("exercisePapers"), "gradeKey", r.param("gradeKey")),
                        "year", r.param("year"))) {
                    JsonObject paper = exercisePaper(stored);
                    if ((r.param("state").isEmpty() || str(paper, "state").equals(r.param("state")))
                            && (r.param("paperType").isEmpty() || str(paper, "paperType").equals(r.param("paperType")))) {
                        found.add(paper);
                    }
                }
                body.addProperty("totalNumber", String.valueOf(found.size()));
                body.add("paperList", pageOf(found, r.intParam("page", 1), r.intParam("step", Math.max(found.size(), 1))));
                return ok(body);
            }
            case "/paper/getPaperRecord":
                return paperRecord(r);
            case "/paper/userCollectPaperInfos": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                JsonArray list = new JsonArray();
                for (JsonObject one : filter(data.getAsJsonArray("individuations"), "paperKey", r.param("paperKey"))) {
                    if (!r.param("paperKey").isEmpty() && collected.contains(str(one, "id"))) {
                        list.add(individuation(one, r));
                    }
                }
                body.add("list", list);
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", list.size());
                return answer;
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * paper/getPaperRecord?gradeKey: the papers of a grade ("exercisePapers") the signed-in user handed in, newest first,
     * each attempt with its score (its report's), its state (its report's: "2" while written answers await grading, the
     * records' 批改中, else "1"), date and the paper's time limit.
     */
    private JsonObject paperRecord(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        List<JsonObject> records = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("attempts").entrySet()) {
            JsonObject attempt = e.getValue().getAsJsonObject();
            for (JsonObject stored : filter(filter(data.getAsJsonArray("exercisePapers"), "paperKey", str(attempt, "paperKey")), "gradeKey", r.param("gradeKey"))) {
                if (str(attempt, "userId").equals(userOf(r)) && handedIn(e.getKey())) {
                    JsonObject record = new JsonObject();
                    record.addProperty("paperKey", str(stored, "paperKey"));
                    record.addProperty("key", str(stored, "key"));
                    record.addProperty("paperName", str(stored, "name"));
                    JsonObject report = report(str(stored, "paperKey"), attempt.getAsJsonObject("answers"), e.getKey(), "");
                    record.addProperty("score", str(report, "totalscore"));
                    record.addProperty("state", "0".equals(str(report, "correctNumber")) ? "1" : "2");
                    record.addProperty("paperAnswerType", str(stored, "answerType"));
                    record.addProperty("userPracticeKey", e.getKey());
                    record.addProperty("exerciseTime", str(stored, "limitTime"));
                    record.addProperty("createDate", str(attempt, "date"));
                    records.add(0, record);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("paperList", pageOf(records, 1, Math.max(records.size(), 1)));
        return ok(body);
    }

    /** A paper of "exercisePapers" with its question count, grade, and the user's state, attempt and time of it. */
    private JsonObject exercisePaper(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        putAttempt(out, str(stored, "paperKey"), "state", "userPracticeKey", "lastPracticeDate");
        // the time limit in minutes, as the exam reads it
        out.addProperty("exerciseTime", str(stored, "limitTime"));
        JsonObject paper = paper(str(stored, "paperKey"));
        out.addProperty("questionCount", String.valueOf(paper == null ? 0 : questionsOf(paper, "").size()));
        for (JsonObject grade : filter(data.getAsJsonArray("grades"), "id", str(stored, "gradeKey"))) {
            out.addProperty("gradeName", str(grade, "name"));
        }
        return out;
    }

    /** A phrase of a question as TikuBean3, isCollection "1" when the signed-in user collected it. */
    private JsonObject individuation(JsonObject one, Request r) {
        JsonObject out = one.deepCopy();
        for (String field : new String[] {"paperKey", "catalogKey", "catalogName"}) {
            out.remove(field);
        }
        out.addProperty("isCollection", loggedIn(r) && collected.contains(str(one, "id")) ? "1" : "0");
        out.add("list", new JsonArray());
        return out;
    }

    /** How many of a paper's questions the user collected. */
    private int collectedIn(String paperKey) {
        JsonObject paper = paper(paperKey);
        int n = 0;
        for (JsonObject question : paper == null ? new ArrayList<JsonObject>() : questionsOf(paper, "")) {
            n += collected.contains(str(question, "questionKey")) ? 1 : 0;
        }
        return n;
    }

    /**
     * v1/favorites/exerciseStageList: the grades in whose papers the signed-in user collected questions;
     * v1/favorites/question/list: a grade's papers with the count of those questions, paged by current and size.
     */
    private JsonObject v1Favorites(Request r) {
        if (!loggedIn(r)) {
            return v1Error(401, "请先登录");
        }
        if (r.path.matches("/v1/favorites/(audio|word|vocabulary)/.*")) {
            return favoriteCollections(r);
        }
        JsonObject body = new JsonObject();
        if (r.path.equals("/v1/favorites/exerciseStageList")) {
            JsonArray stages = new JsonArray();
            for (JsonObject grade : all("grades")) {
                int n = 0;
                for (JsonObject paper : filter(data.getAsJsonArray("exercisePapers"), "gradeKey", str(grade, "id"))) {
                    n += collectedIn(str(paper, "paperKey"));
                }
                if (n > 0) {
                    JsonObject stage = new JsonObject();
                    for (String field : new String[] {"id", "key", "code"}) {
                        stage.addProperty(field, str(grade, "id"));
                    }
                    stage.addProperty("name", str(grade, "name"));
                    stages.add(stage);
                }
            }
            body.add("list", stages);
            return v1(body);
        }
        if (!r.path.equals("/v1/favorites/question/list")) {
            return notFound(r.path);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject paper : filter(data.getAsJsonArray("exercisePapers"), "gradeKey", r.param("gradeKey"))) {
            int n = collectedIn(str(paper, "paperKey"));
            if (n > 0) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"key", "paperKey", "name"}) {
                    row.addProperty(field, str(paper, field));
                }
                row.addProperty("questionCount", String.valueOf(n));
                found.add(row);
            }
        }
        body.add("records", pageOf(found, r.intParam("current", 1), r.intParam("size", Math.max(found.size(), 1))));
        body.addProperty("total", found.size());
        return v1(body);
    }

    /**
     * 收藏夹's other tabs, from what the signed-in user collected: v1/favorites/audio/list (the audio pieces, type "7" of
     * "catalogResources" and "bookTabResources", whose key user/addCollection recorded), v1/favorites/word/* (their
     * collected words, "userWords" of flag 1: the word books among them (classify/list), the orders to sort by
     * ("wordSortOptions", sort/options) and the words of a book, all when none, in that order (list: "0" newest first,
     * "1" oldest first, "2" A-Z, "3" Z-A)), v1/favorites/vocabulary/* (the word lists of "gradeWordClassifies" whose
     * key they collected: their grades (category/options) and a grade's lists, all when none (list, by gradeKey));
     * each list a page of size by current.
     */
    private JsonObject favoriteCollections(Request r) {
        String what = r.path.substring("/v1/favorites/".length());
        JsonObject body = new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> words = filter(ofUser("userWords", userOf(r)), "flag", "1");
        List<JsonObject> lists = new ArrayList<>();
        all("gradeWordClassifies").stream().filter(list -> collected.contains(str(list, "wordClassifyKey"))).forEach(lists::add);
        if (what.equals("word/sort/options")) {
            body.add("list", data.getAsJsonArray("wordSortOptions"));
            return v1(body);
        }
        JsonArray options = new JsonArray();
        if (what.equals("word/classify/list")) {
            Map<String, JsonObject> books = new java.util.LinkedHashMap<>();
            for (JsonObject word : words) {
                JsonObject book = new JsonObject();
                book.addProperty("wordClassifyKey", str(word, "wordClassifyKey"));
                book.addProperty("wordClassifyName", str(word, "wordClassifyName"));
                books.putIfAbsent(str(word, "wordClassifyKey"), book);
            }
            books.values().forEach(options::add);
        }
        for (JsonObject grade : what.equals("vocabulary/category/options") ? all("grades") : new ArrayList<JsonObject>()) {
            if (!filter(lists, "gradeKey", str(grade, "id")).isEmpty()) {
                JsonObject option = new JsonObject();
                option.addProperty("code", str(grade, "id"));
                option.addProperty("name", str(grade, "name"));
                options.add(option);
            }
        }
        if (what.equals("word/classify/list") || what.equals("vocabulary/category/options")) {
            body.add("list", options);
            return v1(body);
        }
        if (what.equals("audio/list")) {
            JsonArray pieces = data.getAsJsonArray("bookTabResources").deepCopy();
            data.getAsJsonObject("catalogResources").entrySet()
                    .forEach(catalog -> pieces.addAll(catalog.getValue().getAsJsonObject().getAsJsonArray("resourceList")));
            JsonObject resources = data.getAsJsonObject("resources");
            for (JsonObject piece : filter(pieces, "type", "7")) {
                String key = str(piece, "id");
                if (collected.contains(key) && filter(found, "key", key).isEmpty()) {
                    JsonObject stored = resources.has(key) ? resources.getAsJsonObject(key) : new JsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("key", key);
                    for (String field : new String[] {"name", "duration", "downloadFlag"}) {
                        row.addProperty(field, str(piece, field));
                    }
                    row.addProperty("palyUrl", str(stored, "file").isEmpty() ? "" : baseUrl() + "media/" + str(stored, "file"));
                    row.addProperty("downloadUrl", str(row, "palyUrl"));
                    row.addProperty("lrcUrl", str(stored, "lrc").isEmpty() ? "" : baseUrl() + "media/" + str(stored, "lrc"));
                    found.add(row);
                }
            }
        } else if (what.equals("word/list")) {
            for (JsonObject word : filter(words, "wordClassifyKey", r.param("wordClassifyKey"))) {
                JsonObject row = word.deepCopy();
                row.remove("userId");
                row.remove("flag");
                found.add(row);
            }
            sortWords(found, r.param("sortFlag"));
        } else if (what.equals("vocabulary/list")) {
            for (JsonObject list : filter(lists, "gradeKey", r.param("gradeKey"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"wordClassifyKey", "gradeKey"}) {
                    row.addProperty(field, str(list, field));
                }
                filter(all("wordClassifies"), "wordClassifyKey", str(list, "wordClassifyKey"))
                        .forEach(book -> row.addProperty("wordClassifyName", str(book, "wordClassifyName")));
                row.addProperty("collected", true);
                found.add(row);
            }
        } else {
            return notFound(r.path);
        }
        body.add("records", pageOf(found, r.intParam("current", 1), r.intParam("size", Math.max(found.size(), 1))));
        body.addProperty("total", found.size());
        return v1(body);
    }

    /**
     * paperEval/home: an evaluation's answer sheets ("paperEvals", by key) with the user's photos of them, state "2"
     * once the signed-in user handed them in; paperEval/submit hands them in (evalKey, paperKey; handIn) until scored.
     */
    private JsonObject paperEval(Request r) {
        JsonObject evals = data.getAsJsonObject("paperEvals");
        String evalKey = r.path.equals("/paperEval/submit") ? r.param("evalKey") : r.param("key");
        if (!r.path.equals("/paperEval/home") && !r.path.equals("/paperEval/submit")) {
            return notFound(r.path);
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (!evals.has(evalKey)) {
            return refuse(201, "没有这次估分");
        }
        JsonObject eval = evals.getAsJsonObject(evalKey);
        String kept = paperEvalKeys.get(userOf(r) + "|" + evalKey);
        if (r.path.equals("/paperEval/home")) {
            JsonObject out = eval.deepCopy();
            out.remove("evalName");
            out.addProperty("state", kept == null ? "1" : "2");
            // each sheet with the photo of it the user uploaded ("paperEvalPictures"); none yet: ""
            for (JsonElement sheet : out.getAsJsonArray("list")) {
                List<JsonObject> photo = filter(filter(ofUser("paperEvalPictures", userOf(r)), "evalKey", evalKey), "sort",
                        str(sheet.getAsJsonObject(), "sort"));
                sheet.getAsJsonObject().addProperty("img", photo.isEmpty() ? "" : str(photo.get(0), "img"));
            }
            return ok(out);
        }
        if (!str(eval, "paperKey").equals(r.param("paperKey")) || paper(r.param("paperKey")) == null) {
            return refuse(201, "试卷不符");
        }
        if (kept != null && "2".equals(str(paperEvalAnswers.get(kept), "state"))) {
            return refuse(201, "估分只能提交一次");
        }
        kept = kept != null ? kept : "up" + evalKey + "-" + userOf(r);
        paperEvalKeys.put(userOf(r) + "|" + evalKey, kept);
        return ok(handIn(r, eval, evalKey, kept));
    }

    /** The answer sheets handed in (paperEval/submit), by practise key: userId, evalKey, paperKey, answers, scores, state, date. */
    private final Map<String, JsonObject> paperEvalAnswers = new ConcurrentHashMap<>();

    /**
     * paperEval/submit's hand-in (its practise key): the stand-in reads no marks off the photos, so a hand-in without
     * answers answers state "1" with the user's photos (list1) and the paper's option questions (list2) for the user to
     * give the answers marked; the answers given (errorList: a question's sort and answer; selfList: the points of the
     * levels chosen, under the question's key as parentKey) are kept and the sheet scored (state "2").
     */
    private JsonObject handIn(Request r, JsonObject eval, String evalKey, String kept) {
        JsonObject record = paperEvalAnswers.computeIfAbsent(kept, k -> new JsonObject());
        record.addProperty("userId", userOf(r));
        record.addProperty("evalKey", evalKey);
        record.addProperty("paperKey", str(eval, "paperKey"));
        record.addProperty("state", "1");
        JsonArray options = new JsonArray();
        for (JsonElement group : paper(str(eval, "paperKey")).getAsJsonArray("questionlist")) {
            for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                optionQuestions(group.getAsJsonObject(), question.getAsJsonObject().getAsJsonObject("questionInfo"), options);
            }
        }
        JsonObject answers = new JsonObject();
        for (JsonElement error : r.param("errorList").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("errorList")).getAsJsonArray()) {
            for (JsonObject question : filter(options, "sort", str(error.getAsJsonObject(), "sort"))) {
                if (!str(error.getAsJsonObject(), "answer").isEmpty()) {
                    answers.addProperty(str(question, "questionKey"), str(error.getAsJsonObject(), "answer"));
                }
            }
        }
        JsonObject scores = new JsonObject();
        for (JsonElement self : r.param("selfList").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("selfList")).getAsJsonArray()) {
            for (JsonElement level : self.getAsJsonObject().getAsJsonArray("list")) {
                String question = str(level.getAsJsonObject(), "parentKey");
                java.math.BigDecimal before = new java.math.BigDecimal(scores.has(question) ? str(scores, question) : "0");
                scores.addProperty(question, before.add(new java.math.BigDecimal(str(level.getAsJsonObject(), "score"))).toPlainString());
                answers.addProperty(question, str(level.getAsJsonObject(), "key"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("userPractiseKey", kept);
        out.addProperty("evalName", str(eval, "evalName"));
        out.addProperty("errorTotal", String.valueOf(options.size()));
        if (answers.size() > 0) {
            record.add("answers", answers);
            record.add("scores", scores);
            record.addProperty("state", "2");
            record.addProperty("date", nowText());
            out.addProperty("state", "2");
            return out;
        }
        out.addProperty("state", "1");
        JsonArray photos = new JsonArray();
        for (JsonElement sheet : eval.getAsJsonArray("list")) {
            for (JsonObject photo : filter(filter(ofUser("paperEvalPictures", userOf(r)), "evalKey", evalKey), "sort", str(sheet.getAsJsonObject(), "sort"))) {
                JsonObject page = new JsonObject();
                page.addProperty("page", str(sheet.getAsJsonObject(), "title"));
                page.addProperty("pageNo", str(photo, "sort"));
                page.addProperty("img", str(photo, "img"));
                photos.add(page);
            }
        }
        out.add("list1", photos);
        out.add("list2", options);
        return out;
    }

    /**
     * paperEval/pictures (a multipart form: evalKey, the photo "file"): the photo of an evaluation's answer sheet, which go
     * in order: the sheet after the one the user photographed last (the first, or after the last, the first again), kept
     * per user in place of an earlier photo of it and read back by paperEval/home; answers state "1" with the sheets.
     */
    private JsonObject paperEvalPictures(Request r) {
        List<byte[]> photos = readVideoNoteForm(r, "file");
        byte[] photo = photos.isEmpty() ? null : photos.get(photos.size() - 1);
        JsonObject evals = data.getAsJsonObject("paperEvals");
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (photo == null || !evals.has(r.param("evalKey"))) {
            return refuse(201, "没有这次估分");
        }
        JsonObject eval = evals.getAsJsonObject(r.param("evalKey")).deepCopy();
        JsonArray pictures = data.getAsJsonArray("paperEvalPictures");
        List<JsonObject> taken = filter(ofUser("paperEvalPictures", userOf(r)), "evalKey", r.param("evalKey"));
        JsonArray sheets = eval.getAsJsonArray("list");
        int next = 0;
        for (int i = 0; i < sheets.size() && !taken.isEmpty(); i++) {
            next = str(sheets.get(i).getAsJsonObject(), "sort").equals(str(taken.get(taken.size() - 1), "sort")) ? (i + 1) % sheets.size() : next;
        }
        String sort = str(sheets.get(next).getAsJsonObject(), "sort");
        filter(taken, "sort", sort).forEach(pictures::remove);
        JsonObject kept = new JsonObject();
        kept.addProperty("userId", userOf(r));
        kept.addProperty("evalKey", r.param("evalKey"));
        kept.addProperty("sort", sort);
        kept.addProperty("img", "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(photo));
        pictures.add(kept);
        for (JsonElement sheet : sheets) {
            List<JsonObject> its = filter(filter(ofUser("paperEvalPictures", userOf(r)), "evalKey", r.param("evalKey")), "sort", str(sheet.getAsJsonObject(), "sort"));
            sheet.getAsJsonObject().addProperty("img", its.isEmpty() ? "" : str(its.get(0), "img"));
        }
        eval.remove("evalName");
        eval.addProperty("state", "1");
        return ok(eval);
    }

    /** A question's option questions (or those of the questions it groups) as the sheet's questions to answer: sort, group, options. */
    private static void optionQuestions(JsonObject group, JsonObject info, JsonArray out) {
        JsonArray items = info.has("item") ? info.getAsJsonArray("item") : new JsonArray();
        if (items.size() > 0 && items.get(0).getAsJsonObject().has("questionKey")) {
            for (JsonElement item : items) {
                optionQuestions(group, item.getAsJsonObject(), out);
            }
            return;
        }
        JsonArray orders = new JsonArray();
        for (JsonElement item : items) {
            orders.add(str(item.getAsJsonObject(), "order"));
        }
        if (orders.size() > 0) {
            JsonObject question = new JsonObject();
            question.addProperty("questionKey", str(info, "questionKey"));
            question.addProperty("sort", str(info, "sort"));
            question.addProperty("title", str(group, "paperExplain"));
            question.addProperty("name", str(group, "groupName"));
            question.add("option", orders);
            out.add(question);
        }
    }

    /** A scored answer sheet's points (grade: one a right answer, or the points the user gave a written one), its counts into rightWrong. */
    private java.math.BigDecimal sheetPoints(JsonObject record, int[] rightWrong) {
        java.math.BigDecimal points = java.math.BigDecimal.ZERO;
        for (JsonElement group : paper(str(record, "paperKey")).getAsJsonArray("questionlist")) {
            JsonArray graded = new JsonArray();
            for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                grade(question.getAsJsonObject().getAsJsonObject("questionInfo"), record.getAsJsonObject("answers"), record.getAsJsonObject("scores"), graded, rightWrong);
            }
            for (JsonElement one : graded) {
                points = points.add(one.getAsJsonObject().has("userScore") ? new java.math.BigDecimal(str(one.getAsJsonObject(), "userScore"))
                        : "1".equals(str(one.getAsJsonObject(), "isRight")) ? java.math.BigDecimal.ONE : java.math.BigDecimal.ZERO);
            }
        }
        return points;
    }

    /**
     * paperEval/evalReport (evalKey, paperKey, userpractisekey): the signed-in user's scored answer sheet: its points of
     * the paper's, its rank, the share of the evaluation's other sheets it beat, their highest and mean points.
     */
    private JsonObject evalReport(Request r) {
        JsonObject record = paperEvalAnswers.get(r.param("userpractisekey"));
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (record == null || !str(record, "userId").equals(userOf(r)) || !"2".equals(str(record, "state"))) {
            return refuse(201, "没有这次估分");
        }
        int[] counts = new int[4];
        java.math.BigDecimal mine = sheetPoints(record, counts);
        java.math.BigDecimal max = mine;
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        int takers = 0;
        int above = 0;
        int below = 0;
        for (JsonObject other : paperEvalAnswers.values()) {
            if (str(other, "evalKey").equals(str(record, "evalKey")) && "2".equals(str(other, "state"))) {
                java.math.BigDecimal points = sheetPoints(other, new int[4]);
                max = max.max(points);
                sum = sum.add(points);
                takers++;
                above += points.compareTo(mine) > 0 ? 1 : 0;
                below += points.compareTo(mine) < 0 ? 1 : 0;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("title", str(data.getAsJsonObject("paperEvals").getAsJsonObject(str(record, "evalKey")), "evalName"));
        body.addProperty("type", r.param("type"));
        body.addProperty("totalScore", String.valueOf(java.util.Arrays.stream(counts).sum()));
        body.addProperty("rightScore", mine.stripTrailingZeros().toPlainString());
        body.addProperty("maxScore", max.stripTrailingZeros().toPlainString());
        body.addProperty("avgScore", sum.divide(java.math.BigDecimal.valueOf(takers), 1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        body.addProperty("rowNo", String.valueOf(above + 1));
        body.addProperty("beatRate", String.valueOf(takers > 1 ? below * 100 / (takers - 1) : 0));
        body.addProperty("count", String.valueOf(takers));
        body.addProperty("answerTime", str(record, "date"));
        return ok(body);
    }

    /**
     * v1/bookShop/search/suggestions: the hot words ("searchHotWords"); v1/search/list: the courses whose name or selling
     * point holds the keyword (type "book": the books whose title holds it), paged by current and size; nothing for
     * no keyword.
     */
    private JsonObject search(Request r) {
        JsonObject body = new JsonObject();
        if (r.path.equals("/v1/bookShop/search/suggestions")) {
            body.add("list", data.getAsJsonArray("searchHotWords"));
            return v1(body);
        }
        String word = r.param("keyword").trim();
        boolean books = r.param("type").equals("book");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(books ? "books" : "courses")) {
            String text = books ? str(item, "title") : str(item, "name") + " " + str(item, "sellingPoint");
            if (!word.isEmpty() && text.contains(word)) {
                found.add(item);
            }
        }
        body.add(books ? "bookList" : "courseList", pageOf(found, r.intParam("current", 1), r.intParam("size", Math.max(found.size(), 1))));
        return v1(body);
    }

    /** The seconds each signed-in user spent on a book's catalogue (record/postRecordDuration), by user, book and catalogue. */
    private final Map<String, Double> studyDurations = new ConcurrentHashMap<>();

    /** record/postRecordDuration: a signed-in user's seconds (time) on a book (bussinessKey) and catalogue, added up. */
    private JsonObject recordDuration(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (r.param("bussinessKey").isEmpty() || r.param("time").isEmpty()) {
            return refuse(201, "参数错误");
        }
        studyDurations.merge(userOf(r) + "|" + r.param("bussinessKey") + "|" + r.param("catalogKey"),
                Double.parseDouble(r.param("time")), Double::sum);
        return ok(new JsonObject());
    }

    /** How many runs of the answer-sheet camera test have been given a key (v1/ocr/getPriKey). */
    private final java.util.concurrent.atomic.AtomicInteger ocrTestRuns = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * v1/ocr/*: getPriKey gives a new run of the answer-sheet camera test its key; exampleList the sample libraries
     * ("ocrSampleLibraries": name, priKey), step a page from page 1.
     */
    private JsonObject ocrTestSettings(Request r) {
        JsonObject body = new JsonObject();
        switch (r.path) {
            case "/v1/ocr/getPriKey":
                body.addProperty("key", "ocrtest" + ocrTestRuns.incrementAndGet());
                return v1(body);
            case "/v1/ocr/exampleList": {
                List<JsonObject> libraries = filter(data.getAsJsonArray("ocrSampleLibraries"), "priKey", "");
                body.add("list", pageOf(libraries, r.intParam("page", 1), r.intParam("step", Math.max(libraries.size(), 1))));
                return v1(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * vocabulary/getRecommendSaledBook: the books on sale ("books") that a vocabulary game recommends under its report
     * ("gameBooks": the books' keys by gameKey), as the earlier Book {key, name, coverImg}.
     */
    private JsonObject recommendSaledBooks(Request r) {
        JsonObject games = data.getAsJsonObject("gameBooks");
        JsonArray books = new JsonArray();
        for (JsonElement key : games.has(r.param("gameKey")) ? games.getAsJsonArray(r.param("gameKey")) : new JsonArray()) {
            for (JsonObject book : filter(data.getAsJsonArray("books"), "key", key.getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("key", str(book, "key"));
                out.addProperty("name", str(book, "title"));
                out.addProperty("coverImg", str(book, "img").isEmpty() ? "" : baseUrl() + "media/" + str(book, "img"));
                books.add(out);
            }
        }
        return ok(books);
    }

    /** vocabulary/vobularyReport: the report of an attempt (userpracticekey) at a paper, graded as report() grades it. */
    private JsonObject vobularyReport(Request r) {
        JsonObject attempts = data.getAsJsonObject("attempts");
        String key = r.param("userpracticekey");
        if (!attempts.has(key) || paper(str(attempts.getAsJsonObject(key), "paperKey")) == null
                || !r.param("paperkey").isEmpty() && !str(attempts.getAsJsonObject(key), "paperKey").equals(r.param("paperkey"))) {
            return refuse(201, "没有这次练习");
        }
        JsonObject attempt = attempts.getAsJsonObject(key);
        JsonObject paper = paper(str(attempt, "paperKey"));
        JsonObject report = report(str(attempt, "paperKey"), attempt.getAsJsonObject("answers"), key, str(attempt, "time"));
        report.addProperty("key", key);
        report.addProperty("paperScore", str(report, "questioncount"));
        report.addProperty("scoreSwitch", str(paper, "scoreSwitch"));
        report.addProperty("gradeName", str(paper, "gradeName"));
        return ok(report);
    }

    /**
     * The question bank's exercise/*: collectQuestionOperate (type "1" collects, "2" takes back a question, or a phrase
     * of it: individuationKey; also user/collectQuestionOperate, as the collected phrases' list takes one back), errorQuestionOperate (a question leaves the wrong book of the last attempt at its paper),
     * getIndividuation (a question's phrases by tab) and userOpetionPaperAnalyzes (a paper's questions the user collected,
     * source "1", else those answered wrong in the last attempt and still in the wrong book, with the answers given).
     */
    private JsonObject questionBank(Request r) {
        if (!loggedIn(r) && !r.path.equals("/exercise/getIndividuation")) {
            return refuse(401, "请先登录");
        }
        String questionKey = r.param("questionKey");
        switch (r.path) {
            case "/exercise/collectQuestionOperate":
            case "/user/collectQuestionOperate": {
                String target = r.param("individuationKey").isEmpty() ? questionKey : r.param("individuationKey");
                if (target.isEmpty() || !r.param("type").equals("1") && !r.param("type").equals("2")) {
                    return refuse(201, "参数错误");
                }
                if (r.param("type").equals("1")) {
                    collected.add(target);
                } else {
                    collected.remove(target);
                }
                return ok(new JsonObject());
            }
            case "/exercise/errorQuestionOperate": {
                // operateType "1" takes it out, "2" it was answered right again: either way it leaves the wrong book
                Map.Entry<String, JsonElement> last = lastAttempt(r.param("paperKey"));
                if (questionKey.isEmpty() || last == null) {
                    return refuse(201, "错题本里没有这道题");
                }
                wrongRemoved.add(last.getKey() + "|" + questionKey);
                return ok(new JsonObject());
            }
            case "/exercise/getIndividuation": {
                Map<String, JsonObject> tabs = new java.util.LinkedHashMap<>();
                for (JsonObject one : filter(data.getAsJsonArray("individuations"), "questionKey", r.param("key"))) {
                    if (r.param("key").isEmpty()) {
                        break;
                    }
                    JsonObject tab = tabs.computeIfAbsent(str(one, "catalogKey"), k -> {
                        JsonObject t = new JsonObject();
                        t.addProperty("catalogName", str(one, "catalogName"));
                        t.addProperty("catalogKey", k);
                        t.add("resourceList", new JsonArray());
                        return t;
                    });
                    tab.getAsJsonArray("resourceList").add(individuation(one, r));
                }
                JsonArray list = new JsonArray();
                tabs.values().forEach(list::add);
                JsonObject body = new JsonObject();
                body.add("tabList", list);
                return ok(body);
            }
            default:
                break;
        }
        JsonObject paper = paper(r.param("paperKey"));
        if (paper == null) {
            return refuse(201, "没有这套试卷");
        }
        Map.Entry<String, JsonElement> last = lastAttempt(r.param("paperKey"));
        JsonObject given = last == null ? new JsonObject() : last.getValue().getAsJsonObject().getAsJsonObject("answers");
        JsonArray list = new JsonArray();
        for (JsonElement group : paper.getAsJsonArray("questionlist")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject info = item.getAsJsonObject("questionInfo");
                String key = str(item, "questionKey");
                JsonArray sheet = new JsonArray();
                grade(info, given, sheet, new int[4]);
                boolean wrong = false;
                for (JsonElement graded : sheet) {
                    wrong |= str(graded.getAsJsonObject(), "isRight").equals("0") && !str(graded.getAsJsonObject(), "userAnswer").isEmpty();
                }
                if (r.param("source").equals("1") ? !collected.contains(key) : !wrong || wrongRemoved.contains(last.getKey() + "|" + key)) {
                    continue;
                }
                putAnswers(info, given);
                item.addProperty("isCollected", collected.contains(key) ? "1" : "0");
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        for (String field : new String[] {"paperKey", "gradeName", "scoreSwitch", "remarks"}) {
            body.addProperty(field, str(paper, field));
        }
        body.addProperty("lastQuestionKey", "");
        body.add("questionlist", list);
        return ok(body);
    }

    /**
     * The question bank's paper lists: paper/getUserExerciseOpetionPaperList (错题集: the papers of "exercisePapers" of a
     * grade, gradeKey, "" for all, whose last attempt by the user has questions answered wrong and still in the wrong
     * book, questionCount their number), paper/getUserExerciseCollectPaperList (收藏夹: those with questions the user
     * collected, type "1", or of its phrases of catalogue type - 1: "2" the words and phrases, "3" the long sentences;
     * 我的笔记, type "4": those the user wrote question notes on, questionCount their notes), paper/onlineExerciseRankDeatail (the papers handed in by
     * anyone, and of one, paperKey, else the first, each user's best handed-in score, highest first, with the user's own
     * place; type "1", by score; type "2", noteLikesRanking) and paper/onlineExerciseQDivSpecial (the grades, or a grade's special question types, "specialPaperTypes",
     * with the count of their papers and of those the user handed in).
     */
    private JsonObject questionBankPapers(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonObject body = new JsonObject();
        if (r.path.equals("/paper/onlineExerciseQDivSpecial")) {
            JsonArray types = new JsonArray();
            for (JsonObject type : filter(data.getAsJsonArray("specialPaperTypes"), "gradeKey", r.param("gradeKey"))) {
                int done = 0;
                List<JsonObject> papers = filter(data.getAsJsonArray("exercisePapers"), "paperType", str(type, "id"));
                for (JsonObject paper : papers) {
                    done += handedIn(lastAttemptKey(userOf(r), str(paper, "paperKey"))) ? 1 : 0;
                }
                JsonObject out = new JsonObject();
                out.addProperty("id", str(type, "id"));
                out.addProperty("name", str(type, "name"));
                out.addProperty("field2", String.valueOf(papers.size()));
                out.addProperty("field3", String.valueOf(done));
                types.add(out);
            }
            body.add("gradeList", data.getAsJsonArray("grades"));
            body.add("typeList", types);
            return ok(body);
        }
        if (r.path.equals("/paper/onlineExerciseRankDeatail")) {
            return r.param("type").equals("1") ? ranking(r) : r.param("type").equals("2") ? noteLikesRanking(r) : refuse(201, "没有这个排行榜");
        }
        boolean wrongBook = r.path.equals("/paper/getUserExerciseOpetionPaperList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject stored : all("exercisePapers")) {
            if (!r.param("gradeKey").isEmpty() && !str(stored, "gradeKey").equals(r.param("gradeKey"))) {
                continue;
            }
            String paperKey = str(stored, "paperKey");
            int count = wrongBook ? wrongIn(paperKey) : r.param("type").equals("1") ? collectedIn(paperKey)
                    : r.param("type").equals("4") ? notesIn(paperKey, r) : collectedPhrasesIn(paperKey, String.valueOf(r.intParam("type", 1) - 1));
            if (count > 0) {
                JsonObject paper = exercisePaper(stored);
                paper.addProperty("questionCount", String.valueOf(count));
                found.add(paper);
            }
        }
        body.addProperty("totalNumber", String.valueOf(found.size()));
        body.add("paperList", pageOf(found, 1, Math.max(found.size(), 1)));
        return ok(body);
    }

    /** How many questions of a paper the user answered wrong in the last attempt and did not take out of the wrong book. */
    private int wrongIn(String paperKey) {
        JsonObject paper = paper(paperKey);
        Map.Entry<String, JsonElement> last = lastAttempt(paperKey);
        if (paper == null || last == null) {
            return 0;
        }
        int n = 0;
        for (JsonElement group : paper.getAsJsonArray("questionlist")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                JsonArray sheet = new JsonArray();
                grade(e.getAsJsonObject().getAsJsonObject("questionInfo"), last.getValue().getAsJsonObject().getAsJsonObject("answers"), sheet, new int[4]);
                boolean wrong = false;
                for (JsonElement graded : sheet) {
                    wrong |= str(graded.getAsJsonObject(), "isRight").equals("0") && !str(graded.getAsJsonObject(), "userAnswer").isEmpty();
                }
                n += wrong && !wrongRemoved.contains(last.getKey() + "|" + str(e.getAsJsonObject(), "questionKey")) ? 1 : 0;
            }
        }
        return n;
    }

    /** How many notes the signed-in user wrote on a paper's questions. */
    private int notesIn(String paperKey, Request r) {
        return filter(ofUser("questionNoteRecords", userOf(r)), "paperKey", paperKey).size();
    }

    /**
     * The papers a user wrote question notes on ("questionNoteRecords"), each as the notes lists read it: the paper's
     * grade and name (of "exercisePapers"), how many of its questions have notes and how many notes, the last note's date.
     */
    private List<JsonObject> notedPapers(String user) {
        Map<String, List<JsonObject>> notesOfPaper = new java.util.LinkedHashMap<>();
        for (JsonObject note : ofUser("questionNoteRecords", user)) {
            notesOfPaper.computeIfAbsent(str(note, "paperKey"), key -> new ArrayList<>()).add(note);
        }
        List<JsonObject> papers = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> noted : notesOfPaper.entrySet()) {
            for (JsonObject stored : filter(data.getAsJsonArray("exercisePapers"), "paperKey", noted.getKey())) {
                Set<String> questions = new HashSet<>();
                noted.getValue().forEach(note -> questions.add(str(note, "questionKey")));
                JsonObject paper = new JsonObject();
                paper.addProperty("gradeKey", str(stored, "gradeKey"));
                paper.addProperty("gradeName", gradeName(str(stored, "gradeKey")));
                paper.addProperty("key", str(stored, "key"));
                paper.addProperty("paperKey", str(stored, "paperKey"));
                paper.addProperty("name", str(stored, "name"));
                paper.addProperty("questionCount", String.valueOf(questions.size()));
                paper.addProperty("noteCount", String.valueOf(noted.getValue().size()));
                paper.addProperty("type", "1");
                paper.addProperty("createDate", str(noted.getValue().get(noted.getValue().size() - 1), "createDate"));
                papers.add(paper);
            }
        }
        return papers;
    }

    /** How many phrases ("individuations") of a paper of one catalogue the user collected. */
    private int collectedPhrasesIn(String paperKey, String catalogKey) {
        int n = 0;
        for (JsonObject one : filter(filter(data.getAsJsonArray("individuations"), "paperKey", paperKey), "catalogKey", catalogKey)) {
            n += collected.contains(str(one, "id")) ? 1 : 0;
        }
        return n;
    }

    /** paper/onlineExerciseRankDeatail: see questionBankPapers. */
    private JsonObject ranking(Request r) {
        JsonArray papers = new JsonArray();
        Map<String, Map<String, Double>> best = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("attempts").entrySet()) {
            JsonObject attempt = e.getValue().getAsJsonObject();
            List<JsonObject> stored = filter(data.getAsJsonArray("exercisePapers"), "paperKey", str(attempt, "paperKey"));
            if (!handedIn(e.getKey()) || stored.isEmpty()) {
                continue;
            }
            if (!best.containsKey(str(attempt, "paperKey"))) {
                JsonObject paper = new JsonObject();
                paper.addProperty("key", str(stored.get(0), "key"));
                paper.addProperty("paperKey", str(attempt, "paperKey"));
                paper.addProperty("name", str(stored.get(0), "name"));
                papers.add(paper);
            }
            double score = Double.parseDouble(or(report(str(attempt, "paperKey"), attempt.getAsJsonObject("answers"), e.getKey(), ""), "totalscore", "0"));
            best.computeIfAbsent(str(attempt, "paperKey"), k -> new java.util.HashMap<>()).merge(str(attempt, "userId"), score, Math::max);
        }
        String paperKey = r.param("paperKey").isEmpty() && papers.size() > 0 ? str(papers.get(0).getAsJsonObject(), "paperKey") : r.param("paperKey");
        JsonObject body = ranked(best.getOrDefault(paperKey, new java.util.HashMap<>()), user -> str(accountOf(user), "name"), r);
        for (JsonObject stored : filter(data.getAsJsonArray("exercisePapers"), "paperKey", paperKey)) {
            body.addProperty("paperName", str(stored, "name"));
        }
        body.add("paperList", papers);
        return ok(body);
    }

    /**
     * paper/onlineExerciseRankDeatail type "2": the writers of question notes ("questionNoteRecords", the public ones that
     * passed review) by the thumbs-ups their notes got, most first, with the user's own count and place.
     */
    private JsonObject noteLikesRanking(Request r) {
        Map<String, Double> likes = new java.util.LinkedHashMap<>();
        Map<String, String> names = new java.util.HashMap<>();
        for (JsonElement note : data.getAsJsonArray("questionNoteRecords")) {
            if (!str(note.getAsJsonObject(), "isPublic").equals("1") || !str(note.getAsJsonObject(), "status").equals("1")) {
                continue;
            }
            likes.merge(str(note.getAsJsonObject(), "userId"), (double) note.getAsJsonObject().getAsJsonArray("likedBy").size(), Double::sum);
            names.put(str(note.getAsJsonObject(), "userId"), str(note.getAsJsonObject(), "userName"));
        }
        JsonObject body = ranked(likes, names::get, r);
        if (str(body, "userScore").isEmpty()) {
            body.addProperty("userScore", "0");
        }
        body.add("paperList", new JsonArray());
        return ok(body);
    }

    /** A ranking's rows (name, score, sort) of the users' scores, highest first, and the signed-in user's name, score and place. */
    private JsonObject ranked(Map<String, Double> best, java.util.function.Function<String, String> nameOf, Request r) {
        List<Map.Entry<String, Double>> scores = new ArrayList<>(best.entrySet());
        scores.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray ranking = new JsonArray();
        JsonObject body = new JsonObject();
        body.addProperty("userName", str(accountOf(userOf(r)), "name"));
        body.addProperty("userScore", "");
        body.addProperty("userRowNo", "");
        for (Map.Entry<String, Double> score : scores) {
            JsonObject row = new JsonObject();
            row.addProperty("name", nameOf.apply(score.getKey()));
            row.addProperty("score", String.valueOf(Math.round(score.getValue())));
            row.addProperty("sort", String.valueOf(ranking.size() + 1));
            ranking.add(row);
            if (score.getKey().equals(userOf(r))) {
                body.addProperty("userScore", str(row, "score"));
                body.addProperty("userRowNo", str(row, "sort"));
            }
        }
        body.add("rankingList", ranking);
        return body;
    }

    /**
     * exercises/getExercisesCatalogList: the levels of a lesson video's training ("exerciseCatalogs", by videoKey), each
     * named by its template level ("exerciseTemplateLevels"), with the user's state of its paper; the first open, each
     * after one handed in open, the others locked.
     */
    private JsonObject exercisesCatalogList(Request r) {
        JsonObject catalogs = data.getAsJsonObject("exerciseCatalogs");
        if (!catalogs.has(r.param("videoKey"))) {
            return refuse(201, "没有这项练习");
        }
        JsonObject catalog = catalogs.getAsJsonObject(r.param("videoKey")).deepCopy();
        JsonArray levels = new JsonArray();
        boolean open = true;
        for (JsonElement e : catalog.getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            List<JsonObject> page = filter(data.getAsJsonArray("exerciseTemplateLevels"), "levelKey", str(level, "levelKey"));
            level.addProperty("levelSort", String.valueOf(levels.size() + 1));
            level.addProperty("levelName", page.isEmpty() ? "" : str(page.get(0), "title"));
            level.addProperty("secondLevelName", "");
            putAttempt(level, str(level, "paperKey"), "practiceState", "userPracticeKey", "practiceDate");
            level.addProperty("isLock", open ? "0" : "1");
            open = str(level, "practiceState").equals("2");
            levels.add(level);
        }
        catalog.remove("levels");
        catalog.add("levelList", levels);
        return ok(catalog);
    }

    /**
     * smartCorrect/correctingEssays: a signed-in user's essay of a grading type ("smart_type" of "dicts", correctTypeKey)
     * is kept under a new record id; field1 is the report page ("smartCorrectReportPage") the waiting page opens. One
     * photographed or typed with no correction of its kind left (commonConfigCount's count) is refused.
     */
    private JsonObject correctingEssays(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonArray types = data.getAsJsonObject("dicts").getAsJsonArray("smart_type");
        if (r.param("content").trim().isEmpty() || r.param("correctTypeKey").isEmpty()
                || filter(types, "id", r.param("correctTypeKey")).isEmpty()) {
            return refuse(201, "请选择批改类型并输入作文");
        }
        // a photographed (identifyType "0") or typed ("1") essay takes one of the user's corrections of that kind
        String kind = r.param("identifyType").equals("0") ? "photoCount" : r.param("identifyType").equals("1") ? "textCount" : "";
        List<JsonObject> counts = ofUser("correctCounts", userOf(r));
        if (!kind.isEmpty() && (counts.isEmpty()
                || Integer.parseInt(str(counts.get(0), kind)) - essaysSent(userOf(r), r.param("identifyType")) <= 0)) {
            return refuse(201, "当前剩余" + (kind.equals("photoCount") ? "拍照" : "文本") + "批改次数为0，功能暂不可用哦~");
        }
        JsonObject essay = new JsonObject();
        essay.addProperty("userId", userOf(r));
        for (String field : new String[] {"content", "correctTypeKey", "correctTypeCode", "netCourseKey", "entryType", "type", "identifyType"}) {
            essay.addProperty(field, r.param(field));
        }
        essay.addProperty("date", nowText());
        String id = "essay" + recordIds.incrementAndGet();
        essays.put(id, essay);
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("field1", str(data, "smartCorrectReportPage"));
        return ok(body);
    }

    /**
     * POST smartCorrect/correctionHistory {type}: the signed-in user's essays sent of that type, newest first, each with
     * its grading type's name, the date sent, its report page and the type's full score ("smart_type" total); no score
     * is given here.
     */
    private JsonObject correctionHistory(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        List<Map.Entry<String, JsonObject>> mine = new ArrayList<>(essays.entrySet());
        mine.sort((a, b) -> Integer.compare(Integer.parseInt(b.getKey().substring(5)), Integer.parseInt(a.getKey().substring(5))));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> essay : mine) {
            JsonObject sent = essay.getValue();
            if (str(sent, "userId").equals(userOf(r)) && str(sent, "type").equals(r.param("type"))) {
                JsonObject type = filter(data.getAsJsonObject("dicts").getAsJsonArray("smart_type"), "id", str(sent, "correctTypeKey")).get(0);
                JsonObject row = new JsonObject();
                row.addProperty("id", essay.getKey());
                row.addProperty("type", str(sent, "type"));
                row.addProperty("field2", str(type, "name"));
                row.addProperty("field3", str(sent, "date"));
                row.addProperty("field4", "");
                row.addProperty("field5", str(type, "total"));
                row.addProperty("field6", str(data, "smartCorrectReportPage"));
                list.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }

    /** specials/words?catalogId: a word group's words ("spWords"), reported (hasReport "1") once the user marked one right or wrong. */
    private JsonObject spWords(Request r) {
        if (!r.path.equals("/specials/words") || r.param("catalogId").isEmpty()) {
            return notFound(r.path);
        }
        JsonArray words = new JsonArray();
        boolean reported = false;
        for (JsonObject word : filter(data.getAsJsonArray("spWords"), "catalogId", r.param("catalogId"))) {
            JsonObject out = word.deepCopy();
            out.remove("catalogId");
            words.add(out);
            reported |= spWordsMarked.contains(spUser(r) + "|" + str(word, "id"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasReport", reported ? "1" : "0");
        out.add("words", words);
        return out;
    }

    /**
     * specials/papers/{paperId}/structure: a special paper's modules ("spStructures"), each with its items, those the
     * signed-in user did in their reports and the share done; specials/papers/{type}/explains: the explanations
     * ("spExplains") of a type.
     */
    private JsonObject spPapers(Request r) {
        String[] parts = r.path.substring("/specials/papers/".length()).split("/");
        if (parts.length != 2 || parts[0].isEmpty()) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        if (parts[1].equals("explains")) {
            for (JsonObject explain : filter(data.getAsJsonArray("spExplains"), "type", parts[0])) {
                JsonObject out = explain.deepCopy();
                out.remove("type");
                list.add(out);
            }
            return bare(list);
        }
        if (!parts[1].equals("structure")) {
            return notFound(r.path);
        }
        String userId = spUser(r);
        for (JsonObject module : filter(data.getAsJsonArray("spStructures"), "paperId", parts[0])) {
            int total = 0;
            int did = 0;
            for (JsonObject q : filter(data.getAsJsonArray("spQuestions"), "structureId", str(module, "id"))) {
                JsonObject report = userId.isEmpty() ? null : spReports.get(userId + "|" + str(q, "id"));
                total += q.getAsJsonArray("questionItemList").size();
                did += report == null ? 0 : report.get("didNum").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", str(module, "id"));
            out.addProperty("name", str(module, "name"));
            out.addProperty("total", String.valueOf(total));
            out.addProperty("didNum", String.valueOf(did));
            out.addProperty("progress", total == 0 ? 0 : did * 100 / total);
            list.add(out);
        }
        return bare(list);
    }

    /**
     * goods/network_courses/{id}: an earlier net class ("legacyNetClasses") as NetClassDetail, obtainType "4" bought, "2"
     * claimed, commentNum the count of its comments (users/comments, contentType "1").
     */
    private JsonObject networkCourseDetail(Request r) {
        String id = r.path.substring("/goods/network_courses/".length());
        List<JsonObject> found = id.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("legacyNetClasses"), "id", id);
        if (found.isEmpty()) {
            return notFound(r.path);
        }
        JsonObject course = found.get(0).deepCopy();
        course.remove("sectionCode");
        course.remove("courseType");
        boolean mine = legacyHasNetClass(spUser(r), id);
        course.addProperty("obtainType", !mine ? "" : course.get("isFree").getAsInt() == 1 ? "2" : "4");
        course.addProperty("commentNum", String.valueOf(filter(filter(communityComments(), "contentType", "1"), "contentId", id).size()));
        return course;
    }

    /** Whether the earlier net class is one of the user's own ("legacyMyCourses": the data's and those claimed since). */
    private boolean legacyHasNetClass(String userId, String id) {
        return !userId.isEmpty() && !id.isEmpty()
                && !filter(filter(data.getAsJsonArray("legacyMyCourses"), "userId", userId), "id", id).isEmpty();
    }

    /**
     * POST goods/network_courses/obtain {networkCourseId, type}: type "2" claims a free earlier net class
     * ("legacyNetClasses", isFree 1) for the signed-in user, kept as one of their courses ("legacyMyCourses"), which
     * 我的网课 lists and the detail shows claimed; a paid class is refused (it is bought through an order).
     */
    private JsonObject legacyObtainNetClass(Request r) {
        String userId = spUser(r);
        String id = r.param("networkCourseId");
        if (userId.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        List<JsonObject> found = id.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("legacyNetClasses"), "id", id);
        if (found.isEmpty()) {
            return legacyRefusal("课程不存在");
        }
        if (!r.param("type").equals("2")) {
            return notFound(r.path);
        }
        if (found.get(0).get("isFree").getAsInt() != 1) {
            return legacyRefusal("该课程需购买");
        }
        if (!legacyHasNetClass(userId, id)) {
            JsonObject course = new JsonObject();
            course.addProperty("userId", userId);
            course.addProperty("id", id);
            course.addProperty("courseType", str(found.get(0), "courseType"));
            course.addProperty("name", str(found.get(0), "name"));
            course.addProperty("obtainStatus", 1);
            course.addProperty("previewCcId", "");
            course.addProperty("show", false);
            data.getAsJsonArray("legacyMyCourses").add(course);
        }
        return new JsonObject();
    }

    /** goods/{productId}: a product of the earlier shop ("legacyGoods"), selected when the signed-in user collected it. */
    private JsonObject legacyGoodsDetail(Request r) {
        String id = r.path.substring("/goods/".length());
        List<JsonObject> found = id.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("legacyGoods"), "id", id);
        if (found.isEmpty()) {
            return notFound(r.path);
        }
        JsonObject goods = found.get(0).deepCopy();
        goods.addProperty("selected", favorites.contains(spUser(r) + "|2|" + id));
        return goods;
    }

    /** GET orders/evaluates?productId: a product's comments, those posted (POST orders/evaluates) first, ten from start. */
    private JsonObject productEvaluations(Request r) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (restEvaluations) {
            for (Map<String, String> kept : restEvaluations) {
                if (!r.param("productId").isEmpty() && r.param("productId").equals(kept.get("productId"))) {
                    JsonObject comment = writer(kept.get("userId"));
                    comment.remove("userId");
                    comment.addProperty("id", "pe" + restEvaluations.indexOf(kept));
                    comment.addProperty("averageScore", kept.get("score").isEmpty() ? "0" : kept.get("score"));
                    comment.addProperty("imgs", kept.get("imgs"));
                    comment.addProperty("content", kept.get("content"));
                    comment.addProperty("createDate", kept.get("createDate"));
                    found.add(0, comment);
                }
            }
        }
        for (JsonObject stored : filter(data.getAsJsonArray("legacyEvaluates"), "productId", r.param("productId"))) {
            if (!r.param("productId").isEmpty()) {
                found.add(stored);
            }
        }
        return page(found, r, COMMUNITY_PAGE);
    }

    /**
     * goods/shopping_carts: the signed-in user's cart ("legacyCarts"), named and priced from "legacyGoods", ten from
     * start; POST puts a product in (added to its line when there is one), PUT changes a line's count (id), DELETE takes
     * a line out (id); goods/shopping_carts/nums: the items in it.
     */
    private JsonObject shoppingCarts(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        List<JsonObject> mine = ofUser("legacyCarts", userId);
        JsonObject out = new JsonObject();
        if (r.path.equals("/goods/shopping_carts/nums")) {
            int n = 0;
            for (JsonObject line : mine) {
                n += line.get("productNum").getAsInt();
            }
            out.addProperty("cartsNum", n);
            return out;
        }
        if (!r.path.equals("/goods/shopping_carts")) {
            return notFound(r.path);
        }
        String id = r.param("id").isEmpty() ? r.param("shoppingCarId") : r.param("id");
        switch (r.exchange.getRequestMethod()) {
            case "POST": {
                if (r.param("productId").isEmpty() || filter(data.getAsJsonArray("legacyGoods"), "id", r.param("productId")).isEmpty()) {
                    return legacyRefusal("商品不存在");
                }
                for (JsonObject line : filter(mine, "productId", r.param("productId"))) {
                    line.addProperty("productNum", line.get("productNum").getAsInt() + r.intParam("productNum", 1));
                    return out;
                }
                JsonObject line = new JsonObject();
                line.addProperty("userId", userId);
                line.addProperty("id", "cart" + recordIds.incrementAndGet());
                line.addProperty("productId", r.param("productId"));
                line.addProperty("productNum", r.intParam("productNum", 1));
                data.getAsJsonArray("legacyCarts").add(line);
                return out;
            }
            case "PUT":
            case "DELETE": {
                if (r.exchange.getRequestMethod().equals("PUT") && r.intParam("productNum", 0) < 1) {
                    return legacyRefusal("数量不能少于1件");
                }
                for (JsonObject line : filter(mine, "id", id)) {
                    if (id.isEmpty()) {
                        break;
                    }
                    if (r.exchange.getRequestMethod().equals("PUT")) {
                        line.addProperty("productNum", r.intParam("productNum", 1));
                    } else {
                        data.getAsJsonArray("legacyCarts").remove(line);
                    }
                    return out;
                }
                return legacyRefusal("购物车里没有这件商品");
            }
            default: {
                List<JsonObject> lines = new ArrayList<>();
                for (JsonObject line : mine) {
                    List<JsonObject> goods = filter(data.getAsJsonArray("legacyGoods"), "id", str(line, "productId"));
                    JsonObject row = line.deepCopy();
                    row.remove("userId");
                    row.addProperty("productName", goods.isEmpty() ? "" : str(goods.get(0), "name"));
                    row.addProperty("productPrice", goods.isEmpty() ? 0 : Double.parseDouble(str(goods.get(0), "presentPrice")));
                    row.addProperty("selected", false);
                    lines.add(row);
                }
                return page(lines, r, COMMUNITY_PAGE);
            }
        }
    }

    /** The user's orders: those of "legacyOrders" and those placed through POST orders (the records themselves). */
    private List<JsonObject> legacyOrdersOf(String userId) {
        List<JsonObject> orders = new ArrayList<>(ofUser("legacyOrders", userId));
        for (JsonObject placed : restOrders.values()) {
            if (!userId.isEmpty() && str(placed, "userId").equals(userId)) {
                orders.add(placed);
            }
        }
        return orders;
    }

    /**
     * users/center/orders/{type}: the signed-in user's orders of a type (1 net classes, 2 books), listed and placed,
     * newest first, of one orderStatus when it is sent, ten from start.
     */
    private JsonObject legacyOrderList(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        String type = r.path.substring("/users/center/orders/".length());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : legacyOrdersOf(userId)) {
            if (str(order, "type").equals(type) && (r.param("orderStatus").isEmpty() || str(order, "orderStatus").equals(r.param("orderStatus")))) {
                JsonObject out = order.deepCopy();
                out.remove("userId");
                found.add(out);
            }
        }
        found.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
        return page(found, r, COMMUNITY_PAGE);
    }

    /**
     * users/messages: the signed-in user's messages ("legacyMessages"), ten from start; GET users/messages/{id} one,
     * read from then on; DELETE users/messages/{id} takes it out. A message's content is its page on this host.
     */
    private JsonObject legacyMessages(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        if (r.path.equals("/users/messages")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject message : ofUser("legacyMessages", userId)) {
                JsonObject out = message.deepCopy();
                out.remove("userId");
                out.remove("page");
                out.addProperty("content", webPage(str(message, "page")));
                mine.add(out);
            }
            return page(mine, r, COMMUNITY_PAGE);
        }
        String id = r.path.startsWith("/users/messages/") ? r.path.substring("/users/messages/".length()) : "";
        for (JsonObject message : filter(ofUser("legacyMessages", userId), "id", id)) {
            if (id.isEmpty()) {
                break;
            }
            if (r.exchange.getRequestMethod().equals("DELETE")) {
                data.getAsJsonArray("legacyMessages").remove(message);
                return new JsonObject();
            }
            message.addProperty("isRead", "1");
            JsonObject out = message.deepCopy();
            out.remove("userId");
            out.remove("page");
            out.addProperty("content", webPage(str(message, "page")));
            return out;
        }
        return notFound(r.path);
    }

    /** gift/activation_codes/{code}/description: what a learning card ("learningCards", by code) gives and its section. */
    private JsonObject learningCardDescription(Request r) {
        String[] parts = r.path.substring("/gift/activation_codes/".length()).split("/");
        if (parts.length != 2 || !parts[1].equals("description")) {
            return notFound(r.path);
        }
        List<JsonObject> cards = filter(data.getAsJsonArray("learningCards"), "code", parts[0]);
        if (parts[0].isEmpty() || cards.isEmpty()) {
            return legacyRefusal("激活码错误");
        }
        JsonObject out = new JsonObject();
        out.addProperty("description", str(cards.get(0), "description"));
        out.addProperty("sectionCode", str(cards.get(0), "sectionCode"));
        return out;
    }

    /** gift/estimate: the gift pack's evaluations ("giftEstimates"), status 2 with the report the user has of one, else 1. */
    private JsonObject giftEstimates(Request r) {
        if (!r.path.equals("/gift/estimate")) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        for (JsonObject estimate : all("giftEstimates")) {
            list.add(giftEstimateEntry(estimate, spUser(r)));
        }
        return bare(list);
    }

    /** An evaluation as gift/estimate lists it: status 2 with the report the user has of it, else 1. */
    private JsonObject giftEstimateEntry(JsonObject estimate, String userId) {
        List<JsonObject> reports = filter(ofUser("giftEstimateReports", userId), "paperId", str(estimate, "id"));
        JsonObject out = estimate.deepCopy();
        out.addProperty("reportId", reports.isEmpty() ? "" : str(reports.get(0), "reportId"));
        out.addProperty("status", reports.isEmpty() ? 1 : 2);
        return out;
    }

    /**
     * gift/exercises?start: the gift pack's homework ("giftHomeworks"), each training with its questions' count
     * ("giftTrainingQuestions") and isFinish 1 once the signed-in user handed it in, ten from start.
     */
    private JsonObject giftHomeworks(Request r) {
        if (!r.path.equals("/gift/exercises")) {
            return notFound(r.path);
        }
        String user = spUser(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject homework : all("giftHomeworks")) {
            JsonObject out = homework.deepCopy();
            out.remove("trainings");
            JsonArray trainings = new JsonArray();
            for (JsonElement e : homework.getAsJsonArray("trainings")) {
                JsonObject training = e.getAsJsonObject().deepCopy();
                JsonObject questions = giftQuestions(str(training, "id"));
                training.addProperty("questionNum", String.valueOf(questions == null ? 0 : questions.getAsJsonArray("questions").size()));
                training.addProperty("isFinish", !user.isEmpty() && giftHandIns.containsKey(user + "/" + str(training, "id")) ? 1 : 0);
                trainings.add(training);
            }
            out.add("questionList", trainings);
            found.add(out);
        }
        return page(found, r, COMMUNITY_PAGE);
    }

    /**
     * GET users/favorites/{page}: the signed-in user's collected goods ("legacyGoods", type 2) and news ("communityNews",
     * type 1); the collection screen sends its page (from 1) as the path's number and its page size as start
     * (ApiFactory.getFavorities), and gets that page of them.
     */
    private JsonObject favoritesList(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : all("legacyGoods")) {
            if (favorites.contains(userId + "|2|" + str(goods, "id"))) {
                JsonObject out = new JsonObject();
                out.addProperty("type", "2");
                for (String field : new String[] {"id", "productId", "name", "listImg"}) {
                    out.addProperty(field, str(goods, field));
                }
                found.add(out);
            }
        }
        for (JsonObject news : all("communityNews")) {
            if (favorites.contains(userId + "|1|" + str(news, "id"))) {
                JsonObject out = new JsonObject();
                out.addProperty("type", "1");
                for (String field : new String[] {"id", "title", "commentNum", "listImg"}) {
                    out.addProperty(field, str(news, field));
                }
                out.addProperty("createDate", str(news, "publishTime"));
                found.add(out);
            }
        }
        int pageNo;
        try {
            pageNo = Integer.parseInt(r.path.substring("/users/favorites/".length()));
        } catch (NumberFormatException e) {
            return notFound(r.path);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("data", pageOf(found, pageNo, Math.max(r.intParam("start", 10), 1)));
        return out;
    }

    /** The user's plan in a word book ("wordPlans"); empty for none. */
    private JsonObject wordPlan(String userId, String wordClassifyKey) {
        List<JsonObject> plans = filter(ofUser("wordPlans", userId), "wordClassifyKey", wordClassifyKey);
        return wordClassifyKey.isEmpty() || plans.isEmpty() ? new JsonObject() : plans.get(0);
    }

    /** The words of a word book ("collectedWordDetails" of that wordClassifyKey), in order. */
    private List<JsonObject> bookWords(String wordClassifyKey) {
        List<JsonObject> words = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("collectedWordDetails").entrySet()) {
            if (!wordClassifyKey.isEmpty() && str(e.getValue().getAsJsonObject(), "wordClassifyKey").equals(wordClassifyKey)) {
                words.add(e.getValue().getAsJsonObject());
            }
        }
        return words;
    }

    /** The words the plan learned. */
    private static List<String> learnedIn(JsonObject plan) {
        List<String> keys = new ArrayList<>();
        if (plan.has("learned")) {
            plan.getAsJsonArray("learned").forEach(key -> keys.add(key.getAsString()));
        }
        return keys;
    }

    /** The words of a book that the plan has learned, in book order: the words due for review. */
    private List<JsonObject> dueWords(String wordClassifyKey, JsonObject plan) {
        List<String> learned = learnedIn(plan);
        List<JsonObject> due = new ArrayList<>();
        for (JsonObject one : bookWords(wordClassifyKey)) {
            if (learned.contains(str(one, "classifyCatalogRelationKey"))) {
                due.add(one);
            }
        }
        return due;
    }

    /**
     * A word as the memorising screens read it (WordBean): learned in the plan (state "1", or its check's result: 3 right, 2
     * wrong, 9 deleted), collected (ccState "1") by the user.
     */
    private JsonObject wordOfPlan(JsonObject word, JsonObject plan, String userId) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"classifyCatalogRelationKey", "wordClassifyKey", "word", "symbol", "sound"}) {
            out.addProperty(field, str(word, field));
        }
        out.addProperty("palyUrl", str(word, "sound"));
        out.addProperty("ccState", filter(filter(ofUser("userWords", userId), "flag", "1"), "classifyCatalogRelationKey",
                str(word, "classifyCatalogRelationKey")).isEmpty() ? "0" : "1");
        String key = str(word, "classifyCatalogRelationKey");
        out.addProperty("state", !learnedIn(plan).contains(key) ? "0" : plan.has("checked") && plan.getAsJsonObject("checked").has(key)
                ? str(plan.getAsJsonObject("checked"), key) : "1");
        return out;
    }

    private void route(String prefix, Handler handler) {
        http.createContext(prefix, counted(exchange -> {
            Request request = new Request(exchange);
            current.set(request);
            JsonObject answer = handler.answer(request);
            JsonElement reply = answer;
            // A handler's bare list (bare()) is sent as the list itself.
            if (answer.has(BARE)) {
                reply = answer.get(BARE);
            }
            int status = answer.has("code") && answer.get("code").getAsInt() == 404 ? 404 : 200;
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }));
    }

    /** One request: its path (the gateway's /gateway prefix taken off), query and JSON body as one parameter map. */
    private static final class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/gateway/") ? p.substring("/gateway".length()) : p;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                putPairs(query);
            }
            try (InputStream in = exchange.getRequestBody()) {
                rawBytes = in.readAllBytes();
                String body = new String(rawBytes, StandardCharsets.UTF_8).trim();
                rawBody = body;
                if (body.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } else if (body.contains("=") && !String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                    // a form (the earlier version's RequestParams posts); a multipart one is read by its handler
                    putPairs(body);
                }
            }
        }

        /** Adds the name=value pairs of a URL-encoded query or form. */
        private void putPairs(String encoded) throws IOException {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The body as sent (a multipart form is read from it by the handler that takes one). */
        String rawBody = "";
        /** The body's bytes as sent (a multipart form's picture). */
        byte[] rawBytes = new byte[0];
    }

    /** The feedback posted through phoneMobile.do's addSysFeelBack: "userId", "content", "email" of each, in order. */
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    /**
     * phoneMobile.do's historyExaminationRecord: the user's exam records ("historyAchievements" of the data file) of
     * the levelType sent, a page of rowCountPerPage (20 when not sent) by currentPage (from 1).
     */
    private JsonObject historyExaminationRecord(Request r) {
        List<JsonObject> found = filter(ofUser("historyAchievements", r.param("userId")), "levelType", r.param("levelType"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject stored : found) {
            JsonObject out = stored.deepCopy();
            out.remove("userId");
            out.remove("levelType");
            records.add(out);
        }
        return phoneMobilePage(records, r, "dataInfo");
    }

    /** phoneMobile.do's addSysFeelBack: a signed-in user's feedback is kept; without a user or content it is refused. */
    private JsonObject addSysFeelBack(Request r) {
        if (r.param("userId").isEmpty()) {
            return failed("请先登录");
        }
        if (r.param("content").trim().isEmpty()) {
            return failed("请填写反馈内容");
        }
        Map<String, String> feedback = new HashMap<>();
        feedback.put("userId", r.param("userId"));
        feedback.put("content", r.param("content"));
        feedback.put("email", r.param("email"));
        feedbacks.add(feedback);
        return done();
    }

    /** The contents of the feedback a user posted, in order. */
    public List<String> feedbackOf(String userId) {
        List<String> out = new ArrayList<>();
        synchronized (feedbacks) {
            for (Map<String, String> feedback : feedbacks) {
                if (feedback.get("userId").equals(userId)) {
                    out.add(feedback.get("content"));
                }
            }
        }
        return out;
    }

    /** The answers of the earlier new-type listening chain (phoneMobile.do acts), by user, question id and paper id. */
    private final Map<String, JsonObject> newTypeRecords = new ConcurrentHashMap<>();

    /**
     * The earlier version's new-type listening acts of phoneMobile.do: nqPapersTopicByType (a paper's chapters of a
     * type, nqtpId the paper: each with its audio on this host, its lyric lines and its questions), npSignDoRecord
     * (a signed-in user's answer to a question, kept by user, question and paper; isDel "1" takes it back),
     * getWordDetail (a word of the dictionary, looked up by its spelling) and newWordsAdd (a looked-up word, by id,
     * into the user's new words of the level, once).
     */
    private JsonObject newTypeListening(Request r) {
        switch (r.param("act")) {
            case "nqPapersTopicByType": {
                JsonArray list = new JsonArray();
                if (!r.param("nqtpId").isEmpty()) {
                    for (JsonObject chapter : filter(filter(data.getAsJsonArray("newTypeChapters"), "paperId",
                            r.param("nqtpId")), "type", r.param("type"))) {
                        JsonObject out = chapter.deepCopy();
                        out.remove("paperId");
                        out.remove("type");
                        out.addProperty("tUrl", baseUrl() + "media/" + str(chapter, "tUrl"));
                        list.add(out);
                    }
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "npSignDoRecord": {
                if (r.param("userId").isEmpty() || r.param("nqptId").isEmpty()) {
                    return failed("请先登录");
                }
                String key = r.param("userId") + "/" + r.param("nqptId") + "/" + r.param("nqtpId");
                if (r.param("isDel").equals("1")) {
                    newTypeRecords.remove(key);
                } else {
                    JsonObject record = new JsonObject();
                    for (String field : new String[] {"subjectType", "answer", "isCorrect", "levelType"}) {
                        record.addProperty(field, r.param(field));
                    }
                    newTypeRecords.put(key, record);
                }
                return done();
            }
            case "getWordDetail": {
                JsonArray list = new JsonArray();
                for (JsonObject word : filter(data.getAsJsonArray("wordDetails"), "word", r.param("word").trim().toLowerCase())) {
                    if (!r.param("word").trim().isEmpty()) {
                        list.add(word);
                    }
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            default: {
                // newWordsAdd
                List<JsonObject> found = filter(data.getAsJsonArray("wordDetails"), "id", r.param("id"));
                if (r.param("userId").isEmpty() || r.param("id").isEmpty() || found.isEmpty()) {
                    return failed("没有这个单词");
                }
                JsonObject word = found.get(0);
                JsonArray newWords = data.getAsJsonArray("newWords");
                synchronized (newWords) {
                    for (JsonObject mine : filter(newWords, "userId", r.param("userId"))) {
                        if (str(mine, "id").equals(str(word, "id"))) {
                            return done();
                        }
                    }
                    JsonObject added = new JsonObject();
                    added.addProperty("id", str(word, "id"));
                    added.addProperty("userId", r.param("userId"));
                    added.addProperty("levelType", r.param("levelType"));
                    added.addProperty("word", str(word, "word"));
                    added.addProperty("phonogram", str(word, "kpePhonogram"));
                    added.addProperty("intro", str(word, "kpeContent"));
                    added.addProperty("audioUrl", "");
                    added.addProperty("detailUrl", "");
                    newWords.add(added);
                }
                return done();
            }
        }
    }

    // ------------------------------------------------- the earlier version's bought papers and real exams

    /** The default book of each user (userId to productId); the data file's default until one is set. */
    private final Map<String, String> defaultBooks = new ConcurrentHashMap<>();
    /** The books users activated with a code since, as "userId/productId". */
    private final Set<String> activatedBooks = ConcurrentHashMap.newKeySet();
    /** The answer records started: record id to the user, the paper and the answers given (question id to option id). */
    private final Map<String, JsonObject> answerRecords = new ConcurrentHashMap<>();

    /** The bought papers' book codes used (activationBook), to the user who used each. */
    private final Map<String, String> bookCodesUsed = new ConcurrentHashMap<>();
    private static final String NOT_ACTIVATED = "请先激活本书";

    /** Whether a user has a book of the bought papers ("realExams" books, by productId): an owner, or activated it since. */
    private boolean hasBook(String userId, String productId) {
        for (JsonObject book : filter(data.getAsJsonObject("realExams").getAsJsonArray("books"), "productId", productId)) {
            for (JsonElement owner : book.getAsJsonArray("owners")) {
                if (!userId.isEmpty() && !productId.isEmpty() && owner.getAsString().equals(userId)) {
                    return true;
                }
            }
        }
        return !userId.isEmpty() && activatedBooks.contains(userId + "/" + productId);
    }

    /**
     * The earlier client's session: a phoneMobile.do login (login, loginSms) that signs a user in answers with a session
     * cookie, which the client (loopj's, one for all the earlier screens) sends with its later requests; the token
     * stands for the user in sessions, as the program's login tokens do.
     */
    private JsonObject withSession(Request r, JsonObject answer) {
        JsonElement user = answer.get("dataInfo");
        if ((r.param("act").equals("login") || r.param("act").equals("loginSms")) && user != null && user.isJsonObject()) {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, str(user.getAsJsonObject(), "id"));
            r.exchange.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
        }
        return answer;
    }

    /** The user of a phoneMobile.do request's session cookie, "" without one. */
    private String sessionUser(Request r) {
        for (String cookie : r.header("Cookie").split(";")) {
            if (cookie.trim().startsWith("session=")) {
                return sessions.getOrDefault(cookie.trim().substring("session=".length()), "");
            }
        }
        return "";
    }

    /**
     * phoneMobile.do's acts of the bought papers and real exams, from the data file's "realExams": the user's books of
     * a level (those of the data file and those activated since, "defaultProduct" the default one), the carousel, a
     * level's paper years, a paper's listening and reading sections, answer records (started, answered question by
     * question, submitted; the wrong answers of submitted ones make the wrong list) and the user's achievement report
     * worked out from them. A paper (its "bookId") and a book's listenings are served only to a user who has the book.
     */
    private JsonObject realExamPapers(Request r) {
        JsonObject exams = data.getAsJsonObject("realExams");
        String userId = r.param("userId");
        switch (r.param("act")) {
            case "carouseList":
            case "bookActivationList": {
                if (userId.isEmpty()) {
                    return failed("您需要登录");
                }
                JsonArray books = new JsonArray();
                JsonObject defaultBook = null;
                String defaultId = defaultBooks.get(userId);
                for (JsonObject book : filter(exams.getAsJsonArray("books"), "levelType", r.param("levelType"))) {
                    if (!hasBook(userId, str(book, "productId"))) {
                        continue;
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("productId", str(book, "productId"));
                    out.addProperty("name", str(book, "name"));
                    out.addProperty("imgPath", baseUrl() + "media/" + str(book, "imgPath"));
                    books.add(out);
                    if (defaultId == null ? str(book, "isDefault").equals("1") : defaultId.equals(str(book, "productId"))) {
                        defaultBook = out;
                    }
                }
                JsonObject answer = done();
                if (r.param("act").equals("carouseList")) {
                    JsonArray papers = new JsonArray();
                    for (JsonObject book : filter(books, "productId", "")) {
                        JsonObject paper = new JsonObject();
                        paper.addProperty("imgPath", str(book, "imgPath"));
                        papers.add(paper);
                    }
                    answer.add("dataInfo", papers);
                    answer.add("defaultProduct", defaultBook == null ? new JsonObject() : defaultBook);
                } else {
                    answer.add("dataInfo", books);
                }
                return answer;
            }
            case "defaultBook": {
                if (userId.isEmpty() || filter(exams.getAsJsonArray("books"), "productId", r.param("bId")).isEmpty()) {
                    return failed("没有这本书");
                }
                defaultBooks.put(userId, r.param("bId"));
                return done();
            }
            case "activationBook": {
                // a book's code activates it once, for the first user who sends it
                List<JsonObject> found = filter(exams.getAsJsonArray("books"), "code", r.param("code"));
                if (userId.isEmpty() || r.param("code").isEmpty() || found.isEmpty()) {
                    return failed("激活码无效");
                }
                if (bookCodesUsed.putIfAbsent(r.param("code"), userId) != null) {
                    return failed("该激活码已被使用");
                }
                activatedBooks.add(userId + "/" + str(found.get(0), "productId"));
                return done();
            }
            case "matchedListByBookId": {
                JsonArray years = new JsonArray();
                for (JsonObject year : filter(exams.getAsJsonArray("years"), "levelType", r.param("levelType"))) {
                    JsonObject out = year.deepCopy();
                    out.remove("levelType");
                    years.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", years);
                return answer;
            }
            case "allListenByMId":
            case "readListByMId": {
                // these post no userId: the paper is served to the user of the request's session who has its book
                JsonObject paper = exams.getAsJsonObject("papers").getAsJsonObject(r.param("id"));
                if (r.param("id").isEmpty() || paper == null) {
                    return failed("没有这套试卷");
                }
                if (!hasBook(sessionUser(r), str(paper, "bookId"))) {
                    return failed(NOT_ACTIVATED);
                }
                JsonObject answer = done();
                answer.add("dataInfo", paper.get(r.param("act").equals("allListenByMId") ? "listen" : "read"));
                return answer;
            }
            case "startAnswer": {
                if (userId.isEmpty() || !exams.getAsJsonObject("papers").has(r.param("jId"))) {
                    return failed("没有这套试卷");
                }
                if (!hasBook(userId, str(exams.getAsJsonObject("papers").getAsJsonObject(r.param("jId")), "bookId"))) {
                    return failed(NOT_ACTIVATED);
                }
                String id = "rec-" + UUID.randomUUID();
                JsonObject record = new JsonObject();
                record.addProperty("userId", userId);
                record.addProperty("paperId", r.param("jId"));
                record.add("answers", new JsonObject());
                answerRecords.put(id, record);
                JsonObject answer = done();
                answer.addProperty("id", id);
                answer.addProperty("tId", "");
                answer.add("dataInfo", new JsonArray());
                return answer;
            }
            case "signAnswerInfo": {
                JsonObject record = answerRecords.get(r.param("id"));
                if (record == null || !str(record, "userId").equals(userId)) {
                    return failed("没有这条答题记录");
                }
                JsonObject given = record.getAsJsonObject("answers");
                if (r.param("isDel").equals("1")) {
                    given.remove(r.param("tId"));
                } else {
                    JsonObject one = new JsonObject();
                    one.addProperty("cId", r.param("cId"));
                    one.addProperty("isCorrect", r.param("isCorrect"));
                    given.add(r.param("tId"), one);
                }
                return done();
            }
            case "submitAnswer": {
                JsonObject record = answerRecords.get(r.param("id"));
                if (record == null) {
                    return failed("没有这条答题记录");
                }
                record.addProperty("submitted", "1");
                return done();
            }
            case "allListenByMIdURL": {
                // the audio of a paper's listening passages, to download (for the session's user who has its book)
                JsonObject paper = exams.getAsJsonObject("papers").getAsJsonObject(r.param("id"));
                if (r.param("id").isEmpty() || paper == null) {
                    return failed("没有这套试卷");
                }
                if (!hasBook(sessionUser(r), str(paper, "bookId"))) {
                    return failed(NOT_ACTIVATED);
                }
                JsonArray urls = new JsonArray();
                for (JsonElement section : paper.getAsJsonArray("listen")) {
                    for (JsonElement passage : section.getAsJsonObject().getAsJsonArray("passList")) {
                        JsonObject url = new JsonObject();
                        url.addProperty("id", str(passage.getAsJsonObject(), "id"));
                        url.addProperty("audioUrl", str(passage.getAsJsonObject(), "audioUrl"));
                        urls.add(url);
                    }
                }
                JsonObject answer = done();
                answer.add("dataInfo", urls);
                return answer;
            }
            case "listenActivationList": {
                // the subtitle listenings of a book the user has (their audio on this host)
                if (userId.isEmpty()) {
                    return failed("您需要登录");
                }
                if (!hasBook(userId, r.param("bookId"))) {
                    return failed(NOT_ACTIVATED);
                }
                JsonArray list = new JsonArray();
                for (JsonObject area : filter(exams.getAsJsonArray("listenAreas"), "bookId", r.param("bookId"))) {
                    JsonObject out = area.deepCopy();
                    out.remove("bookId");
                    out.addProperty("url", baseUrl() + "media/" + str(area, "url"));
                    out.addProperty("audioUrl", baseUrl() + "media/" + str(area, "url"));
                    list.add(out);
                }
                JsonObject answer = done();
                answer.add("dataInfo", list);
                return answer;
            }
            case "achievementReport":
            case "myWrongQuestionList": {
                // the answers of the user's records, right or wrong by the paper's options marked right, counted by
                // their section's kind (L listening, D reading, C vocabulary)
                int listened = 0;
                int right = 0;
                Map<String, int[]> byKind = new HashMap<>();
                JsonArray wrong = new JsonArray();
                for (JsonObject record : answerRecords.values()) {
                    if (!str(record, "userId").equals(userId)) {
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> given : record.getAsJsonObject("answers").entrySet()) {
                        JsonObject paper = exams.getAsJsonObject("papers").getAsJsonObject(str(record, "paperId"));
                        int[] kind = byKind.computeIfAbsent(questionKind(paper, given.getKey()), k -> new int[2]);
                        listened++;
                        kind[0]++;
                        if (isRightOption(paper, given.getKey(), str(given.getValue().getAsJsonObject(), "cId"))) {
                            right++;
                            kind[1]++;
                        } else if (str(record, "submitted").equals("1")) {
                            JsonObject one = new JsonObject();
                            one.addProperty("tId", given.getKey());
                            wrong.add(one);
                        }
                    }
                }
                JsonObject answer = done();
                if (r.param("act").equals("myWrongQuestionList")) {
                    answer.add("dataInfo", wrong);
                    return answer;
                }
                int rate = listened == 0 ? 0 : right * 100 / listened;
                for (String kind : new String[] {"L", "D", "C"}) {
                    int[] counts = byKind.getOrDefault(kind, new int[2]);
                    answer.addProperty("num" + kind, counts[0]);
                    answer.addProperty("correctRate" + kind, counts[0] == 0 ? 0 : counts[1] * 100 / counts[0]);
                }
                answer.addProperty("correctRate", rate);
                return answer;
            }
            default:
                return notFound(r.path + "?act=" + r.param("act"));
        }
    }

    /** Whether the option is one marked right of the listening or reading question of the paper. */
    private static boolean isRightOption(JsonObject paper, String questionId, String optionId) {
        if (paper == null) {
            return false;
        }
        for (JsonElement section : partsOf(paper)) {
            for (JsonElement passage : section.getAsJsonObject().getAsJsonArray("passList")) {
                for (JsonElement test : passage.getAsJsonObject().getAsJsonArray("testList")) {
                    if (!str(test.getAsJsonObject(), "id").equals(questionId)) {
                        continue;
                    }
                    for (JsonElement choice : test.getAsJsonObject().getAsJsonArray("choiceList")) {
                        if (str(choice.getAsJsonObject(), "id").equals(optionId)) {
                            return choice.getAsJsonObject().get("isAnswer").getAsInt() == 1;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * word/getUserWordPlan?key: the signed-in user's plan in a word book (背词设置): the book with the words learned, the
     * daily numbers to choose ("wordPlanDailyNums") each with the days the rest of the book then takes, and the plan's
     * number, its days (as the wheels' items read: "20个", "225天") and the day it ends.
     */
    private JsonObject userWordPlan(Request r) {
        List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", r.param("key"));
        if (userOf(r).isEmpty() || r.param("key").isEmpty() || books.isEmpty()) {
            return userOf(r).isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书");
        }
        JsonObject plan = wordPlan(userOf(r), r.param("key"));
        int total = Integer.parseInt(str(books.get(0), "totalNum"));
        int left = Math.max(total - learnedIn(plan).size(), 0);
        JsonObject book = new JsonObject();
        book.addProperty("wordClassifyKey", r.param("key"));
        book.addProperty("wordClassifyName", str(books.get(0), "wordClassifyName"));
        book.addProperty("wordNumber", String.valueOf(total));
        book.addProperty("studyWordNumber", String.valueOf(learnedIn(plan).size()));
        book.addProperty("baseNumber", String.valueOf(filter(data.getAsJsonArray("wordPlans"), "wordClassifyKey", r.param("key")).size()));
        JsonArray words = new JsonArray();
        JsonArray days = new JsonArray();
        String planDays = "";
        for (JsonElement daily : data.getAsJsonArray("wordPlanDailyNums")) {
            String each = String.valueOf((left + daily.getAsInt() - 1) / daily.getAsInt());
            words.add(daily.getAsString() + "个");
            days.add(each + "天");
            planDays = daily.getAsString().equals(str(plan, "studyNum")) ? each : planDays;
        }
        JsonObject noOver = new JsonObject();
        noOver.add("wordNumList", words);
        noOver.add("dataNumList", days);
        noOver.addProperty("mrwordNum", str(plan, "studyNum").isEmpty() ? "" : str(plan, "studyNum") + "个");
        noOver.addProperty("mrdataNum", planDays.isEmpty() ? "" : planDays + "天");
        noOver.addProperty("overDate", planDays.isEmpty() ? "" : java.time.LocalDate.now().plusDays(Long.parseLong(planDays)).toString());
        noOver.addProperty("detectionNumber", str(plan, "detectionNumber"));
        JsonObject body = new JsonObject();
        body.add("csBean", book);
        body.add("noOver", noOver);
        body.add("over", new JsonObject());
        body.addProperty("csState", left == 0 ? "2" : "1");
        return ok(body);
    }

    /**
     * word/editUserWordPlan?key&name&type: the plan a wheel's choice makes in a word book, not saved yet: a daily number
     * of words (type "1", "20个") with the days the book's words left then take, or days (type "2", "225天") with the
     * daily number that takes them; and the day it ends.
     */
    private JsonObject editUserWordPlan(Request r) {
        List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", r.param("key"));
        if (userOf(r).isEmpty() || r.param("key").isEmpty() || books.isEmpty()) {
            return userOf(r).isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书");
        }
        int left = wordsLeft(books.get(0), wordPlan(userOf(r), r.param("key")));
        for (JsonElement daily : data.getAsJsonArray("wordPlanDailyNums")) {
            int days = (left + daily.getAsInt() - 1) / daily.getAsInt();
            if ((r.param("type").equals("1") ? daily.getAsString() + "个" : days + "天").equals(r.param("name"))) {
                JsonObject body = new JsonObject();
                body.addProperty("mrwordNum", daily.getAsString() + "个");
                body.addProperty("mrdataNum", days + "天");
                body.addProperty("overDate", java.time.LocalDate.now().plusDays(days).toString());
                return ok(body);
            }
        }
        return refuse(201, "没有这个计划");
    }

    /**
     * POST word/saveUserWordPlan {wordClassifyKey, planNumber, totalDay, planFinishDate}: the signed-in user's plan in a
     * word book learns planNumber words a day (one of "wordPlanDailyNums"); a book without the user's plan gets one,
     * standing at its first word. The plan saved becomes the user's current one.
     */
    private JsonObject saveUserWordPlan(Request r, JsonObject plan) {
        List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", r.param("wordClassifyKey"));
        if (userOf(r).isEmpty() || r.param("wordClassifyKey").isEmpty() || books.isEmpty()) {
            return userOf(r).isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书");
        }
        if (!data.getAsJsonArray("wordPlanDailyNums").contains(new com.google.gson.JsonPrimitive(r.intParam("planNumber", 0)))) {
            return refuse(201, "没有这个计划");
        }
        if (plan.size() == 0) {
            List<JsonObject> words = bookWords(r.param("wordClassifyKey"));
            plan.addProperty("userId", userOf(r));
            plan.addProperty("wordClassifyKey", r.param("wordClassifyKey"));
            plan.addProperty("wordClassifyName", str(books.get(0), "wordClassifyName"));
            plan.addProperty("wordKey", words.isEmpty() ? "" : str(words.get(0), "classifyCatalogRelationKey"));
            for (String field : new String[] {"csState", "showType"}) {
                plan.addProperty(field, "1");
            }
            plan.addProperty("detectionNumber", "0");
            plan.add("learned", new JsonArray());
            data.getAsJsonArray("wordPlans").add(plan);
        }
        plan.addProperty("studyNum", String.valueOf(r.intParam("planNumber", 0)));
        currentWordPlan(plan);
        JsonObject body = new JsonObject();
        body.addProperty("wordClassifyKey", r.param("wordClassifyKey"));
        body.addProperty("wordClassifyName", str(books.get(0), "wordClassifyName"));
        return ok(body);
    }

    /**
     * word/getUserWordClassify?key: the signed-in user's word books (更换词书): the one asked for in progress (while the
     * user's plan in it has words left), and those whose words the user has all learned.
     */
    private JsonObject userWordClassify(Request r) {
        if (userOf(r).isEmpty()) {
            return refuse(401, "请先登录");
        }
        JsonObject going = new JsonObject();
        JsonArray ended = new JsonArray();
        for (JsonObject plan : ofUser("wordPlans", userOf(r))) {
            for (JsonObject book : filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", str(plan, "wordClassifyKey"))) {
                JsonObject out = wordBookEntry(book, plan);
                out.addProperty("csState", wordsLeft(book, plan) == 0 ? "2" : "1");
                if (wordsLeft(book, plan) == 0) {
                    ended.add(out);
                } else if (str(book, "wordClassifyKey").equals(r.param("key"))) {
                    going = out;
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("csIngList", going);
        body.add("csEndList", ended);
        return ok(body);
    }

    /** A word book ("wordClassifies") as the book lists show it: its words, those the user's plan learned, its learners. */
    private JsonObject wordBookEntry(JsonObject book, JsonObject plan) {
        JsonObject out = new JsonObject();
        for (String field : new String[] {"wordClassifyKey", "wordClassifyName"}) {
            out.addProperty(field, str(book, field));
        }
        out.addProperty("wordIcon", "");
        out.addProperty("wordNumber", str(book, "totalNum"));
        out.addProperty("studyWordNumber", String.valueOf(learnedIn(plan).size()));
        out.addProperty("baseNumber", String.valueOf(filter(data.getAsJsonArray("wordPlans"), "wordClassifyKey", str(book, "wordClassifyKey")).size()));
        return out;
    }

    /** The words of a book ("wordClassifies") that a plan has not learned yet. */
    private static int wordsLeft(JsonObject book, JsonObject plan) {
        return Math.max(Integer.parseInt(str(book, "totalNum")) - learnedIn(plan).size(), 0);
    }

    /**
     * word/userReviewWord?wordClassifyKey&key&flag: a word of the signed-in user's review (saveUserfxReview) as its
     * question: its place among the words due and the review's size, and the meanings to choose from (the book's
     * words', "collectedWordDetails"), the word's own marked right, at a place worked out from the word.
     */
    private JsonObject userReviewWord(Request r, JsonObject plan) {
        JsonObject review = wordReviews.get(userOf(r) + "|" + r.param("wordClassifyKey"));
        List<JsonObject> due = dueWords(r.param("wordClassifyKey"), plan);
        String key = r.param("key").isEmpty() && review != null ? str(review, "wordKeyIng") : r.param("key");
        List<JsonObject> asked = filter(due, "classifyCatalogRelationKey", key.isEmpty() ? "-" : key);
        if (review == null || asked.isEmpty()) {
            return refuse(201, "没有要复习的单词");
        }
        review.addProperty("left", false);
        JsonObject word = wordOfPlan(asked.get(0), plan, userOf(r));
        word.addProperty("questionType", "1");
        word.addProperty("label", str(asked.get(0), "label"));
        JsonObject question = new JsonObject();
        question.addProperty("content", str(asked.get(0), "word"));
        word.add("wordQuestion", question);
        word.add("wordQuestionChoiceList", meaningChoices(asked.get(0)));
        JsonObject body = new JsonObject();
        body.addProperty("zwNum", String.valueOf(due.indexOf(asked.get(0)) + 1));
        body.addProperty("ggNum", str(review, "number"));
        body.addProperty("fxFlag", r.param("flag"));
        body.add("word", word);
        return ok(body);
    }

    /**
     * word/rememberWordResult {wordClassifyKey, key, state, flag}: the signed-in user's answer to a word of their review
     * (state 3 right, 2 wrong, 9 deleted) is recorded; the reply names the next word of the review that has no answer
     * (fxthisOver 1), or, when none is left, ends the review (fxthisOver 0).
     */
    private JsonObject rememberWordResult(Request r, JsonObject plan) {
        JsonObject review = wordReviews.getOrDefault(userOf(r) + "|" + r.param("wordClassifyKey"), new JsonObject());
        int number = review.has("number") ? review.get("number").getAsInt() : 0;
        List<JsonObject> due = dueWords(r.param("wordClassifyKey"), plan);
        List<JsonObject> asked = due.subList(0, Math.min(number, due.size()));
        if (filter(asked, "classifyCatalogRelationKey", r.param("key")).isEmpty()
                || review.has("answers") && review.getAsJsonObject("answers").has(r.param("key"))
                || review.has("left") && review.get("left").getAsBoolean()) {
            return r.param("flag").equals("2") ? checkedWord(r, plan) : memorisedWord(r, plan);
        }
        if (!review.has("answers")) {
            review.add("answers", new JsonObject());
        }
        review.getAsJsonObject("answers").addProperty(r.param("key"), r.param("state"));
        JsonObject body = new JsonObject();
        JsonObject next = new JsonObject();
        for (JsonObject one : asked) {
            if (next.size() == 0 && !review.getAsJsonObject("answers").has(str(one, "classifyCatalogRelationKey"))) {
                next.addProperty("classifyCatalogRelationKey", str(one, "classifyCatalogRelationKey"));
                next.addProperty("word", str(one, "word"));
                review.addProperty("wordKeyIng", str(one, "classifyCatalogRelationKey"));
            }
        }
        if (next.size() == 0) {
            wordReviews.remove(userOf(r) + "|" + r.param("wordClassifyKey"));
        }
        body.addProperty("fxthisOver", next.size() == 0 ? "0" : "1");
        body.addProperty("fxFlag", r.param("flag"));
        body.add("word", next);
        return ok(body);
    }

    /**
     * word/rememberWordResult of memorising (a word in no review, or one the review has its answer to): the word is
     * learned in the signed-in user's plan; the reply names the book's next word, in today's plan (jrjh 1) while there
     * is one, or the check of the words memorised (wordStep).
     */
    private JsonObject memorisedWord(Request r, JsonObject plan) {
        List<JsonObject> words = bookWords(r.param("wordClassifyKey"));
        List<JsonObject> answered = filter(words, "classifyCatalogRelationKey", r.param("key").isEmpty() ? "-" : r.param("key"));
        if (userOf(r).isEmpty() || plan.size() == 0 || answered.isEmpty()) {
            return refuse(201, "这个单词不在计划中");
        }
        if (!plan.has("learned")) {
            plan.add("learned", new JsonArray());
        }
        if (!learnedIn(plan).contains(r.param("key"))) {
            plan.getAsJsonArray("learned").add(r.param("key"));
        }
        int at = words.indexOf(answered.get(0)) + 1;
        JsonObject next = new JsonObject();
        next.addProperty("classifyCatalogRelationKey", at < words.size() ? str(words.get(at), "classifyCatalogRelationKey") : "");
        next.addProperty("word", at < words.size() ? str(words.get(at), "word") : "");
        return wordStep(r, plan, next, false, false);
    }

    /**
     * word/*: the user's word lists of 我的 (flag 1 收藏夹, 2 笔记本, 3 我的词书, 4 我的消息) from the data file's
     * "userWords", filtered by word book and state, sorted by sortFLag (0/1 by letter up/down, 2/3 by date up/down)
     * and paged by page and step; a word's detail (noKnowWord, by key and word book) from "collectedWordDetails", and whether
     * the user collected it (selectWordState). The memorising and review paths (bWordStart, studyWord,
     * userSpecialOtherCs, userReviewList, userReviewljStart, saveUserfxReview) read the user's plan in a word book.
     * 我的词书 lists the words the user's plans learned (userWordList).
     */
    private JsonObject word(Request r) {
        String userId = userOf(r);
        JsonObject plan = wordPlan(userId, r.param("wordClassifyKey"));
        switch (r.path) {
            case "/word/bWordStart":
            case "/word/studyWord": {
                // the user's plan in the book ("wordPlans": the words it learned, studyNum, and the days its daily number
                // leaves, syDate) and the book's size ("wordClassifies"), with the word asked for (studyWord, key) or the
                // one the plan stands at (else the book's first)
                List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", r.param("wordClassifyKey"));
                if (userId.isEmpty() || r.param("wordClassifyKey").isEmpty() || books.isEmpty()) {
                    return userId.isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书");
                }
                JsonObject body = new JsonObject();
                for (String field : new String[] {"csState", "detectionNumber", "showType"}) {
                    body.addProperty(field, plan.has(field) ? str(plan, field) : "0");
                }
                int daily = plan.has("studyNum") ? Integer.parseInt(str(plan, "studyNum")) : 0;
                body.addProperty("studyNum", String.valueOf(learnedIn(plan).size()));
                body.addProperty("syDate", String.valueOf(daily == 0 ? 0 : (wordsLeft(books.get(0), plan) + daily - 1) / daily));
                body.addProperty("totalNum", str(books.get(0), "totalNum"));
                String at = r.path.equals("/word/studyWord") ? r.param("key") : str(plan, "wordKey");
                leftReview(userId, r.param("wordClassifyKey"));
                JsonObject word = new JsonObject();
                for (JsonObject one : bookWords(r.param("wordClassifyKey"))) {
                    if (word.size() == 0 && (at.isEmpty() || str(one, "classifyCatalogRelationKey").equals(at))) {
                        word = wordOfPlan(one, plan, userId);
                    }
                }
                body.add("word", word);
                return ok(body);
            }
            case "/word/userSpecialOtherCs": {
                JsonArray books = new JsonArray();
                for (JsonObject book : all("wordClassifies")) {
                    JsonObject out = new JsonObject();
                    out.addProperty("wordClassifyKey", str(book, "wordClassifyKey"));
                    out.addProperty("wordClassifyName", str(book, "wordClassifyName"));
                    books.add(out);
                }
                JsonObject body = new JsonObject();
                body.add("csList", books);
                return ok(body);
            }
            case "/word/userReviewList":
            case "/word/userReviewljStart":
            case "/word/saveUserfxReview": {
                // the words the user learned in the book are due for review; saveUserfxReview starts a review of the
                // number chosen, which the list then shows in progress (fxType, wordKeyIng)
                List<JsonObject> due = new ArrayList<>();
                for (JsonObject one : dueWords(r.param("wordClassifyKey"), plan)) {
                    due.add(wordOfPlan(one, plan, userId));
                }
                String reviewKey = userId + "|" + r.param("wordClassifyKey");
                JsonObject body = new JsonObject();
                if (r.path.equals("/word/userReviewljStart")) {
                    body.addProperty("reviewNumber", String.valueOf(due.size()));
                    return ok(body);
                }
                if (r.path.equals("/word/saveUserfxReview")) {
                    int number = Math.min(r.intParam("number", due.size()), due.size());
                    if (userId.isEmpty() || number <= 0) {
                        return refuse(201, "没有要复习的单词");
                    }
                    JsonObject review = new JsonObject();
                    review.addProperty("fxType", "1");
                    review.addProperty("wordKeyIng", str(due.get(0), "classifyCatalogRelationKey"));
                    review.addProperty("number", number);
                    wordReviews.put(reviewKey, review);
                    JsonObject first = new JsonObject();
                    first.addProperty("questionType", "1");
                    first.addProperty("label", "");
                    for (String field : new String[] {"classifyCatalogRelationKey", "word", "wordClassifyKey"}) {
                        first.addProperty(field, str(due.get(0), field));
                    }
                    body.addProperty("fxFlag", "1");
                    body.add("word", first);
                    return ok(body);
                }
                JsonObject review = wordReviews.getOrDefault(reviewKey, new JsonObject());
                body.addProperty("wordClassifyKey", r.param("wordClassifyKey"));
                body.addProperty("fxType", review.has("fxType") ? str(review, "fxType") : "0");
                body.addProperty("wordKeyIng", str(review, "wordKeyIng"));
                JsonArray list = new JsonArray();
                due.forEach(list::add);
                body.add("wordList", list);
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", due.size());
                return answer;
            }
            case "/word/getUserWordPlan":
                return userWordPlan(r);
            case "/word/editUserWordPlan":
                return editUserWordPlan(r);
            case "/word/saveUserWordPlan":
                return saveUserWordPlan(r, plan);
            case "/word/getUserWordClassify":
                return userWordClassify(r);
            case "/word/userReviewWord":
                return userReviewWord(r, plan);
            case "/word/rememberWordResult":
                return rememberWordResult(r, plan);
            case "/word/userCollectList": {
                List<JsonObject> words = filter(filter(userWordList(userId, r.param("flag")),
                        "wordClassifyKey", r.param("wordClassifyKey")), "status", r.param("wordState"));
                String sort = r.param("sortFLag");
                String field = sort.equals("2") || sort.equals("3") ? "createDate" : "word";
                words.sort((a, b) -> str(a, field).compareToIgnoreCase(str(b, field)));
                if (sort.equals("1") || sort.equals("3")) {
                    Collections.reverse(words);
                }
                JsonObject body = new JsonObject();
                body.add("wordList", pageOf(words, r.intParam("page", 1), r.intParam("step", Math.max(words.size(), 1))));
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", words.size());
                return answer;
            }
            case "/word/noKnowWord":
            case "/word/selectWordState": {
                // the word's key as key, or (特训's word pages) as classifyCatalogRelationKey
                String key = r.param("key").isEmpty() ? r.param("classifyCatalogRelationKey") : r.param("key");
                JsonObject details = data.getAsJsonObject("collectedWordDetails");
                if (!details.has(key) || !str(details.getAsJsonObject(key), "wordClassifyKey").equals(r.param("wordClassifyKey"))) {
                    return refuse(201, "单词不存在");
                }
                JsonObject detail = details.getAsJsonObject(key).deepCopy();
                boolean isCollected = !filter(filter(ofUser("userWords", userId), "flag", "1"),
                        "classifyCatalogRelationKey", key).isEmpty();
                detail.addProperty("ccState", isCollected ? "1" : "0");
                return ok(detail);
            }
            default:
                return notFound(r.path);
        }
    }

    /** A shop book of the data file as the shop screens read it (BookDetail): its comment count and average score. */
    private JsonObject shopBook(JsonObject stored) {
        JsonObject out = stored.deepCopy();
        out.remove("typeId");
        List<JsonObject> evaluates = filter(data.getAsJsonArray("shopEvaluates"), "productId", str(stored, "id"));
        int sum = 0;
        for (JsonObject evaluate : evaluates) {
            sum += evaluate.get("averageScore").getAsInt();
        }
        out.addProperty("evaluateNum", evaluates.size());
        out.addProperty("avgScore", evaluates.isEmpty() ? 0 : Math.round((float) sum / evaluates.size()));
        return out;
    }

    /** A page (currentPage from 1, rowCountPerPage rows, 20 when not sent) of a phoneMobile.do list: {listKey, totalPage}. */
    private static JsonObject phoneMobilePage(List<JsonObject> found, Request r, String listKey) {
        int rows = Math.max(r.intParam("rowCountPerPage", 20), 1);
        int from = (Math.max(r.intParam("currentPage", 1), 1) - 1) * rows;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + rows; i++) {
            list.add(found.get(i));
        }
        JsonObject answer = done();
        answer.add(listKey, list);
        answer.addProperty("totalPage", (found.size() + rows - 1) / rows);
        return answer;
    }

    // ---------------------------------------------------------------- the earlier version's kys/* and specials/collections

    /** Key under which a handler hands route() a reply that is a bare JSON list (see bare()). */
    private static final String BARE = "__bareList";
    /** The specials/collections the users added in this run (userId|contentType|id), on top of the data file's. */
    private final Set<String> spCollected = ConcurrentHashMap.newKeySet();
    /** Those the users removed in this run. */
    private final Set<String> spUncollected = ConcurrentHashMap.newKeySet();

    /** A reply that is the list itself, not wrapped in an envelope (the earlier version's Api parses bare lists). */
    private static JsonObject bare(JsonElement list) {
        JsonObject out = new JsonObject();
        out.add(BARE, list);
        return out;
    }

    /**
     * kys/*: the word books of 考研词表 ("kysWordCatalogs": book, its units, each unit's groups) and one group's words
     * (catalogId) from "kysWords", with the id of the group after it in the books' order as nextCatalogId.
     */
    private JsonObject kys(Request r) {
        switch (r.path) {
            case "/kys/index": {
                // the graduate home's days left to the exam day of the data file, counted from today
                JsonObject home = data.getAsJsonObject("kysIndex").deepCopy();
                java.time.LocalDate today = java.time.LocalDate.now();
                long left = java.time.temporal.ChronoUnit.DAYS.between(today, java.time.LocalDate.parse(str(home, "examDate")));
                home.remove("examDate");
                home.addProperty("countdown", String.valueOf(Math.max(left, 0)));
                home.addProperty("date", today.toString());
                return home;
            }
            case "/kys/words/catalogs":
                return bare(data.getAsJsonArray("kysWordCatalogs"));
            case "/kys/words/list": {
                List<String> groups = new ArrayList<>();
                for (JsonElement book : data.getAsJsonArray("kysWordCatalogs")) {
                    for (JsonElement unit : book.getAsJsonObject().getAsJsonArray("pmWordBookEntities")) {
                        for (JsonElement group : unit.getAsJsonObject().getAsJsonArray("pmWordBookEntities")) {
                            groups.add(str(group.getAsJsonObject(), "id"));
                        }
                    }
                }
                int at = groups.indexOf(r.param("catalogId"));
                if (at < 0) {
                    return notFound(r.path + "?catalogId=" + r.param("catalogId"));
                }
                JsonArray words = new JsonArray();
                for (JsonObject word : filter(data.getAsJsonArray("kysWords"), "catalogId", r.param("catalogId"))) {
                    words.add(word);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("nextCatalogId", at + 1 < groups.size() ? groups.get(at + 1) : "");
                answer.add("words", words);
                return answer;
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * specials/collections: the logged-in user's (Authorization) collected questions of a type ("spCollections" and
     * those added here), from start, rows at a time, as {data, total}; POST adds one (contentType, questionId), DELETE
     * specials/collections/{contentType}/{contentId} removes it.
     */
    private JsonObject specialsCollections(Request r) {
        String userId = spUser(r);
        String method = r.exchange.getRequestMethod();
        if (r.path.equals("/specials/collections") && method.equals("POST")) {
            if (userId.isEmpty()) {
                return notFound(r.path + " (not logged in)");
            }
            String key = userId + "|" + r.param("contentType") + "|" + r.param("questionId");
            spUncollected.remove(key);
            spCollected.add(key);
            return new JsonObject();
        }
        String[] parts = r.path.split("/");
        if (parts.length == 5 && method.equals("DELETE")) {
            String key = userId + "|" + parts[3] + "|" + parts[4];
            spCollected.remove(key);
            spUncollected.add(key);
            return new JsonObject();
        }
        if (!r.path.equals("/specials/collections") && !r.path.endsWith("/wrong_collection_record_num")
                || !method.equals("GET")) {
            return notFound(r.path);
        }
        List<String> keys = new ArrayList<>();
        for (JsonObject stored : ofUser("spCollections", userId)) {
            keys.add(userId + "|" + str(stored, "contentType") + "|" + str(stored, "id"));
        }
        for (String key : spCollected) {
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        keys.removeAll(spUncollected);
        List<JsonObject> found = new ArrayList<>();
        for (String key : keys) {
            String[] k = key.split("\\|", -1);
            if (k[0].equals(userId) && (r.param("type").isEmpty() || k[1].equals(r.param("type")))) {
                JsonObject item = new JsonObject();
                item.addProperty("contentType", k[1]);
                item.addProperty("id", k[2]);
                JsonObject q = spQuestion(k[2]);
                item.addProperty("name", q == null ? "" : str(q, "name"));
                found.add(item);
            }
        }
        return page(found, r, Math.max(r.intParam("rows", found.size()), 0));
    }

    /** The earlier version's profile changes (PUT users/center/info) of this run, by user id. */
    private final Map<String, JsonObject> profileChanges = new ConcurrentHashMap<>();

    /** base/banners: the earlier version's banners ("legacyBanners") of a moduleType, and of the sectionCode when sent. */
    private JsonObject baseBanners(Request r) {
        if (!r.path.equals("/base/banners")) {
            return notFound(r.path);
        }
        JsonArray found = new JsonArray();
        for (JsonObject banner : filter(data.getAsJsonArray("legacyBanners"), "moduleType", r.param("moduleType"))) {
            if (r.param("sectionCode").isEmpty() || str(banner, "sectionCode").isEmpty()
                    || str(banner, "sectionCode").equals(r.param("sectionCode"))) {
                found.add(banner);
            }
        }
        return bare(found);
    }

    /** users/center/info: the logged-in user (Authorization) as the earlier version's User; PUT changes its fields. */
    private JsonObject usersCenterInfo(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        JsonObject changes = profileChanges.computeIfAbsent(userId, id -> new JsonObject());
        if (r.exchange.getRequestMethod().equals("PUT")) {
            for (Map.Entry<String, String> field : r.params.entrySet()) {
                if (!field.getKey().equals("id") && !field.getKey().equals("phone")) {
                    String v = field.getValue();
                    changes.add(field.getKey(), v.startsWith("{") || v.startsWith("[")
                            ? JsonParser.parseString(v) : new com.google.gson.JsonPrimitive(v));
                }
            }
            return new JsonObject();
        }
        JsonObject account = accountOf(userId);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("phone", str(account, "phone"));
        user.addProperty("nickname", str(account, "name"));
        user.addProperty("headerImg", str(account, "img"));
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            user.add(change.getKey(), change.getValue());
        }
        return user;
    }

    /**
     * goods/network_courses/list: the earlier version's net classes ("legacyNetClasses") of the sectionCode (1 CET-4,
     * 2 CET-6, 3 kaoyan) and courseType (1 system, 2 public; 0 all), ten from start, as {total, data}; obtainStatus
     * "1" for the ones the sending user (userId) owns.
     */
    private JsonObject goodsNetworkCourses(Request r) {
        List<JsonObject> found = filter(filter(data.getAsJsonArray("legacyNetClasses"), "sectionCode", r.param("sectionCode")),
                "courseType", r.param("courseType").equals("0") ? "" : r.param("courseType"));
        String userId = r.param("userId");
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject stored : found) {
            JsonObject course = stored.deepCopy();
            course.addProperty("obtainStatus", legacyHasNetClass(userId, str(course, "id")) ? "1" : "0");
            courses.add(course);
        }
        return page(courses, r, 10);
    }

    /** goods/books/types: the earlier version's book types with their child types ("legacyBookTypes"), ten from start. */
    private JsonObject goodsBookTypes(Request r) {
        return page(all("legacyBookTypes"), r, 10);
    }

    // ---------------------------------------------------------------- the earlier version's supports/* and communitys/*

    /** A page of a list ({total, data}, the earlier version's BaseModel) from the "start" offset, rows items long. */
    private static JsonObject page(List<JsonObject> items, Request r, int rows) {
        int from = Math.max(r.intParam("start", 0), 0);
        JsonArray list = new JsonArray();
        for (int i = from; i < items.size() && i < from + rows; i++) {
            list.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add("data", list);
        return out;
    }

    private List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * supports/*: supports/writing_translation, the writing (type "1") and translation (type "2") exercises of the data
     * file's "writingTranslations", grouped by type as [{type, questionList[{id, content, reference, analysis}]}].
     */
    private JsonObject supports(Request r) {
        switch (r.path) {
            case "/supports/writing_translation": {
                Map<String, JsonArray> byType = new java.util.LinkedHashMap<>();
                for (JsonObject item : all("writingTranslations")) {
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"id", "content", "reference", "analysis"}) {
                        out.addProperty(field, str(item, field));
                    }
                    byType.computeIfAbsent(str(item, "type"), k -> new JsonArray()).add(out);
                }
                JsonArray groups = new JsonArray();
                for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("type", e.getKey());
                    group.add("questionList", e.getValue());
                    groups.add(group);
                }
                return bare(groups);
            }
            case "/supports/words/catalogs": {
                JsonArray list = new JsonArray();
                for (JsonObject catalog : all("supportWordCatalogs")) {
                    list.add(catalog);
                }
                return bare(list);
            }
            case "/supports/words/news":
                return page(markNew(newWordsOf(r), r), r, COMMUNITY_PAGE);
            default:
                break;
        }
        if (r.path.startsWith("/supports/words/catalogs/")) {
            String catalogId = r.path.substring("/supports/words/catalogs/".length());
            return page(markNew(filter(data.getAsJsonArray("supportWords"), "catalogId", catalogId), r), r, COMMUNITY_PAGE);
        }
        if (r.path.startsWith("/supports/words/news/")) {
            // the signed-in user's new-word book: POST adds the word, DELETE takes it out
            String userId = spUser(r);
            String wordId = r.path.substring("/supports/words/news/".length());
            if (userId.isEmpty() || filter(data.getAsJsonArray("supportWords"), "id", wordId).isEmpty()) {
                return notFound(r.path);
            }
            if (r.exchange.getRequestMethod().equals("DELETE")) {
                newWords.remove(userId + "/" + wordId);
            } else {
                newWords.add(userId + "/" + wordId);
            }
            return new JsonObject();
        }
        return notFound(r.path);
    }

    /** The words put in a new-word book, as "userId/wordId". */
    private final Set<String> newWords = ConcurrentHashMap.newKeySet();

    /** The signed-in user's (by the Authorization token) new words, in the data file's order. */
    private List<JsonObject> newWordsOf(Request r) {
        String userId = spUser(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject word : all("supportWords")) {
            if (newWords.contains(userId + "/" + str(word, "id"))) {
                out.add(word);
            }
        }
        return out;
    }

    /** Copies of the words, each with isNew 1 when it stands in the signed-in user's new-word book. */
    private List<JsonObject> markNew(List<JsonObject> words, Request r) {
        String userId = spUser(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject word : words) {
            JsonObject copy = word.deepCopy();
            copy.remove("catalogId");
            copy.addProperty("isNew", newWords.contains(userId + "/" + str(word, "id")) ? 1 : 0);
            out.add(copy);
        }
        return out;
    }

    /** The page size of the earlier version's community lists. */
    private static final int COMMUNITY_PAGE = 10;

    /**
     * communitys/*: the news ("communityNews" of the data file) and activities ("communityActivities") as pages from
     * "start", and one of each by its id (communitys/news/{id}, communitys/activitys/{id}).
     */
    private JsonObject communitys(Request r) {
        String[] parts = r.path.substring("/communitys/".length()).split("/");
        String list = parts[0].equals("news") ? "communityNews" : parts[0].equals("activitys") ? "communityActivities" : null;
        if (list == null || parts.length > 2) {
            return notFound(r.path);
        }
        if (parts.length == 1) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : all(list)) {
                JsonObject out = item.deepCopy();
                out.remove("detail");
                items.add(out);
            }
            return page(items, r, COMMUNITY_PAGE);
        }
        for (JsonObject item : all(list)) {
            if (str(item, "id").equals(parts[1])) {
                JsonObject out = item.has("detail") ? item.getAsJsonObject("detail").deepCopy() : new JsonObject();
                for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                    if (!e.getKey().equals("detail") && !out.has(e.getKey())) {
                        out.add(e.getKey(), e.getValue());
                    }
                }
                // followed (users/attentions) or collected (users/favorites) by the signed-in user
                String userId = spUser(r);
                if (list.equals("communityActivities")) {
                    out.addProperty("isAttention", attentions.contains(userId + "|" + parts[1]) ? 1 : 0);
                } else if (favorites.contains(userId + "|1|" + parts[1])) {
                    out.addProperty("isFavorite", "1");
                }
                return out;
            }
        }
        return notFound(r.path);
    }

    // ---------------------------------------------------------------- the gift pack's homework (phoneMobile.do)

    /** The homework reports made, "userId/trainingId" to the difficulty the user gave ("0" for none). */
    private final Map<String, String> trainingReports = new ConcurrentHashMap<>();

    /**
     * phoneMobile.do's exerciseList: the homework ("giftTrainings" of the data file) of the section sent, grouped by
     * their "group" as dataInfo [{title, trainingList[{id, questionName, questionNum, questionType, isComplete}]}];
     * a training is complete once the user made its report.
     */
    private JsonObject exerciseList(Request r) {
        if (r.param("userId").isEmpty()) {
            return failed("请先登录");
        }
        Map<String, JsonArray> byGroup = new java.util.LinkedHashMap<>();
        for (JsonObject training : filter(data.getAsJsonArray("giftTrainings"), "section", r.param("section"))) {
            JsonObject out = new JsonObject();
            out.addProperty("id", str(training, "id"));
            out.addProperty("questionName", str(training, "questionName"));
            out.addProperty("questionNum", training.get("questionNum").getAsInt());
            out.addProperty("questionType", training.get("questionType").getAsInt());
            out.addProperty("isComplete", trainingReports.containsKey(r.param("userId") + "/" + str(training, "id")) ? 1 : 0);
            byGroup.computeIfAbsent(str(training, "group"), k -> new JsonArray()).add(out);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byGroup.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("title", e.getKey());
            group.add("trainingList", e.getValue());
            list.add(group);
        }
        JsonObject answer = done();
        answer.add("dataInfo", list);
        return answer;
    }

    /**
     * phoneMobile.do's translationDetail (question type 3) and writingDetail (4): one homework by trainingId as
     * dataInfo {content, reference, analysis, difficultyLevel}, the level the user gave it ("0" before any).
     */
    private JsonObject writeOrTransDetail(Request r) {
        String type = r.param("act").equals("translationDetail") ? "3" : "4";
        for (JsonObject training : filter(data.getAsJsonArray("giftTrainings"), "questionType", type)) {
            if (!str(training, "id").equals(r.param("trainingId"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            for (String field : new String[] {"content", "reference", "analysis"}) {
                info.addProperty(field, str(training, field));
            }
            info.addProperty("difficultyLevel", trainingReports.getOrDefault(r.param("userId") + "/" + r.param("trainingId"), "0"));
            JsonObject answer = done();
            answer.add("dataInfo", info);
            return answer;
        }
        return failed("没有这道题");
    }

    /** phoneMobile.do's addTrainingReport: the user's report of one homework, with the difficulty given (writing, translation). */
    private JsonObject addTrainingReport(Request r) {
        if (r.param("userId").isEmpty()) {
            return failed("请先登录");
        }
        if (filter(data.getAsJsonArray("giftTrainings"), "id", r.param("trainingId")).isEmpty()) {
            return failed("没有这道题");
        }
        trainingReports.put(r.param("userId") + "/" + r.param("trainingId"),
                r.param("difficultyLevel").isEmpty() ? "0" : r.param("difficultyLevel"));
        keepGiftHandIn(r);
        return done();
    }

    /**
     * The book detail screen's calls: goods/getBookDetail (a book of "books" by key, owned once the user has it),
     * goods/getBookTabs (its tabs, "bookTabs" by bookKey), goods/getBookTabCatalogs (a tab's categories,
     * "bookTabCatalogs" by tabKey) and goods/getBookTabResources (the resources under a tab or category key,
     * "bookTabResources" by parentKey, also under the list the tab's type "id" names, with the book's key as
     * wordSupporingKey).
     */
    private JsonObject goodsBookDetail(Request r) {
        String key = r.param("key");
        switch (r.path) {
            case "/goods/getBookDetail": {
                List<JsonObject> found = key.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("books"), "key", key);
                if (found.isEmpty()) {
                    return refuse(201, "没有这本书");
                }
                JsonObject book = found.get(0);
                JsonObject detail = new JsonObject();
                detail.addProperty("bookKey", key);
                detail.addProperty("titile", str(book, "title"));
                detail.addProperty("name", str(book, "title"));
                detail.addProperty("gradeKey", str(book, "gradeKey"));
                detail.addProperty("supportingKey", key);
                detail.addProperty("isown", loggedIn(r) && owned.contains(key) ? "1" : "0");
                return ok(detail);
            }
            case "/goods/getBookTabs":
            case "/goods/getBookTabCatalogs": {
                String table = r.path.equals("/goods/getBookTabs") ? "bookTabs" : "bookTabCatalogs";
                String field = r.path.equals("/goods/getBookTabs") ? "bookKey" : "tabKey";
                JsonArray list = new JsonArray();
                if (!key.isEmpty()) {
                    filter(data.getAsJsonArray(table), field, key).forEach(list::add);
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                return ok(body);
            }
            case "/goods/getBookTabResources": {
                JsonArray list = new JsonArray();
                if (!key.isEmpty()) {
                    filter(data.getAsJsonArray("bookTabResources"), "parentKey", key).forEach(list::add);
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                if (!r.param("id").isEmpty() && !r.param("id").equals("list")) {
                    body.add(r.param("id"), list);
                }
                String bookKey = "";
                for (JsonObject tab : filter(data.getAsJsonArray("bookTabs"), "id", key)) {
                    bookKey = str(tab, "bookKey");
                }
                body.addProperty("wordSupporingKey", bookKey);
                int wrong = 0;
                for (JsonObject book : all("supportWordBooks")) {
                    wrong += withoutRemoved(userOf(r), supportWrongWords(bookKey, str(book, "classifyKey"), "")).size();
                }
                body.addProperty("newWordNum", String.valueOf(supportNewWords.getOrDefault(userOf(r) + "|" + bookKey, new java.util.concurrent.CopyOnWriteArrayList<>()).size()));
                body.addProperty("wrongWordNum", String.valueOf(wrong));
                return ok(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * The earlier version's order detail acts of phoneMobile.do ("workOrders" of the data file, read as MyOrder with
     * its proList of OrderProduct): an order by id (of the user, when a userId is sent), cancelling an unpaid one,
     * confirming receipt, a line's refund detail (its "refund"), withdrawing it and the return shipment of an agreed
     * one; the refund reasons, the carriers and an order's delivery.
     */
    private JsonObject workOrder(Request r) {
        String act = r.param("act");
        if (act.equals("reasonList") || act.equals("companyList")) {
            JsonObject answer = done();
            answer.add("dataInfo", data.getAsJsonArray(act.equals("reasonList") ? "refundReasons" : "logisticsCompanies"));
            return answer;
        }
        JsonObject order = null;
        JsonObject line = null;
        for (JsonElement e : data.getAsJsonArray("workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!r.param("userId").isEmpty() && !str(o, "userId").equals(r.param("userId"))) {
                continue;
            }
            String id = act.equals("netWorkOrderView") || act.equals("getLogisticsByOrderId") ? r.param("orderId") : r.param("id");
            if (!id.isEmpty() && str(o, "id").equals(id)) {
                order = o;
            }
            for (JsonElement l : o.getAsJsonArray("proList")) {
                if (!r.param("podId").isEmpty() && str(l.getAsJsonObject(), "oId").equals(r.param("podId"))) {
                    order = o;
                    line = l.getAsJsonObject();
                }
            }
        }
        if (order == null) {
            return failed("没有这个订单");
        }
        JsonObject answer = done();
        switch (act) {
            case "netWorkOrderView": {
                JsonObject out = order.deepCopy();
                out.remove("userId");
                out.remove("delivery");
                for (JsonElement l : out.getAsJsonArray("proList")) {
                    l.getAsJsonObject().remove("refund");
                }
                JsonArray list = new JsonArray();
                list.add(out);
                answer.add("dataInfo", list);
                return answer;
            }
            case "delWorkOrderList":
                if (!str(order, "orderState").equals("not_paid")) {
                    return failed("订单不能取消");
                }
                order.addProperty("orderState", "been_canceled");
                return answer;
            case "receivedOrder":
                if (!str(order, "orderState").equals("not_received")) {
                    return failed("订单还未发货");
                }
                order.addProperty("orderState", "not_comment");
                return answer;
            case "getLogisticsByOrderId":
                if (!order.has("delivery")) {
                    return failed("暂无物流信息");
                }
                answer.add("dataInfo", order.get("delivery"));
                return answer;
            default:
                break;
        }
        if (line == null || !line.has("refund")) {
            return failed("没有这个退款");
        }
        JsonObject refund = line.getAsJsonObject("refund");
        switch (act) {
            case "applyRefundView":
                answer.add("dataInfo", refund);
                return answer;
            case "delApplyRefund":
                line.addProperty("status", "refunded_del");
                return answer;
            default:
                // updateApplyRefund: the goods go back with the carrier and number given
                if (!str(line, "status").equals("refund")) {
                    return failed("退款未同意");
                }
                refund.addProperty("id", r.param("eCode"));
                refund.addProperty("phone", r.param("phone"));
                line.addProperty("status", "refunded_received");
                return answer;
        }
    }

    /** phoneMobile.do's messageCountNew (the user's messages not yet read) and updateLevelType (kept per user). */
    private JsonObject mineTab(Request r) {
        if (r.param("userId").isEmpty()) {
            return failed("请先登录");
        }
        JsonObject answer = done();
        if (r.param("act").equals("updateLevelType")) {
            levelTypes.put(r.param("userId"), r.param("levelType"));
            return answer;
        }
        answer.addProperty("dataInfo", filter(ofUser("legacyMessages", r.param("userId")), "isRead", "0").size());
        return answer;
    }

    /** The exam level each user last chose on the earlier mine tab. */
    private final Map<String, String> levelTypes = new ConcurrentHashMap<>();

    // ---------------------------------------------------------------- the earlier version's login, easy/*, kys word test,
    // banner detail and recommended news

    /**
     * users/login: an account's phone with the MD5 of its current password (legacyPasswordOf) logs in, as
     * the earlier version's ResponseLogin {id, token}; the token is then the Authorization of its calls.
     */
    private JsonObject usersLogin(Request r) {
        JsonObject account = signIn(r.param("phone"), r.param("password"));
        if (!r.exchange.getRequestMethod().equals("POST") || account == null) {
            return legacyRefusal("手机号或密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("id", str(account, "userId"));
        login.addProperty("token", str(login(account), "token"));
        return login;
    }

    /** A refusal of the earlier version's REST calls: an HTTP error its RxJava chain hands to the screen's onError. */
    private static JsonObject legacyRefusal(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 404);
        out.addProperty("message", msg);
        return out;
    }

    /**
     * easy/*: the scanned materials. study_materials_writings: the writings (type 1), translations (2) and readings (3)
     * of "easyWritings" of a type and scanned qrCode (all of the type without one), ten from start, as {total, data};
     * study_materials_writings/{id}: one with its content. papers: the papers of a paperCatalogId ("easyPapers"),
     * ten from start; papers/{id}: the paper's sections as a bare list. videos/{catalogId}: the catalogue's videos
     * ("easyVideos"), ten from start.
     */
    private JsonObject easy(Request r) {
        String[] parts = r.path.substring("/easy/".length()).split("/");
        switch (parts[0]) {
            case "study_materials_writings": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject writing : filter(data.getAsJsonArray("easyWritings"), "type", r.param("type"))) {
                    if (parts.length == 2 ? str(writing, "id").equals(parts[1])
                            : r.param("qrCode").isEmpty() || str(writing, "qrCode").equals(r.param("qrCode"))) {
                        JsonObject out = new JsonObject();
                        for (String field : parts.length == 2 ? new String[] {"id", "title", "content"} : new String[] {"id", "title"}) {
                            out.addProperty(field, str(writing, field));
                        }
                        found.add(out);
                    }
                }
                if (parts.length == 2) {
                    return found.isEmpty() ? notFound(r.path) : found.get(0);
                }
                return page(found, r, COMMUNITY_PAGE);
            }
            case "papers": {
                if (parts.length == 2) {
                    List<JsonObject> paper = filter(data.getAsJsonArray("easyPapers"), "id", parts[1]);
                    return paper.isEmpty() ? notFound(r.path) : bare(paper.get(0).getAsJsonArray("sections"));
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject paper : filter(data.getAsJsonArray("easyPapers"), "paperCatalogId", r.param("paperCatalogId"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(paper, "id"));
                    out.addProperty("name", str(paper, "name"));
                    found.add(out);
                }
                return page(found, r, COMMUNITY_PAGE);
            }
            case "videos": {
                if (parts.length != 2) {
                    return notFound(r.path);
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : filter(data.getAsJsonArray("easyVideos"), "catalogId", parts[1])) {
                    JsonObject out = video.deepCopy();
                    out.remove("catalogId");
                    found.add(out);
                }
                return page(found, r, COMMUNITY_PAGE);
            }
            default:
                return notFound(r.path);
        }
    }

    /** kys/words/test: the word test of a unit (catalogId) from "kysWordTests", as a bare list of {questionTitle, options}. */
    private JsonObject kysWordsTest(Request r) {
        JsonArray questions = new JsonArray();
        for (JsonObject question : filter(data.getAsJsonArray("kysWordTests"), "catalogId", r.param("catalogId"))) {
            if (r.param("catalogId").isEmpty()) {
                break;
            }
            JsonObject out = question.deepCopy();
            out.remove("catalogId");
            questions.add(out);
        }
        return questions.size() == 0 ? notFound(r.path + "?catalogId=" + r.param("catalogId")) : bare(questions);
    }

    /** base/banners/{id}: a banner of "legacyBanners" as {title, content}, its content from "legacyBannerDetails". */
    private JsonObject baseBannerDetail(Request r) {
        String id = r.path.substring("/base/banners/".length());
        List<JsonObject> banner = filter(data.getAsJsonArray("legacyBanners"), "id", id);
        List<JsonObject> detail = filter(data.getAsJsonArray("legacyBannerDetails"), "id", id);
        if (id.isEmpty() || banner.isEmpty() || detail.isEmpty()) {
            return notFound(r.path);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", str(banner.get(0), "title"));
        out.addProperty("content", str(detail.get(0), "content"));
        return out;
    }

    /**
     * communitys/news/recommend_list: the recommended news (isRecommend "1" in their detail), newest first, published
     * before start (a publish time; "0" for the newest), rows of them, as {total, data} with their author.
     */
    private JsonObject newsRecommendList(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject news : all("communityNews")) {
            JsonObject detail = news.has("detail") ? news.getAsJsonObject("detail") : new JsonObject();
            if (str(detail, "isRecommend").equals("1")) {
                JsonObject out = news.deepCopy();
                out.remove("detail");
                out.addProperty("author", str(detail, "author"));
                found.add(out);
            }
        }
        found.sort((a, b) -> str(b, "publishTime").compareTo(str(a, "publishTime")));
        String before = r.param("start");
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject news : found) {
            if ((before.isEmpty() || before.equals("0") || str(news, "publishTime").compareTo(before) < 0)
                    && page.size() < r.intParam("rows", COMMUNITY_PAGE)) {
                page.add(news);
            }
        }
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.add("data", list);
        return out;
    }

    /**
     * phoneMobile.do's login: an account's phone and its current password (sent plain), or with a loginType other than 0
     * the data account's known openId, log in; dataInfo is the earlier version's user {id, nickName, mobile, icon, levelType}.
     */
    private JsonObject phoneMobileLogin(Request r) {
        boolean byPassword = r.param("loginType").equals("0");
        JsonObject account = byPassword ? signIn(r.param("mobilephone"), md5Hex(r.param("password"))) : data.getAsJsonObject("account");
        if (byPassword ? account == null
                : r.param("openId").isEmpty() || !str(account, "openId").equals(r.param("openId"))) {
            return failed(byPassword ? "手机号或密码错误" : "请绑定手机号");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", str(account, "userId"));
        user.addProperty("nickName", str(account, "name"));
        user.addProperty("mobile", str(account, "phone"));
        user.addProperty("icon", str(account, "img"));
        user.addProperty("levelType", r.param("levelType").isEmpty() ? str(account, "levelType") : r.param("levelType"));
        JsonObject answer = done();
        answer.add("dataInfo", user);
        return answer;
    }

    /**
     * The earlier new-type listening home (NewTypeListenActivity) and its wrong notebook: newQuestionsTypeList (the
     * years of the level, each with its papers, paged by currentPage/rowCountPerPage) and myNqWrongRecordList (the
     * signed-in user's answers of the level given wrong through npSignDoRecord, one entry per question and paper).
     */
    private JsonObject newTypePapers(Request r) {
        if (r.param("act").equals("newQuestionsTypeList")) {
            List<JsonObject> years = new ArrayList<>();
            for (JsonObject year : filter(data.getAsJsonArray("newTypePapers"), "levelType", r.param("levelType"))) {
                JsonObject out = year.deepCopy();
                out.remove("levelType");
                years.add(out);
            }
            return phoneMobilePage(years, r, "dataInfo");
        }
        if (r.param("userId").isEmpty()) {
            return failed("请先登录");
        }
        JsonArray wrong = new JsonArray();
        for (Map.Entry<String, JsonObject> record : newTypeRecords.entrySet()) {
            String[] key = record.getKey().split("/", -1);
            if (key[0].equals(r.param("userId")) && str(record.getValue(), "isCorrect").equals("0")
                    && str(record.getValue(), "levelType").equals(r.param("levelType"))) {
                JsonObject one = new JsonObject();
                one.addProperty("nqptId", key[1]);
                one.addProperty("nqtpId", key[2]);
                one.addProperty("answer", str(record.getValue(), "answer"));
                wrong.add(one);
            }
        }
        JsonObject answer = done();
        answer.add("dataInfo", wrong);
        return answer;
    }

    // ---------------------------------------------------------------- the earlier version's special practice (specials/*)

    /** Each user's saved (quit) answers of a question, "userId|questionId" to {useTime, answers{itemId: optionId}}. */
    private final Map<String, JsonObject> spSaved = new ConcurrentHashMap<>();
    /** Each user's last report of a question, "userId|questionId" to the SpSubmitResponse given. */
    private final Map<String, JsonObject> spReports = new ConcurrentHashMap<>();
    private final AtomicInteger spReportIds = new AtomicInteger();

    /** This moment as the servers write a date and time ("2026-12-16 10:00:00"). */
    private static String nowText() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The signed-in user of an earlier-version request (its Authorization token), "" for a guest. */
    private String spUser(Request r) {
        return sessions.getOrDefault(r.header("Authorization"), "");
    }

    private JsonObject spQuestion(String id) {
        List<JsonObject> found = filter(data.getAsJsonArray("spQuestions"), "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * specials/questions?structureId: a module's questions as [SPQuestions] (isFinish 1 once the user submitted it);
     * specials/questions/{id}?type: the question as SpecialDetail, with the user's saved answers (hasHistory 1) and
     * collected items; POST specials/questions/quit keeps the answers given so far (a signed-in user's).
     */
    private JsonObject spQuestions(Request r) {
        String userId = spUser(r);
        if (r.path.equals("/specials/questions")) {
            JsonArray list = new JsonArray();
            for (JsonObject q : filter(data.getAsJsonArray("spQuestions"), "structureId", r.param("structureId"))) {
                JsonObject out = new JsonObject();
                for (String field : new String[] {"id", "name", "questionNum", "type"}) {
                    out.addProperty(field, str(q, field));
                }
                out.addProperty("isFinish", spReports.containsKey(userId + "|" + str(q, "id")) ? 1 : 0);
                list.add(out);
            }
            return bare(list);
        }
        if (r.path.equals("/specials/questions/quit") && r.exchange.getRequestMethod().equals("POST")) {
            JsonObject question = JsonParser.parseString(r.param("question")).getAsJsonObject();
            if (!userId.isEmpty() && spQuestion(str(question, "id")) != null) {
                JsonObject answers = new JsonObject();
                for (JsonElement item : question.getAsJsonArray("questionItemList")) {
                    String option = str(item.getAsJsonObject(), "userOptionId");
                    if (!option.isEmpty()) {
                        answers.addProperty(str(item.getAsJsonObject(), "id"), option);
                    }
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("useTime", r.intParam("useTime", 0));
                saved.add("answers", answers);
                spSaved.put(userId + "|" + str(question, "id"), saved);
            }
            return new JsonObject();
        }
        JsonObject detail = spDetail(r.path.substring("/specials/questions/".length()), userId, true);
        return detail == null ? notFound(r.path) : detail;
    }

    /** A question as SpecialDetail: isCollect of the question and its items, saved answers when withHistory. */
    private JsonObject spDetail(String id, String userId, boolean withHistory) {
        JsonObject q = spQuestion(id);
        if (q == null) {
            return null;
        }
        JsonObject out = q.deepCopy();
        JsonObject saved = withHistory ? spSaved.get(userId + "|" + id) : null;
        out.addProperty("hasHistory", saved == null ? 0 : 1);
        out.addProperty("useTime", saved == null ? 0 : saved.get("useTime").getAsInt());
        out.addProperty("isFinish", spReports.containsKey(userId + "|" + id) ? "1" : "0");
        out.addProperty("isCollect", spCollectedByUser(userId, str(q, "type"), id) ? "1" : "0");
        for (JsonElement e : out.getAsJsonArray("questionItemList")) {
            JsonObject item = e.getAsJsonObject();
            boolean collected = spCollectedByUser(userId, str(q, "type"), id) || spCollectedByUser(userId, str(q, "type"), str(item, "id"));
            item.addProperty("isCollect", collected ? "1" : "0");
            if (saved != null && saved.getAsJsonObject("answers").has(str(item, "id"))) {
                item.addProperty("userOptionId", str(saved.getAsJsonObject("answers"), str(item, "id")));
            }
        }
        return out;
    }

    /** Whether the user's collections (the data file's and those posted or removed in this run) hold the content. */
    private boolean spCollectedByUser(String userId, String contentType, String contentId) {
        if (userId.isEmpty()) {
            return false;
        }
        String key = userId + "|" + contentType + "|" + contentId;
        if (spUncollected.contains(key)) {
            return false;
        }
        if (spCollected.contains(key)) {
            return true;
        }
        for (JsonObject stored : ofUser("spCollections", userId)) {
            if (str(stored, "contentType").equals(contentType) && str(stored, "id").equals(contentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * POST specials/papers/submit: grades the answers sent against the question's options marked right, as
     * SpSubmitResponse (counts, rate, each item's status: "1" right, "2" wrong, "3" not done) with the next question
     * of the module the user has not finished; a signed-in user's report is kept and the saved answers dropped.
     */
    private JsonObject spPaperSubmit(Request r) {
        JsonObject sent = JsonParser.parseString(r.param("question")).getAsJsonObject();
        JsonObject q = spQuestion(str(sent, "id"));
        if (q == null) {
            return notFound(r.path + " (no question " + str(sent, "id") + ")");
        }
        Map<String, String> given = new HashMap<>();
        for (JsonElement item : sent.getAsJsonArray("questionItemList")) {
            given.put(str(item.getAsJsonObject(), "id"), str(item.getAsJsonObject(), "userOptionId"));
        }
        JsonArray items = new JsonArray();
        int right = 0;
        int wrong = 0;
        for (JsonElement e : q.getAsJsonArray("questionItemList")) {
            JsonObject stored = e.getAsJsonObject();
            String rightOption = "";
            for (JsonElement option : stored.getAsJsonArray("optionList")) {
                if (option.getAsJsonObject().get("isAnswer").getAsInt() == 1) {
                    rightOption = str(option.getAsJsonObject(), "id");
                }
            }
            String user = given.getOrDefault(str(stored, "id"), "");
            JsonObject item = new JsonObject();
            item.addProperty("id", str(stored, "id"));
            item.addProperty("rightOptionId", rightOption);
            if (!user.isEmpty()) {
                item.addProperty("userOptionId", user);
            }
            String status = user.isEmpty() ? "3" : user.equals(rightOption) ? "1" : "2";
            item.addProperty("status", status);
            right += status.equals("1") ? 1 : 0;
            wrong += status.equals("2") ? 1 : 0;
            items.add(item);
        }
        String userId = spUser(r);
        JsonObject question = new JsonObject();
        question.addProperty("id", str(q, "id"));
        question.addProperty("type", str(q, "type"));
        question.addProperty("questionNum", items.size());
        question.addProperty("isFinish", 1);
        question.add("questionItemList", items);
        JsonObject report = new JsonObject();
        report.addProperty("id", "spr" + spReportIds.incrementAndGet());
        report.addProperty("paperId", r.param("paperId"));
        report.addProperty("paperStructureId", str(q, "structureId"));
        report.addProperty("useTime", r.intParam("useTime", 0));
        report.addProperty("totalNum", items.size());
        report.addProperty("didNum", right + wrong);
        report.addProperty("notDoneNum", items.size() - right - wrong);
        report.addProperty("rightNum", right);
        report.addProperty("wrongNum", wrong);
        report.addProperty("rightRate", items.size() == 0 ? 0f : (float) right / items.size());
        report.addProperty("createDate", nowText());
        report.add("question", question);
        if (!userId.isEmpty()) {
            spReports.put(userId + "|" + str(q, "id"), report);
            spSaved.remove(userId + "|" + str(q, "id"));
        }
        for (JsonObject next : filter(data.getAsJsonArray("spQuestions"), "structureId", str(q, "structureId"))) {
            if (!str(next, "id").equals(str(q, "id")) && !spReports.containsKey(userId + "|" + str(next, "id"))) {
                JsonObject nextQuestion = new JsonObject();
                nextQuestion.addProperty("id", str(next, "id"));
                nextQuestion.addProperty("name", str(next, "name"));
                nextQuestion.addProperty("questionNum", str(next, "questionNum"));
                report.add("nextQuestion", nextQuestion);
                break;
            }
        }
        return report;
    }

    /** specials/reports/{questionId}: the signed-in user's last report of the question (404 before one). */
    private JsonObject spReport(Request r) {
        JsonObject report = spReports.get(spUser(r) + "|" + r.path.substring("/specials/reports/".length()));
        return report == null ? notFound(r.path) : report;
    }

    /**
     * specials/wrong_books?type&start: the questions of a type the signed-in user answered wrong in their last
     * report, as SPCollection {data[{contentType, id, name}], total}, ten from start; specials/wrong_books/{id}?type:
     * that question as SpecialDetail.
     */
    private JsonObject spWrongBooks(Request r) {
        String userId = spUser(r);
        if (r.path.startsWith("/specials/wrong_books/")) {
            String id = r.path.substring("/specials/wrong_books/".length());
            JsonObject detail = spReports.containsKey(userId + "|" + id) ? spDetail(id, userId, false) : null;
            return detail == null ? notFound(r.path) : detail;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : all("spQuestions")) {
            JsonObject report = spReports.get(userId + "|" + str(q, "id"));
            if (report == null || report.get("wrongNum").getAsInt() == 0
                    || !(r.param("type").isEmpty() || str(q, "type").equals(r.param("type")))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("contentType", str(q, "type"));
            item.addProperty("id", str(q, "id"));
            item.addProperty("name", str(q, "name"));
            found.add(item);
        }
        return page(found, r, COMMUNITY_PAGE);
    }

    /**
     * GET specials/collections/{id}?type: a question the user collected, as SpecialDetail (404 when not collected);
     * the other specials/collections/* requests are the collections handler's.
     */
    private JsonObject spCollectionDetail(Request r) {
        String[] parts = r.path.split("/");
        if (parts.length != 4 || !r.exchange.getRequestMethod().equals("GET")) {
            return specialsCollections(r);
        }
        JsonObject q = spQuestion(parts[3]);
        String userId = spUser(r);
        if (q == null || !spCollectedByUser(userId, r.param("type").isEmpty() ? str(q, "type") : r.param("type"), parts[3])) {
            return notFound(r.path);
        }
        return spDetail(parts[3], userId, false);
    }

    // ---------------------------------------------------------------- the earlier version's real exams (supports/exam/*)

    /** Each user's wrong exam items (item ids), started from the data file's "supportExamWrongs" on first use. */
    private final Map<String, Set<String>> examWrongs = new ConcurrentHashMap<>();
    /** The exam reports handed in, by id: {userId, paperName, report (Report), parts{name: [right, did]}}. */
    private final Map<String, JsonObject> examReports = new java.util.LinkedHashMap<>();

    private Set<String> examWrongsOf(String userId) {
        return examWrongs.computeIfAbsent(userId, id -> {
            Set<String> items = ConcurrentHashMap.newKeySet();
            for (JsonObject stored : ofUser("supportExamWrongs", id)) {
                items.add(str(stored, "itemId"));
            }
            return items;
        });
    }

    /** Every question of the exams, in paper order, as {exam, part (top structure), leaf, question}. */
    private List<JsonObject[]> examQuestions() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject exam : all("supportExams")) {
            for (JsonElement part : exam.getAsJsonArray("structureList")) {
                examLeaves(exam, part.getAsJsonObject(), part.getAsJsonObject(), out);
            }
        }
        return out;
    }

    private static void examLeaves(JsonObject exam, JsonObject part, JsonObject node, List<JsonObject[]> out) {
        if (str(node, "isLeaf").equals("0")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                examLeaves(exam, part, child.getAsJsonObject(), out);
            }
            return;
        }
        for (JsonElement q : node.getAsJsonArray("questionList")) {
            out.add(new JsonObject[] {exam, part, node, q.getAsJsonObject()});
        }
    }

    private static String rightOption(JsonObject item) {
        for (JsonElement option : item.getAsJsonArray("optionList")) {
            if (str(option.getAsJsonObject(), "isAnswer").equals("1")) {
                return str(option.getAsJsonObject(), "id");
            }
        }
        return "";
    }

    /**
     * supports/exam/*: the papers by catalogue (catalog/papers), a paper to download (papers/{id}/download), the hand-in
     * graded against the options marked right (papers/submit: each part's right count and rate; a signed-in user's
     * wrong items go into the wrong book and items answered right leave it, and the report is kept), the wrong book
     * by paper and section (wrong_books) and a section's wrong questions with only their wrong items
     * (wrong_books/{structureId}), the questions often answered wrong (wrong_books/recommend: those the data gives a
     * wrongRate, by exam), the reports handed in (reports, ten from
     * start; reports/{id}) and the report over all of them (composite_report).
     */
    private JsonObject supportsExam(Request r) {
        String userId = spUser(r);
        String path = r.path.substring("/supports/exam/".length());
        if (path.equals("catalog/papers")) {
            Map<String, JsonObject> catalogs = new java.util.LinkedHashMap<>();
            for (JsonObject exam : all("supportExams")) {
                JsonObject catalog = catalogs.computeIfAbsent(str(exam, "catalogId"), id -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("id", id);
                    c.addProperty("name", str(exam, "catalogName"));
                    c.add("paperList", new JsonArray());
                    return c;
                });
                JsonObject paper = new JsonObject();
                paper.addProperty("id", str(exam, "id"));
                paper.addProperty("img", str(exam, "img"));
                paper.addProperty("name", str(exam, "name"));
                examFilesHere(paper);
                catalog.getAsJsonArray("paperList").add(paper);
            }
            JsonArray list = new JsonArray();
            catalogs.values().forEach(list::add);
            return bare(list);
        }
        if (path.startsWith("papers/") && path.endsWith("/download")) {
            String id = path.substring("papers/".length(), path.length() - "/download".length());
            for (JsonObject exam : all("supportExams")) {
                if (str(exam, "id").equals(id)) {
                    JsonObject out = exam.deepCopy();
                    out.remove("catalogId");
                    out.remove("catalogName");
                    examFilesHere(out);
                    return out;
                }
            }
            return notFound(r.path);
        }
        if (path.equals("papers/submit") && r.exchange.getRequestMethod().equals("POST")) {
            return examSubmit(r, userId);
        }
        if (path.equals("wrong_books")) {
            Set<String> wrong = examWrongsOf(userId);
            Map<String, JsonObject> byExam = new java.util.LinkedHashMap<>();
            Map<String, JsonObject> byLeaf = new HashMap<>();
            for (JsonObject[] at : examQuestions()) {
                for (JsonElement item : at[3].getAsJsonArray("questionItemList")) {
                    if (userId.isEmpty() || !wrong.contains(str(item.getAsJsonObject(), "id"))) {
                        continue;
                    }
                    JsonObject paper = byExam.computeIfAbsent(str(at[0], "id"), id -> {
                        JsonObject p = new JsonObject();
                        p.addProperty("id", id);
                        p.addProperty("name", str(at[0], "name"));
                        p.addProperty("num", "0");
                        p.add("structureList", new JsonArray());
                        return p;
                    });
                    JsonObject leaf = byLeaf.computeIfAbsent(str(at[2], "id"), id -> {
                        JsonObject l = new JsonObject();
                        l.addProperty("id", id);
                        l.addProperty("name", str(at[1], "alias") + " " + str(at[2], "name"));
                        l.addProperty("num", "0");
                        l.addProperty("questionType", str(at[3], "type"));
                        paper.getAsJsonArray("structureList").add(l);
                        return l;
                    });
                    paper.addProperty("num", String.valueOf(Integer.parseInt(str(paper, "num")) + 1));
                    leaf.addProperty("num", String.valueOf(Integer.parseInt(str(leaf, "num")) + 1));
                }
            }
            JsonArray list = new JsonArray();
            byExam.values().forEach(list::add);
            return bare(list);
        }
        if (path.equals("wrong_books/recommend")) {
            // the questions of each exam that are often answered wrong (those the data gives a wrongRate)
            Map<String, JsonObject> byExam = new java.util.LinkedHashMap<>();
            for (JsonObject[] at : examQuestions()) {
                if (!str(at[3], "wrongRate").isEmpty()) {
                    JsonObject child = new JsonObject();
                    child.addProperty("id", str(at[3], "id"));
                    child.addProperty("structureId", str(at[2], "id"));
                    child.addProperty("name", str(at[1], "alias") + " " + str(at[3], "name"));
                    child.addProperty("wrongRate", str(at[3], "wrongRate"));
                    byExam.computeIfAbsent(str(at[0], "id"), id -> {
                        JsonObject e = new JsonObject();
                        e.addProperty("id", id);
                        e.addProperty("name", str(at[0], "name"));
                        e.add("questionList", new JsonArray());
                        return e;
                    }).getAsJsonArray("questionList").add(child);
                }
            }
            JsonArray list = new JsonArray();
            byExam.values().forEach(list::add);
            return bare(list);
        }
        if (path.startsWith("wrong_books/")) {
            String structureId = path.substring("wrong_books/".length());
            Set<String> wrong = examWrongsOf(userId);
            JsonArray list = new JsonArray();
            for (JsonObject[] at : examQuestions()) {
                if (userId.isEmpty() || !str(at[2], "id").equals(structureId)) {
                    continue;
                }
                JsonObject q = at[3].deepCopy();
                JsonArray items = new JsonArray();
                for (JsonElement item : q.getAsJsonArray("questionItemList")) {
                    if (wrong.contains(str(item.getAsJsonObject(), "id"))) {
                        items.add(item);
                    }
                }
                if (items.size() > 0) {
                    q.add("questionItemList", items);
                    list.add(q);
                }
            }
            return bare(list);
        }
        if (path.equals("reports")) {
            List<JsonObject> found = new ArrayList<>();
            synchronized (examReports) {
                for (Map.Entry<String, JsonObject> e : examReports.entrySet()) {
                    if (!userId.isEmpty() && str(e.getValue(), "userId").equals(userId)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", e.getKey());
                        item.addProperty("paperName", str(e.getValue(), "paperName"));
                        found.add(0, item);
                    }
                }
            }
            return page(found, r, COMMUNITY_PAGE);
        }
        if (path.startsWith("reports/")) {
            JsonObject stored;
            synchronized (examReports) {
                stored = examReports.get(path.substring("reports/".length()));
            }
            return stored == null || !str(stored, "userId").equals(userId) ? notFound(r.path) : examReport(List.of(stored));
        }
        if (path.equals("composite_report")) {
            List<JsonObject> mine = new ArrayList<>();
            synchronized (examReports) {
                for (JsonObject stored : examReports.values()) {
                    if (!userId.isEmpty() && str(stored, "userId").equals(userId)) {
                        mine.add(stored);
                    }
                }
            }
            return examReport(mine);
        }
        return notFound(r.path);
    }

    /** The Report (rightRate, structureList[{name, children[{name, rightRate, didNum}]}]) over the reports' parts. */
    private static JsonObject examReport(List<JsonObject> reports) {
        Map<String, int[]> parts = new java.util.LinkedHashMap<>();
        for (JsonObject stored : reports) {
            for (Map.Entry<String, JsonElement> part : stored.getAsJsonObject("parts").entrySet()) {
                int[] counts = parts.computeIfAbsent(part.getKey(), k -> new int[2]);
                counts[0] += part.getValue().getAsJsonArray().get(0).getAsInt();
                counts[1] += part.getValue().getAsJsonArray().get(1).getAsInt();
            }
        }
        int right = 0;
        int did = 0;
        JsonArray children = new JsonArray();
        for (Map.Entry<String, int[]> part : parts.entrySet()) {
            JsonObject child = new JsonObject();
            child.addProperty("name", part.getKey());
            child.addProperty("rightRate", part.getValue()[1] == 0 ? 0f : (float) part.getValue()[0] / part.getValue()[1]);
            child.addProperty("didNum", String.valueOf(part.getValue()[1]));
            children.add(child);
            right += part.getValue()[0];
            did += part.getValue()[1];
        }
        JsonObject section = new JsonObject();
        section.addProperty("name", "各题型正确率");
        section.add("children", children);
        JsonArray structureList = new JsonArray();
        structureList.add(section);
        JsonObject report = new JsonObject();
        report.addProperty("rightRate", did == 0 ? 0f : (float) right / did);
        report.add("structureList", structureList);
        return report;
    }

    /** supports/exam/papers/submit: grades the questions sent, part by part, as ExamReportResponse. */
    private JsonObject examSubmit(Request r, String userId) {
        Map<String, JsonObject> given = new HashMap<>();
        for (JsonElement q : JsonParser.parseString(r.param("questionList")).getAsJsonArray()) {
            for (JsonElement item : q.getAsJsonObject().getAsJsonArray("questionItemList")) {
                given.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
            }
        }
        Map<String, JsonObject> parts = new java.util.LinkedHashMap<>();
        JsonObject counts = new JsonObject();
        String paperName = "";
        int right = 0;
        int total = 0;
        for (JsonObject[] at : examQuestions()) {
            for (JsonElement e : at[3].getAsJsonArray("questionItemList")) {
                JsonObject item = e.getAsJsonObject();
                if (!given.containsKey(str(item, "id"))) {
                    continue;
                }
                paperName = str(at[0], "name");
                String user = str(given.get(str(item, "id")), "userOptionId");
                String rightId = rightOption(item);
                String status = user.isEmpty() ? "3" : user.equals(rightId) ? "1" : "2";
                JsonObject part = parts.computeIfAbsent(str(at[1], "id"), id -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", id);
                    p.addProperty("name", str(at[1], "name"));
                    p.addProperty("rightNum", 0);
                    p.addProperty("didNum", "0");
                    p.add("questionList", new JsonArray());
                    return p;
                });
                JsonObject answer = new JsonObject();
                answer.addProperty("id", str(item, "id"));
                answer.addProperty("questionNo", str(item, "questionNo"));
                answer.addProperty("rightOptionId", rightId);
                answer.addProperty("status", status);
                if (!user.isEmpty()) {
                    answer.addProperty("userOptionId", user);
                    part.addProperty("didNum", String.valueOf(Integer.parseInt(str(part, "didNum")) + 1));
                }
                part.getAsJsonArray("questionList").add(answer);
                total++;
                if (status.equals("1")) {
                    part.addProperty("rightNum", part.get("rightNum").getAsInt() + 1);
                    right++;
                }
                if (!userId.isEmpty() && status.equals("1")) {
                    examWrongsOf(userId).remove(str(item, "id"));
                } else if (!userId.isEmpty() && status.equals("2")) {
                    examWrongsOf(userId).add(str(item, "id"));
                }
            }
        }
        JsonArray structureList = new JsonArray();
        for (JsonObject part : parts.values()) {
            int did = Integer.parseInt(str(part, "didNum"));
            part.addProperty("rightRate", String.valueOf(did == 0 ? 0f : (float) part.get("rightNum").getAsInt() / did));
            JsonArray c = new JsonArray();
            c.add(part.get("rightNum").getAsInt());
            c.add(did);
            counts.add(str(part, "name"), c);
            structureList.add(part);
        }
        JsonObject response = new JsonObject();
        response.addProperty("paperId", r.param("paperId"));
        response.addProperty("cId", r.param("paperStructureId"));
        response.addProperty("paperRightRate", total == 0 ? 0f : (float) right / total);
        response.add("structureList", structureList);
        if (!userId.isEmpty()) {
            JsonObject stored = new JsonObject();
            stored.addProperty("userId", userId);
            stored.addProperty("paperName", paperName);
            stored.add("parts", counts);
            synchronized (examReports) {
                String id = "exr" + (examReports.size() + 1);
                examReports.put(id, stored);
                response.addProperty("id", id);
            }
        }
        return response;
    }

    /** The wrong words taken out of a user's wrong-word book, as "userId|wordId" ("" for a guest). */
    private final Set<String> spWrongRemoved = ConcurrentHashMap.newKeySet();
    /** The words of a word group ("spWords") each user missed in its review, as "userId|wordId". */
    private final Set<String> spWrongMissed = ConcurrentHashMap.newKeySet();

    /**
     * specials/words/wrongs: the signed-in user's (by the Authorization token) wrong-word book: their words of
     * "spWrongWords" and the group words they missed (POST specials/words/wrongs/{id}), less the words they reviewed
     * right (DELETE specials/words/wrongs/{id}); a word missed again is put back. A guest's book is empty.
     */
    private JsonObject spWrongWords(Request r) {
        String userId = spUser(r);
        if (r.path.startsWith("/specials/words/wrongs/")) {
            String key = userId + "|" + r.path.substring("/specials/words/wrongs/".length());
            spWordsMarked.add(key);
            if (r.exchange.getRequestMethod().equals("DELETE")) {
                spWrongRemoved.add(key);
            } else if (r.exchange.getRequestMethod().equals("POST")) {
                spWrongRemoved.remove(key);
                if (!userId.isEmpty()) {
                    spWrongMissed.add(key);
                }
            } else {
                return notFound(r.path);
            }
            return new JsonObject();
        }
        JsonArray list = new JsonArray();
        List<JsonObject> book = ofUser("spWrongWords", userId);
        for (JsonObject word : all("spWords")) {
            if (spWrongMissed.contains(userId + "|" + str(word, "id")) && filter(book, "id", str(word, "id")).isEmpty()) {
                book.add(word);
            }
        }
        for (JsonObject word : book) {
            if (!spWrongRemoved.contains(userId + "|" + str(word, "id"))) {
                JsonObject out = word.deepCopy();
                out.remove("userId");
                out.remove("catalogId");
                list.add(out);
            }
        }
        return bare(list);
    }

    /** My templates' states, as "userId|contentKey|type" to the last state sent ("1" added, "9" removed). */
    private final Map<String, String> exercisesTemplateStates = new ConcurrentHashMap<>();

    /** exercises/changeExercisesTemplate: adds a template to, or takes it out of, the logged-in user's templates. */
    private JsonObject changeExercisesTemplate(Request r) {
        String state = r.param("state");
        if (r.param("contentKey").isEmpty() || !(state.equals("1") || state.equals("9"))) {
            return refuse(201, "参数错误");
        }
        exercisesTemplateStates.put(userOf(r) + "|" + r.param("contentKey") + "|" + r.param("type"), state);
        return ok(new JsonObject());
    }

    /**
     * netcourse/getLevelVideos: the sections recommended after a kaoyan level test ("levelVideos" of the data file,
     * by contentKey): those of the test's type whose "belowScore" the score sent is under, in the CatalogBean shape.
     */
    private JsonObject levelVideos(Request r) {
        JsonObject byContent = data.getAsJsonObject("levelVideos");
        double score;
        try {
            score = Double.parseDouble(r.param("score"));
        } catch (NumberFormatException e) {
            return refuse(201, "参数错误");
        }
        JsonArray catalogs = new JsonArray();
        if (byContent.has(r.param("contentKey"))) {
            for (JsonObject section : filter(byContent.getAsJsonArray(r.param("contentKey")), "type", r.param("type"))) {
                if (score < section.get("belowScore").getAsDouble()) {
                    JsonObject out = section.deepCopy();
                    out.remove("type");
                    out.remove("belowScore");
                    catalogs.add(out);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("catalogList", catalogs);
        return ok(body);
    }
    // ---------------------------------------------------------------- the earlier version's password change, feedback
    // and orders (users/password_modify, base/fragment/suggest, orders/confirm, POST orders, orders/{id},
    // orders/pay/{id}, orders/{id}/status)

    /** Each user's password (its MD5) once changed through users/password_modify. */
    private final Map<String, String> legacyPasswords = new ConcurrentHashMap<>();

    /** The MD5 (hex) of a text, as the earlier version's MD5Utils sends passwords. */
    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password (its MD5) of a user: the changed one, else the data account's "legacyPassword" ("" for one not set). */
    public String legacyPasswordOf(String userId) {
        return legacyPasswords.getOrDefault(userId, str(data.getAsJsonObject("account"), "userId").equals(userId)
                ? md5Hex(data.get("legacyPassword").getAsString()) : "");
    }

    /** The account of a phone number: the data's, or one registered since; null for a number with none. */
    private JsonObject accountByPhone(String phone) {
        JsonObject account = data.getAsJsonObject("account");
        return !phone.isEmpty() && str(account, "phone").equals(phone) ? account : registered.get(phone);
    }

    /** The account of a user id: one registered since, else the data's. */
    private JsonObject accountOf(String userId) {
        for (JsonObject one : registered.values()) {
            if (str(one, "userId").equals(userId)) {
                return one;
            }
        }
        return data.getAsJsonObject("account");
    }

    /** The account of a phone number whose current password is the MD5 given, or null: what every login checks. */
    private JsonObject signIn(String phone, String md5) {
        JsonObject account = accountByPhone(phone);
        return account == null || md5.isEmpty() || !legacyPasswordOf(str(account, "userId")).equals(md5) ? null : account;
    }

    /** A new number's account: its id from the number, its name the number with the middle hidden, no grade yet. */
    private static JsonObject newAccount(String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("userId", "u" + phone);
        account.addProperty("phone", phone);
        account.addProperty("name", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        for (String field : new String[] {"img", "grade", "gradename", "levelType"}) {
            account.addProperty(field, "");
        }
        return account;
    }

    /** The name of a grade (by id, "grades"), "" for none. */
    private String gradeName(String gradeKey) {
        List<JsonObject> found = gradeKey.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("grades"), "id", gradeKey);
        return found.isEmpty() ? "" : str(found.get(0), "name");
    }

    /**
     * The coupons of a user that an order of a total can take, as 我的 -> 优惠券 lists the unused ones (those claimed
     * since, then the data's of status "0"), in date ("valid", "yyyy.MM.dd-yyyy.MM.dd"; none: always) and with the total
     * at least their minimum; a course's coupon (of "courseCoupons") fits no order holding books (productType 2); as the
     * earlier Coupons {id, title, discountMoney, minMoney, effectDate, invalidDate}.
     */
    private List<JsonObject> fittingCoupons(String userId, double total, JsonArray products) {
        boolean books = false;
        for (JsonElement product : products) {
            books |= product.getAsJsonObject().get("productType").getAsInt() == 2;
        }
        List<JsonObject> unused = new ArrayList<>();
        for (String claimed : claimedCoupons) {
            JsonObject coupon = claimed.startsWith(userId + "|") ? couponOnOffer(claimed.substring(claimed.indexOf('|') + 1)) : null;
            if (coupon != null && !(books && coupon.has("courseKey"))) {
                unused.add(coupon);
            }
        }
        unused.addAll(filter(ofUser("coupons", userId), "status", "0"));
        List<JsonObject> fit = new ArrayList<>();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (JsonObject coupon : unused) {
            String[] valid = str(coupon, "valid").split("-");
            java.time.LocalDate from = valid.length == 2 ? java.time.LocalDate.parse(valid[0].replace('.', '-')) : today;
            java.time.LocalDate to = valid.length == 2 ? java.time.LocalDate.parse(valid[1].replace('.', '-')) : today;
            if (today.isBefore(from) || today.isAfter(to) || total < Double.parseDouble(or(coupon, "orderAmountLimit", "0"))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", str(coupon, "key"));
            out.addProperty("title", str(coupon, "name"));
            out.addProperty("discountMoney", str(coupon, "facevalue"));
            out.addProperty("minMoney", or(coupon, "orderAmountLimit", "0"));
            out.addProperty("effectDate", valid.length == 2 ? from + " 00:00:00" : "");
            out.addProperty("invalidDate", valid.length == 2 ? to + " 23:59:59" : "");
            out.addProperty("status", 0);
            fit.add(out);
        }
        return fit;
    }

    /** phoneMobile.do's updatePassword: the user's (uId) old password (plain) must be the current one; the new one replaces it. */
    private JsonObject updatePassword(Request r) {
        String current = legacyPasswordOf(r.param("uId"));
        if (current.isEmpty() || !current.equals(md5Hex(r.param("oldPassword")))) {
            return failed("原密码错误");
        }
        if (r.param("password").isEmpty()) {
            return failed("新密码不能为空");
        }
        legacyPasswords.put(r.param("uId"), md5Hex(r.param("password")));
        return done();
    }

    /**
     * PUT users/password_modify: the signed-in user's (Authorization) old password (MD5) must be the current one; the
     * new one (MD5) then replaces it.
     */
    private JsonObject usersPasswordModify(Request r) {
        String userId = spUser(r);
        if (!r.exchange.getRequestMethod().equals("PUT") || userId.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        if (!legacyPasswordOf(userId).equals(r.param("oldPwd"))) {
            return legacyRefusal("原密码错误");
        }
        if (r.param("password").isEmpty() || !r.param("password").equals(r.param("confirmPwd"))) {
            return legacyRefusal("两次密码不一致");
        }
        legacyPasswords.put(userId, r.param("password"));
        return new JsonObject();
    }

    /** POST base/fragment/suggest: the signed-in user's (Authorization) feedback is kept with the acts' feedback. */
    private JsonObject baseSuggest(Request r) {
        String userId = spUser(r);
        if (!r.exchange.getRequestMethod().equals("POST") || userId.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        if (r.param("content").trim().isEmpty()) {
            return legacyRefusal("请填写反馈内容");
        }
        Map<String, String> feedback = new HashMap<>();
        feedback.put("userId", userId);
        feedback.put("content", r.param("content"));
        feedback.put("email", r.param("email"));
        feedbacks.add(feedback);
        return new JsonObject();
    }

    /** The error reports (POST base/fragment/error/{questionId}) sent, each with its "userId" ("" for a guest) and "questionId". */
    public final List<Map<String, String>> questionErrors = Collections.synchronizedList(new ArrayList<>());

    /** POST base/fragment/error/{questionId}: a user's report of an error in a question (its content and type) is kept. */
    private JsonObject baseError(Request r) {
        String questionId = r.path.substring("/base/fragment/error/".length());
        if (!r.exchange.getRequestMethod().equals("POST") || questionId.isEmpty()) {
            return notFound(r.path);
        }
        Map<String, String> report = new HashMap<>();
        report.put("userId", spUser(r));
        report.put("questionId", questionId);
        report.put("content", r.param("content"));
        report.put("type", r.param("type"));
        questionErrors.add(report);
        return new JsonObject();
    }

    /** The comments (POST orders/evaluates) and refunds (POST orders/refund) sent, each with its "userId". */
    public final List<Map<String, String>> restEvaluations = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> restRefunds = Collections.synchronizedList(new ArrayList<>());

    /** base/qiniu/sign: an upload token for the signed-in user (the uploads themselves go to no server). */
    private JsonObject qiniuSign(Request r) {
        if (spUser(r).isEmpty()) {
            return legacyRefusal("请先登录");
        }
        JsonObject out = new JsonObject();
        // one for each request, of the user asking
        out.addProperty("token", "upload-" + spUser(r) + "-" + UUID.randomUUID());
        return out;
    }

    /** The orders placed through POST orders, by id, each with its "userId". */
    private final Map<String, JsonObject> restOrders = new ConcurrentHashMap<>();
    private final AtomicInteger restOrderIds = new AtomicInteger();

    /**
     * The products of a RequestOrder's productList ({productId, productNum}) as the earlier Product, with their price
     * from the goods of "legacyGoods" (by id, presentPrice) or the net class of "legacyNetClasses" sold as that product
     * (by productId); null when one is unknown.
     */
    private JsonArray orderProducts(String productList, double[] total) {
        JsonArray products = new JsonArray();
        if (productList.isEmpty()) {
            return null;
        }
        for (JsonElement e : JsonParser.parseString(productList).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            List<JsonObject> found = filter(data.getAsJsonArray("legacyGoods"), "id", str(line, "productId"));
            // an earlier net class is sold as its own product (its productId), at its price
            List<JsonObject> netClass = filter(data.getAsJsonArray("legacyNetClasses"), "productId", str(line, "productId"));
            if (str(line, "productId").isEmpty() || found.isEmpty() && netClass.isEmpty()) {
                return null;
            }
            JsonObject goods = found.isEmpty() ? netClass.get(0) : found.get(0);
            int num = line.has("productNum") ? line.get("productNum").getAsInt() : 1;
            JsonObject product = new JsonObject();
            product.addProperty("id", str(line, "productId"));
            product.addProperty("productId", str(line, "productId"));
            product.addProperty("productName", str(goods, "name"));
            product.addProperty("productImg", str(goods, "coverImg"));
            product.addProperty("productPrice", str(goods, "presentPrice"));
            product.addProperty("num", num);
            product.addProperty("productType", found.isEmpty() ? 1 : 2);
            products.add(product);
            total[0] += Double.parseDouble(str(goods, "presentPrice")) * num;
        }
        return products;
    }

    /**
     * orders: POST orders/confirm prices a RequestOrder for the signed-in user (Authorization) as a ConfirmOrder (its
     * products, total, the user's default address of "legacyAddresses"; goods (type 2) are sent); POST orders places it,
     * unpaid (orderStatus 1), as a ResponseOrder; GET orders/{id} is its OrderDetail; GET orders/pay/{id} the pay
     * request of the chosen way (the stand-in takes no payment: the order stays unpaid); GET orders/{id}/status its
     * PayStatus; POST orders/evaluates and orders/refund keep a comment or a refund. Other paths are
     * listedOrderDetail's.
     */
    private JsonObject restOrders(Request r) {
        String userId = spUser(r);
        String method = r.exchange.getRequestMethod();
        String[] parts = r.path.substring("/orders".length()).replaceFirst("^/", "").split("/");
        boolean confirm = method.equals("POST") && r.path.equals("/orders/confirm");
        if (confirm || method.equals("POST") && r.path.equals("/orders")) {
            if (userId.isEmpty()) {
                return legacyRefusal("请先登录");
            }
            double[] total = {0};
            JsonArray products = orderProducts(r.param("productList"), total);
            if (products == null || products.size() == 0) {
                return legacyRefusal("商品不存在");
            }
            int isSend = r.param("type").equals("1") ? 0 : 1;
            String price = String.format(java.util.Locale.ROOT, "%.2f", total[0]);
            if (confirm) {
                JsonObject out = new JsonObject();
                JsonArray coupons = new JsonArray();
                fittingCoupons(userId, total[0], products).forEach(coupons::add);
                out.add("couponList", coupons);
                out.addProperty("isSend", isSend);
                out.add("productList", products);
                out.addProperty("totalProductPrice", price);
                for (JsonObject a : filter(filter(data.getAsJsonArray("legacyAddresses"), "userId", userId), "isDefault", "1")) {
                    JsonObject address = a.deepCopy();
                    address.remove("userId");
                    out.add("defaultAddress", address);
                }
                return out;
            }
            if (isSend == 1 && r.param("addressId").isEmpty()) {
                return legacyRefusal("收货地址不能为空");
            }
            String id = "ro" + restOrderIds.incrementAndGet();
            JsonObject order = new JsonObject();
            order.addProperty("userId", userId);
            order.addProperty("id", id);
            order.addProperty("orderCode", "XH" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%03d", restOrderIds.get()));
            order.addProperty("type", r.intParam("type", 2));
            order.addProperty("orderStatus", 1);
            // less the coupon chosen (couponId) of those that fit the order, plus the data's postage when sent
            double discount = 0;
            for (JsonObject coupon : filter(fittingCoupons(userId, total[0], products), "id", r.param("couponId"))) {
                discount = r.param("couponId").isEmpty() ? 0 : Double.parseDouble(str(coupon, "discountMoney"));
            }
            double postage = isSend == 1 ? Double.parseDouble(or(data, "legacyPostage", "0")) : 0;
            order.addProperty("orderPrice", String.format(java.util.Locale.ROOT, "%.2f", total[0] - discount + postage));
            order.addProperty("totalProductPrice", price);
            order.addProperty("discountPrice", String.format(java.util.Locale.ROOT, "%.2f", discount));
            order.addProperty("postagePrice", String.format(java.util.Locale.ROOT, "%.2f", postage));
            order.addProperty("productNum", String.valueOf(products.size()));
            order.add("orderDetailsList", products);
            order.addProperty("isSend", isSend);
            order.addProperty("remarks", r.param("remarks"));
            order.addProperty("createDate", nowText());
            for (JsonObject a : filter(filter(data.getAsJsonArray("legacyAddresses"), "userId", userId), "id", r.param("addressId"))) {
                JsonObject info = new JsonObject();
                info.addProperty("id", str(a, "id"));
                info.addProperty("receiver", str(a, "receiver"));
                info.addProperty("receiveMobile", str(a, "mobile"));
                info.addProperty("provinceCityCn", str(a, "districtCn"));
                info.addProperty("receiveAddress", str(a, "detailAddress"));
                order.add("logisticsInfo", info);
            }
            restOrders.put(id, order);
            JsonObject out = new JsonObject();
            out.addProperty("id", id);
            out.addProperty("addressId", r.param("addressId"));
            out.addProperty("remarks", r.param("remarks"));
            return out;
        }
        if (method.equals("POST") && (r.path.equals("/orders/evaluates") || r.path.equals("/orders/refund"))) {
            // a product's comment (RequestOrderComment) or an order line's refund (RefundOrder) of the signed-in user
            boolean comment = r.path.equals("/orders/evaluates");
            if (userId.isEmpty()) {
                return legacyRefusal("请先登录");
            }
            if (r.param(comment ? "content" : "reason").trim().isEmpty()) {
                return legacyRefusal(comment ? "评论内容不能为空！" : "请填写退款原因");
            }
            Map<String, String> kept = new HashMap<>();
            kept.put("userId", userId);
            kept.put("createDate", nowText());
            for (String field : comment ? new String[] {"productId", "orderId", "content", "score", "imgs"}
                    : new String[] {"orderDetailId", "reason", "type", "userReceiveStatus", "imgs"}) {
                kept.put(field, r.param(field));
            }
            (comment ? restEvaluations : restRefunds).add(kept);
            return new JsonObject();
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("pay")) {
            JsonObject order = restOrders.get(parts[1]);
            if (order == null || !str(order, "userId").equals(userId)) {
                return notFound(r.path);
            }
            return payRequest(parts[1], order, order.get("isSend").getAsInt(), order.get("type").getAsInt());
        }
        if (method.equals("GET") && (parts.length == 1 || parts.length == 2 && parts[1].equals("status"))) {
            JsonObject order = restOrders.get(parts[0]);
            if (order == null || !str(order, "userId").equals(userId)) {
                return notFound(r.path);
            }
            if (parts.length == 2) {
                JsonObject status = new JsonObject();
                status.addProperty("id", parts[0]);
                status.addProperty("orderStatus", order.get("orderStatus").getAsInt());
                return status;
            }
            JsonObject out = order.deepCopy();
            out.remove("userId");
            return out;
        }
        return notFound(r.path);
    }
    /** The product comments posted through phoneMobile.do's anPoEvaluate: podId, productId, userId, content, scores. */
    private final List<Map<String, String>> poEvaluations = Collections.synchronizedList(new ArrayList<>());

    /** The comments posted on an order line (podId), in order. */
    public List<String> poEvaluationsOf(String podId) {
        List<String> out = new ArrayList<>();
        synchronized (poEvaluations) {
            for (Map<String, String> e : poEvaluations) {
                if (e.get("podId").equals(podId)) {
                    out.add(e.get("content"));
                }
            }
        }
        return out;
    }

    /**
     * phoneMobile.do's applyRefund and anPoEvaluate, multipart forms (the earlier client forces multipart): their text
     * parts become the request's parameters (picture parts are counted). applyRefund puts a refund on the order line
     * (podId) of "workOrders" with the reason of rrId ("refundReasons"), type and remark, awaiting review;
     * anPoEvaluate keeps a signed-in user's comment of the line.
     */
    private JsonObject multipartOrderForm(Request r) {
        String type = r.header("Content-Type");
        int b = type.indexOf("boundary=");
        int pictures = 0;
        if (b >= 0) {
            String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
            for (String part : r.rawBody.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) {
                    continue;
                }
                if (part.substring(0, split).contains("filename=")) {
                    pictures++;
                    continue;
                }
                String value = part.substring(split + 4);
                r.params.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        JsonObject line = null;
        for (JsonElement e : data.getAsJsonArray("workOrders")) {
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("proList")) {
                if (!r.param("podId").isEmpty() && str(l.getAsJsonObject(), "oId").equals(r.param("podId"))) {
                    line = l.getAsJsonObject();
                }
            }
        }
        if (line == null) {
            return failed("没有这个订单");
        }
        if (r.param("act").equals("anPoEvaluate")) {
            if (r.param("userId").isEmpty()) {
                return failed("请先登录");
            }
            if (r.param("content").trim().isEmpty()) {
                return failed("请填写评价内容");
            }
            Map<String, String> evaluation = new HashMap<>();
            for (String field : new String[] {"podId", "productId", "userId", "content", "thinkingScore", "styleScore",
                    "curriculumScore"}) {
                evaluation.put(field, r.param(field));
            }
            evaluation.put("pictures", String.valueOf(pictures));
            poEvaluations.add(evaluation);
            return done();
        }
        List<JsonObject> reasons = filter(data.getAsJsonArray("refundReasons"), "id", r.param("rrId"));
        if (reasons.isEmpty()) {
            return failed("请选择退款原因");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("id", "");
        refund.addProperty("type", r.intParam("type", 1));
        refund.addProperty("fee", String.valueOf((int) line.get("presentPrice").getAsDouble()));
        refund.addProperty("reason", str(reasons.get(0), "name"));
        refund.addProperty("remark", r.param("remark"));
        refund.addProperty("time", "");
        refund.addProperty("phone", "");
        refund.addProperty("address", "");
        line.add("refund", refund);
        line.addProperty("status", "refund_audit");
        return done();
    }

    // ---------------------------------------------------------------- caption listening, word take, videos, popups, my templates

    /** The caption paper each user chose (userId, "" when signed out, to paperId). */
    private final Map<String, String> captionPaperChosen = new ConcurrentHashMap<>();

    /**
     * supports/caption_hearing/*: the caption papers by catalogue ("captionPaperCatalogs": catalog/papers), the signed-in
     * user's paper (papers/user: the one chosen with PUT papers/{paperId}, else the data file's first), and a paper's
     * captions ({paperId}/papers, from "captions").
     */
    private JsonObject captionHearing(Request r) {
        String userId = spUser(r);
        String[] parts = r.path.substring("/supports/caption_hearing/".length()).split("/");
        Map<String, JsonObject> papers = new java.util.LinkedHashMap<>();
        for (JsonObject catalog : all("captionPaperCatalogs")) {
            for (JsonElement paper : catalog.getAsJsonArray("paperList")) {
                papers.put(str(paper.getAsJsonObject(), "id"), paper.getAsJsonObject());
            }
        }
        if (r.path.equals("/supports/caption_hearing/catalog/papers")) {
            return bare(data.getAsJsonArray("captionPaperCatalogs"));
        }
        if (r.path.equals("/supports/caption_hearing/papers/user")) {
            String chosen = captionPaperChosen.getOrDefault(userId, papers.keySet().iterator().next());
            JsonObject paper = papers.get(chosen);
            JsonObject out = new JsonObject();
            out.addProperty("paperId", chosen);
            out.addProperty("paperName", str(paper, "name"));
            out.addProperty("paperImg", str(paper, "img"));
            return out;
        }
        if (parts.length == 2 && parts[0].equals("papers") && r.exchange.getRequestMethod().equals("PUT")
                && papers.containsKey(parts[1])) {
            captionPaperChosen.put(userId, parts[1]);
            return new JsonObject();
        }
        if (parts.length == 2 && parts[1].equals("papers") && papers.containsKey(parts[0])) {
            JsonArray captions = new JsonArray();
            for (JsonObject caption : filter(data.getAsJsonArray("captions"), "paperId", parts[0])) {
                JsonObject out = caption.deepCopy();
                out.remove("paperId");
                captions.add(out);
            }
            return bare(captions);
        }
        return notFound(r.path);
    }

    /** supports/take/{word}: the word of "supportWords" of that name (any case), isNew 1 when in the user's new words. */
    private JsonObject supportsTake(Request r) {
        String name = r.path.substring("/supports/take/".length()).trim();
        for (JsonObject word : all("supportWords")) {
            if (str(word, "name").equalsIgnoreCase(name)) {
                return markNew(Collections.singletonList(word), r).get(0);
            }
        }
        return notFound(r.path);
    }

    /** supports/videos: the teachers ("famousTeachers": id, name, coverImg), ten from start. */
    private JsonObject supportsVideos(Request r) {
        return r.path.equals("/supports/videos") ? page(all("famousTeachers"), r, COMMUNITY_PAGE) : notFound(r.path);
    }

    /** goods/network_courses/videos: the lesson videos ("networkCourseVideos") of a course or teacher (searchId), as {total, data}. */
    private JsonObject networkCourseVideos(Request r) {
        if (!r.path.equals("/goods/network_courses/videos") || r.param("searchId").isEmpty()) {
            return notFound(r.path);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject video : filter(data.getAsJsonArray("networkCourseVideos"), "searchId", r.param("searchId"))) {
            JsonObject out = video.deepCopy();
            out.remove("searchId");
            found.add(out);
        }
        return page(found, r, found.size());
    }

    /** phoneMobile.do listPopup: the pop-up ("popups") of a module as dataInfo; none, and no dataInfo, when it has none. */
    private JsonObject listPopup(Request r) {
        JsonObject answer = done();
        for (JsonObject popup : filter(data.getAsJsonArray("popups"), "module", r.param("module"))) {
            JsonObject out = popup.deepCopy();
            out.remove("module");
            answer.add("dataInfo", out);
        }
        return answer;
    }

    /**
     * exercises/getTemplateList: the templates ("exerciseTemplates") of a level that stand in the signed-in user's
     * templates: those added with exercises/changeExercisesTemplate, and those the data file marks as the user's
     * (savedBy) unless taken out since.
     */
    private JsonObject exercisesTemplateList(Request r) {
        String userId = userOf(r);
        JsonArray list = new JsonArray();
        for (JsonObject template : filter(data.getAsJsonArray("exerciseTemplates"), "levelKey", r.param("levelKey"))) {
            if (r.param("levelKey").isEmpty()) {
                break;
            }
            boolean saved = false;
            for (JsonElement by : template.getAsJsonArray("savedBy")) {
                saved |= !userId.isEmpty() && by.getAsString().equals(userId);
            }
            String state = exercisesTemplateStates.get(userId + "|" + str(template, "contentKey") + "|" + str(template, "type"));
            if (state == null ? saved : state.equals("1")) {
                JsonObject out = new JsonObject();
                for (String field : new String[] {"contentKey", "title", "content"}) {
                    out.addProperty(field, str(template, field));
                }
                out.add("secondListStr", new JsonArray());
                list.add(out);
            }
        }
        JsonObject body = new JsonObject();
        body.add("contentList", list);
        return ok(body);
    }

    /**
     * exercises/getExercisesTemplateContent: a template level's page ("exerciseTemplateLevels": its title and tabs) as
     * ExercisesListByCatalog.
     */
    private JsonObject exercisesTemplateContent(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("exerciseTemplateLevels"), "levelKey", r.param("levelKey"));
        if (r.param("levelKey").isEmpty() || found.isEmpty()) {
            return refuse(201, "参数错误");
        }
        return ok(found.get(0).deepCopy());
    }

    /** Each user's customized templates, as "userId|contentKey" (the template's) to the sentences chosen for it. */
    private final Map<String, JsonObject> savedExercisesTemplates = new ConcurrentHashMap<>();

    /** Whether a template ("exerciseTemplates") is one of the user's: added since, or marked (savedBy) and not taken out. */
    private boolean isMyExercisesTemplate(String userId, JsonObject template) {
        boolean saved = false;
        for (JsonElement by : template.getAsJsonArray("savedBy")) {
            saved |= !userId.isEmpty() && by.getAsString().equals(userId);
        }
        String state = exercisesTemplateStates.get(userId + "|" + str(template, "contentKey") + "|" + str(template, "type"));
        return state == null ? saved : state.equals("1");
    }

    /**
     * exercises/getExercisesListByCatalog: a training level's page ("exerciseTemplateLevels": title, tabs) with its
     * sentences ("exerciseSentences", by levelKey): their count (total) and the one of the page asked (tabContent).
     */
    private JsonObject exercisesListByCatalog(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("exerciseTemplateLevels"), "levelKey", r.param("levelKey"));
        if (r.param("levelKey").isEmpty() || found.isEmpty()) {
            return refuse(201, "参数错误");
        }
        JsonObject level = found.get(0);
        JsonObject bySentences = data.getAsJsonObject("exerciseSentences");
        JsonArray sentences = bySentences.has(r.param("levelKey")) ? bySentences.getAsJsonArray(r.param("levelKey")) : new JsonArray();
        int page = r.param("page").matches("[1-9][0-9]*") ? Integer.parseInt(r.param("page")) : 1;
        JsonObject body = new JsonObject();
        body.addProperty("levelKey", r.param("levelKey"));
        body.addProperty("title", str(level, "title"));
        body.add("tabList", level.getAsJsonArray("tabList").deepCopy());
        body.addProperty("page", String.valueOf(page));
        body.addProperty("total", String.valueOf(sentences.size()));
        body.addProperty("isSum", "0");
        if (page <= sentences.size()) {
            JsonObject content = sentences.get(page - 1).getAsJsonObject().deepCopy();
            content.addProperty("currentPracticeKey", r.param("levelKey") + "-" + page);
            content.addProperty("page", String.valueOf(page));
            body.add("tabContent", content);
        }
        return ok(body);
    }

    /**
     * exercises/getExercisesTemplateDetail: a template level's page: its templates ("exerciseTemplates") as the
     * template text, state "3" once the user saved a customized one of them, else "1".
     */
    private JsonObject exercisesTemplateDetail(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("exerciseTemplateLevels"), "levelKey", r.param("levelKey"));
        if (r.param("levelKey").isEmpty() || found.isEmpty()) {
            return refuse(201, "参数错误");
        }
        StringBuilder text = new StringBuilder();
        boolean saved = false;
        for (JsonObject template : filter(data.getAsJsonArray("exerciseTemplates"), "levelKey", r.param("levelKey"))) {
            text.append("<p>").append(str(template, "title")).append("</p><p>").append(str(template, "content")).append("</p>");
            saved |= savedExercisesTemplates.containsKey(userOf(r) + "|" + str(template, "contentKey"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("levelKey", r.param("levelKey"));
        body.addProperty("title", str(found.get(0), "title"));
        body.addProperty("templateContent", text.toString());
        body.addProperty("state", saved ? "3" : "1");
        return ok(body);
    }

    /**
     * exercises/getExercisesTemplateList: the user's templates (see isMyExercisesTemplate) of a lesson video's training
     * levels ("exerciseCatalogs", by videoKey), as a ContentBean whose contentList holds them.
     */
    private JsonObject myExercisesTemplates(Request r) {
        JsonObject catalogs = data.getAsJsonObject("exerciseCatalogs");
        if (!catalogs.has(r.param("videoKey"))) {
            return refuse(201, "没有这项练习");
        }
        JsonObject catalog = catalogs.getAsJsonObject(r.param("videoKey"));
        JsonArray list = new JsonArray();
        for (JsonElement level : catalog.getAsJsonArray("levels")) {
            String levelKey = str(level.getAsJsonObject(), "levelKey");
            for (JsonObject template : filter(data.getAsJsonArray("exerciseTemplates"), "levelKey", levelKey)) {
                if (isMyExercisesTemplate(userOf(r), template)) {
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"contentKey", "title", "content", "type"}) {
                        out.addProperty(field, str(template, field));
                    }
                    out.addProperty("parentKey", levelKey);
                    list.add(out);
                }
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("contentKey", r.param("videoKey"));
        body.addProperty("title", str(catalog, "title"));
        body.add("contentList", list);
        return ok(body);
    }

    /** exercises/saveExercisesTemplate: keeps the signed-in user's customized templates (contentList: each template's chosen sentences). */
    private JsonObject saveExercisesTemplate(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonArray groups = r.param("contentList").startsWith("[") ? JsonParser.parseString(r.param("contentList")).getAsJsonArray() : new JsonArray();
        if (groups.size() == 0) {
            return refuse(201, "参数错误");
        }
        for (JsonElement group : groups) {
            savedExercisesTemplates.put(userOf(r) + "|" + str(group.getAsJsonObject(), "contentKey"), group.getAsJsonObject());
        }
        return ok(new JsonObject());
    }

    /** v1/preparation/tabs: the preparation tabs ("preparationTabs") of a grade (gradeKey), each with its labels, as {list}. */
    private JsonObject preparationTabs(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject tab : filter(data.getAsJsonArray("preparationTabs"), "gradeKey", r.param("gradeKey"))) {
            list.add(tab.deepCopy());
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return v1(body);
    }

    /** v1/preparation/list: the articles ("preparationArticles") of a preparation tab (recommendSpaceKey), as {list}. */
    private JsonObject preparationList(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject article : filter(data.getAsJsonArray("preparationArticles"), "spaceKey", r.param("recommendSpaceKey"))) {
            JsonObject out = article.deepCopy();
            out.remove("spaceKey");
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return v1(body);
    }

    /** goods/network_courses/teachers/list/{courseId}: the teachers of an earlier net class ("legacyNetClassTeachers"), as {total, data}. */
    private JsonObject networkCourseTeachers(Request r) {
        String courseId = r.path.substring("/goods/network_courses/teachers/list/".length());
        if (courseId.isEmpty()) {
            return notFound(r.path);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject teacher : filter(data.getAsJsonArray("legacyNetClassTeachers"), "courseId", courseId)) {
            JsonObject out = teacher.deepCopy();
            out.remove("courseId");
            found.add(out);
        }
        return page(found, r, found.size());
    }

    // ---------------------------------------------------------------- word/support/*: the supporting word books

    /** The group and word each user learned last: "userId|classifyKey|supportingKey" to a catalogKey, "userId|catalogKey" to a wordKey. */
    private final Map<String, String> supportWordLast = new ConcurrentHashMap<>();

    /**
     * word/support/*: a word book's groups ("supportWordBooks" of the data file, by its classifyKey) with the group the
     * user learned last, a group's words (catalogKey) with the word learned last, and the record of both
     * (recordLastInfo, as the word cards turn).
     */
    private JsonObject wordSupport(Request r) {
        return wordSupport(r, r.path);
    }

    private JsonObject wordSupport(Request r, String path) {
        String userId = userOf(r);
        switch (path) {
            case "/word/support/wordCatalogList": {
                JsonArray list = new JsonArray();
                for (JsonObject book : all("supportWordBooks")) {
                    if (!str(book, "classifyKey").equals(r.param("classifyKey"))) {
                        continue;
                    }
                    for (JsonElement group : book.getAsJsonArray("catalogs")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("catalogKey", str(group.getAsJsonObject(), "catalogKey"));
                        row.addProperty("catalogName", str(group.getAsJsonObject(), "catalogName"));
                        list.add(row);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("list", list);
                body.addProperty("lastCatalogKey", supportWordLast.getOrDefault(
                        userId + "|" + r.param("classifyKey") + "|" + r.param("supportingKey"), ""));
                return ok(body);
            }
            case "/word/support/getSCWords": {
                for (JsonObject book : all("supportWordBooks")) {
                    for (JsonElement group : book.getAsJsonArray("catalogs")) {
                        if (!str(group.getAsJsonObject(), "catalogKey").equals(r.param("catalogKey"))) {
                            continue;
                        }
                        JsonArray words = new JsonArray();
                        for (JsonElement word : group.getAsJsonObject().getAsJsonArray("words")) {
                            JsonObject row = word.getAsJsonObject().deepCopy();
                            row.addProperty("classifyKey", str(book, "classifyKey"));
                            row.addProperty("catalogKey", r.param("catalogKey"));
                            words.add(row);
                        }
                        JsonObject body = new JsonObject();
                        body.add("list", words);
                        body.addProperty("lastWordKey", supportWordLast.getOrDefault(userId + "|" + r.param("catalogKey"), ""));
                        return ok(body);
                    }
                }
                return refuse(201, "词单不存在");
            }
            case "/word/support/recordLastInfo":
                if (r.param("catalogKey").isEmpty() || r.param("wordKey").isEmpty()) {
                    return refuse(201, "参数错误");
                }
                supportWordLast.put(userId + "|" + r.param("classifyKey") + "|" + r.param("supportingKey"), r.param("catalogKey"));
                supportWordLast.put(userId + "|" + r.param("catalogKey"), r.param("wordKey"));
                return ok(new JsonObject());
            case "/word/support/recordNewWord": {
                JsonObject word = supportWord(r.param("wordKey"));
                if (word == null) {
                    return refuse(201, "单词不存在");
                }
                String newWordKey = "nw-" + r.param("supportingKey") + "-" + r.param("wordKey");
                supportNewWords.computeIfAbsent(userId + "|" + r.param("supportingKey"), k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                        .addIfAbsent(r.param("wordKey"));
                JsonObject body = new JsonObject();
                body.addProperty("newWordKey", newWordKey);
                return ok(body);
            }
            case "/word/support/deleteNewWord": {
                String[] parts = r.param("newWordKey").split("-", 3);
                if (parts.length == 3 && supportNewWords.containsKey(userId + "|" + parts[1])) {
                    supportNewWords.get(userId + "|" + parts[1]).remove(parts[2]);
                }
                return ok(new JsonObject());
            }
            case "/word/support/recordWrongLastInfo":
                supportWordLast.put(userId + "|" + r.param("supportingKey") + "|type" + r.param("type"), r.param("classifyKey"));
                return ok(new JsonObject());
            case "/word/support/getNewWordHome": {
                // the word books that hold the user's new words, the one chosen last (or the first) and its words
                JsonArray classes = new JsonArray();
                String chosen = supportWordLast.getOrDefault(userId + "|" + r.param("supportingKey") + "|type2", "");
                for (JsonObject book : all("supportWordBooks")) {
                    if (supportNewWords(userId, r.param("supportingKey"), str(book, "classifyKey")).size() > 0) {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", str(book, "classifyKey"));
                        c.addProperty("name", str(book, "name"));
                        classes.add(c);
                    }
                }
                boolean known = false;
                for (JsonElement c : classes) {
                    known |= str(c.getAsJsonObject(), "id").equals(chosen);
                }
                JsonObject body = new JsonObject();
                body.add("classList", classes);
                body.addProperty("classifyKey", known ? chosen : "");
                body.add("wordList", known ? supportNewWords(userId, r.param("supportingKey"), chosen) : new JsonArray());
                return ok(body);
            }
            case "/word/support/getNewWord":
                return ok(supportNewWords(userId, r.param("supportingKey"), r.param("classifyKey")));
            case "/word/support/getWrongWordHome": {
                // the word books that hold wrong words of the supporting key, the one chosen last (type 1) and its words
                JsonArray classes = new JsonArray();
                String chosen = supportWordLast.getOrDefault(userId + "|" + r.param("supportingKey") + "|type1", "");
                for (JsonObject book : all("supportWordBooks")) {
                    if (withoutRemoved(userId, supportWrongWords(r.param("supportingKey"), str(book, "classifyKey"), "")).size() > 0) {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", str(book, "classifyKey"));
                        c.addProperty("name", str(book, "name"));
                        classes.add(c);
                    }
                }
                boolean known = false;
                for (JsonElement c : classes) {
                    known |= str(c.getAsJsonObject(), "id").equals(chosen);
                }
                JsonObject body = new JsonObject();
                body.add("classList", classes);
                body.addProperty("classifyKey", known ? chosen : "");
                body.addProperty("catalogKey", "");
                body.add("catalogList", new JsonArray());
                body.add("wordList", known ? withoutRemoved(userId, supportWrongWords(r.param("supportingKey"), chosen, "")) : new JsonArray());
                return ok(body);
            }
            case "/word/support/getWords":
                return supportWords(r);
            case "/word/support/deleteWrongWord":
                removedWrongWords.add(userId + "|" + r.param("wrongWordKey"));
                return ok(new JsonObject());
            case "/word/support/getSupportWrongWord": {
                // the wrong words of one word book (and of one group when catalogKey is sent), with the book's groups
                JsonArray catalogs = new JsonArray();
                for (JsonObject book : filter(data.getAsJsonArray("supportWordBooks"), "classifyKey", r.param("classifyKey"))) {
                    for (JsonElement group : book.getAsJsonArray("catalogs")) {
                        JsonObject c = new JsonObject();
                        c.addProperty("catalogKey", str(group.getAsJsonObject(), "catalogKey"));
                        c.addProperty("catalogName", str(group.getAsJsonObject(), "catalogName"));
                        catalogs.add(c);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("catalogList", catalogs);
                body.add("wordList", withoutRemoved(userId, supportWrongWords(r.param("supportingKey"), r.param("classifyKey"), r.param("catalogKey"))));
                return ok(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /**
     * word/intelligent/*: a study plan's word list (a group of the supporting word books, by catalogKey) with the word
     * learned last (recordWrongLastInfo names a word there), and the plan's new-words book (addNewWord, deleteNewWord,
     * getNewWordHome, getNewWord; recordWrongLastInfo names the book chosen), kept as word/support keeps a supporting
     * key's, under the "from" the screens send.
     */
    private JsonObject wordIntelligent(Request r) {
        String userId = userOf(r);
        r.params.put("supportingKey", r.param("from"));
        switch (r.path) {
            case "/word/intelligent/wordCatalogList":
                return wordSupport(r, "/word/support/getSCWords");
            case "/word/intelligent/recordWrongLastInfo": {
                JsonObject word = supportWord(r.param("classifyKey"));
                if (word == null) {
                    r.params.put("type", "2");
                    return wordSupport(r, "/word/support/recordWrongLastInfo");
                }
                supportWordLast.put(userId + "|" + str(word, "catalogKey"), r.param("classifyKey"));
                return ok(new JsonObject());
            }
            case "/word/intelligent/addNewWord":
                return wordSupport(r, "/word/support/recordNewWord");
            case "/word/intelligent/deleteNewWord":
                return wordSupport(r, "/word/support/deleteNewWord");
            case "/word/intelligent/getNewWordHome":
                return wordSupport(r, "/word/support/getNewWordHome");
            case "/word/intelligent/getNewWord": {
                JsonObject body = new JsonObject();
                body.add("list", supportNewWords(userId, r.param("from"), r.param("classifyKey")));
                return ok(body);
            }
            default:
                return notFound(r.path);
        }
    }

    /** The words each user put in the new-words book: "userId|supportingKey" to wordKeys, in the order added. */
    private final Map<String, java.util.concurrent.CopyOnWriteArrayList<String>> supportNewWords = new ConcurrentHashMap<>();

    /** A word of the supporting word books by its key, with its book's classifyKey and group's catalogKey; null when none. */
    private JsonObject supportWord(String wordKey) {
        for (JsonObject book : all("supportWordBooks")) {
            for (JsonElement group : book.getAsJsonArray("catalogs")) {
                for (JsonElement word : group.getAsJsonObject().getAsJsonArray("words")) {
                    if (str(word.getAsJsonObject(), "wordKey").equals(wordKey)) {
                        JsonObject row = word.getAsJsonObject().deepCopy();
                        row.addProperty("classifyKey", str(book, "classifyKey"));
                        row.addProperty("catalogKey", str(group.getAsJsonObject(), "catalogKey"));
                        return row;
                    }
                }
            }
        }
        return null;
    }

    /** The user's new words of one word book (classifyKey), each with its newWordKey. */
    private JsonArray supportNewWords(String userId, String supportingKey, String classifyKey) {
        JsonArray out = new JsonArray();
        for (String wordKey : supportNewWords.getOrDefault(userId + "|" + supportingKey, new java.util.concurrent.CopyOnWriteArrayList<>())) {
            JsonObject word = supportWord(wordKey);
            if (word != null && str(word, "classifyKey").equals(classifyKey)) {
                word.addProperty("newWordKey", "nw-" + supportingKey + "-" + wordKey);
                out.add(word);
            }
        }
        return out;
    }

    /**
     * netcourse/getLevel: a kaoyan course's levels; netcourse/getLevelEval: the evaluations of one of its levels
     * (catalogKey empty: those of the course's pre-course level, named as levelKey), each finished, with its
     * attempt's key and score, once the signed-in user handed in its paper at that level (levelSubmit), and locked until
     * the one before it is finished; paperEval/levelReportDetail (courseKey, catalogKey, evalKey, userPractiseKey): the
     * attempt graded (one point a right answer) against the paper's questions, the teacher's remark and the
     * recommended catalogues of the highest score band reached, passed at the evaluation's pass score, whether the
     * user owns the course, the next evaluation of the level and the key of the next level. Other paths under
     * netcourse/getLevel go on to netcourse().
     */
    private JsonObject kaoyanLevels(Request r) {
        JsonObject courses = data.getAsJsonObject("kaoyanLevels");
        JsonObject course = courses.has(r.param("courseKey")) ? courses.getAsJsonObject(r.param("courseKey")) : null;
        switch (r.path) {
            case "/netcourse/getLevel": {
                JsonObject body = new JsonObject();
                body.add("list", course == null ? new JsonArray() : course.getAsJsonArray("levels"));
                return ok(body);
            }
            case "/netcourse/getLevelEval": {
                if (course == null) {
                    return refuse(201, "没有这门课程");
                }
                String levelKey = r.param("catalogKey").isEmpty() ? str(course, "preLevelKey") : r.param("catalogKey");
                JsonObject body = new JsonObject();
                body.addProperty("levelKey", levelKey);
                body.add("evalList", levelEvals(course, levelKey, r));
                return ok(body);
            }
            case "/paperEval/levelReportDetail": {
                if (!loggedIn(r)) {
                    return refuse(401, "请先登录");
                }
                JsonObject attempts = data.getAsJsonObject("attempts");
                if (course == null || !attempts.has(r.param("userPractiseKey"))) {
                    return refuse(201, "没有这次测评");
                }
                String levelKey = r.param("catalogKey").isEmpty() ? str(course, "preLevelKey") : r.param("catalogKey");
                JsonArray evals = course.getAsJsonObject("evals").has(levelKey)
                        ? course.getAsJsonObject("evals").getAsJsonArray(levelKey) : new JsonArray();
                int at = -1;
                for (int i = 0; i < evals.size(); i++) {
                    if (str(evals.get(i).getAsJsonObject(), "evalKey").equals(r.param("evalKey"))) {
                        at = i;
                    }
                }
                // only the user's own last attempt at this evaluation of the level
                if (at < 0 || !r.param("userPractiseKey").equals(levelAttempts.get(sessions.get(r.header("token")) + "|"
                        + r.param("courseKey") + "|" + levelKey + "|" + r.param("evalKey")))) {
                    return refuse(201, "没有这次测评");
                }
                JsonObject eval = evals.get(at).getAsJsonObject();
                JsonObject attempt = attempts.getAsJsonObject(r.param("userPractiseKey"));
                JsonObject graded = report(str(eval, "paperKey"), attempt.getAsJsonObject("answers"),
                        r.param("userPractiseKey"), str(attempt, "time"));
                int right = Integer.parseInt(str(graded, "sucs"));
                JsonObject band = new JsonObject();
                for (JsonElement e : eval.getAsJsonArray("bands")) {
                    if (Integer.parseInt(str(e.getAsJsonObject(), "minScore")) <= right) {
                        band = e.getAsJsonObject();
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("isOwn", owned.contains(r.param("courseKey")) ? "1" : "0");
                body.addProperty("totalScore", str(graded, "questioncount"));
                body.addProperty("rightScore", String.valueOf(right));
                body.addProperty("teacherRemark", str(band, "teacherRemark"));
                body.addProperty("isThrough", right >= Integer.parseInt(str(eval, "passScore")) ? "1" : "0");
                body.add("catalogList", withPrepareStates(band.has("catalogList") ? band.getAsJsonArray("catalogList") : new JsonArray(), r));
                JsonArray rows = levelEvals(course, levelKey, r);
                if (at + 1 < rows.size()) {
                    body.add("nextEvalInfo", rows.get(at + 1));
                }
                String next = "";
                JsonArray levels = course.getAsJsonArray("levels");
                for (int i = 0; i + 1 < levels.size(); i++) {
                    if (str(levels.get(i).getAsJsonObject(), "key").equals(levelKey)) {
                        next = str(levels.get(i + 1).getAsJsonObject(), "key");
                    }
                }
                body.addProperty("nextCatalogKey", next);
                return ok(body);
            }
            default:
                return netcourse(r);
        }
    }

    /** The preparations each user learned (netcourse/learnedPrepare), as "userId|courseKey|videoKey|prepareKey". */
    private final Set<String> learnedPrepares = ConcurrentHashMap.newKeySet();

    /**
     * A course's catalogues with each lesson's preparation state ("prepares" of its id) for the signed-in user: "0" none,
     * "1" none learned, "2" some, "3" all.
     */
    private JsonArray withPrepareStates(JsonArray catalogs, Request r) {
        JsonArray out = catalogs.deepCopy();
        for (JsonElement catalog : out) {
            for (JsonElement e : catalog.getAsJsonObject().getAsJsonArray("resourceList")) {
                JsonObject lesson = e.getAsJsonObject();
                lesson.addProperty("prepareState", prepareState(r.param("courseKey"), str(lesson, "id"), userOf(r)));
            }
        }
        return out;
    }

    /** The evaluations of a level as the signed-in user stands with them (see kaoyanLevels). */
    private JsonArray levelEvals(JsonObject course, String levelKey, Request r) {
        JsonArray rows = new JsonArray();
        JsonObject evals = course.getAsJsonObject("evals");
        if (!evals.has(levelKey)) {
            return rows;
        }
        boolean unlocked = true;
        for (JsonElement e : evals.getAsJsonArray(levelKey)) {
            JsonObject eval = e.getAsJsonObject();
            String handedIn = loggedIn(r) ? levelAttempts.getOrDefault(sessions.get(r.header("token")) + "|"
                    + r.param("courseKey") + "|" + levelKey + "|" + str(eval, "evalKey"), "") : "";
            JsonObject row = new JsonObject();
            for (String field : new String[] {"paperKey", "evalKey", "name", "type", "contentKey", "isHasVideo"}) {
                row.addProperty(field, str(eval, field));
            }
            row.addProperty("isLocked", unlocked ? "0" : "1");
            row.addProperty("isFinish", handedIn.isEmpty() ? "0" : "1");
            row.addProperty("userPracticeKey", handedIn);
            row.addProperty("score", handedIn.isEmpty() ? "" : str(report(str(eval, "paperKey"),
                    data.getAsJsonObject("attempts").getAsJsonObject(handedIn).getAsJsonObject("answers"), handedIn, ""), "sucs"));
            rows.add(row);
            unlocked = !handedIn.isEmpty();
        }
        return rows;
    }

    /** The kaoyan level evaluations handed in, as "userId|courseKey|levelKey|evalKey" to the last attempt's key. */
    private final Map<String, String> levelAttempts = new ConcurrentHashMap<>();

    /**
     * exercise/submitAnswers, answered by exercise(); a paper the signed-in user hands in ("1") at a kaoyan level
     * (netCourseKey and levelKey sent, the evaluation's key as catalogkey) is kept as their attempt at that evaluation.
     */
    private JsonObject levelSubmit(Request r) {
        JsonObject answer = exercise(r);
        JsonObject results = answer.getAsJsonObject("results");
        if (loggedIn(r) && r.param("submitType").equals("1") && !r.param("levelKey").isEmpty()
                && results != null && results.has("body")) {
            levelAttempts.put(sessions.get(r.header("token")) + "|" + r.param("netCourseKey") + "|" + r.param("levelKey")
                    + "|" + r.param("catalogkey"), str(results.getAsJsonObject("body"), "userpractisekey"));
        }
        return answer;
    }
    // ---------------------------------------------------------------- grammar/*, challenge/*, the wrong-words book

    /** grammar/getGrammarCatalog: the entries under a catalogue entry (key; the top entries when empty), each with its own. */
    private JsonObject grammar(Request r) {
        if (!r.path.equals("/grammar/getGrammarCatalog")) {
            return notFound(r.path);
        }
        JsonArray entries = grammarEntries(data.getAsJsonArray("grammarCatalog"), r.param("key"));
        return entries == null ? refuse(201, "没有这个目录") : ok(entries);
    }

    /** The entries under key in a grammar catalogue tree (the tree itself when key is empty); null when no entry has it. */
    private static JsonArray grammarEntries(JsonArray tree, String key) {
        if (key.isEmpty()) {
            return tree;
        }
        for (JsonElement e : tree) {
            JsonObject entry = e.getAsJsonObject();
            if (str(entry, "key").equals(key)) {
                return entry.getAsJsonArray("catalogList");
            }
            JsonArray found = grammarEntries(entry.getAsJsonArray("catalogList"), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * challenge/getThroughHome: a word book's (classifyKey) groups as the challenge's levels, each with the user's result
     * handed in (challenge/throughSubmit); the first level and each after a finished one are open, the others locked.
     * challenge/deleteThroughLog (a level's reportKey) and deleteAllThroughLog (a word book's) drop those results.
     */
    private JsonObject challenge(Request r) {
        switch (r.path) {
            case "/challenge/throughSubmit":
                return throughSubmit(r);
            case "/challenge/deleteThroughLog":
                throughResults.keySet().removeIf(k -> k.startsWith(userOf(r) + "|") && r.param("reportKey").equals(
                        str(throughResults.get(k), "reportKey")));
                return ok(new JsonObject());
            case "/challenge/deleteAllThroughLog":
                for (JsonObject level : throughLevels(r.param("classifyKey"))) {
                    throughResults.remove(userOf(r) + "|" + r.param("supportingKey") + "|" + str(level, "catalogKey"));
                }
                return ok(new JsonObject());
            case "/challenge/test/words":
                return challengeTestWords(r);
            case "/challenge/test/submit":
                return challengeTestSubmit(r);
            case "/challenge/test/results":
                return challengeTestResults(r);
            case "/challenge/test/reset":
                testAnswers.remove(userOf(r) + "|" + r.param("wordTaskKey") + "|" + r.param("entryType"));
                return v1(new JsonObject());
            case "/challenge/test/wordDetail":
                return challengeTestWordDetail(r);
            default:
                break;
        }
        if (!r.path.equals("/challenge/getThroughHome")) {
            return notFound(r.path);
        }
        // a level handed in shows its result; the one after a finished level opens
        JsonArray levels = new JsonArray();
        int finished = 0;
        String current = "";
        boolean open = true;
        for (JsonObject level : throughLevels(r.param("classifyKey"))) {
            JsonObject result = throughResults.get(userOf(r) + "|" + r.param("supportingKey") + "|" + str(level, "catalogKey"));
            level.addProperty("lockState", open ? "1" : "0");
            level.addProperty("queryPage", result == null ? "1" : str(result, "queryPage"));
            if (result != null) {
                level.addProperty("state", "1".equals(str(result, "finished")) ? str(result, "throughState") : "0");
                level.addProperty("curState", level.get("state").getAsString());
                for (String field : new String[] {"rightNum", "rightRate", "beatRate", "reportKey"}) {
                    level.addProperty(field, "1".equals(str(result, "finished")) ? str(result, field) : "");
                }
            }
            boolean done = result != null && "1".equals(str(result, "finished"));
            finished += done ? 1 : 0;
            if (current.isEmpty() && open && !done) {
                current = str(level, "catalogKey");
            }
            open = done;
            levels.add(level);
        }
        JsonObject body = new JsonObject();
        body.addProperty("finishLevelNum", String.valueOf(finished));
        body.addProperty("totalLevelNum", String.valueOf(levels.size()));
        body.addProperty("catalogKey", current.isEmpty() && levels.size() > 0 ? str(levels.get(0).getAsJsonObject(), "catalogKey") : current);
        body.add("catalogList", levels);
        return ok(body);
    }

    /** The wrong words ("supportWrongWords" of the data file) of a supporting key in one word book, of one group when catalogKey is given. */
    private JsonArray supportWrongWords(String supportingKey, String classifyKey, String catalogKey) {
        JsonArray out = new JsonArray();
        for (JsonObject wrong : filter(data.getAsJsonArray("supportWrongWords"), "supportingKey", supportingKey)) {
            JsonObject word = supportWord(str(wrong, "wordKey"));
            if (word != null && str(word, "classifyKey").equals(classifyKey)
                    && (catalogKey.isEmpty() || str(word, "catalogKey").equals(catalogKey))) {
                word.addProperty("wrongWordKey", "ww-" + supportingKey + "-" + str(word, "wordKey"));
                word.add("questionInfo", wordOptions(word));
                out.add(word);
            }
        }
        return out;
    }

    /** distribution/goodList: the goods one can earn a reward on ("distributionGoods"), of a kind (type: goodType), a page (current, size). */
    private JsonObject distribution(Request r) {
        if (r.path.equals("/distribution/entryInfo")) {
            return distributionEntry(r);
        }
        if (r.path.equals("/distribution/getRemarkDetail")) {
            return distributionRemark(r);
        }
        if (!r.path.equals("/distribution/goodList")) {
            return notFound(r.path);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject good : filter(data.getAsJsonArray("distributionGoods"), "goodType", r.param("type"))) {
            JsonObject out = good.deepCopy();
            out.addProperty("shareLink", webPage(str(good, "shareLink")));
            goods.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("records", pageOf(goods, r.intParam("current", 1), r.intParam("size", 10)));
        body.addProperty("total", goods.size());
        return v1(body);
    }

    /**
     * distribution/entryInfo?key: the signed-in user's way into the promotion ("distributionEntry"; key, when sent, its
     * distributionKey): its page ("home") for a user among its distributors, else its application page ("apply").
     */
    private JsonObject distributionEntry(Request r) {
        JsonObject entry = data.getAsJsonObject("distributionEntry");
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        if (!r.param("key").isEmpty() && !r.param("key").equals(str(entry, "distributionKey"))) {
            return v1Error(400, "没有这个推广项目");
        }
        boolean distributor = entry.getAsJsonArray("distributors").contains(new com.google.gson.JsonPrimitive(userOf(r)))
                || applicants.contains(str(entry, "distributionKey") + "|" + userOf(r));
        JsonObject info = entry.deepCopy();
        info.remove("distributors");
        info.addProperty("entryType", distributor ? "home" : "apply");
        info.addProperty("distriUserState", distributor ? "1" : "0");
        info.addProperty("applyPageH5Url", webPage(str(entry, "applyPageH5Url")));
        return v1(info);
    }

    /**
     * distribution/getRemarkDetail?key (the promotion page's 活动细则): the rules (remarkDetail) of the promotion
     * ("distributionEntry") whose distributionKey is key.
     */
    private JsonObject distributionRemark(Request r) {
        JsonObject entry = data.getAsJsonObject("distributionEntry");
        if (r.param("key").isEmpty() || !r.param("key").equals(str(entry, "distributionKey"))) {
            return v1Error(400, "没有这个推广项目");
        }
        JsonObject out = new JsonObject();
        out.addProperty("distributionKey", str(entry, "distributionKey"));
        out.addProperty("remarkDetail", str(entry, "remarkDetail"));
        return v1(out);
    }

    /** The users who applied to a promotion through its form (v1/distribution/submit), as "distributionKey|userId". */
    private final Set<String> applicants = ConcurrentHashMap.newKeySet();

    /**
     * v1/distribution/submit (推广赚钱's application form): the signed-in user's name and phone for the promotion
     * (distributionKey) make them one of its distributors, whose entry is then its page (showHomePage); the answer names
     * the promotion's QR code and background ("distributionEntry") as addresses on this host.
     */
    private JsonObject distributionSubmit(Request r) {
        JsonObject entry = data.getAsJsonObject("distributionEntry");
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        if (r.param("distributionKey").isEmpty() || !r.param("distributionKey").equals(str(entry, "distributionKey"))) {
            return v1Error(400, "没有这个推广项目");
        }
        if (r.param("name").trim().isEmpty() || r.param("phone").trim().isEmpty()) {
            return v1Error(400, "请填写姓名和手机号");
        }
        applicants.add(str(entry, "distributionKey") + "|" + userOf(r));
        JsonObject out = new JsonObject();
        out.addProperty("showHomePage", true);
        out.addProperty("qrCode", webPage(str(entry, "qrCode")));
        out.addProperty("backgroundUrl", webPage(str(entry, "backgroundUrl")));
        return v1(out);
    }

    /**
     * distribution/officerInfo?key: the officer ("distributionOfficer" of that distributionKey) a distributor contacts;
     * whether they are WeChat friends is WeChat's to know, so never.
     */
    private JsonObject distributionOfficer(Request r) {
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        List<JsonObject> officers = filter(data.getAsJsonArray("distributionOfficers"), "distributionKey", r.param("key"));
        if (r.param("key").isEmpty() || officers.isEmpty()) {
            return v1Error(400, "没有这个推广项目");
        }
        JsonObject out = officers.get(0).deepCopy();
        out.addProperty("isFriend", false);
        out.addProperty("qrCode", webPage(str(out, "qrCode")));
        out.addProperty("backgroundUrl", webPage(str(out, "backgroundUrl")));
        return v1(out);
    }

    /**
     * distribution/rewardInfo?key: the signed-in distributor's rewards from their orders ("distributionOrders": a
     * refunded order's reward taken back, a part-refunded one's refundRewardAmount) and withdrawals
     * ("distributionWithdrawals", state 0 审核中, 1 已通过): frozen, in withdrawal, withdrawn, and what is left to withdraw.
     */
    private JsonObject distributionRewards(Request r) {
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        java.math.BigDecimal earned = java.math.BigDecimal.ZERO;
        java.math.BigDecimal frozen = java.math.BigDecimal.ZERO;
        for (JsonObject order : filter(data.getAsJsonArray("distributionOrders"), "userId", userOf(r))) {
            java.math.BigDecimal reward = "refund".equals(str(order, "orderStatus")) ? java.math.BigDecimal.ZERO
                    : new java.math.BigDecimal(str(order, "rewardAmount")).subtract("partialRefund".equals(str(order, "orderStatus"))
                    ? new java.math.BigDecimal(str(order, "refundRewardAmount")) : java.math.BigDecimal.ZERO);
            if (order.get("isFreeze").getAsBoolean()) {
                frozen = frozen.add(reward);
            } else {
                earned = earned.add(reward);
            }
        }
        java.math.BigDecimal withdrawing = java.math.BigDecimal.ZERO;
        java.math.BigDecimal withdrawn = java.math.BigDecimal.ZERO;
        for (JsonObject withdrawal : filter(data.getAsJsonArray("distributionWithdrawals"), "userId", userOf(r))) {
            if ("0".equals(str(withdrawal, "state"))) {
                withdrawing = withdrawing.add(new java.math.BigDecimal(str(withdrawal, "amount")));
            } else if ("1".equals(str(withdrawal, "state"))) {
                withdrawn = withdrawn.add(new java.math.BigDecimal(str(withdrawal, "amount")));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("transferAmount", earned.subtract(withdrawing).subtract(withdrawn).stripTrailingZeros().toPlainString());
        out.addProperty("transferingAmount", withdrawing.stripTrailingZeros().toPlainString());
        out.addProperty("freezeAmount", frozen.stripTrailingZeros().toPlainString());
        out.addProperty("transferedAmount", withdrawn.stripTrailingZeros().toPlainString());
        return v1(out);
    }

    /** distribution/orderList (分销成单记录): the signed-in distributor's orders ("distributionOrders"), newest first, a page (current, size). */
    private JsonObject distributionOrders(Request r) {
        return distributorRecords(r, "distributionOrders", "payTime");
    }

    /** distribution/withdrawList (提现记录): the signed-in distributor's withdrawals ("distributionWithdrawals"), newest first, a page. */
    private JsonObject distributionWithdrawals(Request r) {
        return distributorRecords(r, "distributionWithdrawals", "applyTime");
    }

    private JsonObject distributorRecords(Request r, String records, String time) {
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        List<JsonObject> mine = filter(data.getAsJsonArray(records), "userId", userOf(r));
        mine.sort((a, b) -> str(b, time).compareTo(str(a, time)));
        JsonObject body = new JsonObject();
        body.add("records", pageOf(mine, r.intParam("current", 1), r.intParam("size", 10)));
        body.addProperty("total", mine.size());
        return v1(body);
    }

    /**
     * distribution/checkOpenid, checkWxFreeAuthorization, wxFreeAuthorizationApply: the WeChat binding and WeChat Pay's
     * password-free authorisation belong to WeChat's sign-in and payment, which are not rebuilt: the account is not
     * bound (needApply), not authorised (authTipState 1), and an authorisation is refused.
     */
    private JsonObject distributionWeChat(Request r) {
        if (userOf(r).isEmpty()) {
            return v1Error(401, "请先登录");
        }
        if (r.path.endsWith("/wxFreeAuthorizationApply")) {
            return v1Error(400, "未绑定微信");
        }
        JsonObject out = new JsonObject();
        out.addProperty("needApply", true);
        out.addProperty("authTipState", "1");
        return v1(out);
    }

    /**
     * netcourse/wordPassList?supportingKey: a course's word books ("supportWordBooks" of that supportingKey; field1 "2"
     * where it has levels to challenge), with the counts of the signed-in user's new words and not removed wrong words.
     */
    private JsonObject wordPassList(Request r) {
        String supportingKey = r.param("supportingKey");
        JsonArray books = new JsonArray();
        int newWords = 0;
        int wrongWords = 0;
        for (JsonObject book : filter(data.getAsJsonArray("supportWordBooks"), "supportingKey", supportingKey.isEmpty() ? "-" : supportingKey)) {
            JsonObject out = new JsonObject();
            out.addProperty("key", str(book, "classifyKey"));
            out.addProperty("name", str(book, "name"));
            out.addProperty("field1", str(book, "field1"));
            books.add(out);
            newWords += supportNewWords(userOf(r), supportingKey, str(book, "classifyKey")).size();
            for (JsonElement word : supportWrongWords(supportingKey, str(book, "classifyKey"), "")) {
                wrongWords += removedWrongWords.contains(userOf(r) + "|" + str(word.getAsJsonObject(), "wrongWordKey")) ? 0 : 1;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("supportingKey", supportingKey);
        body.add("wordClassifyList", books);
        body.addProperty("newWordNum", String.valueOf(newWords));
        body.addProperty("wrongWordNum", String.valueOf(wrongWords));
        return ok(body);
    }

    // ---------------------------------------------------------------- word challenge results, challenge words, removed wrong words

    /** Each user's challenge results: "userId|supportingKey|catalogKey" to the words answered, right, the page and whether finished. */
    private final Map<String, JsonObject> throughResults = new ConcurrentHashMap<>();

    /** The wrong words each user removed from the wrong-words book, as "userId|wrongWordKey". */
    private final Set<String> removedWrongWords = ConcurrentHashMap.newKeySet();

    /** The user id of a request's login token; empty when logged out. */
    private String userOf(Request r) {
        return sessions.getOrDefault(r.header("token"), "");
    }

    /** A word book's (classifyKey) groups as the challenge's levels, in order, each with its word count. */
    private List<JsonObject> throughLevels(String classifyKey) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonObject book : filter(data.getAsJsonArray("supportWordBooks"), "classifyKey", classifyKey)) {
            for (JsonElement group : book.getAsJsonArray("catalogs")) {
                JsonObject level = new JsonObject();
                level.addProperty("catalogKey", str(group.getAsJsonObject(), "catalogKey"));
                level.addProperty("catalogName", str(group.getAsJsonObject(), "catalogName"));
                level.addProperty("totalNum", String.valueOf(group.getAsJsonObject().getAsJsonArray("words").size()));
                levels.add(level);
            }
        }
        return levels;
    }

    /**
     * A word's choices: its own meaning (right) and up to three other words' meanings of the word books, lettered in
     * order; the screen shuffles them.
     */
    private JsonArray wordOptions(JsonObject word) {
        List<String> meanings = new ArrayList<>();
        meanings.add(meaning(word));
        for (JsonObject book : all("supportWordBooks")) {
            for (JsonElement group : book.getAsJsonArray("catalogs")) {
                for (JsonElement other : group.getAsJsonObject().getAsJsonArray("words")) {
                    String m = meaning(other.getAsJsonObject());
                    if (meanings.size() < 4 && !meanings.contains(m)) {
                        meanings.add(m);
                    }
                }
            }
        }
        JsonArray options = new JsonArray();
        for (int i = 0; i < meanings.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("questionSubject", str(word, "word"));
            option.addProperty("content", meanings.get(i));
            option.addProperty("order", String.valueOf((char) ('A' + i)));
            option.addProperty("isAnswer", i == 0 ? "1" : "0");
            options.add(option);
        }
        return options;
    }

    /** A word's meaning as its items give it ("v. 放弃；抛弃"). */
    private static String meaning(JsonObject word) {
        StringBuilder out = new StringBuilder();
        for (JsonElement item : word.getAsJsonArray("itemList")) {
            out.append(out.length() > 0 ? " " : "").append(str(item.getAsJsonObject(), "key")).append(" ")
                    .append(str(item.getAsJsonObject(), "value"));
        }
        return out.toString();
    }

    /** The wrong words the user has not removed. */
    private JsonArray withoutRemoved(String userId, JsonArray words) {
        JsonArray out = new JsonArray();
        for (JsonElement word : words) {
            if (!removedWrongWords.contains(userId + "|" + str(word.getAsJsonObject(), "wrongWordKey"))) {
                out.add(word);
            }
        }
        return out;
    }

    /** word/support/getWords: a page (page, step) of a group's (catalogKey) words, each with its choices, from the user's place. */
    private JsonObject supportWords(Request r) {
        for (JsonObject book : all("supportWordBooks")) {
            for (JsonElement group : book.getAsJsonArray("catalogs")) {
                if (!str(group.getAsJsonObject(), "catalogKey").equals(r.param("catalogKey"))) {
                    continue;
                }
                JsonArray words = group.getAsJsonObject().getAsJsonArray("words");
                int step = Math.max(1, r.intParam("step", 50));
                int from = (Math.max(1, r.intParam("page", 1)) - 1) * step;
                // the user's place in an unfinished level: on the page left, the words after the last one answered
                JsonObject place = throughResults.getOrDefault(userOf(r) + "|" + r.param("supportingKey") + "|" + r.param("catalogKey"), new JsonObject());
                int at = 0;
                for (int i = from; i < Math.min(words.size(), from + step) - 1; i++) {
                    if (!str(place, "finished").equals("1") && str(place, "queryPage").equals(String.valueOf(Math.max(1, r.intParam("page", 1))))
                            && str(words.get(i).getAsJsonObject(), "wordKey").equals(str(place, "lastWordKey"))) {
                        at = i + 1 - from;
                    }
                }
                JsonArray list = new JsonArray();
                for (int i = from + at; i < Math.min(words.size(), from + step); i++) {
                    JsonObject row = words.get(i).getAsJsonObject().deepCopy();
                    row.addProperty("classifyKey", str(book, "classifyKey"));
                    row.addProperty("catalogKey", r.param("catalogKey"));
                    row.add("questionInfo", wordOptions(row));
                    list.add(row);
                }
                JsonObject body = new JsonObject();
                body.addProperty("totalNumer", words.size());
                body.addProperty("firstWordIndex", at + 1);
                body.add("list", list);
                body.addProperty("classifyKey", str(book, "classifyKey"));
                body.addProperty("sectionKey", str(book, "sectionKey"));
                body.addProperty("gradeKey", str(book, "gradeKey"));
                body.addProperty("lastWordKey", str(place, "lastWordKey"));
                body.addProperty("lastQueryPage", or(place, "queryPage", "1"));
                return ok(body);
            }
        }
        return refuse(201, "词单不存在");
    }

    /**
     * challenge/throughSubmit: a page of a level's answers (totalNum answered, rightNum right) adds to the user's
     * result; the last page (submitType 1) finishes the level, passed at 60% right; answers the level's result with the
     * progress over the word book and the level after it.
     */
    private JsonObject throughSubmit(Request r) {
        String key = userOf(r) + "|" + r.param("supportingKey") + "|" + r.param("catalogKey");
        JsonObject result = throughResults.computeIfAbsent(key, k -> new JsonObject());
        int total = r.intParam("totalNum", 0) + (result.has("totalNum") ? result.get("totalNum").getAsInt() : 0);
        int right = r.intParam("rightNum", 0) + (result.has("rightNum") ? result.get("rightNum").getAsInt() : 0);
        int rate = total == 0 ? 0 : right * 100 / total;
        result.addProperty("totalNum", String.valueOf(total));
        result.addProperty("rightNum", String.valueOf(right));
        result.addProperty("rightRate", String.valueOf(rate));
        result.addProperty("beatRate", String.valueOf(beaten(key, rate)));
        result.addProperty("queryPage", r.param("queryPage"));
        result.addProperty("lastWordKey", r.param("lastWordKey"));
        result.addProperty("throughState", rate >= 60 ? "2" : "1");
        result.addProperty("reportKey", "tr-" + r.param("catalogKey"));
        if ("1".equals(r.param("submitType"))) {
            result.addProperty("finished", "1");
        }
        List<JsonObject> levels = throughLevels(r.param("classifyKey"));
        int finished = 0;
        String next = "";
        String nextName = "";
        for (int i = 0; i < levels.size(); i++) {
            JsonObject done = throughResults.get(userOf(r) + "|" + r.param("supportingKey") + "|" + str(levels.get(i), "catalogKey"));
            finished += done != null && "1".equals(str(done, "finished")) ? 1 : 0;
            if (str(levels.get(i), "catalogKey").equals(r.param("catalogKey")) && i + 1 < levels.size()) {
                next = str(levels.get(i + 1), "catalogKey");
                nextName = str(levels.get(i + 1), "catalogName");
            }
        }
        JsonObject body = result.deepCopy();
        body.remove("finished");
        body.remove("queryPage");
        body.remove("lastWordKey");
        body.addProperty("finishLevelNum", String.valueOf(finished));
        body.addProperty("totalLevelNum", String.valueOf(levels.size()));
        body.addProperty("nextCatalogKey", next);
        body.addProperty("nextCatalogName", nextName);
        return ok(body);
    }

    /**
     * specials/questions/{id}?type as spQuestions answers it; with no saved answers (hasHistory 0), each item carries
     * the option the signed-in user gave in their last report of the question, as the parsing screens read it.
     */
    private JsonObject spQuestionAnswered(Request r) {
        JsonObject answer = spQuestions(r);
        JsonObject report = spReports.get(spUser(r) + "|" + r.path.substring("/specials/questions/".length()));
        if (report == null || !answer.has("questionItemList") || answer.get("hasHistory").getAsInt() == 1) {
            return answer;
        }
        Map<String, String> given = new HashMap<>();
        for (JsonElement item : report.getAsJsonObject("question").getAsJsonArray("questionItemList")) {
            given.put(str(item.getAsJsonObject(), "id"), str(item.getAsJsonObject(), "userOptionId"));
        }
        for (JsonElement item : answer.getAsJsonArray("questionItemList")) {
            String option = given.getOrDefault(str(item.getAsJsonObject(), "id"), "");
            if (!option.isEmpty()) {
                item.getAsJsonObject().addProperty("userOptionId", option);
            }
        }
        return answer;
    }

    /**
     * scan/codes: what a code scanned in the earlier version stands for ("easyScanCodes", by its qr_code), as its
     * EasyScanResponse; a listening's audio and subtitle are on this host (media/).
     */
    private JsonObject scanCodes(Request r) {
        for (JsonObject code : filter(data.getAsJsonArray("easyScanCodes"), "qrCode", r.param("qr_code"))) {
            if (r.param("qr_code").isEmpty()) {
                break;
            }
            // keyed by "qrCode" (a reply's "code" is read as its status)
            JsonObject out = code.deepCopy();
            out.remove("qrCode");
            for (String info : new String[] {"kyCaptionListeningInfo", "captionListeningInfo"}) {
                for (String field : new String[] {"audioUrl", "subtitleUrl"}) {
                    if (out.has(info) && !str(out.getAsJsonObject(info), field).isEmpty()) {
                        out.getAsJsonObject(info).addProperty(field, baseUrl() + "media/" + str(out.getAsJsonObject(info), field));
                    }
                }
            }
            return out;
        }
        return notFound(r.path);
    }

    /**
     * media/{name}: a text file of "mediaTexts" (a subtitle's timed lines, .lrc) as plain text, the file of a handout
     * of "resources" (type 6) as a plain one-page PDF, or a picture the data names (.png, .jpg) as the placeholder
     * picture; any other name gets 404.
     */
    private void mediaText(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length());
        if (name.matches("[\\w.-]+\\.(png|jpg)") && data.toString().contains("\"" + name + "\"")) {
            placeholderImage(exchange);
            return;
        }
        JsonObject texts = data.getAsJsonObject("mediaTexts");
        byte[] body = texts.has(name) ? texts.get(name).getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        boolean pdf = false;
        for (Map.Entry<String, JsonElement> resource : data.getAsJsonObject("resources").entrySet()) {
            pdf |= !name.isEmpty() && str(resource.getValue().getAsJsonObject(), "type").equals("6")
                    && str(resource.getValue().getAsJsonObject(), "file").equals(name);
        }
        body = pdf ? plainPdf() : body;
        exchange.getResponseHeaders().set("Content-Type", pdf ? "application/pdf" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(texts.has(name) || pdf ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The placeholder picture of every image the data names (a book's cover, a home entry's icon): one solid square. */
    private static void placeholderImage(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                square.setRGB(x, y, 0x5B8DEF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(square, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A PDF of one blank A4 page, its cross-reference table giving each object's offset. */
    private static byte[] plainPdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << >> >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * phoneMobile.do dlbMain: the gift pack's main page of a section ("giftMainPages": its banners, and its live course
     * when it has one: the first live course of "legacyNetClasses" of the section's code, "01" being 1).
     */
    private JsonObject giftMainPage(Request r) {
        JsonObject pages = data.getAsJsonObject("giftMainPages");
        if (!pages.has(r.param("section"))) {
            return failed("没有这个学段");
        }
        JsonObject page = pages.getAsJsonObject(r.param("section")).deepCopy();
        for (JsonElement banner : page.getAsJsonArray("banners")) {
            banner.getAsJsonObject().addProperty("url", webPage(str(banner.getAsJsonObject(), "url")));
        }
        for (JsonObject course : filter(data.getAsJsonArray("legacyNetClasses"), "isLive", "1")) {
            if (!page.has("live") && str(course, "sectionCode").equals(r.param("section").replaceFirst("^0+", ""))) {
                JsonObject live = new JsonObject();
                live.addProperty("id", str(course, "id"));
                live.addProperty("nc_name", str(course, "name"));
                live.addProperty("nc_img", str(course, "listImg"));
                page.add("live", live);
            }
        }
        JsonObject answer = done();
        answer.add("dataInfo", page);
        return answer;
    }

    /**
     * specials/reports/ability: the signed-in user's ability by part ("spAbilityParts": type, name, totalScore), a part's
     * abilityValue the share of right items in their special practice reports of its type, its score that share of its
     * total, the estimate their sum; POST specials/reports/ability/detail: the parts posted, with their analysis and
     * suggestion.
     */
    private JsonObject spAbility(Request r) {
        String userId = spUser(r);
        if (r.path.equals("/specials/reports/ability/detail")) {
            JsonArray out = new JsonArray();
            for (JsonElement posted : JsonParser.parseString(r.rawBody).getAsJsonArray()) {
                JsonObject item = posted.getAsJsonObject().deepCopy();
                for (JsonObject part : filter(data.getAsJsonArray("spAbilityParts"), "type", str(item, "type"))) {
                    item.addProperty("name", str(part, "name"));
                    item.addProperty("analysis", str(part, "analysis"));
                    item.addProperty("suggestion", str(part, "suggestion"));
                }
                out.add(item);
            }
            return bare(out);
        }
        if (!r.path.equals("/specials/reports/ability")) {
            return notFound(r.path);
        }
        JsonArray parts = new JsonArray();
        float estimate = 0;
        int records = 0;
        for (JsonObject part : all("spAbilityParts")) {
            int right = 0;
            int items = 0;
            for (JsonObject q : filter(data.getAsJsonArray("spQuestions"), "type", str(part, "type"))) {
                JsonObject report = spReports.get(userId + "|" + str(q, "id"));
                if (report != null) {
                    right += report.get("rightNum").getAsInt();
                    items += report.get("totalNum").getAsInt();
                    records++;
                }
            }
            float value = items == 0 ? 0f : (float) right / items;
            float total = part.get("totalScore").getAsFloat();
            JsonObject item = new JsonObject();
            item.addProperty("type", part.get("type").getAsInt());
            item.addProperty("name", str(part, "name"));
            item.addProperty("abilityValue", value);
            item.addProperty("score", value * total);
            item.addProperty("totalScore", total);
            parts.add(item);
            estimate += value * total;
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", estimate);
        out.addProperty("recordNum", String.valueOf(records));
        out.add("scoreList", parts);
        return out;
    }

    // ---------------------------------------------------------------- the word test (challenge/test/*)

    /** Each user's word test answers: "userId|wordTaskKey|entryType" to the answers handed in, by word key, in order. */
    private final Map<String, Map<String, JsonObject>> testAnswers = new ConcurrentHashMap<>();

    /** The words of a word group (catalogKey of "supportWordBooks"); null when no group has the key. */
    private JsonArray groupWords(String catalogKey) {
        for (JsonObject book : all("supportWordBooks")) {
            for (JsonElement group : book.getAsJsonArray("catalogs")) {
                if (str(group.getAsJsonObject(), "catalogKey").equals(catalogKey)) {
                    return group.getAsJsonObject().getAsJsonArray("words");
                }
            }
        }
        return null;
    }

    /**
     * challenge/test/words: a page (pageNumber, pageSize) of the test's group's (wordTaskKey) words, each with its
     * choices; lastPosition is how many of them the user has answered.
     */
    private JsonObject challengeTestWords(Request r) {
        JsonArray words = groupWords(r.param("wordTaskKey"));
        if (words == null) {
            return v1Error(201, "词单不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement w : words) {
            JsonObject row = supportWord(str(w.getAsJsonObject(), "wordKey"));
            row.addProperty("key", str(row, "wordKey"));
            row.add("questionInfo", wordOptions(row));
            rows.add(row);
        }
        int size = Math.max(1, r.intParam("pageSize", 50));
        int page = Math.max(1, r.intParam("pageNumber", 1));
        Map<String, JsonObject> answered = testAnswers.get(userOf(r) + "|" + r.param("wordTaskKey") + "|" + r.param("entryType"));
        JsonObject body = new JsonObject();
        body.addProperty("totalCount", rows.size());
        body.addProperty("pageNumber", page);
        body.addProperty("pageSize", size);
        body.addProperty("lastPosition", answered == null ? 0 : answered.size());
        body.add("wordList", pageOf(rows, page, size));
        return v1(body);
    }

    /** challenge/test/submit: a page's answers (wordKey, word, correctAnswer, isCorrect "1"/"0") kept for the user; the counts so far. */
    private JsonObject challengeTestSubmit(Request r) {
        Map<String, JsonObject> answered = testAnswers.computeIfAbsent(
                userOf(r) + "|" + r.param("wordTaskKey") + "|" + r.param("entryType"), k -> new java.util.LinkedHashMap<>());
        if (r.param("answers").startsWith("[")) {
            for (JsonElement a : JsonParser.parseString(r.param("answers")).getAsJsonArray()) {
                answered.put(str(a.getAsJsonObject(), "wordKey"), a.getAsJsonObject());
            }
        }
        int right = 0;
        for (JsonObject a : answered.values()) {
            right += "1".equals(str(a, "isCorrect")) ? 1 : 0;
        }
        JsonObject body = new JsonObject();
        body.addProperty("totalNum", String.valueOf(answered.size()));
        body.addProperty("rightNum", String.valueOf(right));
        body.addProperty("rightRate", String.valueOf(answered.isEmpty() ? 0 : right * 100 / answered.size()));
        return v1(body);
    }

    /** challenge/test/results: a page (pageNumber, pageSize) of the user's answers to the test (wordTaskKey, entryType), with the counts. */
    private JsonObject challengeTestResults(Request r) {
        Map<String, JsonObject> answered = testAnswers.getOrDefault(
                userOf(r) + "|" + r.param("wordTaskKey") + "|" + r.param("entryType"), new HashMap<>());
        List<JsonObject> records = new ArrayList<>();
        int right = 0;
        for (JsonObject a : answered.values()) {
            JsonObject record = new JsonObject();
            record.addProperty("wordKey", str(a, "wordKey"));
            record.addProperty("word", str(a, "word"));
            record.addProperty("isCorrect", "1".equals(str(a, "isCorrect")) ? 1 : 0);
            record.addProperty("correctAnswer", str(a, "correctAnswer"));
            right += "1".equals(str(a, "isCorrect")) ? 1 : 0;
            records.add(record);
        }
        int size = Math.max(1, r.intParam("pageSize", 50));
        int page = Math.max(1, r.intParam("pageNumber", 1));
        JsonObject body = new JsonObject();
        body.add("records", pageOf(records, page, size));
        body.addProperty("total", records.size());
        body.addProperty("size", size);
        body.addProperty("current", page);
        body.addProperty("pages", Math.max(1, (records.size() + size - 1) / size));
        body.addProperty("correctCount", right);
        body.addProperty("correctRate", (records.isEmpty() ? 0 : right * 100 / records.size()) + "%");
        return v1(body);
    }

    /** challenge/test/wordDetail: the word (wordKey) of the word books, with its symbol, sound and meanings (itemList). */
    private JsonObject challengeTestWordDetail(Request r) {
        JsonObject word = supportWord(r.param("wordKey"));
        if (word == null) {
            return v1Error(404, "单词不存在");
        }
        word.addProperty("key", str(word, "wordKey"));
        return v1(word);
    }

    // ---------------------------------------------------------------- the earlier version's my net classes

    /** The signed-in user's courses of the data file's "legacyMyCourses". */
    private List<JsonObject> legacyMyCoursesOf(Request r) {
        String userId = spUser(r);
        return userId.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("legacyMyCourses"), "userId", userId);
    }

    /**
     * users/center/my_courses_list: the signed-in user's courses of a courseType (1 system, 2 public) as the earlier
     * MyCourse, ten from start, as {total, data}.
     */
    private JsonObject legacyMyCourses(Request r) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : filter(legacyMyCoursesOf(r), "courseType", r.param("courseType"))) {
            JsonObject out = course.deepCopy();
            out.remove("userId");
            out.remove("videos");
            courses.add(out);
        }
        return page(courses, r, 10);
    }

    /**
     * users/center/course_videos_list: the videos (networkCourseVideos) of a course (courseId) the signed-in user owns,
     * with what the user's course record adds to each (its download type and video), as a bare list of CourseVideo.
     */
    private JsonObject legacyCourseVideos(Request r) {
        List<JsonObject> course = filter(legacyMyCoursesOf(r), "id", r.param("courseId"));
        if (r.param("courseId").isEmpty() || course.isEmpty()) {
            return refuse(403, "未购买该课程");
        }
        JsonObject extras = course.get(0).has("videos") ? course.get(0).getAsJsonObject("videos") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject video : filter(data.getAsJsonArray("networkCourseVideos"), "searchId", r.param("courseId"))) {
            JsonObject out = video.deepCopy();
            out.remove("searchId");
            out.addProperty("ncName", str(course.get(0), "name"));
            if (extras.has(str(video, "id"))) {
                for (Map.Entry<String, JsonElement> e : extras.getAsJsonObject(str(video, "id")).entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
            list.add(out);
        }
        return bare(list);
    }

    /**
     * orders/{id} of an order of "legacyOrders" (the signed-in user's, each record with its type and orderDetailsList):
     * the same record as its OrderDetail, with the discount and postage it lists, sent when it has a logisticsInfo;
     * orders/pay/{id} its pay request and orders/{id}/status its PayStatus, as restOrders answers them. PUT
     * orders/{id}/cancel cancels the user's unpaid order (listed or placed): its status becomes 6 (cancelled), as the
     * order list then shows it; GET orders/evaluates a product's comments. Every other orders path is restOrders'.
     */
    private JsonObject listedOrderDetail(Request r) {
        String[] parts = r.path.substring("/orders/".length()).split("/");
        String method = r.exchange.getRequestMethod();
        if (method.equals("GET") && r.path.equals("/orders/evaluates")) {
            return productEvaluations(r);
        }
        if (method.equals("PUT") && parts.length == 2 && parts[1].equals("cancel")) {
            for (JsonObject order : legacyOrdersOf(spUser(r))) {
                if (str(order, "id").equals(parts[0])) {
                    if (order.get("orderStatus").getAsInt() != 1) {
                        return legacyRefusal("订单不能取消");
                    }
                    order.addProperty("orderStatus", 6);
                    return new JsonObject();
                }
            }
            return notFound(r.path);
        }
        JsonObject answer = restOrders(r);
        boolean pay = parts.length == 2 && parts[0].equals("pay");
        boolean status = parts.length == 2 && parts[1].equals("status");
        String id = pay ? parts[1] : parts[0];
        if (!answer.has("code") || answer.get("code").getAsInt() != 404 || !method.equals("GET")
                || id.isEmpty() || parts.length > 2 || parts.length == 2 && !pay && !status) {
            return answer;
        }
        for (JsonObject listed : filter(ofUser("legacyOrders", spUser(r)), "id", id)) {
            JsonObject out = new JsonObject();
            int type = listed.get("type").getAsInt();
            int isSend = listed.has("logisticsInfo") ? 1 : 0;
            if (status) {
                out.addProperty("id", id);
                out.addProperty("orderStatus", listed.get("orderStatus").getAsInt());
                return out;
            }
            if (pay) {
                return payRequest(id, listed, isSend, type);
            }
            out = listed.deepCopy();
            out.remove("userId");
            // the goods' price: the order's, less its postage, before its discount
            java.math.BigDecimal goods = new java.math.BigDecimal(str(listed, "orderPrice"))
                    .add(new java.math.BigDecimal(str(listed, "discountPrice"))).subtract(new java.math.BigDecimal(str(listed, "postagePrice")));
            out.addProperty("totalProductPrice", goods.toPlainString());
            out.addProperty("productNum", String.valueOf(listed.getAsJsonArray("orderDetailsList").size()));
            out.addProperty("isSend", isSend);
            return out;
        }
        return answer;
    }

    /** The pay request (WeChat's fields, answered by this stand-in) of an order: its id, price, status, sent and type. */
    private JsonObject payRequest(String id, JsonObject order, int isSend, int type) {
        JsonObject out = new JsonObject();
        out.addProperty("appid", "wx-stand-in");
        out.addProperty("partnerid", "stand-in");
        out.addProperty("prepayid", "prepay-" + id);
        out.addProperty("packageStr", "Sign=WXPay");
        out.addProperty("noncestr", id);
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("sign", "stand-in");
        out.addProperty("orderPrice", str(order, "orderPrice"));
        out.addProperty("orderStatus", order.get("orderStatus").getAsInt());
        out.addProperty("isSend", isSend);
        out.addProperty("type", type);
        return out;
    }

    // ---------------------------------------------------------------- the earlier community's comments and replies

    /** The comments posted in this run (POST users/comments), each with its userId, contentType and contentId. */
    private final List<JsonObject> postedComments = Collections.synchronizedList(new ArrayList<>());
    /** The replies posted in this run (POST users/comments/{id}/reply), by comment id, in order. */
    private final Map<String, List<JsonObject>> postedReplies = new ConcurrentHashMap<>();

    /** The comments of the data file ("communityComments") and those posted since. */
    private List<JsonObject> communityComments() {
        List<JsonObject> comments = all("communityComments");
        synchronized (postedComments) {
            comments.addAll(postedComments);
        }
        comments.removeIf(comment -> removedComments.contains(str(comment, "id")));
        return comments;
    }

    /** A comment's replies: those of the data file, then those posted since. */
    private List<JsonObject> repliesOf(JsonObject comment) {
        List<JsonObject> replies = new ArrayList<>();
        if (comment.has("replies")) {
            for (JsonElement reply : comment.getAsJsonArray("replies")) {
                replies.add(reply.getAsJsonObject());
            }
        }
        replies.addAll(postedReplies.getOrDefault(str(comment, "id"), Collections.emptyList()));
        return replies;
    }

    /** A comment as the earlier Comment bean reads it, its reply count and the user's (userId) praise worked out. */
    private JsonObject commentOut(JsonObject comment, String userId) {
        JsonObject out = comment.deepCopy();
        out.remove("replies");
        out.remove("contentType");
        out.remove("contentId");
        out.addProperty("replyNum", String.valueOf(repliesOf(comment).size()));
        boolean praised = praises.contains(userId + "|" + str(comment, "id"));
        int others = 0;
        for (String praise : praises) {
            others += praise.endsWith("|" + str(comment, "id")) && !praise.equals(userId + "|" + str(comment, "id")) ? 1 : 0;
        }
        int base = str(comment, "praiseNum").isEmpty() ? 0 : Integer.parseInt(str(comment, "praiseNum"));
        out.addProperty("praiseNum", String.valueOf(base + others + (praised ? 1 : 0)));
        out.addProperty("isPraise", praised ? "1" : "0");
        return out;
    }

    /** The signed-in user (Authorization) as a comment's or reply's writer: userId, nickname, headerImg. */
    private JsonObject writer(String userId) {
        JsonObject account = data.getAsJsonObject("account");
        JsonObject changes = profileChanges.getOrDefault(userId, new JsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        out.addProperty("nickname", changes.has("nickname") ? str(changes, "nickname") : str(account, "name"));
        out.addProperty("headerImg", changes.has("headerImg") ? str(changes, "headerImg") : str(account, "img"));
        out.addProperty("createDate", nowText());
        return out;
    }

    /**
     * users/comments: GET the comments of a content (contentType, contentId), a page of rows (10 when not sent) from
     * start; POST a signed-in user's comment on one (RequestComment). users/comments/{id}/reply: GET the comment's
     * replies, ten from start; POST a signed-in user's reply ({userId replied to, content}).
     */
    private JsonObject usersComments(Request r) {
        String method = r.exchange.getRequestMethod();
        String[] parts = r.path.substring("/users/comments".length()).split("/");
        String userId = spUser(r);
        if (parts.length <= 1) {
            if (method.equals("POST")) {
                if (userId.isEmpty() || r.param("content").trim().isEmpty()) {
                    return notFound(r.path + " (not logged in or no content)");
                }
                JsonObject comment = writer(userId);
                comment.addProperty("id", "pc" + (postedComments.size() + 1));
                comment.addProperty("contentType", r.param("contentType"));
                comment.addProperty("contentId", r.param("contentId"));
                comment.addProperty("content", r.param("content"));
                comment.addProperty("imgs", r.param("imgs"));
                comment.addProperty("praiseNum", "0");
                comment.addProperty("isPraise", "0");
                postedComments.add(comment);
                return new JsonObject();
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : filter(filter(communityComments(), "contentType", r.param("contentType")),
                    "contentId", r.param("contentId"))) {
                found.add(commentOut(comment, userId));
            }
            return page(found, r, Math.max(1, r.intParam("rows", 10)));
        }
        if (parts.length == 2 && method.equals("DELETE")) {
            // the signed-in user takes one of their own comments out
            for (JsonObject comment : filter(communityComments(), "id", parts[1])) {
                if (!userId.isEmpty() && str(comment, "userId").equals(userId)) {
                    removedComments.add(parts[1]);
                    return new JsonObject();
                }
            }
            return notFound(r.path);
        }
        if (parts.length != 3 || !parts[2].equals("reply")) {
            return notFound(r.path);
        }
        for (JsonObject comment : communityComments()) {
            if (!str(comment, "id").equals(parts[1])) {
                continue;
            }
            if (method.equals("POST")) {
                if (userId.isEmpty() || r.param("content").trim().isEmpty()) {
                    return notFound(r.path + " (not logged in or no content)");
                }
                JsonObject reply = writer(userId);
                reply.addProperty("content", r.param("content"));
                reply.addProperty("replyUserId", r.param("userId"));
                postedReplies.computeIfAbsent(parts[1], id -> Collections.synchronizedList(new ArrayList<>())).add(reply);
                return new JsonObject();
            }
            return page(repliesOf(comment), r, 10);
        }
        return notFound(r.path);
    }

    /** users/center/comments: the signed-in user's (Authorization) comments, newest first, ten from start. */
    private JsonObject usersCenterComments(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject comment : filter(communityComments(), "userId", userId)) {
            mine.add(0, commentOut(comment, userId));
        }
        return page(mine, r, 10);
    }

    /** The activities each user follows (POST users/attentions), as "userId|contentId", in the order followed. */
    private final Set<String> attentions = Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    /**
     * users/attentions: GET the activities ("communityActivities") the signed-in user follows, newest first, ten from
     * start, as the Attention bean reads them; POST follows one ({contentType, contentId});
     * DELETE users/attentions/{contentId} unfollows it.
     */
    private JsonObject usersAttentions(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        String method = r.exchange.getRequestMethod();
        if (method.equals("POST")) {
            attentions.add(userId + "|" + r.param("contentId"));
            return new JsonObject();
        }
        if (method.equals("DELETE")) {
            attentions.remove(userId + "|" + r.path.substring(r.path.lastIndexOf('/') + 1));
            return new JsonObject();
        }
        List<JsonObject> followed = new ArrayList<>();
        List<String> keys;
        synchronized (attentions) {
            keys = new ArrayList<>(attentions);
        }
        for (String key : keys) {
            for (JsonObject activity : all("communityActivities")) {
                if (key.equals(userId + "|" + str(activity, "id"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(activity, "id"));
                    out.addProperty("commentNum", str(activity, "commentNum"));
                    out.addProperty("likeNum", str(activity, "likeNum"));
                    out.addProperty("listImg", str(activity, "imgList"));
                    followed.add(0, out);
                }
            }
        }
        return page(followed, r, 10);
    }

    /** The comments their writers took out (DELETE users/comments/{id}). */
    private final Set<String> removedComments = ConcurrentHashMap.newKeySet();
    /** The comments each user praised (POST users/praise), as "userId|contentId". */
    private final Set<String> praises = ConcurrentHashMap.newKeySet();

    /** users/praise: POST the signed-in user's praise of a comment ({contentType, contentId}); DELETE users/praise/{contentId} takes it back. */
    private JsonObject usersPraise(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        if (r.exchange.getRequestMethod().equals("DELETE")) {
            praises.remove(userId + "|" + r.path.substring(r.path.lastIndexOf('/') + 1));
        } else {
            praises.add(userId + "|" + r.param("contentId"));
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- the gift pack homework's listening and reading

    /** The answers kept on leaving a homework, "user/trainingId" to {optionDetails (question id to option id), seconds}. */
    private final Map<String, JsonObject> giftSaved = new ConcurrentHashMap<>();
    /** The answers handed in, "user/trainingId" to {answers (question id to option id), seconds, time, reportId}. */
    private final Map<String, JsonObject> giftHandIns = new ConcurrentHashMap<>();
    /** The reports of gift/exercises/submit_paper by their id. */
    private final Map<String, JsonObject> giftReports = new ConcurrentHashMap<>();
    private final AtomicInteger giftReportIds = new AtomicInteger();

    /** A listening or reading homework's questions ("giftTrainingQuestions" of the data file, by training id), or null. */
    private JsonObject giftQuestions(String trainingId) {
        JsonObject all = data.getAsJsonObject("giftTrainingQuestions");
        return all.has(trainingId) && all.get(trainingId).isJsonObject() ? all.getAsJsonObject(trainingId) : null;
    }

    /** A JSON object sent as a parameter's text (empty when nothing was sent). */
    private static JsonObject jsonObjectOf(String sent) {
        return sent.startsWith("{") ? JsonParser.parseString(sent).getAsJsonObject() : new JsonObject();
    }

    /** The option marked right of a question. */
    private static String giftRightOption(JsonObject question) {
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("isAnswer").getAsInt() == 1) {
                return str(option.getAsJsonObject(), "id");
            }
        }
        return "";
    }

    /** The option handed in for a question ("" when it was not answered or nothing was handed in). */
    private static String giftGiven(JsonObject handIn, JsonObject question) {
        return handIn == null ? "" : str(handIn.getAsJsonObject("answers"), str(question, "id"));
    }

    /** Keeps what was handed in and drops the answers kept on leaving. */
    private JsonObject giftHandIn(String key, JsonObject answers, int seconds) {
        JsonObject handIn = new JsonObject();
        handIn.add("answers", answers);
        handIn.addProperty("seconds", seconds);
        handIn.addProperty("time", nowText());
        giftHandIns.put(key, handIn);
        giftSaved.remove(key);
        return handIn;
    }

    /** phoneMobile.do's addTrainingReport of a listening or reading homework: the options handed in and the seconds taken. */
    private void keepGiftHandIn(Request r) {
        if (giftQuestions(r.param("trainingId")) != null) {
            giftHandIn(r.param("userId") + "/" + r.param("trainingId"), jsonObjectOf(r.param("optionDetails")), r.intParam("seconds", 0));
        }
    }

    /**
     * The earlier phoneMobile.do acts of a listening (listeningDetail) or reading (readingDetail) homework as
     * dataInfo QuestionDetailBean (each option marked isSelect as last handed in; hasHistory "1" when answers were kept
     * on leaving), addTrainingHistory (keeps optionDetails and seconds), trainingHistory (those kept) and
     * trainingReport (the answers handed in graded against the options marked right: status 1 right, 2 wrong, 0 not
     * answered, the rate in percent).
     */
    private JsonObject giftHomework(Request r) {
        String key = r.param("userId") + "/" + r.param("trainingId");
        JsonObject training = giftQuestions(r.param("trainingId"));
        if (training == null) {
            return failed("没有这道题");
        }
        JsonObject handIn = giftHandIns.get(key);
        JsonObject answer = done();
        switch (r.param("act")) {
            case "addTrainingHistory": {
                if (r.param("userId").isEmpty()) {
                    return failed("请先登录");
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("optionDetails", r.param("optionDetails"));
                saved.addProperty("seconds", r.intParam("seconds", 0));
                giftSaved.put(key, saved);
                return answer;
            }
            case "trainingHistory":
                answer.add("dataInfo", giftSaved.containsKey(key) ? giftSaved.get(key) : new JsonObject());
                return answer;
            case "trainingReport": {
                if (handIn == null) {
                    return failed("还没有报告");
                }
                JsonArray list = new JsonArray();
                int right = 0;
                for (JsonElement e : training.getAsJsonArray("questions")) {
                    JsonObject question = e.getAsJsonObject();
                    String given = giftGiven(handIn, question);
                    int status = given.isEmpty() ? 0 : given.equals(giftRightOption(question)) ? 1 : 2;
                    right += status == 1 ? 1 : 0;
                    JsonObject item = new JsonObject();
                    item.addProperty("no", list.size() + 1);
                    item.addProperty("id", str(question, "id"));
                    item.addProperty("status", status);
                    list.add(item);
                }
                JsonObject info = new JsonObject();
                info.addProperty("trainingId", r.param("trainingId"));
                info.addProperty("seconds", handIn.get("seconds").getAsInt());
                info.addProperty("time", str(handIn, "time"));
                info.addProperty("rate", (list.size() == 0 ? 0 : right * 100 / list.size()) + "%");
                info.add("questionList", list);
                answer.add("dataInfo", info);
                return answer;
            }
            default: {
                JsonObject info = new JsonObject();
                info.addProperty("id", r.param("trainingId"));
                for (String field : new String[] {"title", "content", "translation", "tapescripts", "audioUrl", "readingType"}) {
                    info.addProperty(field, str(training, field));
                }
                JsonObject saved = giftSaved.get(key);
                info.addProperty("hasHistory", saved != null && !str(saved, "optionDetails").isEmpty() ? "1" : "0");
                info.addProperty("hasReport", handIn == null ? "0" : "1");
                info.addProperty("hasNext", giftHasNext(r.param("trainingId")) ? "1" : "0");
                JsonArray questions = new JsonArray();
                for (JsonElement e : training.getAsJsonArray("questions")) {
                    JsonObject question = e.getAsJsonObject();
                    String given = giftGiven(handIn, question);
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(question, "id"));
                    out.addProperty("title", str(question, "title"));
                    out.addProperty("analysis", str(question, "analysis"));
                    JsonArray options = new JsonArray();
                    for (JsonElement o : question.getAsJsonArray("options")) {
                        JsonObject option = o.getAsJsonObject().deepCopy();
                        option.addProperty("isSelect", str(option, "id").equals(given) ? 1 : 0);
                        if (option.get("isAnswer").getAsInt() == 1) {
                            out.addProperty("optCorrect", str(option, "id"));
                            out.addProperty("optCorrectPrefix", str(option, "prefix"));
                        }
                        if (str(option, "id").equals(given)) {
                            out.addProperty("optAnswer", given);
                            out.addProperty("optAnswerPrefix", str(option, "prefix"));
                        }
                        options.add(option);
                    }
                    out.addProperty("optAnswerStatus", given.isEmpty() ? 0 : given.equals(giftRightOption(question)) ? 1 : 2);
                    out.add("optionList", options);
                    questions.add(out);
                }
                info.add("questionList", questions);
                answer.add("dataInfo", info);
                return answer;
            }
        }
    }

    /** A report of gift/exercises/submit_paper (ReadingReportBean): each item's status 1 right, 2 wrong, 3 not answered. */
    private JsonObject giftReport(String trainingId, String type, JsonObject handIn) {
        JsonObject training = giftQuestions(trainingId);
        JsonArray items = new JsonArray();
        int right = 0;
        for (JsonElement e : training.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            String given = giftGiven(handIn, question);
            JsonObject item = new JsonObject();
            item.addProperty("id", str(question, "id"));
            item.addProperty("rightOptionId", giftRightOption(question));
            item.addProperty("userOptionId", given);
            int status = given.isEmpty() ? 3 : given.equals(giftRightOption(question)) ? 1 : 2;
            right += status == 1 ? 1 : 0;
            item.addProperty("status", status);
            items.add(item);
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", trainingId);
        question.addProperty("type", type);
        question.addProperty("questionNum", items.size() + "");
        question.addProperty("isFinish", "1");
        question.add("questionItemList", items);
        JsonObject report = new JsonObject();
        report.addProperty("id", handIn == null ? "" : str(handIn, "reportId"));
        report.addProperty("createDate", handIn == null ? "" : str(handIn, "time"));
        report.addProperty("useTime", handIn == null ? 0 : handIn.get("seconds").getAsInt());
        report.addProperty("rightRate", String.valueOf(items.size() == 0 ? 0f : (float) right / items.size()));
        report.add("question", question);
        return report;
    }

    /**
     * The gift pack homework's REST calls (gift/exercises/*): {id}?type a listening or reading homework as
     * QuestionDetailBean (the answers kept on leaving as hasHistory "1" with useTime, else those last handed in, as
     * each item's userOptionId), POST quit keeps the answers given so far, POST submit_paper grades the answers
     * handed in into a report, reports/{id}?type=1 a report by its id, reports/{trainingId}?type=2 the user's last
     * report of a homework (one of nothing answered before any). Kept per signed-in user.
     */
    private JsonObject giftExercises(Request r) {
        String rest = r.path.substring("/gift/exercises/".length());
        String user = spUser(r);
        if (rest.equals("quit") || rest.equals("submit_paper")) {
            JsonObject sent = jsonObjectOf(r.param("question"));
            if (giftQuestions(str(sent, "id")) == null) {
                return notFound(r.path + " (no homework " + str(sent, "id") + ")");
            }
            JsonObject answers = new JsonObject();
            if (sent.has("questionItemList")) {
                for (JsonElement item : sent.getAsJsonArray("questionItemList")) {
                    answers.addProperty(str(item.getAsJsonObject(), "id"), str(item.getAsJsonObject(), "userOptionId"));
                }
            }
            String key = user + "/" + str(sent, "id");
            if (rest.equals("quit")) {
                JsonObject saved = new JsonObject();
                saved.add("answers", answers);
                saved.addProperty("seconds", r.intParam("useTime", 0));
                if (!user.isEmpty()) {
                    giftSaved.put(key, saved);
                }
                return new JsonObject();
            }
            JsonObject handIn = giftHandIn(key, answers, r.intParam("useTime", 0));
            handIn.addProperty("reportId", "gr" + giftReportIds.incrementAndGet());
            if (user.isEmpty()) {
                giftHandIns.remove(key);
            }
            JsonObject report = giftReport(str(sent, "id"), str(sent, "type"), handIn);
            giftReports.put(str(handIn, "reportId"), report);
            return report;
        }
        if (rest.startsWith("reports/")) {
            String id = rest.substring("reports/".length());
            if (r.param("type").equals("1")) {
                return giftReports.containsKey(id) ? giftReports.get(id) : notFound(r.path);
            }
            return giftQuestions(id) == null ? notFound(r.path) : giftReport(id, "", giftHandIns.get(user + "/" + id));
        }
        JsonObject training = giftQuestions(rest);
        if (training == null) {
            return notFound(r.path);
        }
        JsonObject saved = giftSaved.get(user + "/" + rest);
        JsonObject handIn = giftHandIns.get(user + "/" + rest);
        JsonObject given = saved != null ? saved.getAsJsonObject("answers") : handIn != null ? handIn.getAsJsonObject("answers") : new JsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("id", rest);
        detail.addProperty("name", str(training, "title"));
        detail.addProperty("type", r.param("type"));
        for (String field : new String[] {"content", "translation", "tapescripts", "audioUrl"}) {
            detail.addProperty(field, str(training, field));
        }
        detail.addProperty("readingType", str(training, "readingType").isEmpty() ? 0 : Integer.parseInt(str(training, "readingType")));
        detail.addProperty("questionNum", training.getAsJsonArray("questions").size() + "");
        detail.addProperty("isFinish", handIn == null ? "0" : "1");
        detail.addProperty("hasHistory", saved == null ? "0" : "1");
        detail.addProperty("useTime", saved == null ? 0 : saved.get("seconds").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonElement e : training.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", str(question, "id"));
            item.addProperty("content", str(question, "title"));
            item.addProperty("analysis", str(question, "analysis"));
            item.addProperty("rightOptionId", giftRightOption(question));
            if (!str(given, str(question, "id")).isEmpty()) {
                item.addProperty("userOptionId", str(given, str(question, "id")));
            }
            JsonArray options = new JsonArray();
            for (JsonElement o : question.getAsJsonArray("options")) {
                JsonObject option = new JsonObject();
                option.addProperty("id", str(o.getAsJsonObject(), "id"));
                option.addProperty("name", str(o.getAsJsonObject(), "prefix"));
                option.addProperty("content", str(o.getAsJsonObject(), "content"));
                option.addProperty("isAnswer", o.getAsJsonObject().get("isAnswer").getAsInt());
                options.add(option);
            }
            item.add("optionList", options);
            items.add(item);
        }
        detail.add("questionItemList", items);
        return detail;
    }

    // ---------------------------------------------------------------- the earlier graduate books

    /**
     * kys/support/catalog: the graduate books to choose from ("graduateBooks": groups, each with its bookList), a bare
     * list; kys/support/{bookId}: that book with its chapters and their lessons ("graduateBookCatalogs") as {book,
     * bookCatalog}.
     */
    private JsonObject kysSupport(Request r) {
        String id = r.path.substring("/kys/support/".length());
        if (id.equals("catalog")) {
            return bare(data.getAsJsonArray("graduateBooks"));
        }
        for (JsonElement group : data.getAsJsonArray("graduateBooks")) {
            for (JsonObject book : filter(group.getAsJsonObject().getAsJsonArray("bookList"), "id", id)) {
                JsonObject out = new JsonObject();
                out.add("book", book);
                JsonObject catalogs = data.getAsJsonObject("graduateBookCatalogs");
                out.add("bookCatalog", catalogs.has(id) ? catalogs.get(id) : new JsonArray());
                return out;
            }
        }
        return notFound(r.path);
    }

    // ---------------------------------------------------------------- the earlier help, kaoyan majors, special history

    /** base/common_questions: the common questions [{id, title}]; base/common_questions/{id}: {title, content (the page's HTML)}. */
    private JsonObject baseCommonQuestions(Request r) {
        if (r.path.equals("/base/common_questions")) {
            JsonArray list = new JsonArray();
            for (JsonObject q : all("commonQuestions")) {
                JsonObject out = new JsonObject();
                out.addProperty("id", str(q, "id"));
                out.addProperty("title", str(q, "title"));
                list.add(out);
            }
            return bare(list);
        }
        List<JsonObject> found = filter(data.getAsJsonArray("commonQuestions"), "id", r.path.substring("/base/common_questions/".length()));
        if (found.isEmpty()) {
            return notFound(r.path);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", str(found.get(0), "title"));
        out.addProperty("content", str(found.get(0), "content"));
        return out;
    }

    /**
     * kys/profession?type: the majors of a kind (1 academic, 2 professional) as [ProfessionEntity], each with its
     * subjects (professionEntities) and their count; kys/profession?name: the majors whose name holds the word.
     */
    private JsonObject kysProfession(Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject group : all("kysProfessions")) {
            if (!r.param("name").isEmpty()) {
                for (JsonElement child : group.getAsJsonArray("professionEntities")) {
                    for (JsonElement major : child.getAsJsonObject().getAsJsonArray("professionEntities")) {
                        if (str(major.getAsJsonObject(), "name").contains(r.param("name"))) {
                            out.add(major);
                        }
                    }
                }
            } else if (str(group, "type").equals(r.param("type"))) {
                out.add(group);
            }
        }
        return bare(out);
    }

    /** POST kys/user/info: the signed-in user's exam date, school and major (PmEntity), kept as their profile's pmEntity. */
    private JsonObject kysUserInfo(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        JsonObject entity = new JsonObject();
        for (String field : new String[] {"kyDate", "kySchool", "kyProfessionId", "kyProfessionName"}) {
            entity.addProperty(field, r.param(field));
        }
        profileChanges.computeIfAbsent(userId, id -> new JsonObject()).add("pmEntity", entity);
        return new JsonObject();
    }

    /**
     * specials/reports/records?start: the signed-in user's practice records, as SPHistoryResponse {data, total}, ten
     * from start: each question handed in (isFinish 1, its report under the question's id) or quit with answers
     * saved (isFinish 0), and those the data file keeps of the user ("spRecords", left unfinished before this run),
     * with the module it belongs to; a guest has none (404).
     */
    private JsonObject spHistory(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty()) {
            return notFound(r.path);
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject q : all("spQuestions")) {
            JsonObject report = spReports.get(userId + "|" + str(q, "id"));
            List<JsonObject> kept = filter(ofUser("spRecords", userId), "questionId", str(q, "id"));
            boolean saved = spSaved.containsKey(userId + "|" + str(q, "id"));
            if (report == null && !saved && kept.isEmpty()) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.addProperty("createDate", report != null ? str(report, "createDate") : saved ? nowText() : str(kept.get(0), "createDate"));
            record.addProperty("isFinish", report == null ? 0 : 1);
            record.addProperty("questionName", str(q, "name"));
            record.addProperty("questionId", str(q, "id"));
            record.addProperty("questionType", Integer.parseInt(str(q, "type")));
            record.addProperty("structureId", str(q, "structureId"));
            if (report != null) {
                JsonObject info = new JsonObject();
                info.addProperty("id", str(q, "id"));
                record.add("reportInfo", info);
            }
            records.add(record);
        }
        records.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
        return page(records, r, COMMUNITY_PAGE);
    }

    /** The contents each user collected (POST users/favorites), as "userId|type|targetId". */
    private final Set<String> favorites = ConcurrentHashMap.newKeySet();

    /**
     * users/favorites: POST {type, targetId} collects a content for the signed-in user, DELETE [{type, targetId}]
     * takes those back; GET users/favorites/{page} the list (favoritesList).
     */
    private JsonObject usersFavorites(Request r) {
        String userId = spUser(r);
        String method = r.exchange.getRequestMethod();
        if (method.equals("GET") && r.path.startsWith("/users/favorites/")) {
            return favoritesList(r);
        }
        if (!r.path.equals("/users/favorites") || method.equals("GET")) {
            return notFound(r.path);
        }
        if (userId.isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        if (method.equals("DELETE")) {
            if (r.rawBody.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(r.rawBody).getAsJsonArray()) {
                    favorites.remove(userId + "|" + str(e.getAsJsonObject(), "type") + "|" + str(e.getAsJsonObject(), "targetId"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "取消收藏成功");
            return answer;
        }
        favorites.add(userId + "|" + r.param("type") + "|" + r.param("targetId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "收藏成功");
        return answer;
    }

    /** users/share: the signed-in user's share of a content ({type, contentId, data}) as ResponseShare {url}. */
    private JsonObject usersShare(Request r) {
        if (spUser(r).isEmpty()) {
            return notFound(r.path + " (not logged in)");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", webPage(str(data.getAsJsonObject("initInfo"), "shareUrl") + "/" + r.param("type") + "/" + r.param("contentId")));
        return answer;
    }

    // ---------------------------------------------------------------- the real exams' files on this host (media/exam/*)

    /** Points a paper's cover and its questions' audio at this host's media/exam/ (by their file names). */
    private void examFilesHere(JsonObject node) {
        for (String field : new String[] {"img", "audioUrl"}) {
            if (!str(node, field).isEmpty()) {
                node.addProperty(field, baseUrl() + "media/exam/" + str(node, field).substring(str(node, field).lastIndexOf('/') + 1));
            }
        }
        for (String list : new String[] {"structureList", "children", "questionList"}) {
            if (node.has(list) && node.get(list).isJsonArray()) {
                for (JsonElement child : node.getAsJsonArray(list)) {
                    examFilesHere(child.getAsJsonObject());
                }
            }
        }
    }

    /**
     * media/exam/{name}: a file that a paper of "supportExams" names as its cover or a question's audio, as a small
     * placeholder (no real picture or sound); any other name gets 404.
     */
    private void examMedia(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/exam/".length());
        boolean named = false;
        for (JsonObject exam : all("supportExams")) {
            named |= str(exam, "img").endsWith("/" + name);
        }
        for (JsonObject[] at : examQuestions()) {
            named |= str(at[3], "audioUrl").endsWith("/" + name);
        }
        named &= !name.isEmpty();
        byte[] body = ("placeholder " + name + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(named ? 200 : 404, named ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (named) {
                out.write(body);
            }
        }
    }

    /**
     * POST specials/questions/submit {paperId, paperStructureId, paperType, question {id, difficultyLevel}}: the
     * signed-in user has done a writing or translation question at the difficulty chosen; kept as its report, with the
     * useTime the request sends (0 when it sends none), so its module lists it finished and the practice history lists it.
     */
    private JsonObject spWriteTransSubmit(Request r) {
        String userId = spUser(r);
        JsonObject sent = jsonObjectOf(r.param("question"));
        JsonObject q = spQuestion(str(sent, "id"));
        if (userId.isEmpty() || q == null || !r.exchange.getRequestMethod().equals("POST")) {
            return notFound(r.path);
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", "spr" + spReportIds.incrementAndGet());
        report.addProperty("paperId", r.param("paperId"));
        report.addProperty("paperStructureId", str(q, "structureId"));
        report.addProperty("difficultyLevel", str(sent, "difficultyLevel"));
        // no items to grade: the counts of a graded report are 0, as the wrong book and ability read them
        for (String count : new String[] {"totalNum", "didNum", "notDoneNum", "rightNum", "wrongNum", "rightRate"}) {
            report.addProperty(count, 0);
        }
        report.addProperty("useTime", r.intParam("useTime", 0));
        JsonObject question = new JsonObject();
        question.addProperty("id", str(q, "id"));
        question.addProperty("type", str(q, "type"));
        question.addProperty("isFinish", 1);
        question.add("questionItemList", new JsonArray());
        report.add("question", question);
        report.addProperty("createDate", nowText());
        spReports.put(userId + "|" + str(q, "id"), report);
        spSaved.remove(userId + "|" + str(q, "id"));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- more paths of both versions: the earlier
    // version's check, special papers, addresses and gift pack; the current version's rooms, listening pieces, practice
    // types, word state, PK, grading counts, study plan, collection box and the rest below

    /** base/fragment/version: the earlier version's newest version ("legacyVersion"); its download on this host. */
    private JsonObject legacyVersion(Request r) {
        JsonObject stored = data.getAsJsonObject("legacyVersion");
        JsonObject version = new JsonObject();
        version.addProperty("code", stored.get("code").getAsInt());
        for (String field : new String[] {"version", "title", "summary"}) {
            version.addProperty(field, str(stored, field));
        }
        version.addProperty("downloadUrl", str(stored, "file").isEmpty() ? "" : baseUrl() + "media/" + str(stored, "file"));
        version.addProperty("isForce", stored.get("isForce").getAsInt());
        return version;
    }

    /**
     * specials/papers: the special practice's papers ("spPapers"), each with the count of its structures' questions
     * ("spQuestions") and of those the signed-in user handed in, as a bare list.
     */
    private JsonObject specialPapers(Request r) {
        if (!r.path.equals("/specials/papers")) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        for (JsonObject paper : all("spPapers")) {
            int total = 0;
            int did = 0;
            for (JsonObject q : all("spQuestions")) {
                if (paper.getAsJsonArray("structureIds").contains(q.get("structureId"))) {
                    total++;
                    did += spReports.containsKey(spUser(r) + "|" + str(q, "id")) ? 1 : 0;
                }
            }
            JsonObject out = paper.deepCopy();
            out.remove("structureIds");
            out.addProperty("total", String.valueOf(total));
            out.addProperty("didNum", String.valueOf(did));
            list.add(out);
        }
        return bare(list);
    }

    /**
     * users/address: the signed-in user's addresses ("legacyAddresses"), ten from start, as {total, data}; POST adds
     * one (the first, or one marked isDefault 1, becomes the default).
     */
    private JsonObject usersAddress(Request r) {
        String userId = spUser(r);
        if (userId.isEmpty() || !r.path.equals("/users/address")) {
            return userId.isEmpty() ? legacyRefusal("请先登录") : notFound(r.path);
        }
        List<JsonObject> mine = ofUser("legacyAddresses", userId);
        if (r.exchange.getRequestMethod().equals("POST")) {
            if (r.param("receiver").isEmpty() || r.param("mobile").isEmpty() || r.param("detailAddress").isEmpty()) {
                return legacyRefusal("请填写完整的收货地址");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", "ra" + UUID.randomUUID().toString().substring(0, 8));
            address.addProperty("userId", userId);
            for (String field : new String[] {"receiver", "mobile", "provinceId", "cityId", "countyId", "districtCn",
                    "detailAddress", "zipCode"}) {
                address.addProperty(field, r.param(field));
            }
            boolean isDefault = mine.isEmpty() || r.param("isDefault").equals("1");
            for (JsonObject other : isDefault ? mine : new ArrayList<JsonObject>()) {
                other.addProperty("isDefault", 0);
            }
            address.addProperty("isDefault", isDefault ? 1 : 0);
            data.getAsJsonArray("legacyAddresses").add(address);
            return new JsonObject();
        }
        // start is the page (from 1) here
        JsonArray list = new JsonArray();
        for (JsonElement address : pageOf(mine, r.intParam("start", 1), 10)) {
            JsonObject out = address.getAsJsonObject().deepCopy();
            out.remove("userId");
            list.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", mine.size());
        answer.add("data", list);
        return answer;
    }

    /**
     * POST gift/activation_codes/activate {code, address}: a learning card's code ("learningCards") is activated for
     * the signed-in user, once per card; an unknown or used code is refused.
     */
    private JsonObject giftActivate(Request r) {
        List<JsonObject> cards = filter(data.getAsJsonArray("learningCards"), "code", r.param("code"));
        if (spUser(r).isEmpty()) {
            return legacyRefusal("请先登录");
        }
        if (r.param("code").isEmpty() || cards.isEmpty()) {
            return legacyRefusal("激活码错误");
        }
        if (cards.get(0).has("activatedBy")) {
            return legacyRefusal("该激活码已被使用");
        }
        cards.get(0).addProperty("activatedBy", spUser(r));
        return new JsonObject();
    }

    /** gift/activation_codes/activated: the gift packs (giftName, giftType) of the learning cards the signed-in user activated. */
    private JsonObject giftActivated(Request r) {
        if (spUser(r).isEmpty()) {
            return legacyRefusal("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject card : filter(data.getAsJsonArray("learningCards"), "activatedBy", spUser(r))) {
            JsonObject gift = new JsonObject();
            gift.addProperty("giftName", str(card, "giftName"));
            gift.addProperty("giftType", str(card, "giftType"));
            list.add(gift);
        }
        return bare(list);
    }

    /**
     * gift/study_scheme/details (the signed-in user's) and phoneMobile.do's getRecommends (userId, section): the user's
     * study scheme ("giftStudySchemes") with its courses (courseIds, of "legacyNetClasses"); none: a refusal, or no
     * dataInfo.
     */
    private JsonObject giftStudyScheme(Request r) {
        boolean act = r.path.equals("/phoneMobile.do");
        List<JsonObject> found = act ? filter(ofUser("giftStudySchemes", r.param("userId")), "section", r.param("section"))
                : ofUser("giftStudySchemes", spUser(r));
        JsonObject scheme = found.isEmpty() ? new JsonObject() : found.get(0).deepCopy();
        if (!found.isEmpty()) {
            JsonArray courses = new JsonArray();
            for (JsonElement id : scheme.getAsJsonArray("courseIds")) {
                for (JsonObject course : filter(data.getAsJsonArray("legacyNetClasses"), "id", id.getAsString())) {
                    // phoneMobile's reply names each course as the earlier version reads it (nc_name, nc_img)
                    JsonObject out = course.deepCopy();
                    if (act) {
                        out.addProperty("nc_name", str(course, "name"));
                        out.addProperty("nc_img", str(course, "listImg"));
                    }
                    courses.add(out);
                }
            }
            scheme.remove("userId");
            scheme.remove("courseIds");
            scheme.add("courseList", courses);
        }
        if (!act) {
            return found.isEmpty() ? legacyRefusal("还没有学习方案") : scheme;
        }
        JsonObject answer = done();
        if (!found.isEmpty()) {
            answer.add("dataInfo", scheme);
        }
        return answer;
    }

    /**
     * phoneMobile.do's getEvaluationReports (userId, section): the gift pack's evaluations of the section ("giftEstimates"),
     * each with its paper and, once the user has one, its report's id ("giftEstimateReports").
     */
    private JsonObject giftEvaluationReports(Request r) {
        if (r.param("userId").isEmpty() || r.param("section").isEmpty()) {
            return failed("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject estimate : filter(data.getAsJsonArray("giftEstimates"), "section", r.param("section"))) {
            List<JsonObject> reports = filter(ofUser("giftEstimateReports", r.param("userId")), "paperId", str(estimate, "id"));
            JsonObject out = new JsonObject();
            out.addProperty("id", reports.isEmpty() ? "" : str(reports.get(0), "reportId"));
            out.addProperty("period", str(estimate, "period"));
            out.addProperty("section", str(estimate, "section"));
            out.addProperty("userId", r.param("userId"));
            JsonObject paper = new JsonObject();
            paper.addProperty("name", str(estimate, "paperName"));
            paper.addProperty("qrcodeContent", str(estimate, "qrcodeContent"));
            out.add("paper", paper);
            list.add(out);
        }
        JsonObject answer = done();
        answer.add("dataInfo", list);
        return answer;
    }

    /**
     * specials/reports/wrong_collection_record_num: the signed-in user's collected and wrong questions, records and wrong
     * words, counted as their lists give them.
     */
    private JsonObject spCounts(Request r) {
        if (spUser(r).isEmpty()) {
            return legacyRefusal("请先登录");
        }
        JsonObject out = new JsonObject();
        out.addProperty("collectionNum", specialsCollections(r).get("total").getAsString());
        out.addProperty("wrongQuestionNum", spWrongBooks(r).get("total").getAsString());
        out.addProperty("recordNum", spHistory(r).get("total").getAsString());
        out.addProperty("wrongWordNum", String.valueOf(spWrongWords(r).getAsJsonArray(BARE).size()));
        return out;
    }

    /** base/fragment/sections: the earlier version's levels to choose ("legacySections"). */
    private JsonObject legacySections(Request r) {
        return bare(data.getAsJsonArray("legacySections"));
    }

    /** goods/books?typeId&start: the earlier shop's books ("legacyGoods") of a book type (all without one), ten from start. */
    private JsonObject legacyBooks(Request r) {
        if (!r.path.equals("/goods/books")) {
            return goods(r);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : filter(data.getAsJsonArray("legacyGoods"), "typeId", r.param("typeId"))) {
            JsonObject book = new JsonObject();
            for (String field : new String[] {"id", "productId", "name", "originalPrice", "presss"}) {
                book.addProperty(field, str(goods, field));
            }
            book.addProperty("currentPrice", str(goods, "presentPrice"));
            found.add(book);
        }
        return page(found, r, 10);
    }

    /** The years of a listening question type's practices (its typeKey), latest first, as a type's tabs; none for another key. */
    private JsonArray practiceYears(String typeKey) {
        List<String> years = new ArrayList<>();
        for (JsonObject one : filter(data.getAsJsonArray("practices"), "typeKey", typeKey.isEmpty() ? "-" : typeKey)) {
            if (!years.contains(str(one, "year"))) {
                years.add(str(one, "year"));
            }
        }
        years.sort(Collections.reverseOrder());
        JsonArray tabs = new JsonArray();
        for (String year : years) {
            JsonObject tab = new JsonObject();
            tab.addProperty("key", year);
            tab.addProperty("name", year + "年");
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * common/getMTCloudUrl: the room (live now) or replay of a lesson by videoKey: a today lesson ("lessons") or a
     * lesson of a course's catalogue, for a signed-in user who owns its course (or an audition lesson).
     */
    private JsonObject mtCloudUrl(Request r) {
        String key = r.param("videoKey");
        JsonObject lesson = null;
        String courseKey = "";
        String state = "4";
        for (JsonObject today : filter(data.getAsJsonArray("lessons"), "id", key)) {
            lesson = today;
            courseKey = str(today, "courseKey");
            LocalDateTime now = LocalDateTime.now();
            boolean onToday = today.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(now.getDayOfWeek().getValue()));
            state = onToday ? lessonState(today, now.toLocalTime()) : str(today, "recordId").isEmpty() ? "2" : "4";
        }
        for (Map.Entry<String, JsonElement> course : data.getAsJsonObject("catalogues").entrySet()) {
            for (JsonObject chapter : filter(course.getValue().getAsJsonArray(), "catalogKey", "")) {
                for (JsonObject resource : filter(chapter.getAsJsonArray("resourceList"), "key", key)) {
                    lesson = key.isEmpty() ? null : resource;
                    courseKey = course.getKey();
                    state = str(resource, "liveState").isEmpty() ? "4" : str(resource, "liveState");
                }
            }
        }
        if (lesson == null) {
            return refuse(201, "没有这节课");
        }
        if (!loggedIn(r) || !owned.contains(courseKey) && !str(lesson, "isAudition").equals("1")) {
            return refuse(201, "您未购买此课程");
        }
        JsonObject room = new JsonObject();
        room.addProperty("id", key);
        room.addProperty("name", str(lesson, "name"));
        room.addProperty("liveSource", str(lesson, "liveSource"));
        room.addProperty("liveState", state);
        room.addProperty("liveKey", key);
        room.addProperty("roomid", courseKey + "-" + key);
        room.addProperty("userid", str(data, "ccUserId"));
        room.addProperty("liveToken", courseKey + "-" + key);
        // "-1" not begun or over, a replay's record of the data ("recordId"; a lesson with none, "0": its replay, as
        // Banner2Detail.toLiveVideo reads it, with the record in mtCloudToken), else live
        room.addProperty("recordid", state.equals("4") ? or(lesson, "recordId", "0") : state.equals("1") ? courseKey + "-" + key : "-1");
        room.addProperty("mtCloudToken", str(lesson, "recordId").isEmpty() ? courseKey + "-" + key : str(lesson, "recordId"));
        room.addProperty("viewername", str(data.getAsJsonObject("account"), "name"));
        return ok(room);
    }

    /** The views of each advert or live entrance (admodel/advertisingPv), by its key. */
    private final Map<String, Integer> advertViews = new ConcurrentHashMap<>();

    /** admodel/advertisingPv: one more view of an advert ("adverts", by priKey) or of the live entrance ("live"). */
    private JsonObject advertisingPv(Request r) {
        String key = r.param("key");
        if (key.isEmpty() || filter(data.getAsJsonArray("adverts"), "priKey", key).isEmpty() && !str(data.getAsJsonObject("live"), "priKey").equals(key)) {
            return refuse(201, "没有这个广告");
        }
        JsonObject body = new JsonObject();
        body.addProperty("views", advertViews.merge(key, 1, Integer::sum));
        return ok(body);
    }

    /** The key of a user's last attempt at a paper (exercise/submitAnswers), or "" (none, or no user). */
    private String lastAttemptKey(String userId, String paperKey) {
        Map.Entry<String, JsonElement> last = userId.isEmpty() ? null : lastAttempt(paperKey, userId);
        return last == null ? "" : last.getKey();
    }

    /** Whether an attempt was handed in (submitType "1"), not only saved. */
    private boolean handedIn(String attemptKey) {
        JsonObject attempts = data.getAsJsonObject("attempts");
        return !attemptKey.isEmpty() && attempts.has(attemptKey) && str(attempts.getAsJsonObject(attemptKey), "submitType").equals("1");
    }

    /**
     * intelligentSupporting/catalog/resourceListV1: the resources of a sub-catalogue (userCatalogKey) of the signed-in
     * user's study plans, each done ("99") once its progress was reported (v1/intelligentSupporting/progress, by
     * priKey), with the user's last attempt at it; v1/intelligentSupporting/evalByScan: a resource's paper as an
     * evaluation, finished when that attempt was handed in.
     */
    private JsonObject planResources(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return v1Error(401, "请先登录");
        }
        if (r.path.endsWith("/evalByScan")) {
            JsonObject paper = paper(r.param("resourceKey"));
            if (paper == null) {
                return v1Error(400, "没有这项测评");
            }
            String attemptKey = lastAttemptKey(userId, r.param("resourceKey"));
            JsonObject eval = new JsonObject();
            eval.addProperty("appPaperKey", r.param("resourceKey"));
            eval.addProperty("evalKey", r.param("resourceKey"));
            eval.addProperty("evalName", str(paper, "name"));
            eval.addProperty("answerType", "0");
            eval.addProperty("userPracticeKey", attemptKey);
            eval.addProperty("isFinish", handedIn(attemptKey) ? "1" : "0");
            return v1(eval);
        }
        JsonArray list = new JsonArray();
        for (JsonObject plan : ofUser("studyPlans", userId)) {
            for (JsonElement task : plan.getAsJsonArray("tasks")) {
                for (JsonObject sub : filter(task.getAsJsonObject().getAsJsonArray("subCatalogs"), "userCatalogKey", r.param("userCatalogKey"))) {
                    for (JsonElement e : r.param("userCatalogKey").isEmpty() || !sub.has("resources") ? new JsonArray() : sub.getAsJsonArray("resources")) {
                        JsonObject resource = e.getAsJsonObject().deepCopy();
                        resource.addProperty("userCatalogKey", str(sub, "userCatalogKey"));
                        resource.addProperty("catalogType", str(sub, "catalogType"));
                        resource.addProperty("completeState", planDone.contains(userId + "|" + str(resource, "priKey")) ? "99" : "0");
                        resource.addProperty("userPractiseKey", lastAttemptKey(userId, str(resource, "resourceKey")));
                        list.add(resource);
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return v1(body);
    }

    /** A today lesson's state by its hours and the clock: "0" not begun, "1" live now, then "4" (its replay, recordId) or "2" over. */
    private static String lessonState(JsonObject lesson, LocalTime time) {
        String[] hours = str(lesson, "liveTime").split("-");
        return time.isBefore(LocalTime.parse(hours[0])) ? "0" : time.isBefore(LocalTime.parse(hours[1])) ? "1"
                : str(lesson, "recordId").isEmpty() ? "2" : "4";
    }

    /** resources/getResourcesByCatalog: a scanned catalogue's book and resources ("catalogResources", by catalogKey). */
    private JsonObject catalogResources(Request r) {
        JsonObject catalogs = data.getAsJsonObject("catalogResources");
        return catalogs.has(r.param("catalogKey")) ? ok(catalogs.get(r.param("catalogKey"))) : refuse(201, "没有这个目录");
    }

    /** paperEval/getAnswerInfo: the user's answer sheet of an evaluation ("paperEvals"): "2" scored, "1" handed in (paperEval/submit), else "0". */
    private JsonObject answerInfo(Request r) {
        JsonObject evals = data.getAsJsonObject("paperEvals");
        if (!loggedIn(r) || !evals.has(r.param("key"))) {
            return refuse(loggedIn(r) ? 201 : 401, loggedIn(r) ? "没有这次估分" : "请先登录");
        }
        String kept = paperEvalKeys.get(userOf(r) + "|" + r.param("key"));
        JsonObject info = new JsonObject();
        info.addProperty("userPractiseKey", kept == null ? "" : kept);
        info.addProperty("state", kept == null ? "0" : str(paperEvalAnswers.get(kept), "state"));
        info.addProperty("paperKey", str(evals.getAsJsonObject(r.param("key")), "paperKey"));
        return ok(info);
    }

    /** common/getResourceInfo of source 8: a listening piece's key ("listenings", "practices") stands for its sound. */
    private JsonObject pieceResource(Request r) {
        for (String table : new String[] {"listenings", "practices"}) {
            for (JsonObject piece : filter(data.getAsJsonArray(table), "key", r.param("key"))) {
                if (r.param("source").equals("8") && !r.param("key").isEmpty()) {
                    r.params.put("key", str(piece, "soundKey"));
                }
            }
        }
        return common(r);
    }

    /** netcourse/goodsInfoAfterPay: the popup after a course is bought ("afterPayTeams"), need "1" only when owned. */
    private JsonObject goodsInfoAfterPay(Request r) {
        JsonObject teams = data.getAsJsonObject("afterPayTeams");
        boolean need = loggedIn(r) && owned.contains(r.param("key")) && teams.has(r.param("key"));
        JsonObject team = need ? teams.getAsJsonObject(r.param("key")).deepCopy() : new JsonObject();
        team.addProperty("need", need ? "1" : "0");
        return ok(team);
    }

    /** practice/getPracticeTypeList: the question types of a listening category (gradeKey) to practise by. */
    private JsonObject practiceTypes(Request r) {
        JsonArray list = new JsonArray();
        filter(data.getAsJsonArray("practiceTypes"), "gradeKey", r.param("gradeKey").isEmpty() ? "-" : r.param("gradeKey"))
                .forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("list", list);
        body.add("advertLis", new JsonArray());
        return ok(body);
    }

    /**
     * word/selectUserWordClassify?key: 词书选择's word books of a grade ("gradeWordClassifies", by gradeKey), each in the
     * list it names (ggcsList, netcsList, bookcsList), with the signed-in user's state in it: "0" the book of the user's
     * current plan, "1" a plan with words left, "2" a plan with all learned, "3" no plan yet (学这本).
     */
    private JsonObject gradeWordBooks(Request r) {
        if (userOf(r).isEmpty()) {
            return refuse(401, "请先登录");
        }
        List<JsonObject> plans = ofUser("wordPlans", userOf(r));
        JsonObject body = new JsonObject();
        for (String list : new String[] {"ggcsList", "netcsList", "bookcsList"}) {
            body.add(list, new JsonArray());
        }
        String grade = r.param("key").isEmpty() ? "-" : r.param("key");
        for (JsonObject entry : filter(data.getAsJsonArray("gradeWordClassifies"), "gradeKey", grade)) {
            for (JsonObject book : filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", str(entry, "wordClassifyKey"))) {
                JsonObject plan = wordPlan(userOf(r), str(book, "wordClassifyKey"));
                JsonObject out = wordBookEntry(book, plan);
                for (String field : new String[] {"wordSummary", "wordIntroduction"}) {
                    out.addProperty(field, str(entry, field));
                }
                out.addProperty("csState", plan.size() == 0 ? "3" : plan == plans.get(0) ? "0" : wordsLeft(book, plan) == 0 ? "2" : "1");
                body.getAsJsonArray(str(entry, "list")).add(out);
            }
        }
        return ok(body);
    }

    /** word/getNetWordClassify?key: 课程配套词书, a grade's course-linked word books: its netcsList of 词书选择, as csList. */
    private JsonObject netWordBooks(Request r) {
        JsonObject answer = gradeWordBooks(r);
        if (!answer.getAsJsonObject("results").has("body")) {
            return answer;
        }
        JsonObject body = new JsonObject();
        body.add("csList", answer.getAsJsonObject("results").getAsJsonObject("body").get("netcsList"));
        return ok(body);
    }

    /**
     * POST word/delUserWordPlan {key, type}: the signed-in user's plan in a word book starts again (type "2", 重新背: no
     * word learned, standing at the book's first word, no review going) and becomes the current one, or is deleted
     * (type "1"); the user's collected words and notes stay.
     */
    private JsonObject delUserWordPlan(Request r) {
        JsonObject plan = wordPlan(userOf(r), r.param("key"));
        if (userOf(r).isEmpty() || plan.size() == 0 || !r.param("type").equals("1") && !r.param("type").equals("2")) {
            return userOf(r).isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书的计划");
        }
        wordReviews.remove(userOf(r) + "|" + r.param("key"));
        if (r.param("type").equals("1")) {
            data.getAsJsonArray("wordPlans").remove(plan);
            return ok(new JsonObject());
        }
        List<JsonObject> words = bookWords(r.param("key"));
        plan.add("learned", new JsonArray());
        plan.addProperty("wordKey", words.isEmpty() ? "" : str(words.get(0), "classifyCatalogRelationKey"));
        plan.addProperty("detectionNumber", "0");
        currentWordPlan(plan);
        return ok(new JsonObject());
    }

    /** POST word/updateModified {key}: the signed-in user's plan in a word book becomes their current one (继续学习). */
    private JsonObject updateModified(Request r) {
        JsonObject plan = wordPlan(userOf(r), r.param("key"));
        if (userOf(r).isEmpty() || plan.size() == 0) {
            return userOf(r).isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书的计划");
        }
        currentWordPlan(plan);
        return ok(new JsonObject());
    }

    /** Makes a plan its user's current one: the first of "wordPlans", which word/userWordState and the lists read. */
    private void currentWordPlan(JsonObject plan) {
        JsonArray plans = data.getAsJsonArray("wordPlans");
        List<JsonElement> others = new ArrayList<>();
        plans.forEach(one -> {
            if (one != plan) {
                others.add(one);
            }
        });
        while (plans.size() > 0) {
            plans.remove(0);
        }
        plans.add(plan);
        others.forEach(plans::add);
    }

    /** The attempts at a book resource part's words (supportListen/wordSubmit) by id, and each user's last, "userId|partKey" to its id. */
    private final Map<String, JsonObject> partAttempts = new ConcurrentHashMap<>();
    private final Map<String, String> lastPartAttempts = new ConcurrentHashMap<>();

    /**
     * The 学词汇 tab of a book resource's study page (its parts: "studyHomes"; their sentences and words: "studyLists"):
     * supportListen/practiceInfo {key}: the signed-in user's last attempt at a part's words (id and time, none: "");
     * wordList {key}: a question for each word of the part: its meaning among those of the other words, the right one
     * at a place worked out from the word; wordSubmit {key, answerList[{questionKey, answer "1" right}]}: the attempt is
     * kept as the user's last, and its id answered; practiceDetail {key}: an attempt's study data (the resource and
     * part, the rate right, right and wrong counts, the next part and the part's words), else the data's
     * "practiceDetails".
     */
    private JsonObject partWords(Request r) {
        if (r.path.endsWith("/practiceDetail")) {
            return partAttempts.containsKey(r.param("key")) ? ok(partAttempts.get(r.param("key"))) : supportListen(r);
        }
        JsonObject studyLists = data.getAsJsonObject("studyLists");
        if (!studyLists.has(r.param("key"))) {
            return refuse(201, "没有这项学习");
        }
        if (userOf(r).isEmpty() && !r.path.endsWith("/wordList")) {
            return refuse(401, "请先登录");
        }
        String last = userOf(r) + "|" + r.param("key");
        if (r.path.endsWith("/practiceInfo")) {
            JsonObject info = new JsonObject();
            JsonObject attempt = partAttempts.getOrDefault(lastPartAttempts.getOrDefault(last, ""), new JsonObject());
            info.addProperty("id", lastPartAttempts.getOrDefault(last, ""));
            info.addProperty("time", str(attempt, "time"));
            return ok(info);
        }
        // the part's words, each once, with its sentence
        Map<String, JsonObject> words = new java.util.LinkedHashMap<>();
        Map<String, String> sentences = new HashMap<>();
        List<String> meanings = new ArrayList<>();
        for (Map.Entry<String, JsonElement> part : studyLists.entrySet()) {
            for (JsonElement sentence : part.getValue().getAsJsonArray()) {
                for (JsonElement w : sentence.getAsJsonObject().getAsJsonArray("list")) {
                    String meaning = (str(w.getAsJsonObject(), "field1") + " " + str(w.getAsJsonObject(), "field2")).trim();
                    if (part.getKey().equals(r.param("key")) && !words.containsKey(str(w.getAsJsonObject(), "word"))) {
                        words.put(str(w.getAsJsonObject(), "word"), w.getAsJsonObject());
                        sentences.put(str(w.getAsJsonObject(), "word"), str(sentence.getAsJsonObject(), "content"));
                    }
                    if (!meanings.contains(meaning)) {
                        meanings.add(meaning);
                    }
                }
            }
        }
        List<String> keys = new ArrayList<>(words.keySet());
        if (r.path.endsWith("/wordList")) {
            JsonArray questions = new JsonArray();
            for (int i = 0; i < keys.size(); i++) {
                JsonObject w = words.get(keys.get(i));
                String meaning = (str(w, "field1") + " " + str(w, "field2")).trim();
                List<String> choices = new ArrayList<>(List.of(meaning));
                for (String other : meanings) {
                    if (choices.size() < 4 && !choices.contains(other)) {
                        choices.add(other);
                    }
                }
                int right = Math.floorMod(keys.get(i).hashCode(), choices.size());
                choices.add(right, choices.remove(0));
                JsonArray options = new JsonArray();
                for (int c = 0; c < choices.size(); c++) {
                    JsonObject option = new JsonObject();
                    option.addProperty("name", String.valueOf((char) ('A' + c)));
                    option.addProperty("content", choices.get(c));
                    options.add(option);
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", r.param("key") + "-" + (i + 1));
                question.addProperty("name", keys.get(i));
                question.addProperty("field1", String.valueOf((char) ('A' + right)));
                question.add("list", options);
                questions.add(question);
            }
            JsonObject body = new JsonObject();
            body.addProperty("num", String.valueOf(keys.size()));
            body.add("list", questions);
            return ok(body);
        }
        if (!r.path.endsWith("/wordSubmit")) {
            return notFound(r.path);
        }
        // each question of the part answered right counts once
        Set<String> right = new java.util.HashSet<>();
        for (JsonElement answer : JsonParser.parseString(r.param("answerList").isEmpty() ? "[]" : r.param("answerList")).getAsJsonArray()) {
            String question = str(answer.getAsJsonObject(), "questionKey");
            for (int i = 0; i < keys.size(); i++) {
                if (question.equals(r.param("key") + "-" + (i + 1)) && str(answer.getAsJsonObject(), "answer").equals("1")) {
                    right.add(question);
                }
            }
        }
        int rightCount = right.size();
        // the resource holding the part, and the part after it there
        String name = "";
        String next = "";
        for (Map.Entry<String, JsonElement> home : data.getAsJsonObject("studyHomes").entrySet()) {
            JsonArray parts = home.getValue().getAsJsonArray();
            for (int i = 0; i < parts.size(); i++) {
                if (str(parts.get(i).getAsJsonObject(), "id").equals(r.param("key"))) {
                    List<JsonObject> resource = filter(data.getAsJsonArray("bookTabResources"), "key", home.getKey());
                    name = ((resource.isEmpty() ? "" : str(resource.get(0), "name") + " ") + str(parts.get(i).getAsJsonObject(), "name")).trim();
                    next = i + 1 < parts.size() ? str(parts.get(i + 1).getAsJsonObject(), "id") : "";
                }
            }
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("name", name);
        attempt.addProperty("field1", (keys.isEmpty() ? 0 : rightCount * 100 / keys.size()) + "%");
        attempt.addProperty("field2", String.valueOf(rightCount));
        attempt.addProperty("field3", String.valueOf(keys.size() - rightCount));
        attempt.addProperty("field4", next);
        JsonArray list = new JsonArray();
        for (String word : keys) {
            JsonObject item = new JsonObject();
            item.addProperty("name", word);
            item.addProperty("content", (str(words.get(word), "field1") + " " + str(words.get(word), "field2")).trim());
            item.addProperty("field1", sentences.get(word));
            list.add(item);
        }
        attempt.add("list", list);
        attempt.addProperty("time", nowText());
        String id = "kpa" + recordIds.incrementAndGet();
        partAttempts.put(id, attempt);
        lastPartAttempts.put(last, id);
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return ok(body);
    }

    /** word/userWordState: "1" with the word book of the signed-in user's plan ("wordPlans"), "0" when there is none. */
    private JsonObject userWordState(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        List<JsonObject> plans = ofUser("wordPlans", userOf(r));
        JsonObject state = plans.isEmpty() ? new JsonObject() : plans.get(0).deepCopy();
        state.remove("userId");
        state.addProperty("status", plans.isEmpty() ? "0" : "1");
        return ok(state);
    }

    /** The PK result windows the user closed, as "userId|matchKey". */
    private final Set<String> pkClosed = ConcurrentHashMap.newKeySet();

    /** A PK match's scores from the answers given: the user's, the opponent's, and whether questionKey was answered. */
    private int[] pkScores(JsonObject match, String userMatchKey, String questionKey) {
        Map<String, String> given = pkAnswers.getOrDefault(userMatchKey, new HashMap<>());
        int[] scores = new int[3];
        for (JsonElement e : match.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            scores[0] += str(q, "answer").equals(given.get(str(q, "questionKey"))) ? match.get("points").getAsInt() : 0;
            scores[1] += str(q, "answer").equals(str(q, "opponentAnswer")) ? match.get("points").getAsInt() : 0;
            scores[2] |= str(q, "questionKey").equals(questionKey) && given.containsKey(questionKey) ? 1 : 0;
            if (str(q, "questionKey").equals(questionKey)) {
                break;
            }
        }
        return scores;
    }

    /**
     * The word PK's activity ("pkActivity") and rounds ("pkMatches", by pkId): getActivityResult (a won match whose
     * result the user has not closed is type "1", with its score, award and address), its awards (paged), the user's stars,
     * recordClose (pkId: the match's key); a round's match
     * found (checkMatch), the scores so far (getPkIntegrate: "2" for a question answered; the opponent has one the data answers),
     * and the next question's turn (nextQuestion).
     */
    private JsonObject pkActivity(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonObject activity = data.getAsJsonObject("pkActivity");
        JsonObject account = accountOf(userOf(r));
        String userId = userOf(r);
        JsonObject out = new JsonObject();
        String wonKey = "";
        int[] wonScores = new int[3];
        for (Map.Entry<String, JsonElement> match : data.getAsJsonObject("pkMatches").entrySet()) {
            JsonObject m = match.getValue().getAsJsonObject();
            int[] scores = pkScores(m, userId + "|" + match.getKey(), "");
            boolean won = pkAnswers.containsKey(userId + "|" + match.getKey()) && scores[0] > scores[1];
            if (str(m, "pkId").equals(str(activity, "id")) && won && !pkClosed.contains(userId + "|" + match.getKey())) {
                wonKey = match.getKey();
                wonScores = scores;
            }
            if (str(m, "pkId").equals(r.param("pkId")) && r.path.equals("/pk/checkMatch")) {
                out.addProperty("id", match.getKey());
                out.addProperty("state", "1");
                out.addProperty("field1", str(account, "name"));
                out.addProperty("field2", str(account, "img"));
                out.addProperty("field3", str(m, "userStars"));
                out.addProperty("field4", str(m, "userWinRate"));
                out.addProperty("field5", str(m, "opponentName"));
                out.addProperty("field6", str(m, "opponentImg"));
                out.addProperty("field7", str(m, "opponentStars"));
                out.addProperty("field8", str(m, "opponentWinRate"));
                out.addProperty("level", str(m, "level"));
            }
            if (match.getKey().equals(r.param("key")) && r.path.equals("/pk/getPkIntegrate")) {
                scores = pkScores(m, userId + "|" + match.getKey(), r.param("questionKey"));
                out.addProperty("state", "1");
                out.addProperty("field1", String.valueOf(scores[0]));
                out.addProperty("field2", String.valueOf(scores[1]));
                out.addProperty("field3", scores[2] == 1 ? "2" : "1");
                out.addProperty("field4", opponentAnswered(m, r.param("questionKey")));
            }
        }
        switch (r.path) {
            case "/pk/getActivityResult":
                out.addProperty("type", wonKey.isEmpty() ? "0" : "1");
                out.addProperty("field7", str(activity, "id"));
                out.addProperty("field9", wonKey);
                out.addProperty("field11", str(activity, "title"));
                out.addProperty("name", str(activity, "award"));
                // a won match's card: its time and score, the activity's award (its "pkAwards" row), the address given for it
                for (JsonObject award : wonKey.isEmpty() ? new ArrayList<JsonObject>() : filter(data.getAsJsonArray("pkAwards"), "content", str(activity, "award"))) {
                    out.addProperty("id", str(award, "id"));
                    out.addProperty("field1", nowText());
                    out.addProperty("field2", wonScores[0] + "分 : " + wonScores[1] + "分");
                    out.addProperty("name", str(award, "name"));
                    out.addProperty("content", str(award, "content"));
                    out.addProperty("img", str(award, "img"));
                    out.addProperty("field10", "1");
                    pkPrizeAddress(out, userId, wonKey, "field8");
                }
                return ok(out);
            case "/pk/getAwardList":
                if (!r.param("pkId").equals(str(activity, "id"))) {
                    return refuse(201, "没有这个活动");
                }
                out.add("list", pageOf(all("pkAwards"), r.intParam("page", 1), r.intParam("step", 10)));
                return ok(out);
            case "/pk/getPkUserInfo": {
                // a user with no "pkUsers" row has played no PK yet: no stars, no wins
                List<JsonObject> mine = filter(data.getAsJsonArray("pkUsers"), "userId", userId);
                if (!r.param("pkId").equals(str(activity, "id"))) {
                    return refuse(201, "没有这个活动");
                }
                out = mine.isEmpty() ? JsonParser.parseString("{\"count\":\"0\",\"score\":\"0%\",\"field2\":\"0\",\"field3\":\"0\"}").getAsJsonObject()
                        : mine.get(0).deepCopy();
                out.remove("userId");
                out.addProperty("name", str(account, "name"));
                out.addProperty("img", str(account, "img"));
                return ok(out);
            }
            case "/pk/recordClose":
                pkClosed.add(userId + "|" + r.param("pkId"));
                return ok(new JsonObject());
            case "/pk/nextQuestion":
                return data.getAsJsonObject("pkMatches").has(r.param("key")) ? ok(new JsonObject()) : refuse(201, "没有这场比赛");
            default:
                return out.has("state") ? ok(out) : refuse(201, r.path.equals("/pk/checkMatch") ? "暂未匹配到对手" : "没有这场比赛");
        }
    }

    /**
     * The word PK activity's rules (avtivityInfo: "pkActivity"'s content) and the signed-in user's prizes
     * (getMyAwardList, paged): the user's "pkPrizes" of the data, then each match of the activity the user won (its
     * award), with the address the user gave for it (submitReceiveInfo: pkId is the match key, addressId one of the
     * user's "addresses").
     */
    private JsonObject pkPrizes(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonObject activity = data.getAsJsonObject("pkActivity");
        String userId = userOf(r);
        List<JsonObject> prizes = new ArrayList<>();
        for (JsonObject prize : ofUser("pkPrizes", userId)) {
            prizes.add(prize.deepCopy());
        }
        for (Map.Entry<String, JsonElement> match : data.getAsJsonObject("pkMatches").entrySet()) {
            int[] scores = pkScores(match.getValue().getAsJsonObject(), userId + "|" + match.getKey(), "");
            if (str(match.getValue().getAsJsonObject(), "pkId").equals(str(activity, "id"))
                    && pkAnswers.containsKey(userId + "|" + match.getKey()) && scores[0] > scores[1]) {
                JsonObject won = new JsonObject();
                won.addProperty("matchKey", match.getKey());
                won.addProperty("name", str(activity, "award"));
                won.addProperty("content", str(activity, "title"));
                prizes.add(won);
            }
        }
        switch (r.path) {
            case "/pk/avtivityInfo": {
                if (!r.param("pkId").equals(str(activity, "id"))) {
                    return refuse(201, "没有这个活动");
                }
                JsonObject out = new JsonObject();
                out.addProperty("content", str(activity, "content"));
                return ok(out);
            }
            case "/pk/submitReceiveInfo":
                if (r.param("pkId").isEmpty() || r.param("addressId").isEmpty() || filter(prizes, "matchKey", r.param("pkId")).isEmpty()
                        || filter(ofUser("addresses", userId), "id", r.param("addressId")).isEmpty()) {
                    return refuse(201, "没有这个奖品或地址");
                }
                pkPrizeAddresses.put(userId + "|" + r.param("pkId"), r.param("addressId"));
                return ok(new JsonObject());
            default: {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject prize : prizes) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", str(prize, "name"));
                    row.addProperty("content", str(prize, "content"));
                    row.addProperty("img", str(prize, "img"));
                    row.addProperty("field1", str(prize, "time"));
                    row.addProperty("field2", str(prize, "draw"));
                    row.addProperty("field8", str(prize, "matchKey"));
                    row.addProperty("field9", "1");
                    pkPrizeAddress(row, userId, str(prize, "matchKey"), "field7");
                    rows.add(row);
                }
                JsonObject out = new JsonObject();
                out.add("list", pageOf(rows, r.intParam("page", 1), r.intParam("step", 10)));
                return ok(out);
            }
        }
    }

    /** The address the user gave for a won match's prize (pk/submitReceiveInfo) into field3-field6, its key into keyField. */
    private void pkPrizeAddress(JsonObject out, String userId, String matchKey, String keyField) {
        String addressKey = pkPrizeAddresses.getOrDefault(userId + "|" + matchKey, "");
        for (JsonObject address : addressKey.isEmpty() ? new ArrayList<JsonObject>() : filter(ofUser("addresses", userId), "id", addressKey)) {
            out.addProperty("field3", str(address, "realName"));
            out.addProperty("field4", str(address, "phone"));
            out.addProperty("field5", str(address, "districtCn"));
            out.addProperty("field6", str(address, "detailAddress"));
            out.addProperty(keyField, addressKey);
        }
    }

    /** common/getCommonDataDetailByType: the notice of a type ("commonNotices"): its title and its page's address (field1). */
    private JsonObject commonNotice(Request r) {
        for (JsonObject notice : filter(data.getAsJsonArray("commonNotices"), "type", r.param("type").isEmpty() ? "-" : r.param("type"))) {
            JsonObject out = new JsonObject();
            out.addProperty("title", str(notice, "title"));
            out.addProperty("field1", webPage(str(notice, "page")));
            return ok(out);
        }
        return refuse(201, "没有这条须知");
    }

    /** practise/paperEvalExample: the sample photos of an answer sheet ("paperEvalExample": title, each photo's name and picture). */
    private JsonObject paperEvalExample(Request r) {
        JsonObject out = data.getAsJsonObject("paperEvalExample").deepCopy();
        for (JsonElement photo : out.getAsJsonArray("list")) {
            String img = str(photo.getAsJsonObject(), "img");
            photo.getAsJsonObject().addProperty("img", img.isEmpty() ? "" : baseUrl() + "media/" + img);
        }
        return ok(out);
    }

    /** smartCorrect/templateList: the writing templates' labels of a grade ("correctTemplates", by gradeKey). */
    private JsonObject correctTemplates(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject label : filter(data.getAsJsonArray("correctTemplates"), "gradeKey", r.param("gradeKey"))) {
            JsonObject out = label.deepCopy();
            out.remove("gradeKey");
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return ok(body);
    }

    /** v1/smartCorrect/commonConfigCount: the signed-in user's corrections left by photo and by text ("correctCounts"), less the essays sent. */
    private JsonObject correctCounts(Request r) {
        List<JsonObject> mine = ofUser("correctCounts", userOf(r));
        if (mine.isEmpty()) {
            return loggedIn(r) ? v1Error(400, "暂无批改次数") : v1Error(401, "请先登录");
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("field1", String.valueOf(Integer.parseInt(str(mine.get(0), "photoCount")) - essaysSent(userOf(r), "0")));
        counts.addProperty("field2", String.valueOf(Integer.parseInt(str(mine.get(0), "textCount")) - essaysSent(userOf(r), "1")));
        counts.addProperty("field3", str(mine.get(0), "prompt"));
        return v1(counts);
    }

    /** book/getMyBooks: the signed-in user's books ("myBooks"). */
    private JsonObject myBooks(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonArray books = new JsonArray();
        for (JsonObject book : ofUser("myBooks", userOf(r))) {
            JsonObject out = book.deepCopy();
            out.remove("userId");
            books.add(out);
        }
        for (JsonObject book : all("books")) {
            if (activatedBooks.contains(userOf(r) + "/" + str(book, "key"))) {
                JsonObject out = new JsonObject();
                out.addProperty("key", str(book, "key"));
                out.addProperty("name", str(book, "title"));
                out.addProperty("gradeKey", str(book, "gradeKey"));
                out.addProperty("type", "1");
                books.add(out);
            }
        }
        return ok(books);
    }

    /** The day of each user's study plan they are on (from 1), the sub-catalogues they completed, the plans deleted. */
    private final Map<String, Integer> planDays = new ConcurrentHashMap<>();
    private final Set<String> planDone = ConcurrentHashMap.newKeySet();
    private final Set<String> planDeleted = ConcurrentHashMap.newKeySet();

    /** The signed-in user's study plan ("studyPlans") of a grade (any when empty) not deleted, or null. */
    private JsonObject planOf(String userId, String gradeKey) {
        for (JsonObject plan : filter(ofUser("studyPlans", userId), "gradeKey", gradeKey)) {
            if (!planDeleted.contains(userId + "|" + str(plan, "userPlanKey"))) {
                return plan;
            }
        }
        return null;
    }

    /** A plan task (or its sub-catalogue) as the plan screen reads it: each sub-catalogue done or not, the task done
     * ("99") when all of them are. */
    private JsonObject planTask(JsonObject task, String userId) {
        JsonObject out = task.deepCopy();
        boolean all = true;
        for (JsonElement e : out.getAsJsonArray("subCatalogs")) {
            JsonObject sub = e.getAsJsonObject();
            // confirmed done (completeCatalog), or each of its resources learned (progress, by the resource's priKey)
            List<JsonObject> resources = sub.has("resources") ? filter(sub.getAsJsonArray("resources"), "priKey", "") : List.of();
            boolean done = planDone.contains(userId + "|" + str(sub, "userCatalogKey"))
                    || !resources.isEmpty() && resources.stream().allMatch(one -> planDone.contains(userId + "|" + str(one, "priKey")));
            all &= done;
            // done ("99"), to learn by its resources ("1"), or with none to open, done once the user confirms ("98")
            boolean online = str(sub, "haveResource").equals("true");
            sub.addProperty("completeState", done ? "99" : online ? "1" : "98");
            sub.addProperty("completeStateName", done ? "已完成" : online ? "去学习" : "确认完成");
        }
        out.addProperty("completeState", all ? "99" : "0");
        out.addProperty("completeStateName", all ? "已完成" : "未完成");
        return out;
    }

    /**
     * v1/intelligentSupporting/*, the study plan of the signed-in user: bookList (whether they have a book of the grade
     * in "myBooks" and a plan), bookTabs (the plan's description), planList (progress by kind of support), todayTasks
     * (the tasks of the day they are on, and whether the next day can start: "0"/"1" a next day, "2"/"3" the last,
     * "1"/"3" when today's are done, "4" all passed), completeCatalog and progress (a sub-catalogue done), resetPlan
     * (on to the next day) and planState (the plan deleted), collectCount (their new words). bookList of no grade is
     * that of the home's default grade (homePage's key), as home/homePageInfo takes it.
     */
    private JsonObject studyPlan(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return v1Error(401, "请先登录");
        }
        String grade = r.param("gradeKey").isEmpty() ? str(data.getAsJsonObject("homePage"), "key") : r.param("gradeKey");
        JsonObject plan = planOf(userId, r.path.endsWith("/bookList") ? grade : "");
        String planKey = plan == null ? "" : userId + "|" + str(plan, "userPlanKey");
        List<JsonObject> tasks = plan == null ? new ArrayList<>() : filter(plan.getAsJsonArray("tasks"), "planDay", "");
        int totalDays = 0;
        for (JsonObject task : tasks) {
            totalDays = Math.max(totalDays, Integer.parseInt(str(task, "planDay")));
        }
        int day = planDays.getOrDefault(planKey, 1);
        List<JsonObject> today = new ArrayList<>();
        boolean todayDone = true;
        for (JsonObject task : filter(tasks, "planDay", String.valueOf(day))) {
            today.add(planTask(task, userId));
            todayDone &= str(today.get(today.size() - 1), "completeState").equals("99");
        }
        JsonObject body = new JsonObject();
        switch (r.path.substring("/v1/intelligentSupporting/".length())) {
            case "bookList":
                body.addProperty("hasBook", !filter(ofUser("myBooks", userId), "gradeKey", grade).isEmpty());
                body.addProperty("hadPlan", plan != null);
                body.addProperty("exitPlan", plan != null);
                body.addProperty("gradeKey", grade);
                return v1(body);
            case "bookTabs":
                body.addProperty("details", str(data, "studyPlanDetails"));
                return v1(body);
            case "collectCount":
                body.addProperty("total", String.valueOf(filter(ofUser("userWords", userId), "flag", "1").size()));
                return v1(body);
            case "completeCatalog":
            case "progress":
                planDone.add(userId + "|" + r.param(r.path.endsWith("/progress") ? "priKey" : "userCatalogKey"));
                return v1(body);
            case "planState":
            case "resetPlan":
                if (plan == null) {
                    return v1Error(400, "暂无学习规划");
                }
                if (r.path.endsWith("/planState")) {
                    planDeleted.add(planKey);
                } else if (todayDone && day <= totalDays) {
                    planDays.put(planKey, day + 1);
                }
                return v1(body);
            default:
                break;
        }
        if (plan == null) {
            return v1Error(400, "暂无学习规划");
        }
        if (r.path.endsWith("/planList")) {
            Map<String, int[]> units = new java.util.LinkedHashMap<>();
            Map<String, String> names = new HashMap<>();
            for (JsonObject task : tasks) {
                JsonObject shown = planTask(task, userId);
                int[] count = units.computeIfAbsent(str(task, "supportType"), k -> new int[2]);
                names.put(str(task, "supportType"), str(task, "supportName"));
                for (JsonElement sub : shown.getAsJsonArray("subCatalogs")) {
                    count[0]++;
                    count[1] += str(sub.getAsJsonObject(), "completeState").equals("99") ? 1 : 0;
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, int[]> unit : units.entrySet()) {
                JsonObject one = new JsonObject();
                one.addProperty("supportType", unit.getKey());
                one.addProperty("supportName", names.get(unit.getKey()));
                one.addProperty("totalUnits", String.valueOf(unit.getValue()[0]));
                one.addProperty("completedUnits", String.valueOf(unit.getValue()[1]));
                one.addProperty("progressPercentage", String.valueOf(100 * unit.getValue()[1] / Math.max(unit.getValue()[0], 1)));
                list.add(one);
            }
            body.add("list", list);
            return v1(body);
        }
        if (!r.path.endsWith("/todayTasks")) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        today.forEach(list::add);
        body.add("todayTasks", list);
        body.addProperty("currentDay", String.valueOf(Math.min(day, totalDays)));
        body.addProperty("totalDays", String.valueOf(totalDays));
        body.addProperty("moduleName", str(plan, "moduleName"));
        body.addProperty("userPlanKey", str(plan, "userPlanKey"));
        body.addProperty("calendarMUrl", "");
        body.addProperty("nextDayState", day > totalDays ? "4" : (day < totalDays ? (todayDone ? "1" : "0") : (todayDone ? "3" : "2")));
        return v1(body);
    }

    /**
     * The collection box's words of the signed-in user: v1/favorites/newWord/* (their collected words, "userWords" of
     * flag 1) and v1/favorites/wrongWord/* (their wrong words, "wrongWords"): the word books among them
     * (vocabulary/options, classify/list), the orders to sort by ("wordSortOptions") and the list of a book (all when
     * none) in that order ("0" newest first, "1" oldest first, "2" A-Z, "3" Z-A), a page of size by current.
     */
    private JsonObject favoriteWords(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return v1Error(401, "请先登录");
        }
        boolean wrong = r.path.startsWith("/v1/favorites/wrongWord/");
        List<JsonObject> words = wrong ? ofUser("wrongWords", userId) : filter(ofUser("userWords", userId), "flag", "1");
        String what = r.path.substring(r.path.indexOf("Word/") + "Word/".length());
        JsonObject body = new JsonObject();
        if (what.equals("sort/options")) {
            body.add("list", data.getAsJsonArray("wordSortOptions"));
            return v1(body);
        }
        if (what.equals("vocabulary/options") || what.equals("classify/list")) {
            Map<String, JsonObject> books = new java.util.LinkedHashMap<>();
            for (JsonObject word : words) {
                JsonObject book = new JsonObject();
                book.addProperty("code", str(word, "wordClassifyKey"));
                book.addProperty("key", str(word, "wordClassifyKey"));
                book.addProperty("name", str(word, "wordClassifyName"));
                books.putIfAbsent(str(word, "wordClassifyKey"), book);
            }
            JsonArray list = new JsonArray();
            books.values().forEach(list::add);
            body.add("list", list);
            return v1(body);
        }
        if (!what.equals("list")) {
            return notFound(r.path);
        }
        String book = r.param(wrong ? "classifyKey" : "wordClassifyKey");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject word : filter(words, "wordClassifyKey", book)) {
            JsonObject out = new JsonObject();
            for (String field : new String[] {"word", "paraphrase", "symbol", "createDate"}) {
                out.addProperty(field, str(word, field));
            }
            out.addProperty("classifyKey", str(word, "wordClassifyKey"));
            out.addProperty("wordKey", str(word, "classifyCatalogRelationKey"));
            found.add(out);
        }
        sortWords(found, r.param("sortFlag"));
        JsonObject page = new JsonObject();
        page.add("records", pageOf(found, r.intParam("current", 1), r.intParam("size", Math.max(found.size(), 1))));
        body.addProperty("classifyKey", book);
        body.add("page", page);
        return v1(body);
    }

    /** Sorts words in a collection box's order (sortFlag): "0" (or none) newest first, "1" oldest first, "2" A-Z, "3" Z-A. */
    private static void sortWords(List<JsonObject> words, String sort) {
        String field = sort.equals("2") || sort.equals("3") ? "word" : "createDate";
        words.sort((a, b) -> str(a, field).compareToIgnoreCase(str(b, field)));
        if (sort.equals("0") || sort.equals("3") || sort.isEmpty()) {
            Collections.reverse(words);
        }
    }

    /** Each user's setting of paper/setErrorCancelNumber, by user id. */
    private final Map<String, String> errorCancelNumbers = new ConcurrentHashMap<>();

    /**
     * v1/favorites/errorQuestion/paper/list: the papers of a grade (gradeKey) the user answered wrong in their
     * attempts ("attempts", graded against the options marked right), with the count of wrong questions still in the wrong book, a page of
     * size by current, and the user's cancelNumber (paper/setErrorCancelNumber, else the account's).
     */
    private JsonObject wrongPapers(Request r) {
        if (!loggedIn(r)) {
            return v1Error(401, "请先登录");
        }
        Map<String, JsonObject> papers = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> attempt : data.getAsJsonObject("attempts").entrySet()) {
            String paperKey = str(attempt.getValue().getAsJsonObject(), "paperKey");
            JsonObject paper = paper(paperKey);
            if (paper == null || !str(paper, "gradeKey").equals(r.param("gradeKey"))
                    || !str(attempt.getValue().getAsJsonObject(), "userId").equals(userOf(r))) {
                continue;
            }
            int[] rightWrong = new int[4];
            for (JsonElement group : paper.getAsJsonArray("questionlist")) {
                for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questionlist")) {
                    JsonObject info = question.getAsJsonObject().getAsJsonObject("questionInfo");
                    // (a question taken out of the wrong book counts no more)
                    if (info.has("item") && !wrongRemoved.contains(attempt.getKey() + "|" + str(question.getAsJsonObject(), "questionKey"))) {
                        // a question with options to grade (a writing or translation one has none)
                        grade(info, attempt.getValue().getAsJsonObject().getAsJsonObject("answers"), new JsonArray(), rightWrong);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("key", str(paper, "catalogKey"));
            out.addProperty("paperKey", paperKey);
            out.addProperty("name", str(paper, "name"));
            out.addProperty("questionCount", String.valueOf(rightWrong[1]));
            out.addProperty("type", "1");
            out.addProperty("createDate", str(attempt.getValue().getAsJsonObject(), "date"));
            if (rightWrong[1] > 0) {
                papers.put(paperKey, out);
            }
        }
        JsonObject page = new JsonObject();
        page.add("records", pageOf(new ArrayList<>(papers.values()), r.intParam("current", 1), r.intParam("size", Math.max(papers.size(), 1))));
        JsonObject body = new JsonObject();
        body.addProperty("classifyKey", r.param("gradeKey"));
        body.addProperty("cancelNumber", errorCancelNumbers.getOrDefault(userOf(r), str(data.getAsJsonObject("account"), "errorCancelNumber")));
        body.add("page", page);
        return v1(body);
    }

    /**
     * v1/note/*: the signed-in user's notes on questions (notedPapers): exerciseStageList (the grades they wrote
     * notes in) and question/list (the papers of a grade with their notes, a page of size by current).
     */
    private JsonObject notes(Request r) {
        if (!loggedIn(r)) {
            return v1Error(401, "请先登录");
        }
        List<JsonObject> mine = notedPapers(userOf(r));
        JsonObject body = new JsonObject();
        if (r.path.equals("/v1/note/exerciseStageList")) {
            Map<String, JsonObject> stages = new java.util.LinkedHashMap<>();
            for (JsonObject note : mine) {
                JsonObject stage = new JsonObject();
                stage.addProperty("id", str(note, "gradeKey"));
                stage.addProperty("code", str(note, "gradeKey"));
                stage.addProperty("name", str(note, "gradeName"));
                stages.putIfAbsent(str(note, "gradeKey"), stage);
            }
            JsonArray list = new JsonArray();
            stages.values().forEach(list::add);
            body.add("list", list);
            return v1(body);
        }
        if (!r.path.equals("/v1/note/question/list")) {
            return notFound(r.path);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject note : filter(mine, "gradeKey", r.param("gradeKey"))) {
            JsonObject out = note.deepCopy();
            out.remove("userId");
            found.add(out);
        }
        body.add("records", pageOf(found, r.intParam("current", 1), r.intParam("size", Math.max(found.size(), 1))));
        return v1(body);
    }

    /** exam/getExamTimeList: the exams to come ("examTimes"), each with the days left until it. */
    private JsonObject examTimes(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject exam : all("examTimes")) {
            long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                    java.time.LocalDate.parse(str(exam, "examDate")));
            if (days >= 0) {
                JsonObject out = exam.deepCopy();
                out.addProperty("days", String.valueOf(days));
                list.add(out);
            }
        }
        return ok(list);
    }

    /** The SMS codes sent, "phone|type" to the code (type 0 register, 1 password reset, 2 SMS login or binding, 4 changing the phone). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /**
     * phoneMobile.do's getCode (an SMS code for a phone: to register one no account has, type 0, or for an account's
     * phone to reset its password, 1, or log in, 2), loginSms (the login code sent logs the account in, as login does)
     * and userRetrievePassword (the reset code sent sets the account's one password, which every login checks).
     */
    private JsonObject smsCode(Request r) {
        String phone = r.param(r.param("act").equals("loginSms") ? "mobilephone" : "phoneNum");
        JsonObject account = accountByPhone(phone);
        boolean known = account != null;
        if (r.param("act").equals("getCode")) {
            if (phone.isEmpty() || known == r.param("type").equals("0")) {
                return failed(known ? "该手机号已注册" : "该手机号未注册");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1_000_000));
            smsCodes.put(phone + "|" + r.param("type"), code);
            JsonObject info = new JsonObject();
            info.addProperty("randomCode", code);
            info.addProperty("userId", known ? str(account, "userId") : "");
            JsonObject answer = done();
            answer.add("dataInfo", info);
            return answer;
        }
        String type = r.param("act").equals("loginSms") ? "2" : "1";
        if (!known || r.param("code").isEmpty() || !r.param("code").equals(smsCodes.remove(phone + "|" + type))) {
            return failed("验证码错误");
        }
        if (type.equals("1")) {
            legacyPasswords.put(str(account, "userId"), md5Hex(r.param("newPassword")));
            return done();
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", str(account, "userId"));
        user.addProperty("nickName", str(account, "name"));
        user.addProperty("mobile", str(account, "phone"));
        user.addProperty("icon", str(account, "img"));
        user.addProperty("levelType", r.param("levelType").isEmpty() ? str(account, "levelType") : r.param("levelType"));
        JsonObject answer = done();
        answer.add("dataInfo", user);
        return answer;
    }

    // ---------------------------------------------------------------- the earlier version's register and password reset

    /** A new number's account with its password (MD5), named as sent (else by its number): the one account store every login reads. */
    private JsonObject registerAccount(String phone, String md5, String name, String levelType) {
        JsonObject account = newAccount(phone);
        if (!name.isEmpty()) {
            account.addProperty("name", name);
        }
        account.addProperty("levelType", levelType);
        legacyPasswords.put(str(account, "userId"), md5);
        registered.put(phone, account);
        return account;
    }

    /**
     * phoneMobile.do's checkMobile {mobile} (dataMap.status "0" for a number with an account, "1" for a new one) and
     * register {mobilephone, password (plain), nickName, levelType}: a new number that was sent its register code
     * (getCode, type 0) becomes an account with that password.
     */
    private JsonObject legacyRegister(Request r) {
        if (r.param("act").equals("checkMobile")) {
            JsonObject map = new JsonObject();
            map.addProperty("status", accountByPhone(r.param("mobile")) == null ? "1" : "0");
            JsonObject answer = done();
            answer.add("dataMap", map);
            return answer;
        }
        String phone = r.param("mobilephone");
        if (phone.isEmpty() || r.param("password").isEmpty()) {
            return failed("请输入手机号和密码");
        }
        if (accountByPhone(phone) != null) {
            return failed("该手机号已注册");
        }
        if (smsCodes.remove(phone + "|0") == null) {
            return failed("请先获取验证码");
        }
        registerAccount(phone, md5Hex(r.param("password")), r.param("nickName"), r.param("levelType"));
        return done();
    }

    /**
     * POST base/sms {phone, type}: an SMS code for the earlier REST screens, type 1 to register a number no account has
     * (kept as the register code, 0), type 2 to reset an account's password (kept as 1).
     */
    private JsonObject baseSms(Request r) {
        String type = r.param("type").equals("1") ? "0" : r.param("type").equals("2") ? "1" : "";
        if (!r.exchange.getRequestMethod().equals("POST") || type.isEmpty()) {
            return notFound(r.path + "?type=" + r.param("type"));
        }
        if (r.param("phone").isEmpty() || (accountByPhone(r.param("phone")) == null) == type.equals("1")) {
            return legacyRefusal(type.equals("1") ? "该手机号未注册" : "该手机号已注册");
        }
        smsCodes.put(r.param("phone") + "|" + type, String.format("%06d", new java.util.Random().nextInt(1_000_000)));
        return new JsonObject();
    }

    /**
     * POST users {phone, password (MD5), code}: a new number with its register code becomes an account with that
     * password; GET users?phone: answers when the number has an account (the register screen then offers its login),
     * refuses a new one.
     */
    private JsonObject usersRegister(Request r) {
        String phone = r.param("phone");
        if (!r.path.equals("/users")) {
            return notFound(r.path);
        }
        if (r.exchange.getRequestMethod().equals("GET")) {
            return accountByPhone(phone) == null ? legacyRefusal("该手机号未注册") : new JsonObject();
        }
        if (accountByPhone(phone) != null) {
            return legacyRefusal("该手机号已注册");
        }
        if (phone.isEmpty() || r.param("password").isEmpty() || !r.param("code").equals(smsCodes.get(phone + "|0"))) {
            return legacyRefusal("验证码错误");
        }
        smsCodes.remove(phone + "|0");
        JsonObject out = new JsonObject();
        out.addProperty("id", str(registerAccount(phone, r.param("password"), "", ""), "userId"));
        return out;
    }

    /** PUT users/password_reset {phone, password (MD5), code}: the reset code sent to an account's number sets its one password. */
    private JsonObject usersPasswordReset(Request r) {
        JsonObject account = accountByPhone(r.param("phone"));
        if (!r.exchange.getRequestMethod().equals("PUT") || account == null || r.param("password").isEmpty()
                || !r.param("code").equals(smsCodes.get(r.param("phone") + "|1"))) {
            return legacyRefusal("验证码错误");
        }
        smsCodes.remove(r.param("phone") + "|1");
        legacyPasswords.put(str(account, "userId"), r.param("password"));
        return new JsonObject();
    }

    /** The request being answered on this thread (whose user the attempts and wrong books are). */
    private final ThreadLocal<Request> current = new ThreadLocal<>();

    /**
     * One set of each user as a single set: the set, in byUser, of the user signed in on the request being answered
     * (its token, or the earlier version's Authorization); a guest's is empty and keeps nothing.
     */
    private Set<String> ofRequestUser(Map<String, Set<String>> byUser) {
        return new java.util.AbstractSet<String>() {
            private Set<String> mine() {
                Request r = current.get();
                String userId = r == null ? "" : !userOf(r).isEmpty() ? userOf(r) : spUser(r);
                return userId.isEmpty() ? new java.util.HashSet<>() : byUser.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
            }

            @Override
            public java.util.Iterator<String> iterator() {
                return mine().iterator();
            }

            @Override
            public int size() {
                return mine().size();
            }

            @Override
            public boolean contains(Object key) {
                return mine().contains(key);
            }

            @Override
            public boolean add(String key) {
                return mine().add(key);
            }

            @Override
            public boolean remove(Object key) {
                return mine().remove(key);
            }
        };
    }

    /** The special words each user marked right or wrong (specials/words/wrongs/{id}), as "userId|wordId". */
    private final Set<String> spWordsMarked = ConcurrentHashMap.newKeySet();

    /** The lessons each user played (netcourse/recordPlayLog), as "userId|courseKey|videoKey". */
    private final Set<String> played = ConcurrentHashMap.newKeySet();
    /** The lesson each user played last of a course, "userId|courseKey" to its videoKey. */
    private final Map<String, String> lastPlayed = new ConcurrentHashMap<>();

    /** How many essays the user sent for grading by photo (identifyType "0") or as text ("1"). */
    private long essaysSent(String userId, String identifyType) {
        return essays.values().stream().filter(e -> str(e, "userId").equals(userId) && str(e, "identifyType").equals(identifyType)).count();
    }

    /**
     * The share (percent) of the other learners' results of a level ("userId|supportingKey|catalogKey") below a rate:
     * those played here and the data's ("throughResults") of learners who have not played it here.
     */
    private int beaten(String key, int rate) {
        String level = key.substring(key.indexOf('|'));
        int others = 0;
        int below = 0;
        for (Map.Entry<String, JsonObject> other : throughResults.entrySet()) {
            if (other.getKey().endsWith(level) && !other.getKey().equals(key)) {
                others++;
                below += Integer.parseInt(str(other.getValue(), "rightRate")) < rate ? 1 : 0;
            }
        }
        for (JsonObject other : all("throughResults")) {
            String otherKey = str(other, "userId") + "|" + str(other, "supportingKey") + "|" + str(other, "catalogKey");
            if (otherKey.endsWith(level) && !otherKey.equals(key) && !throughResults.containsKey(otherKey)) {
                others++;
                below += Integer.parseInt(str(other, "rightRate")) < rate ? 1 : 0;
            }
        }
        return others == 0 ? 0 : below * 100 / others;
    }

    /** The sections of a paper of "realExams": its listening part's, then its reading part's. */
    private static List<JsonElement> partsOf(JsonObject paper) {
        List<JsonElement> sections = new ArrayList<>();
        paper.getAsJsonArray("listen").forEach(sections::add);
        if (paper.has("read")) {
            paper.getAsJsonArray("read").forEach(sections::add);
        }
        return sections;
    }

    /** The kind of a question of a paper: its section's "kind", by default "L" in the listening part, "D" in the reading part. */
    private static String questionKind(JsonObject paper, String questionId) {
        for (JsonElement section : paper == null ? List.<JsonElement>of() : partsOf(paper)) {
            for (JsonElement passage : section.getAsJsonObject().getAsJsonArray("passList")) {
                for (JsonElement test : passage.getAsJsonObject().getAsJsonArray("testList")) {
                    if (str(test.getAsJsonObject(), "id").equals(questionId)) {
                        return or(section.getAsJsonObject(), "kind", paper.getAsJsonArray("listen").contains(section) ? "L" : "D");
                    }
                }
            }
        }
        return "";
    }

    /** "2" when the opponent of a PK match answered the question (the data gives its opponentAnswer), else "1". */
    private static String opponentAnswered(JsonObject match, String questionKey) {
        return filter(filter(match.getAsJsonArray("questions"), "questionKey", questionKey), "opponentAnswer", "").stream()
                .anyMatch(q -> !str(q, "opponentAnswer").isEmpty()) ? "2" : "1";
    }

    /** Whether a homework ("giftTrainings") of the same section and kind comes after the one given. */
    private boolean giftHasNext(String trainingId) {
        List<JsonObject> trainings = all("giftTrainings");
        for (int i = 0; i < trainings.size(); i++) {
            JsonObject one = trainings.get(i);
            if (str(one, "id").equals(trainingId)) {
                return trainings.subList(i + 1, trainings.size()).stream().anyMatch(next -> str(next, "section").equals(str(one, "section"))
                        && str(next, "questionType").equals(str(one, "questionType")));
            }
        }
        return false;
    }

    /** A field of a data record, or what it is when the record has none. */
    private static String or(JsonObject o, String field, String otherwise) {
        return o.has(field) ? str(o, field) : otherwise;
    }

    /** A page the data file names by its path, as its address among this host's web pages (WEB_BASE_URL's web/). */
    private String webPage(String page) {
        return page.isEmpty() ? "" : baseUrl() + "web/" + page;
    }
    /** information/informationDetail?key: an information item's text and audio address ("informations", by key). */
    private JsonObject informationDetail(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("informations"), "key", r.param("key"));
        return r.param("key").isEmpty() || found.isEmpty() ? refuse(201, "没有这条资讯") : ok(found.get(0));
    }

    /** promotional/getHomePromotionals?key: the coupons of a home menu ("homePromotionals", by its key), isOwn "1" once claimed. */
    private JsonObject homePromotionals(Request r) {
        JsonObject menus = data.getAsJsonObject("homePromotionals");
        JsonArray list = new JsonArray();
        for (JsonElement e : menus.has(r.param("key")) ? menus.getAsJsonArray(r.param("key")) : new JsonArray()) {
            JsonObject out = e.getAsJsonObject().deepCopy();
            out.addProperty("isOwn", claimedCoupons.contains(userOf(r) + "|" + str(out, "key")) ? "1" : "0");
            list.add(out);
        }
        return ok(list);
    }

    /** gift/recommend_course/details: the course recommended to the signed-in user ("giftRecommendCourses"); none: {}. */
    private JsonObject giftRecommendCourse(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("giftRecommendCourses"), "userId", spUser(r));
        JsonObject out = new JsonObject();
        if (!spUser(r).isEmpty() && !found.isEmpty()) {
            out.addProperty("id", str(found.get(0), "courseId"));
        }
        return out;
    }

    /** user/logout: the request's login ends (its token no longer signs in). */
    private JsonObject logout(Request r) {
        sessions.remove(r.header("token"));
        return ok(new JsonObject());
    }

    /** advert/getListenBanner?position: the adverts ("adverts") of that position. */
    private JsonObject listenBanner(Request r) {
        JsonArray list = new JsonArray();
        filter(data.getAsJsonArray("adverts"), "position", r.param("position")).forEach(list::add);
        return r.param("position").isEmpty() ? ok(new JsonArray()) : ok(list);
    }

    /** netcourse/getHomeNets3: a signed-in user started ("1") or finished ("2") a listening piece (or resource) the data knows. */
    private JsonObject listenedPiece(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        String key = r.param("supportingResourceKey");
        boolean piece = !filter(data.getAsJsonArray("listenings"), "key", key).isEmpty()
                || !filter(data.getAsJsonArray("practices"), "key", key).isEmpty();
        return key.isEmpty() || !data.getAsJsonObject("resources").has(key) && !piece ? refuse(201, "没有这段听力")
                : ok(new JsonObject());
    }
    /** v1/common/dictInfo?type: the data file's dictionary of a type ("dicts"; the book city asks for type ""). */
    private JsonObject v1DictInfo(Request r) {
        JsonObject dicts = data.getAsJsonObject("dicts");
        JsonObject body = new JsonObject();
        body.add("list", dicts.has(r.param("type")) ? dicts.get(r.param("type")) : new JsonArray());
        return v1(body);
    }

    /** v1/bookShop/book/list {categoryKey, current, size}: the books ("books") of a category (their gradeKey), paged. */
    private JsonObject bookShopBooks(Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : filter(data.getAsJsonArray("books"), "gradeKey", r.param("categoryKey"))) {
            JsonObject out = book.deepCopy();
            out.remove("gradeKey");
            // the price paid: the data's discounted price, else the list price
            out.addProperty("disprice", or(book, "disprice", str(book, "price")));
            found.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("records", r.param("categoryKey").isEmpty() ? new JsonArray() : page(found, r));
        return v1(body);
    }

    /** exercise/getQuestionPayplan?questionKey: the paid grading plan of a question ("questionPayplans", by questionKey). */
    private JsonObject questionPayplan(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("questionPayplans"), "questionKey", r.param("questionKey"));
        if (r.param("questionKey").isEmpty() || found.isEmpty()) {
            return refuse(201, "该题没有批改服务");
        }
        JsonObject plan = found.get(0).deepCopy();
        plan.remove("questionKey");
        return ok(plan);
    }

    /**
     * POST order/directOrder {goodsKey, goodsType 4, goodsNum}: a new order of a paid grading plan ("questionPayplans",
     * by key) for the signed-in user, at the plan's price times the count; never paid here.
     */
    private JsonObject directOrder(Request r) {
        List<JsonObject> plans = filter(data.getAsJsonArray("questionPayplans"), "key", r.param("goodsKey"));
        if (r.param("goodsKey").isEmpty() || plans.isEmpty() || !r.param("goodsType").equals("4")) {
            return refuse(201, "没有这个商品");
        }
        int count = Math.max(r.intParam("goodsNum", 1), 1);
        JsonObject body = new JsonObject();
        body.addProperty("key", "do" + recordIds.incrementAndGet());
        body.addProperty("payPrice", new java.math.BigDecimal(str(plans.get(0), "price")).multiply(java.math.BigDecimal.valueOf(count)).toPlainString());
        body.addProperty("postagePrice", "0");
        return ok(body);
    }

    /** order/orderPayQuery?shoppingKey&type: isOwn "1" when the signed-in user owns the good, else "0". */
    private JsonObject orderPayQuery(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonObject out = new JsonObject();
        out.addProperty("isOwn", owned.contains(r.param("shoppingKey")) ? "1" : "0");
        return ok(out);
    }

    // ---------------------------------------------------------------- the earlier gift pack's reports and course, pop-ups

    /**
     * gift/estimate/report/{reportId} (the signed-in user's) and phoneMobile.do's getEvaluationReportDetail (reportId):
     * a gift pack evaluation report ("giftEstimateReports") worked out from what was graded: listening and reading
     * score their share of right answers of 248.5 each, writing and translation the sum of their rules' scores, the
     * total the four together; a part the teacher comments on is graded (2), one waiting for its comment is 1.
     */
    private JsonObject giftEstimateReport(Request r) {
        boolean act = r.path.equals("/phoneMobile.do");
        String id = act ? r.param("reportId") : r.path.substring("/gift/estimate/report/".length());
        List<JsonObject> found = filter(ofUser("giftEstimateReports", act ? sessionUser(r) : spUser(r)), "reportId", id);
        if (id.isEmpty() || found.isEmpty()) {
            return act ? failed("暂无报告") : legacyRefusal("暂无报告");
        }
        JsonObject stored = found.get(0);
        float listen = partScore(stored, "listen");
        float read = partScore(stored, "read");
        float write = rulesScore(stored.getAsJsonArray("writeRules"));
        float translate = rulesScore(stored.getAsJsonArray("translateRules"));
        JsonObject out = new JsonObject();
        for (String part : new String[] {"listen", "read"}) {
            out.addProperty(part + "RightCount", stored.get(part + "Right").getAsInt());
            out.addProperty(part + "TotalCount", stored.get(part + "Total").getAsInt());
        }
        for (String part : new String[] {"listen", "read", "write", "translate"}) {
            out.addProperty(part + "Suggestion", str(stored, part + "Suggestion"));
        }
        out.addProperty("totalScore", listen + read + write + translate);
        String[] parts = {"write", "translate"};
        if (act) {
            out.addProperty("listenScore", listen);
            out.addProperty("readScore", read);
            out.addProperty("writeScore", write);
            out.addProperty("translateScore", translate);
            for (String part : parts) {
                out.addProperty("is" + Character.toUpperCase(part.charAt(0)) + part.substring(1) + "TeacherEvaluate", stored.has(part + "Comment"));
                out.addProperty(part + "TeacherEvaluatesStatus", str(stored, part + "Comment").isEmpty() ? 1 : 2);
                out.addProperty(part + "TeacherEvaluates", str(stored, part + "Comment"));
                JsonArray rules = new JsonArray();
                for (JsonElement e : stored.getAsJsonArray(part + "Rules")) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("ruleTitle", str(e.getAsJsonObject(), "name"));
                    rule.addProperty("ruleContent", str(e.getAsJsonObject(), "content"));
                    rule.add("score", e.getAsJsonObject().get("score"));
                    rules.add(rule);
                }
                out.add(part + "Rules", rules);
            }
            JsonObject answer = done();
            answer.add("dataInfo", out);
            return answer;
        }
        out.addProperty("scoreListen", listen);
        out.addProperty("scoreRead", read);
        out.addProperty("scoreWrite", write);
        out.addProperty("scoreTranslate", translate);
        boolean waiting = false;
        for (String part : parts) {
            waiting |= stored.has(part + "Comment") && str(stored, part + "Comment").isEmpty();
            out.addProperty(part + "Submit", stored.getAsJsonArray(part + "Rules").size() > 0 ? 1 : 0);
            out.addProperty(part + "ReplyContent", str(stored, part + "Comment"));
            out.add(part + "UserEstimate", stored.getAsJsonArray(part + "Rules"));
        }
        // 0 graded, 1 awaiting the teacher (ReportAnswerDetailBean's states)
        out.addProperty("teacherEvaluateStatus", waiting ? 1 : 0);
        return out;
    }

    /** A part's score: its share of right answers ("listenRight" of "listenTotal") of 248.5, to one decimal. */
    private static float partScore(JsonObject report, String part) {
        int total = report.get(part + "Total").getAsInt();
        return total == 0 ? 0 : Math.round(2485f * report.get(part + "Right").getAsInt() / total) / 10f;
    }

    private static float rulesScore(JsonArray rules) {
        float sum = 0;
        for (JsonElement rule : rules) {
            sum += rule.getAsJsonObject().get("score").getAsFloat();
        }
        return sum;
    }

    /**
     * POST api/network/nc_course_details {courseId}: a course of "legacyNetClasses" as the course service gives it
     * ({body: {networkCourse, menuList}}): its name, teacher, picture and introduction, and its lessons
     * ("networkCourseVideos" of the course).
     */
    private JsonObject ncCourseDetails(Request r) {
        List<JsonObject> found = filter(data.getAsJsonArray("legacyNetClasses"), "id", r.param("courseId"));
        if (r.param("courseId").isEmpty() || found.isEmpty()) {
            return failed("没有这门课程");
        }
        JsonObject stored = found.get(0);
        JsonObject course = new JsonObject();
        course.addProperty("id", str(stored, "id"));
        course.addProperty("ncName", str(stored, "name"));
        course.addProperty("ncTeacher", str(stored, "teacherNames"));
        course.addProperty("ncImg", str(stored, "listImg"));
        course.addProperty("ncIntroduce", str(stored, "brief"));
        course.addProperty("catalogNumber", str(stored, "catalogNumber"));
        course.addProperty("isFree", str(stored, "isFree"));
        JsonArray menu = new JsonArray();
        for (JsonObject video : filter(data.getAsJsonArray("networkCourseVideos"), "searchId", str(stored, "id"))) {
            JsonObject lesson = new JsonObject();
            lesson.addProperty("id", str(video, "id"));
            lesson.addProperty("nvId", str(stored, "id"));
            lesson.addProperty("ncvName", str(video, "name"));
            lesson.addProperty("teacherName", str(video, "teacherName"));
            lesson.addProperty("ncvStartTime", str(video, "startTime"));
            lesson.addProperty("ncvDuration", str(video, "duration"));
            menu.add(lesson);
        }
        JsonObject body = new JsonObject();
        body.add("networkCourse", course);
        body.add("menuList", menu);
        JsonObject answer = done();
        answer.add("body", body);
        return answer;
    }

    /** base/popup?showModule: the pop-up ("popups") of an earlier tab's module, none (null) when it has none. */
    private JsonObject basePopup(Request r) {
        for (JsonObject popup : filter(data.getAsJsonArray("popups"), "module", r.param("showModule"))) {
            if (!r.param("showModule").isEmpty()) {
                JsonObject out = popup.deepCopy();
                out.remove("module");
                return out;
            }
        }
        return bare(com.google.gson.JsonNull.INSTANCE);
    }

    /** qrcode/getCatalogList?key: a scanned catalogue's groups ("catalogResources", its "groups"; none when it has none). */
    private JsonObject qrCatalogList(Request r) {
        JsonObject catalogs = data.getAsJsonObject("catalogResources");
        if (!catalogs.has(r.param("key"))) {
            return refuse(201, "没有这个目录");
        }
        JsonObject catalog = catalogs.getAsJsonObject(r.param("key"));
        JsonObject body = new JsonObject();
        body.add("list", catalog.has("groups") ? catalog.get("groups") : new JsonArray());
        return ok(body);
    }

    /**
     * POST book/deleteMyBooks {key}: the signed-in user's books of the keys sent (comma-separated) leave the shelf that
     * book/getMyBooks lists: the data's ("myBooks") and those activated with a code since.
     */
    private JsonObject deleteMyBooks(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        List<String> keys = java.util.Arrays.asList(r.param("key").split(","));
        boolean removed = false;
        for (JsonObject book : ofUser("myBooks", userOf(r))) {
            if (keys.contains(str(book, "key"))) {
                removed |= data.getAsJsonArray("myBooks").remove(book);
            }
        }
        for (String key : keys) {
            removed |= activatedBooks.remove(userOf(r) + "/" + key);
        }
        if (!removed) {
            return refuse(201, "书架上没有这本图书");
        }
        JsonObject answer = ok(new JsonObject());
        answer.getAsJsonObject("results").addProperty("msg", "删除成功");
        return answer;
    }

    /**
     * v1/netcourse/book/course/list {current, size}: the courses ("courses") that go with the books on the signed-in
     * user's shelf (book/getMyBooks), each once, by the data's links ("bookCourses": a book's key to a course's key);
     * none for a user with no books or none signed in.
     */
    private JsonObject myBooksCourses(Request r) {
        List<String> shelf = new ArrayList<>();
        if (loggedIn(r)) {
            for (JsonElement book : myBooks(r).getAsJsonObject("results").getAsJsonArray("body")) {
                shelf.add(str(book.getAsJsonObject(), "key"));
            }
        }
        Map<String, JsonObject> courses = new java.util.LinkedHashMap<>();
        for (JsonObject link : all("bookCourses")) {
            for (JsonObject course : all("courses")) {
                if (shelf.contains(str(link, "bookKey")) && str(course, "key").equals(str(link, "courseKey"))) {
                    courses.putIfAbsent(str(course, "key"), course);
                }
            }
        }
        List<JsonObject> found = new ArrayList<>(courses.values());
        JsonObject body = new JsonObject();
        body.add("records", page(found, r));
        body.addProperty("total", found.size());
        return v1(body);
    }

    // ---------------------------------------------------------------- the gift pack evaluation's answer entry

    /**
     * GET gift/estimate/{paperId}/is_oneself: the paper of "giftEstimates" as the answer entry reads it (its name and
     * period), self-graded (isOneself 1) when "giftEstimatePapers" holds its translation and writing rules, each rule
     * with its levels; POST gift/estimate/{paperId}: the signed-in user's answers, once, graded into a report of
     * "giftEstimateReports": listening and reading against the paper's keys, translation and writing by the rules'
     * levels chosen (their scores), a part handed in as a photo waiting for the teacher's comment.
     */
    private JsonObject giftEstimatePaper(Request r) {
        String[] parts = r.path.substring("/gift/estimate/".length()).split("/");
        List<JsonObject> found = filter(data.getAsJsonArray("giftEstimates"), "id", parts[0]);
        String user = spUser(r);
        if (parts[0].isEmpty() || found.isEmpty() || parts.length > 2 || parts.length == 2 && !parts[1].equals("is_oneself")) {
            return notFound(r.path);
        }
        if (user.isEmpty()) {
            return legacyRefusal("请先登录");
        }
        List<JsonObject> keys = filter(data.getAsJsonArray("giftEstimatePapers"), "paperId", parts[0]);
        JsonArray rules = keys.isEmpty() ? new JsonArray() : keys.get(0).getAsJsonArray("rules");
        if (parts.length == 2) {
            JsonObject out = new JsonObject();
            out.addProperty("paperId", parts[0]);
            out.addProperty("name", str(found.get(0), "name"));
            out.addProperty("period", found.get(0).get("period").getAsInt());
            out.addProperty("isOneself", rules.size() > 0 ? 1 : 0);
            JsonArray ruleList = new JsonArray();
            for (JsonElement e : rules) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                for (JsonElement detail : rule.getAsJsonArray("rulesDetails")) {
                    detail.getAsJsonObject().remove("score");
                }
                ruleList.add(rule);
            }
            out.add("ruleList", ruleList);
            return out;
        }
        if (!r.exchange.getRequestMethod().equals("POST") || keys.isEmpty()) {
            return notFound(r.path);
        }
        if (!filter(ofUser("giftEstimateReports", user), "paperId", parts[0]).isEmpty()) {
            return legacyRefusal("已提交过答案");
        }
        JsonObject body = JsonParser.parseString(r.rawBody).getAsJsonObject();
        JsonObject report = new JsonObject();
        report.addProperty("userId", user);
        report.addProperty("paperId", parts[0]);
        report.addProperty("reportId", user + "-" + parts[0]);
        String listenKey = str(keys.get(0), "listenKey");
        String readKey = str(keys.get(0), "readKey");
        report.addProperty("listenRight", rightAnswers(body.getAsJsonArray("listenAnswers"), listenKey, 1));
        report.addProperty("listenTotal", listenKey.length());
        report.addProperty("readRight", rightAnswers(body.getAsJsonArray("readAnswers"), readKey, listenKey.length() + 1));
        report.addProperty("readTotal", readKey.length());
        String[][] written = {{"translationAnswers", "translate"}, {"writingAnswers", "write"}};
        for (String[] part : written) {
            JsonObject answer = body.has(part[0]) ? body.getAsJsonObject(part[0]) : new JsonObject();
            JsonArray graded = new JsonArray();
            for (JsonElement chosen : answer.has("answerRules") ? answer.getAsJsonArray("answerRules") : new JsonArray()) {
                String ruleId = str(chosen.getAsJsonObject(), "ruleId");
                String detailId = str(chosen.getAsJsonObject(), "ruleDetailId");
                // translation's rules are of question type 3, writing's the others
                for (JsonObject rule : ruleId.isEmpty() || detailId.isEmpty() ? new ArrayList<JsonObject>() : filter(rules, "id", ruleId)) {
                    if (str(rule, "questionType").equals("3") != part[1].equals("translate")) {
                        continue;
                    }
                    for (JsonObject detail : filter(rule.getAsJsonArray("rulesDetails"), "id", detailId)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", str(rule, "name"));
                        item.add("score", detail.get("score"));
                        item.addProperty("content", str(detail, "content"));
                        graded.add(item);
                    }
                }
            }
            report.add(part[1] + "Rules", graded);
            if (!str(answer, "answer").isEmpty()) {
                report.addProperty(part[1] + "Comment", "");
            }
        }
        data.getAsJsonArray("giftEstimateReports").add(report);
        JsonObject out = new JsonObject();
        out.addProperty("reportId", str(report, "reportId"));
        return out;
    }

    /** How many of the answers ({no, answer}) match the key, whose first letter answers question number first. */
    private static int rightAnswers(JsonArray answers, String key, int first) {
        int right = 0;
        for (JsonElement e : answers == null ? new JsonArray() : answers) {
            int at = e.getAsJsonObject().get("no").getAsInt() - first;
            String answer = str(e.getAsJsonObject(), "answer");
            right += at >= 0 && at < key.length() && answer.equals(key.substring(at, at + 1)) ? 1 : 0;
        }
        return right;
    }

    // ---------------------------------------------------------------- gift/estimate: the papers the user grades

    /**
     * gift/estimate/selfPapers: the evaluations of gift/estimate that the user grades ("giftEstimatePapers" holding
     * their rules, as is_oneself says), each as gift/estimate lists it.
     */
    private JsonObject giftSelfPapers(Request r) {
        if (!r.path.equals("/gift/estimate/selfPapers")) {
            return notFound(r.path);
        }
        JsonArray list = new JsonArray();
        for (JsonObject paper : all("giftEstimatePapers")) {
            if (paper.getAsJsonArray("rules").size() > 0) {
                for (JsonObject estimate : filter(data.getAsJsonArray("giftEstimates"), "id", str(paper, "paperId"))) {
                    list.add(giftEstimateEntry(estimate, spUser(r)));
                }
            }
        }
        return bare(list);
    }

    // ---------------------------------------------------------------- phoneMobile.do: the earlier word study

    /**
     * phoneMobile.do's earlier word study: the section's word books ("legacyWordBooks", each with its groups) and the
     * groups' words ("legacyWords"), with the user's records: reports of a group's review ("legacyWordReports", one a
     * group; wordStudyReport replaces it) and the wrong-word book ("legacyWrongWords"; wordWrongRecord's operType "1"
     * puts a word in, "0" takes it out). A book's completeNum counts the words of its reported groups, a group's
     * correcctRate is its report's share right; a group's words come with hasReport, and with the words of all the
     * user's reports (studyNum) and those right (masterNum); a word's sound is on this host (soundHere).
     */
    private JsonObject wordStudy(Request r) {
        String user = r.param("userId");
        List<JsonObject> reports = ofUser("legacyWordReports", user);
        JsonObject answer = done();
        JsonObject map = new JsonObject();
        JsonArray list = new JsonArray();
        switch (r.param("act")) {
            case "wordCatalogList":
                for (JsonObject book : filter(data.getAsJsonArray("legacyWordBooks"), "section", r.param("section"))) {
                    int total = 0;
                    int complete = 0;
                    for (JsonElement group : book.getAsJsonArray("groups")) {
                        String id = str(group.getAsJsonObject(), "id");
                        int words = filter(data.getAsJsonArray("legacyWords"), "groupId", id).size();
                        total += words;
                        complete += filter(reports, "groupId", id).isEmpty() ? 0 : words;
                    }
                    JsonObject out = new JsonObject();
                    for (String field : new String[] {"id", "name"}) {
                        out.addProperty(field, str(book, field));
                    }
                    // the book's picture (its "img") on this host's media/, as covers are
                    out.addProperty("iconUrl", str(book, "img").isEmpty() ? "" : baseUrl() + "media/" + str(book, "img"));
                    out.addProperty("completeNum", complete);
                    out.addProperty("totalNum", total);
                    list.add(out);
                }
                answer.add("dataList", list);
                return answer;
            case "wordGroupList":
                for (JsonObject book : filter(data.getAsJsonArray("legacyWordBooks"), "id", r.param("catalogId"))) {
                    for (JsonElement group : book.getAsJsonArray("groups")) {
                        JsonObject out = group.getAsJsonObject().deepCopy();
                        for (JsonObject report : filter(reports, "groupId", str(out, "id"))) {
                            out.addProperty("correcctRate", report.get("correctNum").getAsInt() * 100
                                    / Math.max(report.get("totalNum").getAsInt(), 1) + "%");
                        }
                        list.add(out);
                    }
                }
                answer.add("dataList", list);
                return answer;
            case "wordList": {
                int study = 0;
                int master = 0;
                for (JsonObject report : reports) {
                    study += report.get("totalNum").getAsInt();
                    master += report.get("correctNum").getAsInt();
                }
                filter(data.getAsJsonArray("legacyWords"), "groupId", r.param("groupId")).forEach(word -> list.add(soundHere(word)));
                map.addProperty("studyNum", study);
                map.addProperty("masterNum", master);
                map.addProperty("hasReport", filter(reports, "groupId", r.param("groupId")).isEmpty() ? "0" : "1");
                map.add("wordList", list);
                answer.add("dataMap", map);
                return answer;
            }
            default:
                break;
        }
        if (user.isEmpty()) {
            return failed("请先登录");
        }
        JsonArray wrongs = data.getAsJsonArray("legacyWrongWords");
        List<JsonObject> mine = ofUser("legacyWrongWords", user);
        switch (r.param("act")) {
            case "wordWrongList":
                for (JsonObject word : all("legacyWords")) {
                    if (!filter(mine, "wordId", str(word, "id")).isEmpty()) {
                        list.add(soundHere(word));
                    }
                }
                map.add("wordList", list);
                answer.add("dataMap", map);
                return answer;
            case "wordWrongRecord":
                filter(mine, "wordId", r.param("wordId")).forEach(wrongs::remove);
                if (r.param("operType").equals("1")) {
                    JsonObject wrong = new JsonObject();
                    wrong.addProperty("userId", user);
                    wrong.addProperty("wordId", r.param("wordId"));
                    wrongs.add(wrong);
                }
                return answer;
            default:
                filter(reports, "groupId", r.param("groupId")).forEach(data.getAsJsonArray("legacyWordReports")::remove);
                JsonObject report = new JsonObject();
                report.addProperty("userId", user);
                report.addProperty("groupId", r.param("groupId"));
                report.addProperty("totalNum", Integer.parseInt(r.param("totalNum")));
                report.addProperty("correctNum", Integer.parseInt(r.param("correctNum")));
                data.getAsJsonArray("legacyWordReports").add(report);
                return answer;
        }
    }

    /** A word of "legacyWords" with its sound ("pronunciationUrl", a file this host serves) on this host's media/. */
    private JsonObject soundHere(JsonObject word) {
        JsonObject out = word.deepCopy();
        out.addProperty("pronunciationUrl", str(word, "pronunciationUrl").isEmpty() ? "" : baseUrl() + "media/" + str(word, "pronunciationUrl"));
        return out;
    }

    // ---------------------------------------------------------------- the word pages' day list, notes and collections

    /** The user's words of a list of 我的 (flag 1 收藏夹, 2 笔记本, 4 我的消息, "userWords"; 3 我的词书: the words their plans learned). */
    private List<JsonObject> userWordList(String userId, String flag) {
        if (!flag.equals("3")) {
            return filter(ofUser("userWords", userId), "flag", flag);
        }
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject plan : ofUser("wordPlans", userId)) {
            for (JsonObject word : dueWords(str(plan, "wordClassifyKey"), plan)) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"classifyCatalogRelationKey", "wordClassifyKey", "word", "paraphrase"}) {
                    row.addProperty(field, str(word, field));
                }
                row.addProperty("wordClassifyName", str(plan, "wordClassifyName"));
                row.addProperty("createDate", "");
                row.addProperty("appUserCommentKey", "");
                // a learned word waits for its check (待检测)
                row.addProperty("status", "1");
                words.add(row);
            }
        }
        return words;
    }

    /** The user's note on a word ("userWords" of flag 2), null for none. */
    private JsonObject wordNote(String userId, String wordClassifyKey, String key) {
        List<JsonObject> notes = filter(filter(ofUser("userWords", userId), "flag", "2"), "classifyCatalogRelationKey", key.isEmpty() ? "-" : key);
        return filter(notes, "wordClassifyKey", wordClassifyKey).stream().findFirst().orElse(null);
    }

    /** An XHDataBase success without a body, with its message (the screens take such a reply of a change as done). */
    private static JsonObject doneWithout(String msg) {
        JsonObject answer = ok(new JsonObject());
        answer.getAsJsonObject("results").remove("body");
        answer.getAsJsonObject("results").addProperty("msg", msg);
        return answer;
    }

    /**
     * The word pages' requests: word/userStydyList (今日背词列表: type 1 the day's words of the user's plan in the book,
     * studyNum of them from the first memorised today or else where the plan stands; type 2 the words of the user's
     * review, each with its answer: 3 right 已掌握, 2 wrong 待巩固), word/userCommentPage (the user's note on a word, to
     * edit), POST v1/note/word/save and word/userCollectComment (the note written, kept as the user's "userWords" of
     * flag 2), word/userNoteList (a word's detail with the user's note), word/delUserNote, POST word/userCollect (flag 1
     * collects a word, 3 takes it out), POST word/userMyModuleDelWord (a word taken out of a list of 我的, type 1 收藏夹,
     * 2 笔记本), word/userCollectJSList (a list of 我的 whose words hold the text searched), word/csSearch (the word books
     * whose names hold it), word/wordExplanatory ("wordExplanatories", by type), word/todayPlanOver (flag 1 another day's
     * words from the book's first word the plan has not learned, else the day ends: showType 4) and POST
     * word/updateUserWordCPlan (the number of words a check takes, the plan's detectionNumber; no body). Other word/* paths go on
     * to word().
     */
    private JsonObject wordPages(Request r) {
        String userId = userOf(r);
        String book = r.param("wordClassifyKey");
        JsonObject plan = wordPlan(userId, book);
        JsonObject details = data.getAsJsonObject("collectedWordDetails");
        String key = r.param(r.path.equals("/word/userStydyList") ? "classifyCatalogRelationKey"
                : r.path.equals("/word/userCollect") ? "catalogRelationKey" : "key");
        boolean known = details.has(key) && str(details.getAsJsonObject(key), "wordClassifyKey").equals(book);
        switch (r.path) {
            case "/word/userStydyList": {
                List<JsonObject> words = bookWords(book);
                List<JsonObject> day = new ArrayList<>();
                JsonObject review = wordReviews.get(userId + "|" + book);
                if (r.param("type").equals("2") && review != null) {
                    JsonObject answers = review.has("answers") ? review.getAsJsonObject("answers") : new JsonObject();
                    List<JsonObject> due = dueWords(book, plan);
                    for (JsonObject one : due.subList(0, Math.min(review.get("number").getAsInt(), due.size()))) {
                        JsonObject word = wordOfPlan(one, plan, userId);
                        String answer = str(answers, str(one, "classifyCatalogRelationKey"));
                        word.addProperty("state", answer.isEmpty() ? str(word, "state") : answer);
                        day.add(word);
                    }
                } else if (plan.has("studyNum")) {
                    // from the first word memorised today (wordsOfDay), else where the plan stands
                    List<String> today = wordsOfDay.getOrDefault(userId + "|" + book + "|" + java.time.LocalDate.now(), List.of());
                    String from = today.isEmpty() ? str(plan, "wordKey") : today.get(0);
                    int at = Math.max(words.indexOf(filter(words, "classifyCatalogRelationKey", from.isEmpty() ? key : from)
                            .stream().findFirst().orElse(null)), 0);
                    for (JsonObject one : words.subList(Math.min(at, words.size()), Math.min(at + Integer.parseInt(str(plan, "studyNum")), words.size()))) {
                        day.add(wordOfPlan(one, plan, userId));
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("classifyCatalogRelationKey", key);
                JsonArray list = new JsonArray();
                day.forEach(list::add);
                body.add("wordList", list);
                return ok(body);
            }
            case "/word/userCommentPage":
            case "/word/userCollectComment":
            case "/v1/note/word/save": {
                if (userId.isEmpty() || !known) {
                    return r.path.startsWith("/v1/") ? v1Error(201, "单词不存在") : refuse(201, userId.isEmpty() ? "请先登录" : "单词不存在");
                }
                JsonObject note = wordNote(userId, book, key);
                if (note == null) {
                    note = new JsonObject();
                    note.addProperty("userId", userId);
                    note.addProperty("flag", "2");
                    for (String field : new String[] {"classifyCatalogRelationKey", "wordClassifyKey", "word", "paraphrase"}) {
                        note.addProperty(field, str(details.getAsJsonObject(key), field));
                    }
                    List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", book);
                    note.addProperty("wordClassifyName", books.isEmpty() ? "" : str(books.get(0), "wordClassifyName"));
                    note.addProperty("status", learnedIn(plan).contains(key) ? "1" : "0");
                    note.addProperty("appUserCommentKey", "uc" + UUID.randomUUID().toString().substring(0, 8));
                    note.addProperty("content", "");
                }
                if (r.path.equals("/word/userCommentPage")) {
                    JsonObject out = note.deepCopy();
                    out.remove("userId");
                    return ok(out);
                }
                if (!data.getAsJsonArray("userWords").contains(note)) {
                    data.getAsJsonArray("userWords").add(note);
                }
                note.addProperty("content", r.param("content"));
                note.addProperty("createDate", nowText().substring(0, 16));
                JsonObject saved = new JsonObject();
                saved.addProperty("status", "1");
                if (r.path.startsWith("/v1/")) {
                    return v1(saved);
                }
                JsonObject out = note.deepCopy();
                out.remove("userId");
                return ok(out);
            }
            case "/word/userNoteList": {
                if (userId.isEmpty() || !known) {
                    return refuse(201, userId.isEmpty() ? "请先登录" : "单词不存在");
                }
                JsonObject note = wordNote(userId, book, key);
                JsonObject word = details.getAsJsonObject(key).deepCopy();
                word.addProperty("content", note == null ? "" : str(note, "content"));
                word.addProperty("appUserCommentKey", note == null ? "" : str(note, "appUserCommentKey"));
                word.addProperty("ccState", userWordList(userId, "1").stream().anyMatch(one -> str(one, "classifyCatalogRelationKey").equals(key)) ? "1" : "0");
                JsonObject body = new JsonObject();
                body.add("wordNote", word);
                return ok(body);
            }
            case "/word/delUserNote": {
                List<JsonObject> notes = filter(filter(ofUser("userWords", userId), "flag", "2"), "appUserCommentKey", r.param("appUserCommentKey"));
                if (userId.isEmpty() || r.param("appUserCommentKey").isEmpty() || notes.isEmpty()) {
                    return refuse(201, "没有这条笔记");
                }
                notes.forEach(data.getAsJsonArray("userWords")::remove);
                return doneWithout("删除成功");
            }
            case "/word/userCollect":
            case "/word/userMyModuleDelWord": {
                // userCollect's flag 1 collects, 3 takes out of 收藏夹; userMyModuleDelWord's type 1 takes out of 收藏夹, 2 of 笔记本
                boolean collect = r.path.equals("/word/userCollect");
                String list = collect ? "1" : r.param("type");
                if (userId.isEmpty() || !known || !(collect ? List.of("1", "3") : List.of("1", "2")).contains(collect ? r.param("flag") : list)) {
                    return refuse(201, userId.isEmpty() ? "请先登录" : "不能删除这个单词");
                }
                List<JsonObject> mine = filter(filter(ofUser("userWords", userId), "flag", list), "classifyCatalogRelationKey", key);
                mine.forEach(data.getAsJsonArray("userWords")::remove);
                if (collect && r.param("flag").equals("1")) {
                    JsonObject word = wordOfPlan(details.getAsJsonObject(key), plan, userId);
                    JsonObject collected = new JsonObject();
                    collected.addProperty("userId", userId);
                    collected.addProperty("flag", "1");
                    for (String field : new String[] {"classifyCatalogRelationKey", "wordClassifyKey", "word"}) {
                        collected.addProperty(field, str(word, field));
                    }
                    collected.addProperty("paraphrase", str(details.getAsJsonObject(key), "paraphrase"));
                    List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", book);
                    collected.addProperty("wordClassifyName", books.isEmpty() ? "" : str(books.get(0), "wordClassifyName"));
                    collected.addProperty("createDate", nowText().substring(0, 16));
                    collected.addProperty("status", str(word, "state"));
                    collected.addProperty("appUserCommentKey", "");
                    data.getAsJsonArray("userWords").add(collected);
                    return doneWithout("收藏成功");
                }
                return doneWithout(collect ? "取消收藏成功" : "删除成功");
            }
            case "/word/userCollectJSList": {
                List<JsonObject> words = new ArrayList<>();
                for (JsonObject one : userWordList(userId, r.param("flag"))) {
                    if (str(one, "word").toLowerCase().contains(r.param("word").toLowerCase())) {
                        JsonObject out = one.deepCopy();
                        out.remove("userId");
                        words.add(out);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("wordList", pageOf(words, r.intParam("page", 1), r.intParam("step", Math.max(words.size(), 1))));
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", words.size());
                return answer;
            }
            case "/word/csSearch": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject one : all("wordClassifies")) {
                    if (str(one, "wordClassifyName").contains(r.param("context"))) {
                        JsonObject out = wordBookEntry(one, wordPlan(userId, str(one, "wordClassifyKey")));
                        out.addProperty("csState", wordPlan(userId, str(one, "wordClassifyKey")).size() == 0 ? "0" : "1");
                        found.add(out);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("csList", pageOf(found, r.intParam("page", 1), r.intParam("step", Math.max(found.size(), 1))));
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", found.size());
                return answer;
            }
            case "/word/wordExplanatory": {
                List<JsonObject> found = filter(data.getAsJsonArray("wordExplanatories"), "type", r.param("type"));
                if (r.param("type").isEmpty() || found.isEmpty()) {
                    return refuse(201, "没有这项说明");
                }
                JsonObject body = new JsonObject();
                body.addProperty("definedDictName", str(found.get(0), "definedDictName"));
                body.addProperty("details", webPage(str(found.get(0), "page")));
                return ok(body);
            }
            case "/word/todayPlanOver": {
                if (userId.isEmpty() || plan.size() == 0) {
                    return refuse(201, "没有这本词书的计划");
                }
                JsonObject body = new JsonObject();
                JsonObject next = bookWords(book).stream().filter(one -> !learnedIn(plan).contains(str(one, "classifyCatalogRelationKey")))
                        .findFirst().orElse(null);
                body.addProperty("showType", r.param("flag").equals("1") && next != null ? str(plan, "showType") : "4");
                body.add("word", next == null ? new JsonObject() : wordOfPlan(next, plan, userId));
                return ok(body);
            }
            case "/word/updateUserWordCPlan": {
                if (userId.isEmpty() || plan.size() == 0 || r.intParam("number", 0) <= 0) {
                    return refuse(201, "没有这本词书的计划");
                }
                plan.addProperty("detectionNumber", String.valueOf(r.intParam("number", 0)));
                return ok(com.google.gson.JsonNull.INSTANCE);
            }
            default:
                return word(r);
        }
    }

    // ---------------------------------------------------------------- word/* 特训: 听写 (type 1), 速刷 (2), 随身听 (3)

    /** Each user's group of words in a drill, "userId|type" to {type, listenForm, bcTime, wordClassifyKey, groupNum, groupKey, words, at, answers}. */
    private final Map<String, JsonObject> specialGroups = new ConcurrentHashMap<>();
    /** The words each user went through in a drill, as "userId|type|classifyCatalogRelationKey". */
    private final Set<String> specialDone = ConcurrentHashMap.newKeySet();

    /**
     * The word module's 特训, from the words the signed-in user learned in their plans ("wordPlans": learned, with the
     * day each was learned in learnedOn; a word learned since is learned today): word/userSpecialSetUp?type&wordClassifyKey
     * lists the days words were learned (背词时间) in the book (type 1) or in all the user's books (type 2);
     * userSpecialStart makes a group of a day's words (leaving out those gone through before when order is 1, at most
     * groupNum) for a drill; dictationDetails and userSpecialrecord show and move through it (order 1 next, 0 back, 9 drop
     * the word); a 听写 group gone through ends on its answers (listenForm 3 on paper, 4 typed): userKeyboardInputError
     * keeps a typed answer, userDictateAnswersList lists the group with the answers and whether the day has words left
     * for userListenNextGroup; userSpecialListing lists the group.
     */
    private JsonObject special(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return refuse(401, "请先登录");
        }
        if (r.path.equals("/word/userSpecialSetUp")) {
            String book = r.param("type").equals("2") ? "" : r.param("wordClassifyKey");
            Map<String, Integer> days = new java.util.TreeMap<>(Collections.reverseOrder());
            for (JsonObject word : learnedWords(userId, book, "")) {
                days.merge(str(word, "learnedOn"), 1, Integer::sum);
            }
            JsonArray times = new JsonArray();
            days.forEach((day, count) -> {
                JsonObject time = new JsonObject();
                time.addProperty("bcTime", day);
                time.addProperty("wordNum", day + " " + count + "个");
                time.addProperty("moduleName", "");
                time.addProperty("ifShow", "1");
                times.add(time);
            });
            List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", book.isEmpty() ? "-" : book);
            JsonObject body = new JsonObject();
            body.addProperty("wordClassifyKey", book);
            body.addProperty("classifyName", books.isEmpty() ? "" : str(books.get(0), "wordClassifyName"));
            body.addProperty("ifStart", times.size() == 0 ? "0" : "1");
            body.add("timeList", times);
            return ok(body);
        }
        if (r.path.equals("/word/userSpecialStart") || r.path.equals("/word/userListenNextGroup")) {
            JsonObject group = new JsonObject();
            if (r.path.equals("/word/userSpecialStart")) {
                group.addProperty("type", r.param("type"));
                group.addProperty("listenForm", r.param("type").equals("1") ? r.param("listenForm") : "");
                group.addProperty("bcTime", r.param("bcTime"));
                group.addProperty("wordClassifyKey", r.param("isCollect").equals("1") ? "" : r.param("wordClassifyKey"));
                group.addProperty("groupNum", r.param("groupNum"));
                group.addProperty("order", r.param("order"));
            } else if (specialGroups.containsKey(userId + "|1")) {
                group = specialGroups.get(userId + "|1").deepCopy();
                group.addProperty("order", "1");
            } else {
                return refuse(201, "还没有听写");
            }
            JsonArray words = new JsonArray();
            int most = str(group, "groupNum").matches("[0-9]+") ? Integer.parseInt(str(group, "groupNum")) : Integer.MAX_VALUE;
            for (JsonObject word : learnedWords(userId, str(group, "wordClassifyKey"), str(group, "bcTime"))) {
                String key = str(word, "classifyCatalogRelationKey");
                if (words.size() < most
                        && !(str(group, "order").equals("1") && specialDone.contains(userId + "|" + str(group, "type") + "|" + key))) {
                    words.add(key);
                }
            }
            group.add("words", words);
            group.addProperty("at", 0);
            group.add("answers", new JsonObject());
            group.addProperty("groupKey", userId + "-" + str(group, "type") + "-" + specialGroups.size() + "-" + System.nanoTime());
            if (words.size() > 0) {
                specialGroups.put(userId + "|" + str(group, "type"), group);
            }
            return ok(specialReply(group, userId, "0", str(group, "listenForm")));
        }
        String type = r.path.equals("/word/dictationDetails") ? (r.param("type").equals("2") ? "3" : "1")
                : r.path.equals("/word/userSpecialrecord") || r.path.equals("/word/userSpecialListing") ? r.param("type") : "1";
        JsonObject group = specialGroups.get(userId + "|" + type);
        if (group == null) {
            return r.path.equals("/word/userDictateAnswersList") ? refuse(201, "还没有听写") : refuse(201, "没有进行中的特训");
        }
        List<String> words = new ArrayList<>();
        group.getAsJsonArray("words").forEach(key -> words.add(key.getAsString()));
        String key = r.param("classifyCatalogRelationKey");
        switch (r.path) {
            case "/word/dictationDetails": {
                if (!words.contains(key)) {
                    return refuse(201, "这个单词不在本组");
                }
                group.addProperty("at", words.indexOf(key));
                return ok(specialReply(group, userId, "0", ""));
            }
            case "/word/userSpecialrecord": {
                if (!words.contains(key)) {
                    return refuse(201, "这个单词不在本组");
                }
                int at = words.indexOf(key);
                if (r.param("order").equals("0")) {
                    group.addProperty("at", Math.max(at - 1, 0));
                    return ok(specialReply(group, userId, "0", ""));
                }
                specialDone.add(userId + "|" + type + "|" + key);
                if (r.param("order").equals("9") && words.size() > 1) {
                    group.getAsJsonArray("words").remove(at);
                    group.addProperty("at", Math.min(at, words.size() - 2));
                    return ok(specialReply(group, userId, "0", ""));
                }
                if (at + 1 < words.size() && !r.param("order").equals("9")) {
                    group.addProperty("at", at + 1);
                    return ok(specialReply(group, userId, "0", ""));
                }
                // the group is gone through: a 听写 ends on its answers (on paper 3, typed 4), the others end
                String ended = type.equals("1") ? (str(group, "listenForm").equals("1") ? "4" : "3") : "";
                return ok(specialReply(group, userId, "1", ended));
            }
            case "/word/userKeyboardInputError": {
                if (!words.contains(key)) {
                    return refuse(201, "这个单词不在本组");
                }
                group.getAsJsonObject("answers").addProperty(key, r.param("word"));
                JsonObject word = specialWord(group, key, userId);
                JsonObject body = new JsonObject();
                body.addProperty("userword", r.param("word"));
                body.addProperty("userwordstate", str(word, "userwordstate"));
                body.addProperty("word", str(word, "correctWord"));
                body.addProperty("isCollect", str(word, "isCollect"));
                body.addProperty("classifyCatalogRelationKey", key);
                body.addProperty("wordClassifyKey", str(word, "wordClassifyKey"));
                return ok(body);
            }
            case "/word/userDictateAnswersList": {
                JsonArray list = new JsonArray();
                for (String one : words) {
                    JsonObject word = specialWord(group, one, userId);
                    JsonObject row = new JsonObject();
                    for (String field : new String[] {"classifyCatalogRelationKey", "word", "wordClassifyKey"}) {
                        row.addProperty(field, str(word, field));
                    }
                    // the answer's verdict (1 right, 2 wrong); a typed group's word not typed is 0, a paper one's none
                    String state = str(word, "userwordstate");
                    row.addProperty("listenAnswer", state.equals("0") && !str(group, "listenForm").equals("1") ? "" : state);
                    row.addProperty("ccState", str(word, "isCollect"));
                    list.add(row);
                }
                boolean more = false;
                for (JsonObject word : learnedWords(userId, str(group, "wordClassifyKey"), str(group, "bcTime"))) {
                    more |= !specialDone.contains(userId + "|1|" + str(word, "classifyCatalogRelationKey"));
                }
                JsonObject body = new JsonObject();
                body.add("wordList", list);
                body.addProperty("ifNextGroup", more ? "1" : "0");
                return ok(body);
            }
            default: {
                // userSpecialListing: the group's words, where the drill stands
                List<JsonObject> list = new ArrayList<>();
                for (String one : words) {
                    JsonObject detail = data.getAsJsonObject("collectedWordDetails").getAsJsonObject(one);
                    list.add(wordOfPlan(detail, wordPlan(userId, str(detail, "wordClassifyKey")), userId));
                }
                JsonObject body = new JsonObject();
                body.addProperty("classifyCatalogRelationKey", words.get(group.get("at").getAsInt()));
                body.add("wordList", pageOf(list, r.intParam("page", 1), r.intParam("step", Math.max(list.size(), 1))));
                JsonObject answer = ok(body);
                answer.getAsJsonObject("results").addProperty("totalCount", list.size());
                return answer;
            }
        }
    }

    /**
     * The words a user learned ("collectedWordDetails" in book order) in a book (all the user's books when empty) on a
     * day (every day when empty), each with the day it was learned (learnedOn).
     */
    private List<JsonObject> learnedWords(String userId, String wordClassifyKey, String day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject plan : filter(ofUser("wordPlans", userId), "wordClassifyKey", wordClassifyKey)) {
            List<String> learned = learnedIn(plan);
            for (JsonObject word : bookWords(str(plan, "wordClassifyKey"))) {
                String key = str(word, "classifyCatalogRelationKey");
                String on = plan.has("learnedOn") && plan.getAsJsonObject("learnedOn").has(key)
                        ? str(plan.getAsJsonObject("learnedOn"), key) : java.time.LocalDate.now().toString();
                if (learned.contains(key) && (day.isEmpty() || day.equals(on))) {
                    JsonObject out = word.deepCopy();
                    out.addProperty("learnedOn", on);
                    found.add(out);
                }
            }
        }
        return found;
    }

    /** A word of a drill's group as the drill reads it (FqjdctxMyBean81), with the user's typed answer to it. */
    private JsonObject specialWord(JsonObject group, String key, String userId) {
        JsonObject detail = data.getAsJsonObject("collectedWordDetails").getAsJsonObject(key);
        JsonObject word = new JsonObject();
        for (String field : new String[] {"classifyCatalogRelationKey", "word", "sound", "wordClassifyKey"}) {
            word.addProperty(field, str(detail, field));
        }
        word.addProperty("groupKey", str(group, "groupKey"));
        word.addProperty("isCollect", filter(filter(ofUser("userWords", userId), "flag", "1"), "classifyCatalogRelationKey", key).isEmpty() ? "0" : "1");
        String answer = str(group.getAsJsonObject("answers"), key);
        boolean right = answer.trim().equalsIgnoreCase(str(detail, "word"));
        word.addProperty("userword", answer);
        word.addProperty("userwordstate", answer.isEmpty() ? "0" : right ? "1" : "2");
        word.addProperty("ifWindow", answer.isEmpty() ? "1" : "2");
        word.addProperty("correctWord", answer.isEmpty() || right ? "" : str(detail, "word"));
        return word;
    }

    /** A drill's group where it stands (FqjdctxMyBean8): its word there (none in an empty group), the place and size. */
    private JsonObject specialReply(JsonObject group, String userId, String overFlag, String listenForm) {
        JsonArray words = group.getAsJsonArray("words");
        int at = group.get("at").getAsInt();
        JsonObject body = new JsonObject();
        body.addProperty("groupKey", str(group, "groupKey"));
        body.addProperty("wordNumIng", String.valueOf(at + 1));
        body.addProperty("wordNumTotal", String.valueOf(words.size()));
        body.addProperty("overFlag", overFlag);
        body.addProperty("listenForm", listenForm);
        if (words.size() > 0) {
            body.add("word", specialWord(group, words.get(at).getAsString(), userId));
        }
        return body;
    }

    /** A course of the data ("courses", by key) as a home menu's list reads it (none when the data lacks it). */
    private List<JsonObject> menuCourse(Request r, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : filter(data.getAsJsonArray("courses"), "key", key)) {
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            item.addProperty("title", str(entry, "name"));
            item.addProperty("dataType", "0");
            item.addProperty("sellingPoint", str(entry, "sellingPoint"));
            item.addProperty("price", str(entry, "originalPrice"));
            item.addProperty("disprice", str(entry, "price"));
            item.addProperty("buyers", str(entry, "buyPeoples"));
            item.addProperty("isown", loggedIn(r) && owned.contains(key) ? "1" : "0");
            out.add(item);
        }
        return out;
    }

    /**
     * home/getHomeNets: a home menu's courses ("homeMenus", by key; 专属精听 opens its list only when it has some);
     * home/getHomeCateList: the tabs and courses of the list it opens; home/getHomeCateList2: the courses of its tab. The
     * rest of home/getHomeNets* and home/getHomeCateList* (getHomeNets2) is home's.
     */
    private JsonObject menuCourses(Request r) {
        JsonArray courses = new JsonArray();
        JsonArray tabs = new JsonArray();
        for (JsonObject menu : filter(data.getAsJsonArray("homeMenus"), "key", r.param("key"))) {
            if (r.param("key").isEmpty()) {
                break;
            }
            for (JsonElement key : menu.getAsJsonArray("courses")) {
                menuCourse(r, key.getAsString()).forEach(courses::add);
            }
            tabs.addAll(menu.getAsJsonArray("tabList"));
        }
        switch (r.path) {
            case "/home/getHomeNets":
                return ok(courses);
            case "/home/getHomeCateList":
            case "/home/getHomeCateList2": {
                JsonObject body = new JsonObject();
                body.add("tabList", tabs);
                body.add("netList", courses);
                return ok(body);
            }
            default:
                return home(r);
        }
    }
    // ---------------------------------------------------------------- a course's teachers and study data

    /** The special teachers each user chose of a course ("userId|courseKey"), and how often the user chose them. */
    private final Map<String, List<String>> teacherChoices = new ConcurrentHashMap<>();
    private final Map<String, Integer> teacherChoiceTimes = new ConcurrentHashMap<>();
    /** The days each user played a lesson of a course (netcourse/recordPlayLog), by "userId|courseKey|videoKey". */
    private final Map<String, java.time.LocalDate> playedOn = new ConcurrentHashMap<>();

    /**
     * netcourse/specialTeacherHome (courseKey): an owned course's specials ("teacherSpecials") and their teachers, those
     * the user chose selected; netcourse/userSelectingTeacher {courseKey, teacherKeys}: one teacher of each special, kept
     * for the user. netcourse/getMyLessonDetail gets whether the course has a choice left (isShowSelectTeacherFlag: until
     * the user chose twice, the second being a change) and whether the user chose (userSelectedTeacherFlag).
     * netcourse/getLearnedDetail (courseKey): the user's lessons played and works handed in of the course, the minutes of
     * the user's months ("monthStudy"), and this week's lessons against the class's average ("courseStudyData", with the
     * course's motto), the week counted from the user's first lesson played; netcourse/getLearnYmList: the user's months of the course in "monthStudy".
     */
    private JsonObject courseStudy(Request r) {
        String courseKey = r.param("courseKey");
        String choiceKey = userOf(r) + "|" + courseKey;
        List<JsonObject> specials = courseKey.isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("teacherSpecials"), "courseKey", courseKey);
        switch (r.path) {
            case "/netcourse/getMyLessonDetail": {
                JsonObject answer = netcourse(r);
                JsonObject results = answer.getAsJsonObject("results");
                if (results != null && results.get("ret").getAsInt() == 100) {
                    int chosen = teacherChoiceTimes.getOrDefault(userOf(r) + "|" + r.param("key"), 0);
                    boolean hasSpecials = !r.param("key").isEmpty() && !filter(data.getAsJsonArray("teacherSpecials"), "courseKey", r.param("key")).isEmpty();
                    results.getAsJsonObject("body").addProperty("isShowSelectTeacherFlag", hasSpecials && chosen < 2 ? "1" : "0");
                    results.getAsJsonObject("body").addProperty("userSelectedTeacherFlag", chosen > 0 ? "1" : "0");
                }
                return answer;
            }
            case "/netcourse/recordPlayLog": {
                JsonObject answer = netcourse(r);
                if (answer.getAsJsonObject("results").get("ret").getAsInt() == 100) {
                    playedOn.putIfAbsent(choiceKey + "|" + r.param("videoKey"), java.time.LocalDate.now());
                }
                return answer;
            }
            default:
                break;
        }
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        if (!owned.contains(courseKey)) {
            return refuse(201, "您未购买此课程");
        }
        switch (r.path) {
            case "/netcourse/specialTeacherHome": {
                JsonArray list = new JsonArray();
                for (JsonObject special : specials) {
                    JsonArray teachers = new JsonArray();
                    for (JsonObject one : filter(special.getAsJsonArray("teachers"), "specialTeacherKey", "")) {
                        List<JsonObject> teacher = filter(data.getAsJsonArray("teachers"), "teacherKey", str(one, "teacherKey"));
                        JsonObject out = new JsonObject();
                        out.addProperty("specialTeacherKey", str(one, "specialTeacherKey"));
                        out.addProperty("userName", teacher.isEmpty() ? "" : str(teacher.get(0), "nickName"));
                        out.addProperty("userImg", teacher.isEmpty() || str(teacher.get(0), "headImg").isEmpty() ? "" : baseUrl() + "media/" + str(teacher.get(0), "headImg"));
                        out.addProperty("videoKey", str(one, "videoKey"));
                        out.addProperty("isSelected", teacherChoices.getOrDefault(choiceKey, new ArrayList<>()).contains(str(one, "specialTeacherKey")) ? "1" : "");
                        teachers.add(out);
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("name", str(special, "name"));
                    out.add("teacherList", teachers);
                    list.add(out);
                }
                JsonObject body = new JsonObject();
                body.add("specialList", list);
                return ok(body);
            }
            case "/netcourse/userSelectingTeacher": {
                List<String> keys = new ArrayList<>();
                for (JsonElement key : r.param("teacherKeys").startsWith("[") ? JsonParser.parseString(r.param("teacherKeys")).getAsJsonArray() : new JsonArray()) {
                    keys.add(key.getAsString());
                }
                // one teacher of each of the course's specials
                for (JsonObject special : specials) {
                    if (filter(special.getAsJsonArray("teachers"), "specialTeacherKey", "").stream().filter(one -> keys.contains(str(one, "specialTeacherKey"))).count() != 1) {
                        return refuse(201, "请为每个专项选择一位老师");
                    }
                }
                if (specials.isEmpty() || keys.size() != specials.size()) {
                    return refuse(201, "请为每个专项选择一位老师");
                }
                teacherChoices.put(choiceKey, keys);
                teacherChoiceTimes.merge(choiceKey, 1, Integer::sum);
                return ok(new JsonObject());
            }
            case "/netcourse/getLearnedDetail": {
                List<JsonObject> course = filter(data.getAsJsonArray("courses"), "key", courseKey);
                int videos = 0;
                for (JsonObject section : sections(courseKey)) {
                    videos += section.getAsJsonArray("resourceList").size();
                }
                int worksDone = 0;
                for (JsonElement work : course.get(0).getAsJsonArray("works")) {
                    worksDone += handedIn(lastAttemptKey(userOf(r), work.getAsString())) ? 1 : 0;
                }
                int minutes = 0;
                for (JsonObject month : filter(ofUser("monthStudy", userOf(r)), "courseKey", courseKey)) {
                    minutes += month.get("mineMinutes").getAsInt();
                }
                java.time.LocalDate monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY);
                java.time.LocalDate first = playedOn.entrySet().stream().filter(e -> e.getKey().startsWith(choiceKey + "|"))
                        .map(Map.Entry::getValue).min(java.time.LocalDate::compareTo).orElse(monday);
                long thisWeek = playedOn.entrySet().stream().filter(e -> e.getKey().startsWith(choiceKey + "|") && !e.getValue().isBefore(monday)).count();
                List<JsonObject> studyData = filter(data.getAsJsonArray("courseStudyData"), "courseKey", courseKey);
                JsonObject lessons = new JsonObject();
                lessons.addProperty("doneName", "听课");
                lessons.addProperty("learnedNum", String.valueOf(thisWeek));
                lessons.addProperty("totalNum", String.valueOf(videos));
                lessons.addProperty("averageNum", studyData.isEmpty() ? "0" : str(studyData.get(0), "classWeekLessons"));
                JsonArray week = new JsonArray();
                week.add(lessons);
                JsonObject body = new JsonObject();
                body.addProperty("mantra", studyData.isEmpty() ? "" : str(studyData.get(0), "mantra"));
                body.addProperty("totalDuration", minutes + "分钟");
                body.addProperty("totalVideoNum", String.valueOf(videos));
                body.addProperty("totalLearnedNum", String.valueOf(played.stream().filter(p -> p.startsWith(choiceKey + "|")).count()));
                body.addProperty("totalWorkNum", String.valueOf(course.get(0).getAsJsonArray("works").size()));
                body.addProperty("totalWorkLearnedNum", String.valueOf(worksDone));
                body.addProperty("curWeek", String.valueOf(java.time.temporal.ChronoUnit.WEEKS.between(first.with(java.time.DayOfWeek.MONDAY), monday) + 1));
                body.add("weekList", week);
                return ok(body);
            }
            default: {
                // getLearnYmList
                JsonArray months = new JsonArray();
                for (JsonObject month : filter(ofUser("monthStudy", userOf(r)), "courseKey", courseKey)) {
                    JsonObject out = new JsonObject();
                    out.addProperty("courseKey", courseKey);
                    out.addProperty("userKey", userOf(r));
                    out.addProperty("ym", str(month, "ym"));
                    out.addProperty("name", str(month, "ym").substring(0, 4) + "年" + Integer.parseInt(str(month, "ym").substring(4)) + "月");
                    months.add(out);
                }
                return ok(months);
            }
        }
    }

    // ---------------------------------------------------------------- word/* 检测: the check of the words memorised

    /** The words each user memorised in a word book on a day, "userId|wordClassifyKey|date" to their keys in order. */
    private final Map<String, List<String>> wordsOfDay = new ConcurrentHashMap<>();
    /** The prompts each user turned off (word/userJcNoTip): "userId|1" before the check of earlier days' words, "userId|3" at a review's end. */
    private final Set<String> wordTipsOff = ConcurrentHashMap.newKeySet();

    /** A review the user left for memorising or a check: an answer to a word it asks is no longer taken as the review's. */
    private void leftReview(String userId, String wordClassifyKey) {
        JsonObject review = wordReviews.get(userId + "|" + wordClassifyKey);
        if (review != null) {
            review.addProperty("left", true);
        }
    }

    /** A word's meaning among up to three others of its book ("paraphrase"), as choices A, B, ...; the right one at a place the word's letters give. */
    private JsonArray meaningChoices(JsonObject word) {
        JsonArray choices = new JsonArray();
        List<String> meanings = new ArrayList<>(List.of(str(word, "paraphrase")));
        for (JsonObject other : bookWords(str(word, "wordClassifyKey"))) {
            if (meanings.size() < 4 && !meanings.contains(str(other, "paraphrase"))) {
                meanings.add(str(other, "paraphrase"));
            }
        }
        int right = Math.floorMod(str(word, "word").hashCode(), meanings.size());
        meanings.add(right, meanings.remove(0));
        for (int i = 0; i < meanings.size(); i++) {
            JsonObject choice = new JsonObject();
            choice.addProperty("optionItem", String.valueOf((char) ('A' + i)));
            choice.addProperty("content", meanings.get(i));
            choice.addProperty("isAnswer", i == right ? "1" : "0");
            choices.add(choice);
        }
        return choices;
    }

    /** The plan's learned words not checked yet (待检测), in book order: those memorised or learned today (today), or the earlier ones. */
    private List<JsonObject> wordsToCheck(String userId, String wordClassifyKey, JsonObject plan, boolean today) {
        String day = java.time.LocalDate.now().toString();
        List<String> ofDay = wordsOfDay.getOrDefault(userId + "|" + wordClassifyKey + "|" + day, List.of());
        JsonObject learnedOn = plan.has("learnedOn") ? plan.getAsJsonObject("learnedOn") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject word : dueWords(wordClassifyKey, plan)) {
            String key = str(word, "classifyCatalogRelationKey");
            boolean ofToday = ofDay.contains(key) || !learnedOn.has(key) || str(learnedOn, key).equals(day);
            if (!(plan.has("checked") && plan.getAsJsonObject("checked").has(key)) && ofToday == today) {
                found.add(word);
            }
        }
        return found;
    }

    /**
     * What memorising does next (RememberWordBean, UserJcNoTipBean) after a word memorised (kept as today's) or checked
     * (checking): today's words not checked are checked (showType 2, the first of them) once the plan's detectionNumber
     * of them wait or the day's words are done, and a check goes on through them; then the earlier days' words not
     * checked, after a prompt (userJcNoTip 0) unless the user turned it off or their check has begun (earlier); else the
     * next word (next, the plan's showType), today's plan done (jrjh 0) when there is none. A detectionNumber 0 checks nothing.
     */
    private JsonObject wordStep(Request r, JsonObject plan, JsonObject next, boolean checking, boolean earlier) {
        String userId = userOf(r);
        String book = r.param("wordClassifyKey");
        if (!checking) {
            List<String> ofDay = wordsOfDay.computeIfAbsent(userId + "|" + book + "|" + java.time.LocalDate.now(),
                    day -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (!ofDay.contains(r.param("key"))) {
                ofDay.add(r.param("key"));
            }
        }
        int size = str(plan, "detectionNumber").matches("[0-9]+") ? Integer.parseInt(str(plan, "detectionNumber")) : 0;
        boolean dayDone = str(next, "classifyCatalogRelationKey").isEmpty();
        List<JsonObject> today = wordsToCheck(userId, book, plan, true);
        List<JsonObject> before = wordsToCheck(userId, book, plan, false);
        JsonObject body = new JsonObject();
        body.addProperty("userJcNoTip", "1");
        body.addProperty("jrjh", "1");
        body.addProperty("showType", "2");
        JsonObject word = next;
        if (size > 0 && !today.isEmpty() && (checking || dayDone || today.size() >= size)) {
            word = today.get(0);
        } else if (size > 0 && !before.isEmpty() && (checking || dayDone)) {
            word = before.get(0);
            body.addProperty("userJcNoTip", earlier || wordTipsOff.contains(userId + "|1") ? "1" : "0");
        } else {
            body.addProperty("jrjh", dayDone ? "0" : "1");
            body.addProperty("showType", str(plan, "showType"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("classifyCatalogRelationKey", str(word, "classifyCatalogRelationKey"));
        out.addProperty("word", str(word, "word"));
        body.add("word", out);
        return ok(body);
    }

    /** The book's first word the plan has not learned (none: an empty object). */
    private JsonObject firstNotLearned(String wordClassifyKey, JsonObject plan) {
        return bookWords(wordClassifyKey).stream().filter(one -> !learnedIn(plan).contains(str(one, "classifyCatalogRelationKey")))
                .findFirst().orElse(new JsonObject());
    }

    /**
     * word/rememberWordResult of a check (flag 2; state 2 known, 1 not, 9 deleted): the result is kept in the signed-in
     * user's plan (checked: 3 已掌握, 2 待巩固, 9), and the reply names what comes next (wordStep).
     */
    private JsonObject checkedWord(Request r, JsonObject plan) {
        String key = r.param("key");
        if (userOf(r).isEmpty() || plan.size() == 0 || !learnedIn(plan).contains(key)) {
            return refuse(201, "这个单词不在检测中");
        }
        boolean earlier = !filter(wordsToCheck(userOf(r), r.param("wordClassifyKey"), plan, false), "classifyCatalogRelationKey", key).isEmpty();
        if (!plan.has("checked")) {
            plan.add("checked", new JsonObject());
        }
        plan.getAsJsonObject("checked").addProperty(key, r.param("state").equals("2") ? "3" : r.param("state").equals("9") ? "9" : "2");
        return wordStep(r, plan, firstNotLearned(r.param("wordClassifyKey"), plan), true, earlier);
    }

    /**
     * word/userJcWordList?wordClassifyKey&key: a word of the signed-in user's plan to check (JcWordListBean): the plan's
     * progress, and the word (key, else the first waiting) with its meaning to choose (label 1); word/userJcNoTip?flag:
     * the prompt before the earlier days' words answered (2 开始检测; 1 不再提示, kept for the user) and the check goes
     * on (wordStep), or (3) a review's end prompt turned off.
     */
    private JsonObject wordCheck(Request r) {
        String userId = userOf(r);
        String book = r.param("wordClassifyKey");
        JsonObject plan = wordPlan(userId, book);
        List<JsonObject> books = filter(data.getAsJsonArray("wordClassifies"), "wordClassifyKey", book);
        if (userId.isEmpty() || plan.size() == 0 || books.isEmpty()) {
            return userId.isEmpty() ? refuse(401, "请先登录") : refuse(201, "没有这本词书的计划");
        }
        if (r.path.equals("/word/userJcNoTip")) {
            if (!List.of("1", "2", "3").contains(r.param("flag"))) {
                return refuse(201, "没有这项提示");
            }
            if (!r.param("flag").equals("2")) {
                wordTipsOff.add(userId + "|" + r.param("flag"));
            }
            JsonObject body = new JsonObject();
            body.addProperty("userJcNoTip", "1");
            return r.param("flag").equals("3") ? ok(body) : wordStep(r, plan, firstNotLearned(book, plan), true, true);
        }
        leftReview(userId, book);
        List<JsonObject> asked = wordsToCheck(userId, book, plan, true);
        asked.addAll(wordsToCheck(userId, book, plan, false));
        if (!r.param("key").isEmpty()) {
            asked = filter(dueWords(book, plan), "classifyCatalogRelationKey", r.param("key"));
        }
        if (asked.isEmpty()) {
            return refuse(201, "没有要检测的单词");
        }
        JsonObject word = new JsonObject();
        word.addProperty("label", "1");
        word.addProperty("questionType", "1");
        for (String field : new String[] {"classifyCatalogRelationKey", "word", "symbol", "sound"}) {
            word.addProperty(field, str(asked.get(0), field));
        }
        word.addProperty("questionSubject", str(asked.get(0), "word"));
        word.addProperty("questionPalyUrl", str(asked.get(0), "sound"));
        JsonObject question = new JsonObject();
        question.addProperty("content", str(asked.get(0), "word"));
        question.addProperty("palyUrl", str(asked.get(0), "sound"));
        word.add("wordQuestion", question);
        word.add("wordQuestionChoiceList", meaningChoices(asked.get(0)));
        int daily = plan.has("studyNum") ? Integer.parseInt(str(plan, "studyNum")) : 0;
        JsonObject body = new JsonObject();
        body.addProperty("studyNum", String.valueOf(learnedIn(plan).size()));
        body.addProperty("totalNum", str(books.get(0), "totalNum"));
        body.addProperty("syDate", String.valueOf(daily == 0 ? 0 : (wordsLeft(books.get(0), plan) + daily - 1) / daily));
        body.addProperty("detectionNumber", str(plan, "detectionNumber"));
        body.addProperty("jcNoTipFlag", wordTipsOff.contains(userId + "|1") ? "1" : "0");
        body.add("jcword", word);
        return ok(body);
    }

    /** The refund request each user filled in for a betting order, by "userId|netCourseKey" (bettingOrder/submitRefund). */
    private final Map<String, JsonObject> refundRequests = new ConcurrentHashMap<>();

    /**
     * spark-market/collegeQuick/v1/bettingOrder/* (a course page's 申请退款 and its task list): purchasePlatforms the data's
     * platforms; incompleteRequiredTasks the course's required tasks ("collegeQuickTasks") the user has not done
     * ("collegeQuickTasksDone"); refundInfo the user's refund request of the course (state 1) or an empty one (state 0);
     * submitRefund keeps a signed-in user's request for a course they have a betting order of ("bettingOrders"), once.
     * A request is only kept: no order, payment or course the user has changes.
     */
    private JsonObject bettingOrder(Request r) {
        String user = userOf(r);
        String course = r.param("netCourseKey");
        switch (r.path.substring("/spark-market/collegeQuick/v1/bettingOrder/".length())) {
            case "purchasePlatforms": {
                JsonObject body = new JsonObject();
                body.add("list", data.getAsJsonArray("purchasePlatforms"));
                return v1(body);
            }
            case "incompleteRequiredTasks": {
                JsonArray tasks = new JsonArray();
                for (JsonObject task : filter(data.getAsJsonArray("collegeQuickTasks"), "netCourseKey", course)) {
                    if (!course.isEmpty() && str(task, "required").equals("true")
                            && filter(ofUser("collegeQuickTasksDone", user), "taskKey", str(task, "taskKey")).isEmpty()) {
                        tasks.add(task);
                    }
                }
                JsonObject body = new JsonObject();
                body.add("taskList", tasks);
                return v1(body);
            }
            case "refundInfo": {
                JsonObject request = refundRequests.get(user + "|" + course);
                if (request == null) {
                    request = new JsonObject();
                    request.addProperty("state", 0);
                }
                return v1(request);
            }
            case "submitRefund": {
                if (user.isEmpty()) {
                    return v1Error(401, "请先登录");
                }
                if (course.isEmpty() || filter(ofUser("bettingOrders", user), "netCourseKey", course).isEmpty()) {
                    return v1Error(400, "没有这门课的订单");
                }
                if (refundRequests.containsKey(user + "|" + course)) {
                    return v1Error(400, "退款信息已提交");
                }
                JsonObject request = new JsonObject();
                request.addProperty("state", 1);
                for (String field : new String[] {"purchasePlatform", "platformOrderNo", "actualAmount", "bankCardNo",
                        "bankAccountName", "bankName"}) {
                    request.addProperty(field, r.param(field));
                }
                refundRequests.put(user + "|" + course, request);
                return v1(new JsonObject());
            }
            default:
                return notFound(r.path);
        }
    }

    /** The courses each user booked before their sale (netcourse/addShoppingAppointment), as "userId|courseKey". */
    private final Set<String> appointments = ConcurrentHashMap.newKeySet();

    /** netcourse/addShoppingAppointment: the user books a course the data opens for appointment, not yet theirs. */
    private JsonObject shoppingAppointment(Request r) {
        List<JsonObject> found = r.param("key").isEmpty() ? new ArrayList<>() : filter(data.getAsJsonArray("courses"), "key", r.param("key"));
        if (found.isEmpty() || !str(found.get(0), "isAppointment").equals("1") || owned.contains(r.param("key"))) {
            return refuse(201, "该课程不可预约");
        }
        appointments.add(userOf(r) + "|" + r.param("key"));
        return ok(new JsonObject());
    }

    /** The times each user did each task of the points (integral/tastIntegral) on a day, by "userId|type|goodKey|date". */
    private final Map<String, Integer> taskIntegralTimes = new ConcurrentHashMap<>();

    /**
     * integral/tastIntegral: a task of the data's "integralTasks" (by type and goodKey, e.g. sharing a course) gives the
     * signed-in user its points up to its dailyTimes a day, and the answer's integralRemark says so; past them, no remark.
     */
    private JsonObject taskIntegral(Request r) {
        if (!loggedIn(r)) {
            return refuse(401, "请先登录");
        }
        JsonObject body = new JsonObject();
        for (JsonObject task : filter(filter(data.getAsJsonArray("integralTasks"), "type", r.param("type")), "goodKey", r.param("goodKey"))) {
            String done = userOf(r) + "|" + r.param("type") + "|" + r.param("goodKey") + "|" + LocalDateTime.now().toLocalDate();
            int times = taskIntegralTimes.getOrDefault(done, 0);
            if (times < Integer.parseInt(str(task, "dailyTimes"))) {
                taskIntegralTimes.put(done, times + 1);
                body.addProperty("integral", str(task, "points"));
                body.addProperty("integralRemark", str(task, "remark"));
            }
        }
        return ok(body);
    }

    /** The lives of a course each user put in the device's calendar (v1/calendar/sync), by "userId|courseKey": eventIds, sessionIds. */
    private final Map<String, JsonObject> calendarSyncs = new ConcurrentHashMap<>();

    /**
     * A row of the user's courses, of a course with live lessons ("lessons"): its next lives for the device's calendar
     * (events), whether the user synced them (calendarSyncStatus "2", with the device's eventIds, else "1"), and whether
     * its lives changed since (calendarHasUpdate).
     */
    private void addCalendar(Request r, String courseKey, JsonObject row) {
        List<JsonObject> lives = filter(data.getAsJsonArray("lessons"), "courseKey", courseKey);
        if (lives.isEmpty()) {
            return;
        }
        JsonObject sync = calendarSyncs.get(userOf(r) + "|" + courseKey);
        JsonArray events = new JsonArray();
        JsonArray sessionIds = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject live : lives) {
            String[] hours = str(live, "liveTime").split("-");
            // its next live not yet begun, on one of its weekdays
            int before = events.size();
            for (int day = 0; day <= 7 && events.size() == before; day++) {
                LocalDateTime start = now.toLocalDate().plusDays(day).atTime(LocalTime.parse(hours[0]));
                if (start.isAfter(now) && live.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(start.getDayOfWeek().getValue()))) {
                    JsonObject event = new JsonObject();
                    event.addProperty("courseKey", courseKey);
                    event.addProperty("sessionId", str(live, "id"));
                    event.addProperty("title", str(live, "name"));
                    event.addProperty("notes", str(live, "teacher"));
                    event.addProperty("startTime", String.valueOf(start.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                    event.addProperty("endTime", String.valueOf(start.toLocalDate().atTime(LocalTime.parse(hours[1]))
                            .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                    events.add(event);
                }
            }
            sessionIds.add(str(live, "id"));
        }
        row.addProperty("calendarSyncStatus", sync == null ? "1" : "2");
        row.addProperty("eventIds", sync == null ? "" : str(sync, "eventIds"));
        row.add("events", events);
        row.addProperty("calendarHasUpdate", sync != null && !sync.getAsJsonArray("sessionIds").equals(sessionIds));
    }

    /** v1/calendar/sync: the user put an owned course's lives in the device's calendar (status "1", their eventIds) or took them out ("0"). */
    private JsonObject calendarSync(Request r) {
        if (!loggedIn(r)) {
            return v1Error(401, "请先登录");
        }
        if (!owned.contains(r.param("courseKey")) || filter(data.getAsJsonArray("lessons"), "courseKey", r.param("courseKey")).isEmpty()) {
            return v1Error(400, "没有这门课程的直播");
        }
        String synced = userOf(r) + "|" + r.param("courseKey");
        if (r.param("status").equals("1")) {
            JsonObject sync = new JsonObject();
            sync.addProperty("eventIds", r.param("eventIds"));
            JsonArray sessionIds = new JsonArray();
            filter(data.getAsJsonArray("lessons"), "courseKey", r.param("courseKey")).forEach(live -> sessionIds.add(str(live, "id")));
            sync.add("sessionIds", sessionIds);
            calendarSyncs.put(synced, sync);
        } else {
            calendarSyncs.remove(synced);
        }
        return v1(new JsonObject());
    }

    /**
     * intelligentSupporting/user/moduleProgressDetailV1?supportType: the units (tasks) of that kind in the signed-in
     * user's study plan, each done ("99") or not ("0") as the plan screen counts them.
     */
    private JsonObject moduleProgressDetail(Request r) {
        String userId = userOf(r);
        if (userId.isEmpty()) {
            return v1Error(401, "请先登录");
        }
        JsonObject plan = planOf(userId, "");
        JsonArray list = new JsonArray();
        for (JsonObject task : plan == null || r.param("supportType").isEmpty() ? new ArrayList<JsonObject>()
                : filter(plan.getAsJsonArray("tasks"), "supportType", r.param("supportType"))) {
            JsonObject shown = planTask(task, userId);
            JsonObject unit = new JsonObject();
            for (String field : new String[] {"catalogKey", "catalogName", "completeState"}) {
                unit.addProperty(field, str(shown, field));
            }
            list.add(unit);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return v1(body);
    }
}
