/*
 * Holds one key; newWordKey stays empty until a value is set.
 */
package com.example.libxhnet.oldapi.bean

/**
 * 加入生词本的结果：生词的 key。
 */
class RecordNewWord {
    var newWordKey: String = ""
}
