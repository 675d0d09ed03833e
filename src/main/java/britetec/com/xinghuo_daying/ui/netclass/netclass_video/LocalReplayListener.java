/*
 * Receives replay data from dwLive and passes to CourseLocalReplayActivity, on the UI thread, only
 * what this screen uses: the chat messages and the template type. Every other callback, exceptions
 * included, is ignored.
 */
package britetec.com.xinghuo_daying.ui.netclass.netclass_video;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

class LocalReplayListener implements DWLiveLocalReplayListener {
    final CourseLocalReplayActivity activity;

    LocalReplayListener(CourseLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageInfoList(ArrayList<ReplayPageInfo> arrayList) {

    }

    @Override
    public void onPageChange(String s, String s1, int i, int i1) {

    }

    @Override
    public void onQuestionAnswer(TreeSet<ReplayQAMsg> treeSet) {

    }

    @Override
    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arrayList) {

    }

    @Override
    public void onChatMessage(TreeSet<ReplayChatMsg> treeSet) {
        // Replaces the whole pending list with a copy of the SDK's ordered set; messages already
        // given to the chat adapter stay there.
        activity.runOnUiThread(() -> activity.messageLists = new ArrayList<>(treeSet));
    }

    @Override
    public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
        activity.runOnUiThread(() -> {
            // The type is stored before notifyVideoMode, because changeVideoMode later reads the
            // same field.
            activity.type = templateInfo.getType();
            activity.notifyVideoMode(activity.type);
        });
    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void onException(DWLiveException e) {

    }
}
