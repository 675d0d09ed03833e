package com.example.appxhmy.offline

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The e-book page of the offline screen. E-book words are read online only (no e-book download is
 * recorded on the device), so the page says there is nothing downloaded.
 */
class EBookDownLoadFragment : Fragment() {

    companion object {
        fun newInstance(): EBookDownLoadFragment = EBookDownLoadFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            text = "暂无下载的电子书"
        }
    }
}
