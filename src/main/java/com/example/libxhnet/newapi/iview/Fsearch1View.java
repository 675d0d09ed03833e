/*
 * Groups three sets of success, failure and no-data callbacks in one view. In the first set,
 * success also receives a count, while failure and no-data also receive a cityindex; the second
 * and third sets pass only the result or a message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fsearch1View extends IView {
    void OnFsearch1Success(Object object,int count);
    void OnFsearch1Fail(String e,int cityindex);
    void OnFsearch1Nodata(String e,int cityindex);
    void OnFsearch2Success(Object object);
    void OnFsearch2Fail(String e);
    void OnFsearch2Nodata(String e);
    void OnFsearch3Success(Object object);
    void OnFsearch3Fail(String e);
    void OnFsearch3Nodata(String e);
}
