/*
 * Holds an action text plus integer duration and position, all read-only.
 */
package com.example.libxhnet

class EventMsg3(val action: String, val duration: Int, val position: Int)
