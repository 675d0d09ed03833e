/*
 * Implements the popup back-click listener with an empty onback1, so back clicks here do nothing.
 */
package britetec.com.xinghuo_daying2.ui.cc

import britetec.com.xinghuo_daying2.ui.cc.popup.GoodsPopup2

class PopBackClickListener: GoodsPopup2.OnPopBackClickLinster {
    override fun onback1() {
    }
}
