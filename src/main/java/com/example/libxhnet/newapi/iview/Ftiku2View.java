/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku2View extends IView {
    void OnFtiku2Success(Object object);
    void OnFtiku2Fail(String e);
    void OnFtiku2Nodata(String e);
}
