/*
 * Pairs an action text with a Boolean flag named position, read-only.
 */
package com.example.libxhnet

class EventMsg11(val action: String, val position: Boolean)
