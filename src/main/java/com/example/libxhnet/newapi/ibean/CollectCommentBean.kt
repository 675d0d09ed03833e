/*
 * Carries a single status string, which stays empty until assigned.
 */
package com.example.libxhnet.newapi.ibean

class CollectCommentBean {
    var status=""
}
