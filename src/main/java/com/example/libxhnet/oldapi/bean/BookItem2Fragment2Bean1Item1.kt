/*
 * Mutable record of one support type's unit counts and percentage, all strings defaulting to
 * empty.
 */
package com.example.libxhnet.oldapi.bean

class BookItem2Fragment2Bean1Item1 {
    var supportType: String = ""
    var supportName: String = ""
    var totalUnits: String = ""
    var completedUnits: String = ""
    var progressPercentage: String = ""
}
