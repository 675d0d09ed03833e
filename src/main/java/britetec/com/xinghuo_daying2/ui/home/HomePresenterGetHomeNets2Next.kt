/*
 * Unwraps an XHResults whose body is an FtkBeanCom2 of Findex1f2Bean2 and passes that body, still
 * wrapped in FtkBeanCom2, to onNext.
 */
package britetec.com.xinghuo_daying2.ui.home

import com.example.libxhnet.XHResults
import com.example.libxhnet.newapi.ibean.Findex1f2Bean2
import com.example.libxhnet.newapi.ibean.FtkBeanCom2

internal class HomePresenterGetHomeNets2Next(private val onNext:(FtkBeanCom2<Findex1f2Bean2>)->Unit):(XHResults<FtkBeanCom2<Findex1f2Bean2>>)->Unit{
    override fun invoke(p1: XHResults<FtkBeanCom2<Findex1f2Bean2>>) {
        onNext(p1.body)
    }

}
