package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Success hands over a plain Object, so implementers must cast it; there is no separate no-data callback.
 */
public interface Findex2study1View extends IView {
    void OnFindex2study1Success(Object object);
    void OnFindex2study1Fail(String e);
    void OnFindex2study1Nodata(String nodata);
}
