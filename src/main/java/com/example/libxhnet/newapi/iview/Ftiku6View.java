/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku6View extends IView {
    void OnFtiku6Success(Object object);
    void OnFtiku6Fail(String e);
    void OnFtiku6Nodata(String e);

}
