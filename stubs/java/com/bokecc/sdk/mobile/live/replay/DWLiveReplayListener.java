// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/** The events of a replay. */
public interface DWLiveReplayListener {
    void onInitFinished();
    void onChatMessage(TreeSet<ReplayChatMsg> messages);
    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> messages);
    void onQuestionAnswer(TreeSet<ReplayQAMsg> messages);
    void onPageInfoList(ArrayList<ReplayPageInfo> pages);
    void onException(DWLiveException e);
    void onPageChange(String docId, String docName, int docTotalPage, int currentPage);
}
