/*
 * Groups answered practice questions under a book key and a catalog key.
 */
package com.example.libxhnet.oldapi.bean

public class EBookPracticeAnswer {
    public var smartBookKey: String = ""

    public var catalogKey: String = ""
    var questionList: MutableList<EBookPracticeQuestion> = java.util.ArrayList<EBookPracticeQuestion>()
}
