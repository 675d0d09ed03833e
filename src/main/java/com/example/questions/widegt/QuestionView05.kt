/*
 * A LinearLayout that inflates question_05, where the user types an answer into an EditText and
 * submits it with a button. A click passes the trimmed text to the select callback, if one is set.
 * setData acts only in analysis mode: it stops the field taking focus, shows the stored user
 * answer and picks a background by whether that answer equals the correct one.
 */
package com.example.questions.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.example.questions.Item
import com.example.questions.R
import kotlin.properties.Delegates
import org.jetbrains.anko.backgroundResource

public class QuestionView05 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var view: View by Delegates.notNull<View>()

    /**
     * Set by the owner; while it is null, clicks on the commit button do nothing.
     */
    var select: ((content: String) -> Unit)? = null

    private var option: EditText by Delegates.notNull()
    private var btCommit: Button by Delegates.notNull()

    init {
        view = LayoutInflater.from(context).inflate(R.layout.question_05, this, true)
        init()
    }


    private fun init() {
        option = findViewById(R.id.tv_option) as EditText
        btCommit = findViewById(R.id.bt_commit) as Button

        btCommit.setOnClickListener {
            select?.invoke(option.text.toString().trim())
        }
    }

    public fun setData(item: Item, analysis: Boolean) {
        // When analysis is false nothing is changed, so the field keeps its layout defaults and
        // stays editable.
        if (analysis) {
            option.setFocusable(false)

            option.setText(item.useranswer() ?: "")

            // This is Kotlin's nullable equals, so two null answers count as a match, while a null
            // user answer against a non-null answer takes the else branch.
            if (item.useranswer().equals(item.answer())) {
                option.backgroundResource = com.example.questions.R.drawable.bg_shape_3_4cd964_ff
            } else {
                option.backgroundResource = com.example.questions.R.drawable.bg_shape_3_fa7062_ff
            }
        }

    }



}
