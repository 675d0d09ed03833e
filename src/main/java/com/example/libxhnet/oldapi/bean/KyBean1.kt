/*
 * Holds a replaceable, mutable list of KyBean1Item1 entries that starts empty.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

class KyBean1 :Serializable {
    var list = kotlin.collections.ArrayList<KyBean1Item1>()
}
