/*
 * View callbacks where success also carries an int tag alongside the result object.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc10View extends IView {
    void OnFqjdc10Success(int tag,Object object);
    void OnFqjdc10Fail(String e);
    void OnFqjdc10Nodata(String e);

}
