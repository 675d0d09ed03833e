package com.pelvivel.appcommon.jiekou

/**
 * Answer of HomePresenter.getss1: the number of goods in the user's shopping cart, as text.
 */
class Ss1Bean {
    var cartCount: String = "0"
}
