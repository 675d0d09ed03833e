/*
 * Serializable wrapper whose list of RiliBean2 entries stays null until assigned.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class RiliBean1 : Serializable {
    var list: List<RiliBean2>? = null
}
