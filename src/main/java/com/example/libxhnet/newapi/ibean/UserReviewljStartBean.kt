/*
 * Holds reviewNumber as text, which defaults to empty rather than zero.
 */
package com.example.libxhnet.newapi.ibean

class UserReviewljStartBean {
    var reviewNumber: String = ""
}
