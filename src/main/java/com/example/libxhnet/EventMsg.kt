/*
 * Holds an action text paired with an integer position, both read-only.
 */
package com.example.libxhnet

class EventMsg(val action: String, val position: Int)
