@file:JvmName("XhdUrls")

package britetec.com.xinghuo_daying

/**
 * The earlier version's server and H5 addresses. They are the program's own settings
 * (com.example.libxhnet.BASE_URL / WEB_BASE_URL), so a switch of address made here is seen by the
 * program and the other way round.
 */
var BASE_URL: String?
    get() = com.example.libxhnet.BASE_URL
    set(value) {
        com.example.libxhnet.BASE_URL = value!!
    }

var WEB_BASE_URL: String?
    get() = com.example.libxhnet.WEB_BASE_URL
    set(value) {
        com.example.libxhnet.WEB_BASE_URL = value!!
    }

/** SPUtils keys under which the switched addresses are stored (the program's keys). */
const val default_url1key = com.example.libxhnet.default_url1key
const val default_url2key = com.example.libxhnet.default_url2key
