/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fstudy2View extends IView {
    void OnFstudy2Success(Object object);
    void OnFstudy2Fail(String e);
    void OnFstudy2Nodata(String e);
}
