/*
 * Always supplies the same constant string "10", whenever it is invoked.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal object TikuExamParsingFragment1TypeName2 : Function0<String> {
        override fun invoke(): String {
            return "10"
        }
}
