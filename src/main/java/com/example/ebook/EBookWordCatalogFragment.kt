package com.example.ebook

/**
 * Key strings used in this file; code that stores or reads these values must use the same strings.
 */
private const val KEY = "key"
private const val ISOWN = "isOwn"
