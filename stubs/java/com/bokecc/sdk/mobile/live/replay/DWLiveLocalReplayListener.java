// Stand-in for the CC live/replay SDK (com.bokecc), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

/** The events of a downloaded replay played from its unpacked folder. */
public interface DWLiveLocalReplayListener {
    void onPageInfoList(ArrayList<ReplayPageInfo> pages);
    void onPageChange(String docId, String docName, int docTotalPage, int currentPage);
    void onQuestionAnswer(TreeSet<ReplayQAMsg> messages);
    void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> messages);
    void onChatMessage(TreeSet<ReplayChatMsg> messages);
    void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo);
    void onInitFinished();
    void onException(DWLiveException e);
}
