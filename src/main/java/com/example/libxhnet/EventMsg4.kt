/*
 * Holds an action text, one content text and an integer position.
 */
package com.example.libxhnet

class EventMsg4(val action: String, val content1: String, val position: Int)
