/*
 * Parcelable carrier for a list of questions and the index of the current one. writeToParcel
 * writes qIndex and then the list, and the private Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.example.libxhnet.oldapi.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 电子书的一组练习题与当前做到的题（qIndex），作为参数在页面间传递。
 */
class EBookPractice() : Parcelable {
    var qIndex: Int = 0
    var questionList: ArrayList<QuestionP> = arrayListOf()

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this() {
        qIndex = parcel.readInt()
        // The list is read back as one Serializable, so every QuestionP must be serializable. A
        // null result or a result of another type falls back to an empty list.
        questionList = parcel.readSerializable() as? ArrayList<QuestionP> ?: arrayListOf()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(qIndex)
        dest.writeSerializable(questionList)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EBookPractice> {
            override fun createFromParcel(parcel: Parcel) = EBookPractice(parcel)
            override fun newArray(size: Int) = arrayOfNulls<EBookPractice>(size)
        }
    }
}
