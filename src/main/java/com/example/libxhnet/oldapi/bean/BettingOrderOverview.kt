/*
 * Serializable snapshot of an order overview's display flags, URLs, required counts and popup
 * text.
 */
package com.example.libxhnet.oldapi.bean

import java.io.Serializable

/**
 * Every field has a default, so any subset may be passed.
 */
data class BettingOrderOverview(
    val collegeQuickPack: Boolean = false,
    val showVamAgreement: Boolean = false,
    val vamAgreementUrl: String = "",
    val requiredCompletedCount: Int = 0,
    val requiredTotalCount: Int = 0,
    val courseAgreementUrl: String = "",
    val showRefundEntry: Boolean = false,
    val refundUrl: String = "",
    val achievementPopup: String = ""
) : Serializable
