/*
 * Holds only an id string, which stays empty until assigned.
 */
package com.example.libxhnet.newapi.ibean

class KaoYanSubmitBean {
    var id: String = ""
}
