// Stand-in for the BeiZi ad SDK (com.beizi.fusion), not served by any registry: only the members this app calls.
package com.beizi.fusion;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeUnifiedAdResponse {
    String getImageUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    int getMaterialType();

    boolean isVideo();

    View getVideoView();

    ViewGroup getViewContainer();

    void registerViewForInteraction(List<View> clickViews);
}
