/*
 * Success passes an int tag with the result; failure and no-data pass only a message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc11View extends IView {
    void OnFqjdc11Success(int tag,Object object);
    void OnFqjdc11Fail(String e);
    void OnFqjdc11Nodata(String e);

}
