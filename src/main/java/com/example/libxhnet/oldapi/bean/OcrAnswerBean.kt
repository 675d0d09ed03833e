/*
 * Declares a class with no properties or methods of its own.
 */
package com.example.libxhnet.oldapi.bean

class OcrAnswerBean
