/*
 * A LinearLayout that inflates the question_04 layout into itself and shows a question stem in a
 * RichText title. Both setData overloads write the stem to the title, or an empty string when
 * stem() returns null.
 */
package com.example.questions.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.example.questions.Item
import com.example.questions.QuestionInfo
import com.example.questions.R
import com.github.moon.RichText
import kotlin.properties.Delegates

public class QuestionView04 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var view: View by Delegates.notNull<View>()
    private var tvTitle: RichText by Delegates.notNull<RichText>()

    init {
        // The layout must be attached before init() runs, or findViewById finds no tv_title and
        // the cast to RichText throws.
        view = LayoutInflater.from(context).inflate(R.layout.question_04, this, true)
        init()
    }


    private fun init() {
        tvTitle = findViewById(R.id.tv_title) as RichText
    }

    public fun setData(question: QuestionInfo) {
        tvTitle.text(question.stem() ?: "")
    }

    public fun setData(question: Item) {
        tvTitle.text(question.stem() ?: "")

    }

}
