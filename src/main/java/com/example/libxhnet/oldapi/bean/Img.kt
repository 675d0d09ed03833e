/*
 * Holds a mutable uuid string paired with an integer order value.
 */
package com.example.libxhnet.oldapi.bean

class Img(var uuid:String,var order:Int)
