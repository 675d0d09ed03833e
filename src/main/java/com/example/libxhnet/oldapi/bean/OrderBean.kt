/*
 * Groups a key with two price values, all three required as strings at construction.
 */
package com.example.libxhnet.oldapi.bean

class OrderBean (var key: String, var payPrice: String, var postagePrice: String)
