/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku8View extends IView {
    void OnFtiku8Success(Object object);
    void OnFtiku8Fail(String e);
    void OnFtiku8Nodata(String e);
}
