/*
 * Receives one of three outcomes: result, failure text, or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdcst3View extends IView {
    void OnFqjdcst3Success(Object object);
    void OnFqjdcst3Fail(String e);
    void OnFqjdcst3Nodata(String e);

}
