package com.example.libxhbase

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages from a list of fragments, owned by the given fragment's child FragmentManager
 * and lifecycle. Each page's id is its fragment's hashCode, so a new list with new fragments
 * replaces the old pages.
 */
class LifeFragmentStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var fragments: List<Fragment> = emptyList()

    fun setFragmentList(list: List<Fragment>) {
        fragments = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
}
