/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku1View extends IView {
    void OnFtiku1Success(Object object);
    void OnFtiku1Fail(String e);
    void OnFtiku1Nodata(String e);

}
