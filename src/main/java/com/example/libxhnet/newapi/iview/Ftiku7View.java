/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku7View extends IView {
    void OnFtiku7Success(Object object);
    void OnFtiku7Fail(String e);
    void OnFtiku7Nodata(String e);
}
