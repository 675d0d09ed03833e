package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Begins a transaction and runs block on it; the block commits it itself.
 */
inline fun FragmentManager.transaction(block: FragmentTransaction.() -> Unit) {
    beginTransaction().block()
}
