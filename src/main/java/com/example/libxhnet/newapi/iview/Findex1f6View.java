/*
 * View receives a success object, or a message string when the call fails or returns nothing.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f6View extends IView {
    void OnFindex1f6Success(Object object);
    void OnFindex1f6Fail(String e);
    void OnFindex1f6Nodata(String e);

}
