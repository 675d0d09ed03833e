/*
 * Receives one of three outcomes: result, failure text, or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc6View extends IView {
    void OnFqjdc6Success(Object object);
    void OnFqjdc6Fail(String e);
    void OnFqjdc6Nodata(String e);

}
