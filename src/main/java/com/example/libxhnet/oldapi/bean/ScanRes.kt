/*
 * Pairs a list of ScanResItem entries with a book name and a name, and is Serializable.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable
import java.util.ArrayList

class ScanRes(
    var resources: ArrayList<ScanResItem>,
    var bookName: String,
    var name: String
) : Serializable
