package com.example.appxhmy.setting

/**
 * One row of the privacy settings list: a permission, what it is used for, and whether it is on.
 * permissionKey says which system permission the row checks (CAMERA, STORAGE, CALENDAR, MIKE).
 */
data class PrivacyPermissionItem(
    val title: String,
    val description: String,
    var statusText: String,
    val permissionKey: String
)
