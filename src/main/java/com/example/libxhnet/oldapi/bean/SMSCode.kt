/*
 * Holds a phone number and a type string, both required and mutable.
 */
package com.example.libxhnet.oldapi.bean

class SMSCode(var phone: String, var type: String) {

}
