/*
 * Bundles an action with four read-only text keys and type fields.
 */
package com.example.libxhnet

class EventMsg19(val action: String, val priKey: String, val resourceType: String, val practiseType: String, val userPractiseKey: String)
