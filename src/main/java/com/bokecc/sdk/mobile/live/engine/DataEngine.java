/*
 * Loads everything a replay needs and then feeds it to the player as play time advances. For an
 * online replay, replayPrepare stores the login parameters, doLogin fills in the token and room
 * id, and then media, dot points and the metadata chain (rule address, then rule, then pages,
 * draws, animation, chat, Q&A, broadcasts and practices) are requested through listeners. Their
 * results land in fields and are reported through Callback and AutoCallBack. A local replay
 * instead reads a directory set by localReplayPrepare. The fetch getters hand the stored data out,
 * and dataEngineUpdatePlayTime walks pages, animations and draws with saved cursors; draws are
 * emitted only once the meta data state is FINISHED.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.network.replay.callback.RequestListener;
import com.bokecc.sdk.mobile.live.network.replay.model.MetaDataRule;
import com.bokecc.sdk.mobile.live.network.replay.model.MetaDataRuleAddress;
import com.bokecc.sdk.mobile.live.network.replay.model.ReplayDotInfo;
import com.bokecc.sdk.mobile.live.network.replay.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.network.replay.request.http.ReplayDotRequest;
import com.bokecc.sdk.mobile.live.network.replay.request.http.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.network.replay.request.http.ReplayMediaRequest;
import com.bokecc.sdk.mobile.live.network.replay.request.http.ReplayRuleAddressRequest;
import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.action.ReplayAction;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.util.DebouncingUtils;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.json.JsonTextReader;
import com.bokecc.sdk.mobile.live.util.report.ReplayStatsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One instance holds both the downloaded results (the fields declared first) and the playback
 * cursors (declared near the end); the playback methods reach the results only through the fetch
 * getters and metaDataApi.
 */
public class DataEngine {

    private static final String TAG = "DataEngine";

    /**
     * Non-null once login succeeds or a local replay.json is read; checkReplayReady treats null as
     * not logged in, which blocks the media, dot and rule requests.
     */
    private ReplayLoginResponse replayLoginResponse; // 登录接口返回数据
    private ReplayLoginInfo replayLoginInfo; // 登录必要参数
    private Context context;
    // 回放类接口
    private ReplayLoginRequest loginRequest;
    /**
     * Both come from the login response and are passed into the media, dot and rule address
     * requests, so they are null or belong to an earlier login until doLogin succeeds.
     */
    private String userToken;
    private String roomId;
    private ReplayMediaRequest mediaRequest;
    private ReplayUrlInfo replayUrlInfo;// 拉流数据
    /**
     * Root of an unpacked local replay; it is set only by localReplayPrepare, and only when the
     * directory exists, and it is read by doFetchLocalMediaInfo and configureLocalContentData.
     */
    private String localCcrPath;
    /**
     * Absolute path of c.mp4 or c inside localCcrPath, or an empty string when neither file
     * exists.
     */
    private String localMediaPath;
    private ReplayRuleAddressRequest ruleAddressRequest;
    private MetaDataRuleAddress replayMetaDataRuleAddress;// 动态数据地址
    // 获取动态数据
    private ReplayMetaDataApi metaDataApi;

    /**
     * FETCHING marks a request in flight and FINISHED a completed load. IDLE marks both the start
     * and the state after a failure, so a later call can retry.
     */
    enum DataFetchState {
        IDLE, FETCHING, FINISHED
    }

    /**
     * Guards doFetchMediaInfo against a second concurrent request and backs isMediaFetched.
     */
    private DataFetchState mediaState = DataFetchState.IDLE;
    /**
     * Set to FETCHING when a metadata load starts and to FINISHED only from onMetaLoadSuccess;
     * until it is FINISHED, showDraws emits nothing and showDocPages keeps the draw list.
     */
    private DataFetchState metaDataState = DataFetchState.IDLE;

    // 动态数据，当故障时，可以重新拉取。
    private ReplayDotInfo replayDotInfo; // 获取打点数据
    /**
     * Created with a count of 5 by autoConfigureReplayAll and counted down once by each stage
     * result. It stays null for callers that skip that method, which is why every countDown is
     * guarded.
     */
    private CountDownLatch latch;
    private ReplayDotRequest dotRequest;
    /**
     * Set when the rule address or rule request fails; reloadPageData then restarts the whole
     * chain instead of only the pages.
     */
    private AtomicBoolean baseMetaDataLoadError  = new AtomicBoolean(false); // 第一级动态数据加载异常
    /**
     * Set when the page request in fireMetaData or firePageData fails; reloadPageData retries only
     * the pages when the first-level flag is clear.
     */
    private AtomicBoolean pageMetaDataLoadError  = new AtomicBoolean(false); // 第二级动态数据加载异常
    /**
     * Caller callback kept by configureContentData, so reloadPageData can rerun the chain or the
     * page request without being given a new callback.
     */
    private Callback<Response> reloadCallback;

    /**
     * Stores the context and login parameters for later requests. The three results are cleared,
     * so checkReplayReady reports not logged in until doLogin succeeds again and fetchReplayMedia
     * returns null instead of earlier media. The login info must be non-null, because its toString
     * is logged.
     */
    public void replayPrepare(Context context, ReplayLoginInfo replayLoginInfo) {
        this.context = context;
        this.replayLoginInfo = replayLoginInfo;
        // 清理dataEngine行为
        replayLoginResponse = null;
        replayUrlInfo = null;
        replayMetaDataRuleAddress = null;
        ELog.d(TAG, "replayPrepare:" + replayLoginInfo.toString());
    }

