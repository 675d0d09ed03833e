/*
 * Plays a muted, looping video in a frame, loaded either from a resource key resolved through the
 * presenter (setData) or from a path given directly (setVideoUrl). Each of these two methods
 * stores the key and sets directUrl, and onResume uses that flag to replay the same route, so a
 * resumed screen reloads the video the way it was first set. The error listeners swallow playback
 * errors, leaving the view blank instead of showing a dialog.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.example.libxhnet.oldapi.bean.ResourceInfo;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.jiekou.HomePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoBanner2 extends FrameLayout {
    private Context mContext;
    private VideoView video;
    private View ctl_Living;
    private HomePresenter presenter;
    private String resourceKey;
    /**
     * True after setVideoUrl, false after setData; picks the reload route in onResume.
     */
    private boolean directUrl;

    public VideoBanner2(Context context) {
        super(context);
        initView();
    }

    public VideoBanner2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor inflates the layout and binds the views that the other methods use.
        initView();
    }

    public VideoBanner2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoBanner2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_banner2, this);
        mContext = view.getContext();
        video = view.findViewById(R.id.video);
        ctl_Living = view.findViewById(R.id.ctl_Living);

    }

    public void setData(String resourceKey, HomePresenter presenter) {
        this.presenter = presenter;
        this.resourceKey = resourceKey;
        this.directUrl = false;
        setVideo();
    }

    private void setVideo() {
        video.setOnPreparedListener(mediaplayer -> {
            mediaplayer.setVolume(0, 0);
            mediaplayer.setLooping(true);
            mediaplayer.start();
        });
        // Returning true consumes errors, so no error dialog appears and no completion callback
        // fires.
        video.setOnErrorListener((mp, what, extra) -> true);

        presenter.getResourceInfo(resourceKey, "", "1", new Function1<ResourceInfo, Unit>() {
            @Override
            public Unit invoke(ResourceInfo info) {
                video.setVideoPath(info.getDownloadUrl());
                return null;
            }
        });
    }


    /**
     * The argument is handed to setVideoPath as is, so it must be a playable path or URL, not a
     * key for the presenter.
     */
    public void setVideoUrl(String resourceKey) {
        video.setOnPreparedListener(mediaplayer -> {
            mediaplayer.setVolume(0, 0);
            mediaplayer.setLooping(true);
            mediaplayer.start();
        });
        video.setOnErrorListener((mp, what, extra) -> true);

        this.resourceKey = resourceKey;
        this.directUrl = true;
        video.setVideoPath(resourceKey);
    }

    public void onResume() {
        if (resourceKey != null && !TextUtils.isEmpty(resourceKey)) {
            // Example: after setVideoUrl(path), onResume calls setVideoUrl(path) again; after
            // setData(key, p), it asks the presenter for the URL anew.
            if (directUrl) {
                setVideoUrl(resourceKey);
            } else {
                setVideo();
            }

        }

    }

    public void onPause() {
    }

    public void release() {
    }
}
