/*
 * Wraps a single reassignable list of Lesson2 items.
 */
package com.example.libxhnet.oldapi.bean

class HomeData3(var list: List<Lesson2>)
