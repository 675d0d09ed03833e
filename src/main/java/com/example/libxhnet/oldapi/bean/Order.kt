package com.example.libxhnet.oldapi.bean

/**
 * 待支付的订单。
 */
class Order
