// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The events of a live room. */
public interface DWLiveListener {
    void onLiveStatus(DWLive.PlayStatus playStatus);
    void onAnnouncement(boolean isRemove, String announcement);
    void onAnswer(Answer answer);
    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> messages);
    void onPublishQuestion(String questionId);
    void onKickOut();
    void onStreamEnd(boolean isNormal);
    void onCustomMessage(String message);
    void onBanStream(String reason);
    void onUnbanStream();
    void onPrivateChatSelf(PrivateChatInfo info);
    void onBroadcastMsg(String message);
    void onNotification(String message);
    void onRollCall(int duration);
    void isPlayedBack(boolean isPlayedBack);
    void onUserCountMessage(int count);
    void onLivePlayedTime(int time);
    void onLivePlayedTimeException(Exception e);
    void onStatisticsParams(Map<String, String> params);
    void onInitFinished(int lineCount, List<QualityInfo> qualities);
    void onException(DWLiveException exception);
    void onQuestionnairePublish(QuestionnaireInfo info);
    void onQuestionnaireStop(String questionnaireId);
    void onQuestionnaireStatis(QuestionnaireStatisInfo info);
    void onQuestion(Question question);
    void onExeternalQuestionnairePublish(String title, String externalUrl);
    void onInformation(String information);
    void onLotteryResult(boolean isWinner, String winnerName, String lotteryId, String lotteryCode);
    void onPageChange(String docId, String docName, int width, int height);
    void onStartLottery(String lotteryId);
    void onStopLottery(String lotteryId);
    void onPublicChatMessage(ChatMessage message);
    void onHistoryChatMessage(ArrayList<ChatMessage> messages);
    void onPrivateChat(PrivateChatInfo info);
    void onVoteResult(JSONObject result);
    void onVoteStart(int voteCount, int voteType);
    void onVoteStop();
    void onSilenceUserChatMessage(ChatMessage message);
    void onPrivateQuestionChatMessage(ChatMessage message);
    void onPrivateAnswerChatMessage(ChatMessage message);
}