    /**
     * Logs in, then starts the media, dot and metadata chain requests together, and each of them
     * reports through both callbacks. A login failure reaches callback through doLogin, and the
     * inner step then does nothing. When replayPrepare was not called, callback is invoked without
     * a null check, so it must not be null.
     */
    public void autoConfigureReplayAll(final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        if (replayLoginInfo == null) {
            ELog.e(TAG, "autoConfigureReplayAll error,not call replayPrepare ");
            callback.onResult(new Response(-1, false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return;
        }
        // 登录
        doLogin(callback, new InnerCallBack<Response>() {
            @Override
            public void onResult(DataEngine object, Response response) {
                if (response.isSuccess) {
                    // 登录成功拉起以下流程
                    latch = new CountDownLatch(5);
                    // 拉流
                    object.doFetchMediaInfo(callback, autoCallBack);
                    // 拉打点
                    object.doFetchDotInfo(callback, autoCallBack);
                    // 拉rule
                    object.configureContentData(callback, autoCallBack);
                }
            }
        });
    }

    /**
     * Login without the follow-up step that autoConfigureReplayAll attaches.
     */
    public void doLogin(
            final Callback<Response> callback) {
        doLogin(callback, null);
    }

    /**
     * Issues the login request; the request object is kept so releaseReplay can cancel it. On
     * either outcome the public callback is told first and the inner callback second, so a caller
     * sees the LOGIN result before any follow-up requests start.
     */
    public void doLogin(
            final Callback<Response> callback, final InnerCallBack<Response> innerCallBack) {
        ELog.d(TAG, "doLogin");
        loginRequest = new ReplayLoginRequest(replayLoginInfo, new RequestListener<ReplayLoginResponse>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                Response response = new Response(EventType.LOGIN, false, code, errorMsg);
                ELog.e(TAG, "doLogin:" + response.toString());
                if (callback != null) {
                    callback.onResult(response);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, response);
                }
            }

            @Override
            public void onSuccess(ReplayLoginResponse response) {
                // These three assignments make checkReplayReady pass and supply the token and room
                // id that every later request needs, so they happen before either callback is
                // invoked.
                replayLoginResponse = response;
                userToken = response.getUserToken();
                roomId = response.getRoomId();
                Response resCallback = new Response(EventType.LOGIN, true, ErrorCode.SUCCESS.getCode(), "");
                if (callback != null) {
                    callback.onResult(resCallback);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, resCallback);
                }
            }
        });
    }

    /**
     * 拉流
     *
     * @param callback
     */
    public void doFetchMediaInfo(final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // Requests the play URLs. A call made while another is in flight returns with no callback
        // at all. A success stores the result for fetchReplayMedia, and a failure returns the
        // state to IDLE so the request can be repeated. The state is updated after the callbacks
        // run, so isMediaFetched is still false inside them.
        if (checkReplayReady(callback)) {
            return;
        }
        if (mediaState == DataFetchState.FETCHING) {
            // 正在拉流，避免重复操作
            return;
        }
        ELog.d(TAG, "doFetchMediaInfo");
        mediaState = DataFetchState.FETCHING;
        mediaRequest = new ReplayMediaRequest(replayLoginInfo.getUserId(), userToken,
                replayLoginInfo.getRecordId(), roomId,
                new RequestListener<ReplayUrlInfo>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        Response response = new Response(EventType.DO_MEDIA, false, code, errorMsg);
                        ELog.e(TAG, "doFetchMediaInfo:" + response.toString());
                        // Counting down before the callbacks lets an AutoCallBack that inspects
                        // the latch see this stage already counted.
                        if (latch != null) {
                            latch.countDown();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, response);
                        }
                        // IDLE is restored only after both callbacks have run, so a
                        // doFetchMediaInfo call made from inside them still sees FETCHING and
                        // returns.
                        mediaState = DataFetchState.IDLE;
                    }

                    @Override
                    public void onSuccess(ReplayUrlInfo response) {
                        replayUrlInfo = response;
                        if (latch != null) {
                            latch.countDown();
                        }
                        Response response1 = new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(response1);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, response1);
                        }
                        mediaState = DataFetchState.FINISHED;
                    }
                });
    }

    /**
     * 读取本地回放媒体文件及回放信息
     */
    public void doFetchLocalMediaInfo(final Callback<Response> callback) {
        // Reads a local replay directory and returns with no callback when no path was set. c.mp4
        // is preferred over c. When replay.json exists, a login response is built with default
        // template and room fields, which are then overwritten by any title, description, document
        // display mode and template values in the file. Only the presence of a media file decides
        // success, so a missing or unreadable replay.json still reports success. The callback must
        // not be null.
        if (localCcrPath == null) {
            ELog.e(TAG, "doFetchLocalMediaInfo mLocalCcrPath is null");
            return;
        }
        File mp4File = new File(localCcrPath + "/c.mp4");
        if (mp4File.exists()) {
            localMediaPath = mp4File.getAbsolutePath();
        } else {
            File cFile = new File(localCcrPath + "/c");
            localMediaPath = cFile.exists() ? cFile.getAbsolutePath() : "";
        }
        File replayFile = new File(localCcrPath + File.separator + "replay.json");
        if (replayFile.exists()) {
            // Replacing the login response here also makes checkReplayReady pass for this engine.
            replayLoginResponse = new ReplayLoginResponse();
            String replayJson = readJsonFile(replayFile.getAbsolutePath());
            TemplateInfo templateInfo = new TemplateInfo();
            RoomInfo roomInfo = new RoomInfo();
            replayLoginResponse.setTemplateInfo(templateInfo);
            replayLoginResponse.setRoomInfo(roomInfo);
            // These defaults keep every field non-null when the JSON is empty, unreadable or lacks
            // a key; status is set only here and is never read from the file.
            templateInfo.setChatView("0");
            templateInfo.setName("");
            templateInfo.setDescription("");
            templateInfo.setPdfView("0");
            templateInfo.setQaView("0");
            templateInfo.setStatus("1");
            templateInfo.setType("1");
            roomInfo.setName("");
            roomInfo.setBaseRecordInfo(new BaseRecordInfo());
            roomInfo.getBaseRecordInfo().setTitle("");
            roomInfo.getBaseRecordInfo().setDescription("");
            roomInfo.setReCordInfo(new RecordInfo());
            roomInfo.getRecordInfo().setTitle("");
            roomInfo.getRecordInfo().setDescription("");
            if (!TextUtils.isEmpty(replayJson)) {
                try {
                    JSONObject replayObject = new JSONObject(replayJson);
                    String title = replayObject.optString("title", "");
                    roomInfo.setName(title);
                    roomInfo.getBaseRecordInfo().setTitle(title);
                    roomInfo.getRecordInfo().setTitle(title);
                    String description = replayObject.optString("description", "");
                    roomInfo.getBaseRecordInfo().setDescription(description);
                    roomInfo.getRecordInfo().setDescription(description);
                    roomInfo.setDocumentDisplayMode(replayObject.optInt("documentDisplayMode", 1));
                    // When the file has no template object, optJSONObject returns null and the
                    // next call throws. This inner catch keeps the title and description already
                    // applied and leaves the template defaults in place.
                    try {
                        JSONObject templateObject = replayObject.optJSONObject("template");
                        templateInfo.setChatView(templateObject.optString("chat", "0"));
                        templateInfo.setQaView(templateObject.optString("qa", "0"));
                        templateInfo.setPdfView(templateObject.optString("dp", "0"));
                        templateInfo.setType(templateObject.optString("type", "1"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // For example, a directory holding only c and replay.json yields success with type
        // DO_MEDIA, while one holding only replay.json yields GET_PLAY_URL_FAILED.
        if (!TextUtils.isEmpty(localMediaPath)) {
            callback.onResult(new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), ""));
        } else {
            callback.onResult(new Response(EventType.DO_MEDIA, false, ErrorCode.GET_PLAY_URL_FAILED.getCode(), ""));
        }
    }

    /**
     * 拉打点
     *
     * @param callback
     * @param autoCallBack
     */
    public void doFetchDotInfo(
            final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // Requests dot points. Unlike media there is no in-flight guard, so a second call issues a
        // second request, and a later success overwrites replayDotInfo. dotFetched is set after
        // the callbacks, so isDotFetched still reports the earlier value inside them.
        if (checkReplayReady(callback)) {
            return;
        }
        ELog.d(TAG, "doFetchDotInfo");
        dotRequest = new ReplayDotRequest(roomId,
                replayLoginInfo.getUserId(), replayLoginInfo.getRecordId(),
                new RequestListener<ReplayDotInfo>() {

                    @Override
                    public void onSuccess(ReplayDotInfo response) {
                        replayDotInfo = response;
                        if (latch != null) {
                            latch.countDown();
                        }
                        Response res = new Response(EventType.DO_DOT, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(res);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, res);
                        }
                        dotFetched = true;

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Response response = new Response(EventType.DO_DOT, false, errorCode, errorMsg);
                        ELog.e(TAG, "doFetchDotInfo:" + response.toString());
                        if (latch != null) {
                            latch.countDown();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, response);
                        }
                        dotFetched = false;
                    }
                });
    }


    /**
     * 获取动态地址
     *
     * @param callback
     * @param autoCallBack
     */
    public void fireContentRoleAddress(
            final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // Requests the address from which the metadata rule is loaded. The outcome is reported to
        // ReplayStatsReporter with the elapsed milliseconds before it is stored or callers are
        // told, and fireContentRule cannot run until this request has succeeded.
        if (checkReplayReady(callback)) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        ruleAddressRequest = new ReplayRuleAddressRequest(roomId,
                replayLoginInfo.getRecordId(),
                new RequestListener<MetaDataRuleAddress>() {

                    @Override
                    public void onSuccess(MetaDataRuleAddress response) {
                        ReplayStatsReporter.reportRuleAddress("https://view.replay.example/api/replay/rule",
                                200, "success",
                                System.currentTimeMillis() - startTime);
                        replayMetaDataRuleAddress = response;
                        if (latch != null) {
                            latch.countDown();
                        }
                        Response res = new Response(EventType.DO_RULE_ADDRESS, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(res);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, res);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        ReplayStatsReporter.reportRuleAddress("https://view.replay.example/api/replay/rule",
                                errorCode, "failed:" + errorMsg,
                                System.currentTimeMillis() - startTime);
                        Response response = new Response(EventType.DO_RULE_ADDRESS, false, errorCode, errorMsg);
                        ELog.e(TAG, "fireContentRoleAddress:" + response.toString());
                        if (latch != null) {
                            latch.countDown();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, response);
                        }
                    }
                });
    }

    /**
     * 通过动态数据地址拉取动态数据规则
     *
     * @param callback
     * @param autoCallBack
     */
    public void fireContentRule(
            final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // Second stage of the chain. It needs the stored rule address and returns silently without
        // it, which is why it is reached only from a successful address result. Each call builds a
        // new ReplayMetaDataApi, and the fetch getters read from whichever instance was built
        // last.
        if (checkReplayReady(callback)) {
            ELog.e(TAG, "fireContentRule error, not login");
            return;
        }
        if (replayMetaDataRuleAddress == null) {
            ELog.e(TAG, "fireContentRule error,not call fireContentRoleAddress ");
            return;
        }
        ELog.d(TAG, "fireContentRule");
        metaDataApi = new ReplayMetaDataApi(replayLoginInfo, context,
                replayMetaDataRuleAddress);

        final long startTime = System.currentTimeMillis();
        metaDataApi.acquireReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                // The stats report needs code and msg, so it is skipped for a null response, while
                // the latch and callbacks still run and receive that null.
                if (response != null) {
                    ReplayStatsReporter.reportRule(
                            response.code, response.msg,
                            System.currentTimeMillis() - startTime);
                }
                if (latch != null) {
                    latch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });
    }

    private boolean dotFetched;

    /**
     * 检测回放是否可以执行相关操作
     */
    private boolean checkReplayReady(Callback<Response> callback) {
        // Returns true when requests must not proceed, and in that case has already reported
        // NOT_LOGIN through the callback, which is called without a null check; callers return at
        // once on true.
        if (replayLoginInfo == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call replayPrepare ");
            callback.onResult(new Response(-1, false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return true;
        }
        if (replayLoginResponse == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call doLogin ");
            callback.onResult(new Response(-1, false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return true;
        }
        return false;
    }

    /**
     * 获取数据的最底层逻辑
     */
    public void configureContentData(final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // Starts the metadata chain: rule address, then the rule through configureFirstLevelData,
        // then the data itself through fireMetaData. The callback is stored for reloadPageData and
        // receives each stage's result in turn, ending with the DO_META_DATA success.
        // ReplayStatsReporter is reset before the first request of this run.
        if (checkReplayReady(callback)) {
            return;
        }
        reloadCallback = callback;
        ELog.d(TAG, "configureContentData");
        metaDataState = DataFetchState.FETCHING;
        ReplayStatsReporter.reset();
        fireContentRoleAddress(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                // On failure the chain stops here and metaDataState returns to IDLE, so
                // isMetaDataFetched stays false until reloadPageData reruns it.
                if (response.isSuccess) { // url正确才能继续。
                    baseMetaDataLoadError.set(false);
                    configureFirstLevelData(callback, autoCallBack);
                } else {// 这里不直接触发，通过点击再次获取主url内容
                    baseMetaDataLoadError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                // The caller is told only after the next stage has been started, and the callback
                // is invoked here without a null check.
                callback.onResult(response);
            }
        }, autoCallBack);
    }

    public void configureContentData(final Callback<Response> callback) {
        configureContentData(callback, null);
    }

    /**
     * Local counterpart of configureContentData: the rule is read from localCcrPath instead of
     * fetched, with no login check, no stats and no AutoCallBack. A failed rule leaves
     * metaDataState IDLE and loads no data.
     */
    public void configureLocalContentData(final Callback<Response> callback) {
        ELog.d(TAG, "configureLocalContentData");
        metaDataState = DataFetchState.FETCHING;
        metaDataApi = new ReplayMetaDataApi(localCcrPath);
        // 首先拉取本地数据规则结构
        metaDataApi.acquireLocalReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    // 拉取失败无需去拉取细节动态数据
                    fireLocalMetaData(callback);
                } else {
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        });
    }

    /**
     * 拉页动态数据
     *
     * @param callback
     */
    public void configureFirstLevelData(final Callback<Response> callback, final AutoCallBack<Response> autoCallBack) {
        // On a successful rule the first-level error flag is cleared and fireMetaData requests the
        // data; on failure the flag is set, so reloadPageData restarts from the address.
        ELog.d(TAG, "configureFirstLevelData");
        fireContentRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    baseMetaDataLoadError.set(false);
                    // 首先拉取静态数据
                    fireMetaData(callback, autoCallBack);
                } else {
                    baseMetaDataLoadError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        }, autoCallBack);
    }

    /**
     * Loads the local data items. The request callback is installed before any load starts, so
     * onMetaLoadSuccess, which marks FINISHED and counts down a latch if one exists, cannot fire
     * unobserved. A page success enables showDocPages and only then loads the draws. The callback
     * must not be null, because it receives the page result.
     */
    public void fireLocalMetaData(
            final Callback<Response> callback) {
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        metaDataApi.setRequestCallBack(
                new ReplayMetaDataApi.RequestCallBack() {

                    @Override
                    public void onResult(int dataType, boolean isSuccess) {
                        if (!isSuccess) {
                            ELog.e(TAG, "fireMetaData error dataType:" + dataType);
                        }
                    }

                    @Override
                    public void onMetaLoadSuccess() {
                        metaDataState = DataFetchState.FINISHED;
                        ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
                        if (latch != null) {
                            latch.countDown();
                        }
                        Response response = new Response(EventType.DO_META_DATA, true);
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                });
        metaDataState = DataFetchState.FETCHING;
        // 暴露页
        metaDataApi.acquireLocalReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pagesLoaded = true;
                    metaDataApi.acquireLocalReplayDraw(); // 拉DrawList
                } else {
                    pagesLoaded = false;
                }
                callback.onResult(response);
            }
        });
        metaDataApi.acquireLocalReplayAnimation();
        metaDataApi.acquireLocalReplayBroadCasts();
        metaDataApi.acquireLocalReplayChats();
        metaDataApi.acquireLocalReplayQas();
        metaDataApi.acquireLocalReplayPractices();
    }

    /**
     * 拉全部动态数据
     *
     * @param callback
     */
    public void fireMetaData(
            final Callback<Response> callback,
            final AutoCallBack<Response> autoCallBack) {
        // Network counterpart of fireLocalMetaData. Here the page result also updates
        // pageMetaDataLoadError, and onMetaLoadSuccess notifies the AutoCallBack too. The callback
        // receives both the page result and the final DO_META_DATA result.
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        metaDataApi.setRequestCallBack(
                new ReplayMetaDataApi.RequestCallBack() {

                    @Override
                    public void onResult(int dataType, boolean isSuccess) {
                        if (!isSuccess) {
                            ELog.e(TAG, "fireMetaData error dataType:" + dataType);
                        }
                    }

                    @Override
                    public void onMetaLoadSuccess() {
                        metaDataState = DataFetchState.FINISHED;
                        ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
                        if (latch != null) {
                            latch.countDown();
                        }
                        Response response = new Response(EventType.DO_META_DATA, true);
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallBack != null) {
                            autoCallBack.onResult(latch, response);
                        }
                    }
                });
        // fireMetaData is public and can be called on its own, so the state is set here as well as
        // in configureContentData.
        metaDataState = DataFetchState.FETCHING;
        // 暴露页
        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageMetaDataLoadError.set(false);
                    pagesLoaded = true;
                    // Draws are requested only after pages arrive; when pages fail, no draws are
                    // requested and showDocPages stays disabled.
                    metaDataApi.acquireReplayDraw(); // 拉DrawList
                } else {
                    pageMetaDataLoadError.set(true);
                    pagesLoaded = false;
                }
                callback.onResult(response);
            }
        });
        metaDataApi.acquireReplayAnimation();
        metaDataApi.acquireReplayBroadCasts();
        metaDataApi.acquireReplayChats();
        metaDataApi.acquireReplayQas();
        metaDataApi.acquireReplayPractices();
    }

    /**
     * Retries only the page request, and the draws after it, for reloadPageData; it needs an
     * existing metaDataApi and a callback. Setting FETCHING stops showDraws until the state is
     * FINISHED again, and in this class only onMetaLoadSuccess sets it.
     */
    private void firePageData(
            final Callback<Response> callback) {
        ELog.i(TAG, "firePageData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        if(callback == null) {
            return;
        }
        metaDataState = DataFetchState.FETCHING;
        // 暴露页
        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageMetaDataLoadError.set(false);
                    pagesLoaded = true;
                    metaDataApi.acquireReplayDraw(); // 拉DrawList
                } else {
                    pageMetaDataLoadError.set(true);
                    pagesLoaded = false;
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }

    /**
     * 动态数据加载异常时重新拉取
     */
    public boolean reloadPageData() {
        // Retries after a load error, at most once per 3000 ms under its debounce key, and only
        // after configureContentData has stored a callback. A first-level error reruns the whole
        // chain, which also reloads pages, and returns false. A page-only error reruns
        // firePageData and returns true, so true means only that a page retry started.
        ELog.i(TAG, "reloadPageData");
        if (!DebouncingUtils.isValid("reloadPageData", 3000L)) {
            ELog.e(TAG, "reloadPageData DebouncingUtils invalid");
            return false;
        }
        if (reloadCallback == null) {
            ELog.e(TAG, "reloadPageData reloadBaseMetaDataCallback==null");
            return false;
        }
        if (baseMetaDataLoadError.get()) {
            // The flag is cleared before restarting. The full chain also reloads pages, so the
            // page-only retry below is skipped.
            baseMetaDataLoadError.set(false);
            Callback<Response> callback = reloadCallback;
            if (callback != null) {
                // autoCallBack is null here, so an existing latch is still counted down by the
                // rerun stages, but no AutoCallBack is told.
                configureContentData(callback, null);
            }
            return false;
        } else {
            ELog.e(TAG, "reloadPageData isBaseMetaDataLoadError is false");
        }
        if (!baseMetaDataLoadError.get() && pageMetaDataLoadError.get()) {
            // The flag is cleared before retrying, so a failed retry sets it again and a later
            // call can retry once more.
            pageMetaDataLoadError.set(false);
            Callback<Response> callback = reloadCallback;
            if (callback != null) {
                firePageData(callback);
                return true;
            }
        } else {
            ELog.e(TAG, "reloadPageData isPageMetaDataLoadError is false");
        }
        return false;
    }

    /**
     * Cancels every pending request and drops the request objects. metaDataApi is cancelled but
     * kept, so the fetch getters still return what it already loaded, and the fetch states and
     * error flags are left as they are.
     */
    public void releaseReplay() {
        if (loginRequest != null) {
            loginRequest.cancleRequest();
            loginRequest = null;
        }
        if (mediaRequest != null) {
            mediaRequest.cancleRequest();
            mediaRequest = null;
        }
        if (ruleAddressRequest != null) {
            ruleAddressRequest.cancleRequest();
            ruleAddressRequest = null;
        }
        if (dotRequest != null) {
            dotRequest.cancleRequest();
            dotRequest = null;
        }
        if (metaDataApi != null) {
            metaDataApi.cancelRequest();
        }

    }

    /**
     * Requires an existing directory; otherwise the earlier value, possibly null, stays in place,
     * and doFetchLocalMediaInfo then returns without a callback if that value is null.
     */
    public void localReplayPrepare(String ccrPath) {
        if (!new File(ccrPath).exists()) {
            ELog.e(TAG, "localReplayPrepare ccr dir is not exists");
            return;
        }
        localCcrPath = ccrPath;
        ELog.d(TAG, "localReplayPrepare：" + localCcrPath);
    }

    /**
     * Null until doFetchMediaInfo succeeds, and null again after replayPrepare.
     */
    public ReplayUrlInfo fetchReplayMedia() {
        return replayUrlInfo;
    }

    /**
     * Null before doFetchLocalMediaInfo runs, and empty when it found no media file.
     */
    public String fetchLocalReplayMedia() {
        return localMediaPath;
    }

    /**
     * Holds the last successful dot result; a failed refetch keeps the previous one.
     */
    public ReplayDotInfo fetchReplayDotInfo() {
        return replayDotInfo;
    }

    /**
     * 获取动态数据地址
     */
    public MetaDataRuleAddress fetchReplayMetaDataRuleAddress() {
        // Null until fireContentRoleAddress succeeds, and null again after replayPrepare.
        return replayMetaDataRuleAddress;
    }

    /**
     * 获取动态数据规则
     */
    public MetaDataRule fetchReplayMetaDataRule() {
        // Returns null before the chain has built a metaDataApi.
        if (metaDataApi != null) {
            return metaDataApi.getDataRule();
        }
        return null;
    }

    /**
     * 获取聊天数据
     */
    public ArrayList<ReplayStaticChatMsg> fetchReplayChatMsgs() {
        // Falls back to a fresh empty list when no metaDataApi exists yet; the other raw list
        // getters below do the same.
        if (metaDataApi != null) {
            return metaDataApi.getStaticChatMsgs();
        }
        return new ArrayList<>();
    }

    /**
     * 获取人为定义规则后的聊天数据
     */
    public TreeSet<ReplayChatMsg> fetchReplayChatMsgsForUser() {
        // Converts the raw messages and puts them in a TreeSet ordered by a ReplayChatMsg used as
        // the comparator, so messages that the comparator ranks equal are kept only once.
        List<ReplayChatMsg> replayChatMsgList =
                ReplayChatMsg.toReplayChatMsgList(fetchReplayChatMsgs());
        TreeSet<ReplayChatMsg> set = new TreeSet<>(new ReplayChatMsg());
        set.addAll(replayChatMsgList);
        return set;
    }

    /**
     * 获取问答数据
     */
    public ArrayList<ReplayStaticQAMsg> fetchReplayQaMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticQaMsgs();
        }
        return new ArrayList<>();
    }

    /**
     * 获取人为定义规则后的问答数据
     */
    public TreeSet<ReplayQAMsg> fetchReplayQaMsgForUser() {
        // The conversion helper itself builds the TreeSet for Q&A.
        return ReplayQAMsg.toReplayQAMsgList(fetchReplayQaMsgs());
    }

    /**
     * 获取练习数据
     */
    public ArrayList<ReplayStaticPracticeMsg> fetchReplayPracticeMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticPracticeMsgs();
        }
        return new ArrayList<>();
    }

    /**
     * 获取人为定义规则后的练习数据
     */
    public ArrayList<ReplayPracticeInfo> fetchReplayPracticeMsgsForUser() {
        return ReplayPracticeInfo.toReplayPracticeList(fetchReplayPracticeMsgs());
    }

    /**
     * 获取系统消息
     */
    public ArrayList<ReplayStaticBroadCastMsg> fetchReplayBroadCastMsgs() {
        if (metaDataApi != null) {
            return metaDataApi.getStaticBroadCastMsgs();
        }
        return new ArrayList<>();
    }

    /**
     * 获取人为定义规则后的系统消息
     */
    public ArrayList<ReplayBroadCastMsg> fetchReplayBroadCastMsgsForUser() {
        return ReplayBroadCastMsg.toReplayBroadCastMsgList(fetchReplayBroadCastMsgs());
    }

    /**
     * 获取所有的回放页面信息
     */
    public ArrayList<ReplayStaticPageInfo> fetchReplayPagesList() {
        if (metaDataApi != null) {
            return metaDataApi.getPagesList();
        }
        return new ArrayList<>();
    }

    /**
     * 获取供用户使用的回放页信息
     */
    public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(ReplayAction action) {
        // action is handed to the conversion together with the raw pages.
        return ReplayStaticPageInfo.toReplayPageInfoList(fetchReplayPagesList(), action);
    }

    /**
     * 获取全局画笔动作
     */
    public ArrayList<ReplayDrawData> fetchReplayGlobalList() {
        if (metaDataApi != null) {
            return metaDataApi.getGlobalList();
        }
        return new ArrayList<>();
    }

    /**
     * 获取所有动画状态
     *
     * @return ReplayStaticPageAnimation
     */
    public ArrayList<ReplayStaticPageAnimation> fetchReplayAnimation() {
        if (metaDataApi != null) {
            return metaDataApi.getAnimationList();
        }
        return new ArrayList<>();
    }

    /**
     * Reflects only the latest dot result, and is set only after that result's callbacks have run.
     */
    public boolean isDotFetched() {
        return dotFetched;
    }

    public boolean isMediaFetched() {
        return mediaState == DataFetchState.FINISHED;
    }

    /**
     * True only after onMetaLoadSuccess; a new chain or a page-only retry sets the state back to
     * FETCHING.
     */
    public boolean isMetaDataFetched() {
        return metaDataState == DataFetchState.FINISHED;
    }

    /**
     * 获取当前页所有画笔动作
     *
     * @param docId   文档id/课件id
     * @param pageNum 页码
     */
    public List<ReplayDrawData> fetchReplayDrawDatas(String docId, int pageNum) {
        // Without a metaDataApi a fresh, empty synchronized list is returned, and showDraws then
        // finds nothing to emit or merge.
        if (metaDataApi != null) {
            return metaDataApi.getDrawDatas(docId, pageNum);
        }
        return Collections.synchronizedList(new ArrayList<ReplayDrawData>());
    }

    /**
     * 获取登录返回参数
     */
    public ReplayLoginResponse getReplayLoginResponse() {
        return replayLoginResponse;
    }

    public ReplayLoginInfo getReplayLoginInfo() {
        return replayLoginInfo;
    }

    /**
     * 解析json文件
     */
    private String readJsonFile(String path) {
        // Returns null when reading fails or the text is empty, never an empty string;
        // doFetchLocalMediaInfo treats null like empty text and keeps its defaults.
        String json = null;
        try {
            JsonTextReader reader = new JsonTextReader(JsonStream.getFileReader(path));
            String temp = reader.readText();
            if (!TextUtils.isEmpty(temp)) {
                json = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    // 数据源定时回调
    public interface DataCallBack {

        /**
         * Called from dataEngineUpdatePlayTime with the play time that produced the item: once per
         * page change for pages, on every tick for the latest matching animation, and in batches
         * of at most 3001 items for draws.
         */
        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo replayStaticPageInfo);

        void dataEngineDidFetchAnimationDataAtTime(long time, ReplayStaticPageAnimation replayStaticPageAnimation);

        void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> drawDataList);
    }


    /**
     * Result of one stage: type is an EventType value, or -1 for the not-logged-in reports, and
     * code carries an ErrorCode value when one is given.
     */
    public static class Response {
        public int type;
        public boolean isSuccess;
        public int code;
        public String msg;

        public Response(int type, boolean isSuccess, int code, String msg) {
            this.code = code;
            this.msg = msg;
            this.isSuccess = isSuccess;
            this.type = type;
        }

        /**
         * Leaves code at 0.
         */
        public Response(int type, boolean isSuccess) {
            this.msg = "";
            this.type = type;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            return " Response{" +
                    "type=" + type +
                    ", isSuccess=" + isSuccess +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

    /**
     * Of these, LOGIN, DO_MEDIA, DO_DOT, DO_RULE_ADDRESS and DO_META_DATA are set on responses
     * built in this class; the not-logged-in responses use the literal -1, which equals NOT_LOGIN.
     */
    public interface EventType {
        int DEFAULT = 0;
        int NOT_LOGIN = -1;
        int LOGIN = 1;
        int DO_MEDIA = 2;
        int DO_DOT = 3;
        int DO_RULE_ADDRESS = 4;
        int DO_RULE = 5;
        int DO_META_DATA = 6;
        int AUTO_CONFIGURE = 7;
        // 获取拉取动态数据地址
        int FETCH_RULE_ADDRESS = 401;
        // 获取拉流
        int FETCH_MEDIA = 201;
        // 获取打点
        int FETCH_DOT = 301;
        // 获取规则
        int FETCH_RULE = 501;
        // 获取大量动态数据
        int FETCH_META_DATE_BROADCAST = 601;
        int FETCH_META_DATE_CHAT = 602;
        int FETCH_META_DATE_QA = 603;
        int FETCH_META_DATE_PRACTICE = 604;
        int FETCH_META_DATE_PAGE = 605;
        int FETCH_META_DATE_DRAW = 606;
        int FETCH_META_DATE_ANIMATION = 607;
        // 获取大量动态数据回调
        int DO_META_DATA_BROADCAST = 61;
        int DO_META_DATA_CHAT = 62;
        int DO_META_DATA_QA = 63;
        int DO_META_DATA_PRACTICE = 64;
        int DO_META_DATE_PAGE = 65;
        int DO_META_DATE_DRAW = 66;
        int DO_META_DATE_ANIMATION = 66;
    }

    public interface Callback<T> {
        void onResult(T response);
    }

    /**
     * Receives the shared latch, which is null outside autoConfigureReplayAll, so the caller can
     * check latch.getCount() to see how many stages are still outstanding.
     */
    public interface AutoCallBack<T> {
        void onResult(CountDownLatch latch, T response);
    }

    /**
     * Lets the login listener hand the engine back to the follow-up step of
     * autoConfigureReplayAll.
     */
    private interface InnerCallBack<T> {
        void onResult(DataEngine mDataEngine, T response);
    }

    /**
     * Playback cursor state for dataEngineUpdatePlayTime; pagesList and animationList are fetched
     * on first use and reused on later ticks.
     */
    private ArrayList<ReplayStaticPageInfo> pagesList;
    private ArrayList<ReplayStaticPageAnimation> animationList;
    /**
     * Index from which the animation scan resumes; showDocPages resets it to 0 on a backward seek.
     */
    private int animationIndex;
    /**
     * Page last reported to DataCallBack, compared by reference so the same page is not reported
     * twice.
     */
    private ReplayStaticPageInfo currentPageInfo;
    /**
     * Draws of currentPageInfo with any global draws merged in, loaded lazily by showDraws;
     * drawIndex is the next entry not yet reported.
     */
    private List<ReplayDrawData> drawDataList;
    private int drawIndex;
    /**
     * Starts at -1, so the first tick at any play time of 0 or more is not mistaken for a backward
     * seek.
     */
    private long lastPlayTime = -1;
    /**
     * Index of the last page found to start before the play time; the next scan resumes here.
     */
    private int pageIndex;

    /**
     * Forces the next showDocPages to report the page again, and the next showDraws to reload that
     * page's draws and report them from the start.
     */
    public void resetPage() {
        currentPageInfo = null;
        drawDataList = null;
        drawIndex = 0;
    }

    /**
     * Set by a successful page load; until then showDocPages does nothing.
     */
    private boolean pagesLoaded = false;

    /**
     * Starts true so the first page with draws looks up the global draws; once the global list is
     * found empty it stays false.
     */
    private boolean globalDrawsPending = true;

    /**
     * The order matters: showDocPages picks the current page, which showDocAnimation uses to hold
     * back animations of other pages and which showDraws needs to choose its draw list.
     * synchronized stops two ticks from updating the shared cursors at once.
     */
    public synchronized void dataEngineUpdatePlayTime(long playTime, DataEngine.DataCallBack dataCallBack) {
        showDocPages(playTime, dataCallBack);
        showDocAnimation(playTime, dataCallBack);
        showDraws(playTime, dataCallBack);
    }

    /**
     * Reports the page whose start time is the latest one before playTime, and only when it
     * differs from the page already reported.
     */
    public void showDocPages(long playTime, DataEngine.DataCallBack dataCallBack) {
        if (!pagesLoaded) {
            return;
        }
        // A backward seek resets all three cursors and the current page, so the scan restarts at
        // the first page and the page found is reported again even if it has not changed.
        if (lastPlayTime > playTime) {
            // 回退时从头查找
            currentPageInfo = null;
            pageIndex = 0;
            animationIndex = 0;
            drawIndex = 0;
        }
        lastPlayTime = playTime;
        if (pagesList == null) {
            pagesList = fetchReplayPagesList();
        }
        // 查找上一次的位置开始
        ListIterator<ReplayStaticPageInfo> iterator = pagesList.listIterator(pageIndex);
        ReplayStaticPageInfo pageInfo = null;
        // 查看当前页需要显示的游标时间
        while (iterator.hasNext()) {
            ReplayStaticPageInfo temp = iterator.next();
            // From play time 0 the first page at pageIndex is taken. Otherwise each page that
            // started strictly before playTime replaces the previous pick, so the last such page
            // wins. Example: pages at 0, 10000 and 20000 ms with playTime 15000 pick the 10000
            // page and leave pageIndex 1; a page starting exactly at 15000 would not be picked
            // yet.
            if (playTime == 0 || playTime > temp.getTime()) {
                if (playTime == 0) {
                    pageInfo = temp;
                    break;
                } else {
                    // 下一次从这点开始
                    if (iterator.hasPrevious()) {
                        // previousIndex right after next is the index of temp itself, so the next
                        // scan starts at this page and can still pick it.
                        pageIndex = iterator.previousIndex();
                    }
                    pageInfo = temp;
                }
            }
        }
        // Only a different page object triggers the callback. Once metadata is FINISHED, the draw
        // list is dropped so that showDraws loads the new page's draws from index 0.
        if (pageInfo != null && pageInfo != currentPageInfo) {
            this.currentPageInfo = pageInfo;
            dataCallBack.dataEngineDidFetchPageDataAtTime(playTime, pageInfo);

            // 动态数据加载完成时才清空画笔数据
            if (metaDataState == DataFetchState.FINISHED) {
                drawDataList = null;
                drawIndex = 0;
            }
        }
    }

    // 查找动画
    public void showDocAnimation(long playTime, DataEngine.DataCallBack dataCallBack) {
        // Uses the same scan as showDocPages without the playTime 0 case: the last animation
        // starting strictly before playTime is picked and reported on every call, not only when it
        // changes. It is held back while the current page's doc id or page number differs from the
        // animation's; with no current page it is reported anyway.
        if (animationList == null) {
            animationList = fetchReplayAnimation();
        }
        // 查找上一次的位置开始
        ListIterator<ReplayStaticPageAnimation> iterator = animationList.listIterator(animationIndex);
        ReplayStaticPageAnimation animation = null;
        // 查看当前页需要显示的游标时间
        while (iterator.hasNext()) {
            ReplayStaticPageAnimation temp = iterator.next();
            if (playTime > temp.getTime()) {
                // 下一次从这点开始
                if (iterator.hasPrevious()) {
                    animationIndex = iterator.previousIndex();
                }
                animation = temp;
            }
        }
        if (animation != null) {
            // 动画对应页码未到来
            if (currentPageInfo != null) {
                String docId = currentPageInfo.getDocId();
                int pageNum = currentPageInfo.getPageNum();
                // The doc id comes from the current page and must be non-null for this comparison.
                if (!docId.equals(animation.getDocId()) || pageNum != animation.getPageNum()) {
                    return;
                }
            }
            dataCallBack.dataEngineDidFetchAnimationDataAtTime(playTime, animation);
        }
    }

    /**
     * Reports each draw of the current page once its time is at or before playTime, resuming at
     * drawIndex so that each draw goes out once between seeks or page changes. Example: draws at
     * 100, 200 and 300 with drawIndex 0 and playTime 250 report [100, 200] and leave drawIndex 2;
     * a later playTime of 400 reports [300] and leaves drawIndex 3.
     */
    public void showDraws(long playTime, DataEngine.DataCallBack dataCallBack) {
        if (metaDataState != DataFetchState.FINISHED) {
            return; // 非动态DP数据类型，不加载画笔
        }
        if (currentPageInfo == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }
        // Loaded once per page, since showDocPages and resetPage set the list to null on a page
        // change; the global draws are merged in at that point.
        if (drawDataList == null) {
            drawDataList = fetchReplayDrawDatas(currentPageInfo.getDocId(), currentPageInfo.getPageNum());
            mergeGlobalDraws(drawDataList);
        }
        ListIterator<ReplayDrawData> iterator = drawDataList.listIterator(drawIndex);
        ArrayList<ReplayDrawData> drawData = new ArrayList<>();
        // 查找画笔数据
        while (iterator.hasNext()) {
            ReplayDrawData temp = iterator.next();
            if (temp.getTime() <= playTime) {
                drawData.add(temp);
                drawIndex = iterator.nextIndex();
                // Long catch-ups are split: once a batch passes 3000 items it is sent and a new
                // one is begun, so each batch holds at most 3001 draws.
                if (drawData.size() > 3000) {
                    dataCallBack.dataEngineDidFetchDrawDataAtTime(
                            playTime, drawData);
                    drawData = new ArrayList<>();
                }
            } else {
                // previousIndex right after next is the index of this later draw, so the next call
                // starts with it.
                if (iterator.hasPrevious()) {
                    drawIndex = iterator.previousIndex();
                }
                break;
            }
        }
        if (drawData.size() > 0) {
            dataCallBack.dataEngineDidFetchDrawDataAtTime(
                    playTime, drawData);
        }
    }

    /**
     * Adds global draws to a freshly loaded page list. An empty page list returns early with the
     * flag still true, so a later page can try again. Nothing is merged unless the page's last
     * draw is at or after the first global draw.
     */
    private void mergeGlobalDraws(List<ReplayDrawData> currentDraws) {
        if (!globalDrawsPending) {
            return;
        }
        if (currentDraws.size() == 0) { // 由于目前是倒着拉取动态数据的，之前拉取的时候，可能会出现拿不到的数据情况。
            return;
        }
        ArrayList<ReplayDrawData> globalDraws = fetchReplayGlobalList();
        int globalDrawsSize = 0;
        // 是否存在全局画笔数据
        if (globalDraws != null && globalDraws.size() > 0) {
            globalDrawsSize = globalDraws.size();
            // The flag stays true while global draws exist, so the merge repeats for each page
            // list that is loaded.
            globalDrawsPending = true;
        } else {
            globalDrawsPending = false;
        }

        if (!globalDrawsPending) {
            return;
        }

        // 当前一级动态数据最后的数据时间，大于了二级动态数据的起始时间，就需要处理。
        boolean subGlobalDraws = currentDraws.get(currentDraws.size() - 1).getTime() >= globalDraws.get(0).getTime();

        if (subGlobalDraws) {
            // 全局画笔初始的时间如果大于当前页码动态数据初始的时间，先把全局画笔帧添加。尽量用list的add（0，） 0位置的。
            int globalInitialTime = globalDraws.get(globalDrawsSize - 1).getTime();
            int currentInitialTime = currentDraws.get(0).getTime();
            // The two cases compare the page's first draw with the last global draw. If the page
            // starts later, only that last global draw is put in front; otherwise each global draw
            // earlier than the page's last draw is appended and the list is sorted by time.
            // Example: page [500, 900] with globals [100, 300] gives [300, 500, 900]; page [200,
            // 900] with the same globals gives [100, 200, 300, 900].
            if (currentInitialTime > globalInitialTime) {
                currentDraws.add(0, globalDraws.get(globalDrawsSize - 1));
            } else {
                // 全局画笔初始的时间如果等于当前页码动态数据初始的时间，放到这里遍历添加
                for (int i = 0; i < globalDraws.size(); i++) { // 遍历全局。这里就检测一下就可以了
                    ReplayDrawData globalDraw = globalDraws.get(i); // 取出画笔数据
                    if (globalDraw.getTime() < currentDraws.get(currentDraws.size() - 1).getTime()) {
                        currentDraws.add(globalDraw);
                    }
                }
                Collections.sort(currentDraws, new Comparator<ReplayDrawData>() {
                    @Override
                    public int compare(ReplayDrawData v0, ReplayDrawData v1) {
                        return v0.getTime() - v1.getTime();
                    }
                });
            }
        }
    }
}
