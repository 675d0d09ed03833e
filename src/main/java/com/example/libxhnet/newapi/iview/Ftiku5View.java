/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku5View extends IView {
    void OnFtiku5Success(Object object);
    void OnFtiku5Fail(String e);
    void OnFtiku5Nodata(String e);
}
