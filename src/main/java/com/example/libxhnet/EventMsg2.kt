/*
 * Holds an action text with one read-only content text value.
 */
package com.example.libxhnet

class EventMsg2(val action: String, val content1: String)
