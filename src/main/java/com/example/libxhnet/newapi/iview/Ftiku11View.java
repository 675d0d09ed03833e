/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku11View extends IView {
    void OnFtiku11Success(Object object);
    void OnFtiku11Fail(String e);
    void OnFtiku11Nodata(String e);
}
