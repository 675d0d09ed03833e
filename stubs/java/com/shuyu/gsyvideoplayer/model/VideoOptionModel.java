// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: only the members this app calls.
package com.shuyu.gsyvideoplayer.model;

/** One option for the player core: its category, name and value. */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final String valueString;

    public VideoOptionModel(int category, String name, String valueString) {
        this.category = category;
        this.name = name;
        this.valueString = valueString;
    }
}
