/*
 * Three outcome callbacks; the success one also receives an int tag next to the result.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc12View extends IView {
    void OnFqjdc12Success(int tag,Object object);
    void OnFqjdc12Fail(String e);
    void OnFqjdc12Nodata(String e);

}
