/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku9View extends IView {
    void OnFtiku9Success(Object object);
    void OnFtiku9Fail(String e);
    void OnFtiku9Nodata(String e);
}
