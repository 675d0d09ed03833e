/*
 * A singleton string handler whose invoke does nothing with its argument.
 */
package britetec.com.xinghuo_daying2.ui.home

internal object HomePresenterGetListeningExamList1:(String)->Unit{
    override fun invoke(p1: String) {
    }

}
