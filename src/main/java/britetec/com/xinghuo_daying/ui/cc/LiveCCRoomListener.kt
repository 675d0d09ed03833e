/*
 * Receives every DWLiveListener callback for one LiveCCActivity but acts on only one. A non-empty
 * custom message is moved to the UI thread and handed to the activity's onPushPop. Every other
 * callback has an empty body, so status, chat, vote, lottery, questionnaire and error events
 * reaching this listener cause nothing here.
 */
package britetec.com.xinghuo_daying.ui.cc

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.QualityInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import org.json.JSONObject

/**
 * The live room's events from the CC SDK. A custom message is the teacher's push "<pop key>|<type>": the room looks the
 * pop up and shows it (LiveCCActivity.onPushPop); the other events are the SDK's players' and components' and change
 * nothing here.
 */
class LiveCCRoomListener(private val activity: LiveCCActivity) : DWLiveListener {
    override fun onCustomMessage(message: String?) {
        // Null and empty messages are dropped. After this check, message is smart-cast to non-null
        // inside the lambda.
        if (!message.isNullOrEmpty()) {
            // runOnUiThread runs the push on the main thread, at once if already there, so
            // onPushPop and the dialogs it leads to run where views can be touched.
            activity.runOnUiThread { activity.onPushPop(message) }
        }
    }

    /**
     * Blank overrides: the interface requires each method, and leaving them empty means these
     * events have no effect in this room.
     */
    override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {}
    override fun onAnnouncement(isRemove: Boolean, announcement: String?) {}
    override fun onAnswer(answer: Answer?) {}
    override fun onHistoryBroadcastMsg(messages: ArrayList<BroadCastMsg>?) {}
    override fun onPublishQuestion(questionId: String?) {}
    override fun onKickOut() {}
    override fun onStreamEnd(isNormal: Boolean) {}
    override fun onBanStream(reason: String?) {}
    override fun onUnbanStream() {}
    override fun onPrivateChatSelf(info: PrivateChatInfo?) {}
    override fun onBroadcastMsg(message: String?) {}
    override fun onNotification(message: String?) {}
    override fun onRollCall(duration: Int) {}
    override fun isPlayedBack(isPlayedBack: Boolean) {}
    override fun onUserCountMessage(count: Int) {}
    /**
     * Empty here; the room's watched time comes from ReplayFloatingManager's live timer, started
     * in LiveCCActivity.configView.
     */
    override fun onLivePlayedTime(time: Int) {}
    override fun onLivePlayedTimeException(e: Exception?) {}
    override fun onStatisticsParams(params: Map<String, String>?) {}
    override fun onInitFinished(lineCount: Int, qualities: List<QualityInfo>?) {}
    override fun onException(exception: DWLiveException?) {}
    override fun onQuestionnairePublish(info: QuestionnaireInfo?) {}
    override fun onQuestionnaireStop(questionnaireId: String?) {}
    override fun onQuestionnaireStatis(info: QuestionnaireStatisInfo?) {}
    override fun onQuestion(question: Question?) {}
    override fun onExeternalQuestionnairePublish(title: String?, externalUrl: String?) {}
    override fun onInformation(information: String?) {}
    override fun onLotteryResult(isWinner: Boolean, winnerName: String?, lotteryId: String?, lotteryCode: String?) {}
    override fun onPageChange(docId: String?, docName: String?, width: Int, height: Int) {}
    override fun onStartLottery(lotteryId: String?) {}
    override fun onStopLottery(lotteryId: String?) {}
    override fun onPublicChatMessage(message: ChatMessage?) {}
    override fun onHistoryChatMessage(messages: ArrayList<ChatMessage>?) {}
    override fun onPrivateChat(info: PrivateChatInfo?) {}
    override fun onVoteResult(result: JSONObject?) {}
    override fun onVoteStart(voteCount: Int, voteType: Int) {}
    override fun onVoteStop() {}
    override fun onSilenceUserChatMessage(message: ChatMessage?) {}
    override fun onPrivateQuestionChatMessage(message: ChatMessage?) {}
    override fun onPrivateAnswerChatMessage(message: ChatMessage?) {}
}
