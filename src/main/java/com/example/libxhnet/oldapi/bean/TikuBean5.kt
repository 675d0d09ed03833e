/*
 * Holds a fixed reference to a mutable TikuBean51 list that starts empty.
 */
package com.example.libxhnet.oldapi.bean

import java.util.ArrayList

class TikuBean5 {

    val list = ArrayList<TikuBean51>()

}
