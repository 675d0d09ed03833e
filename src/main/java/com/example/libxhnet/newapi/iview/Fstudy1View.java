/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fstudy1View extends IView {
    void OnFstudy1Success(Object object);
    void OnFstudy1Fail(String e);
    void OnFstudy1Nodata(String e);
}
