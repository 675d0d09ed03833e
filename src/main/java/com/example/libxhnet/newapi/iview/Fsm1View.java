package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Success hands over a plain Object, so implementers must cast it; state echoes the state
 * the request was sent with.
 */
public interface Fsm1View extends IView {
    void OnFsm1Success(Object object, int state);
    void OnFsm1Fail(String e);
    void OnFsm1Nodata(String e);

}
