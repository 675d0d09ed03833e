/*
 * Bare ViewHolder that wraps any item view and holds no extra state.
 */
package com.example.questions.dadpter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Holder(view: View):RecyclerView.ViewHolder(view){

}
