package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

/**
 * Every callback also carries the position the request was made for.
 */
public interface Ftiku12View extends IView {
    void OnFtiku12Success(Object object, int position);
    void OnFtiku12Fail(String e, int position);
    void OnFtiku12Nodata(String e, int position);
}
