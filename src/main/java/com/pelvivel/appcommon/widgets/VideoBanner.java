/*
 * Shows a banner made of a Glide-loaded cover image, a live marker and a muted, looping video
 * whose path is fetched through the presenter. setData stores the advert info and presenter, fills
 * the cover and marker, then calls setVideo. onResume repeats setVideo from the stored state, so
 * it does nothing until setData has run. The download URL arrives asynchronously in the presenter
 * callback, and playback starts only once the VideoView reports it is prepared.
 */
package com.pelvivel.appcommon.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.libxhnet.oldapi.bean.LiveAdverInfo;
import com.example.libxhnet.oldapi.bean.ResourceInfo;
import com.pelvivel.appcommon.R;
import com.pelvivel.appcommon.jiekou.HomePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoBanner extends ConstraintLayout {
    private Context mContext;
    private VideoView video;
    private ImageView imgCover;
    private CardView cv_video;
    private View ctl_Living;
    private HomePresenter presenter;
    /**
     * Kept so onResume can reload the video; null until setData runs.
     */
    private LiveAdverInfo info;

    public VideoBanner(Context context) {
        super(context);
        initView();
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor inflates the layout and binds the child views before setData is used.
        initView();
    }

    public VideoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.view_banner, this);
        mContext = view.getContext();
        video = view.findViewById(R.id.video);
        imgCover = view.findViewById(R.id.imgCover);
        cv_video = view.findViewById(R.id.cv_video);
        ctl_Living = view.findViewById(R.id.ctl_Living);

    }

    /**
     * info and presenter must be non-null: getImg is called on info here, and getResourceInfo on
     * presenter in setVideo, straight away.
     */
    public void setData(LiveAdverInfo info, HomePresenter presenter) {
        this.presenter = presenter;
        this.info = info;
        Glide.with(mContext).load(info.getImg()).into(imgCover);
        // Calling equals on the constant means a null type hides the live marker instead of
        // throwing; only the exact string "1" shows it.
        ctl_Living.setVisibility("1".equals(info.getType()) ? VISIBLE : GONE);
        setVideo();
    }

    private void setVideo() {
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaplayer) {
                mediaplayer.setVolume(0, 0);
                mediaplayer.setLooping(true);
                mediaplayer.start();
            }
        });
        // Returning true marks errors as handled, so VideoView shows no error dialog and does not
        // report completion; playback just stops.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });

        // The callback parameter shadows the info field, so inside it info is the fetched
        // ResourceInfo; the video path is set only after the presenter answers.
        presenter.getResourceInfo(info.getResourceKey(), "", "1", new Function1<ResourceInfo, Unit>() {
            @Override
            public Unit invoke(ResourceInfo info) {
                video.setVideoPath(info.getDownloadUrl());
                return null;
            }
        });
    }

    public void onResume() {
        if (info != null && !TextUtils.isEmpty(info.getResourceKey())) {
            setVideo();
        }

    }

    public void onPause() {
    }

    public void release() {
    }
}
