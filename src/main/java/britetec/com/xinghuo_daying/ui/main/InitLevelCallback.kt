/*
 * Copies the list from a FtkBeanCom2 response into a shared Ref.ObjectRef. The ObjectRef lets the
 * caller reassign a captured variable from inside this callback and read it afterward.
 */
package britetec.com.xinghuo_daying.ui.main

import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2

import kotlin.jvm.internal.Ref

internal class InitLevelCallback(private val beans: Ref.ObjectRef<ArrayList<FeedbackQuestion2>>) : Function1<FtkBeanCom2<com.example.libxhnet.oldapi.bean.FeedbackQuestion2>, Unit> {
    override fun invoke(p1: FtkBeanCom2<com.example.libxhnet.oldapi.bean.FeedbackQuestion2>) {
        beans.element = p1.list as ArrayList<FeedbackQuestion2>
    }
}
