/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku3View extends IView {
    void OnFtiku3Success(Object object);
    void OnFtiku3Fail(String e);
    void OnFtiku3Nodata(String e);
}
