package com.example.libxhnet

/**
 * Event carrying only an action tag (e.g. "showTipsDialog").
 */
class EventMsgUtils(val action: String)
