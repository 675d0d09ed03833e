package com.example.appxhmy

import com.example.libxhnet.BASE_URL

internal class MineFragment2HandleEvent18(private val fragment: MineFragment2) : () -> Unit {
    override fun invoke() {
        // No key is known before the first answer: the user's own project is asked for.
        fragment.presenter.get_fx_a1(
            "" + (BASE_URL + "distribution/entryInfo"),
            fragment.distributionKey ?: "",
            MineFragment2HandleEvent18Result(fragment),
            MineFragment2HandleEvent18Error
        )
    }

}
