/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku10View extends IView {
    void OnFtiku10Success(Object object);
    void OnFtiku10Fail(String e);
    void OnFtiku10Nodata(String e);
}
