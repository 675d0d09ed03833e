/*
 * Holds an action, a content text and two positions kept as text.
 */
package com.example.libxhnet

class EventMsg8(val action: String, val content1: String, val position: String, val position2: String)
