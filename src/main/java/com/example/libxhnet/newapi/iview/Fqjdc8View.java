/*
 * Success carries an int tag plus the result; failure and no-data carry text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc8View extends IView {
    void OnFqjdc8Success(int tag,Object object);
    void OnFqjdc8Fail(String e);
    void OnFqjdc8Nodata(String e);

}
