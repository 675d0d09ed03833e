/*
 * View callbacks for a success object, a failure string, or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc7View extends IView {
    void OnFqjdc7Success(Object object);
    void OnFqjdc7Fail(String e);
    void OnFqjdc7Nodata(String e);

}
