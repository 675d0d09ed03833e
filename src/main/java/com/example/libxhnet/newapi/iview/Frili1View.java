package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Success hands over a plain Object, so implementers must cast it, and the position the request was made for.
 */
public interface Frili1View extends IView {
    void OnFrili1Success(Object object, int position);
    void OnFrili1Fail(String e);
    void OnFrili1Nodata(String e);
}
