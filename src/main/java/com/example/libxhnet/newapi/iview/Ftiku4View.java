/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku4View extends IView {
    void OnFtiku4Success(Object object);
    void OnFtiku4Fail(String e);
    void OnFtiku4Nodata(String e);

}
