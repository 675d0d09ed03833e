/*
 * Extends CustomData with course-specific card fields such as prices, dates, class hours and
 * button text, all starting at zero, empty strings or empty lists. Gson annotations map JSON keys
 * onto the properties. The list fields hold further CourseData items, so one object can describe a
 * card together with its nested entries.
 */
package com.example.libxhnet.oldapi.bean

class CourseData : CustomData() {
    var countdownTime = 0
    var purchased = 0

    @com.google.gson.annotations.SerializedName("priceType")
    var priceType: String = ""

    @com.google.gson.annotations.SerializedName("mainTitle")
    var mainTitle: String = ""

    @com.google.gson.annotations.SerializedName("price")
    var price: String = ""
    var priceCustom: String = ""

    @com.google.gson.annotations.SerializedName("originalPrice")
    var originalPrice: String = ""

    @com.google.gson.annotations.SerializedName("courseStartDate")
    var courseStartDate: String = ""

    @com.google.gson.annotations.SerializedName("classHour")
    var classHour: String = ""

    @com.google.gson.annotations.SerializedName("sellingPoint")
    var sellingPoint: String = ""

    @com.google.gson.annotations.SerializedName("buyPeoples")
    var buyPeoples: String = ""

    /**
     * Gson fills this from either a "list" or a "teacherList" key, so both payload shapes end up
     * in the same nested list.
     */
    @com.google.gson.annotations.SerializedName(value = "list",alternate = ["teacherList"])
    var list: List<CourseData> = emptyList()
    var joinUs: List<CourseData> = emptyList()
    var leadText = ""
    var buttonText = ""
    var cardShowStyleType = ""

    /**
     * Card style codes step by 100, from 100 for style one up to 900 for style nine.
     */
    companion object {
        /**
         * 商品卡片样式一
         */
        const val STYLE1 = 100

        /**
         * 商品卡片样式二
         */
        const val STYLE2 = 200

        /**
         * 商品卡片样式三
         */
        const val STYLE3 = 300

        /**
         * 商品卡片样式四
         */
        const val STYLE4 = 400

        /**
         * 商品卡片样式五
         */
        const val STYLE5 = 500

        /**
         * 商品卡片样式六
         */
        const val STYLE6 = 600

        /**
         * 商品卡片样式七
         */
        const val STYLE7 = 700

        /**
         * 商品卡片样式八
         */
        const val STYLE8 = 800

        /**
         * 商品卡片样式九
         */
        const val STYLE9 = 900
    }
}
