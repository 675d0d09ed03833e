// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.ArrayList;
import java.util.List;

/** The shared video player: no video is played here; it only keeps the options it is given. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Releases every player: none plays here. */
    public static void releaseAllVideos() {
    }

    public void enableRawPlay(Context context) {
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** Whether a played source is cached: nothing is cached here. */
    public void setCloseCache(boolean closeCache) {
    }
}
