/*
 * Gives ViewPager2 one BaselPageFragment per list entry, with the page count following list.size.
 * Each fragment receives the entry's id converted to Int under INTENT_FROM_INDEX and its page
 * position under INTENT_FROM_POSITION.
 */
package com.zenlator.pda.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.event.INTENT_FROM_INDEX
import com.zenlator.pda.entity.event.INTENT_FROM_POSITION
import com.zenlator.pda.fragment.basel.BaselPageFragment
import com.zenlator.pda.utils.LogUtils

class BaselPageAdapter(val list: MutableList<BaseRateSortEntity>, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        var fragment = BaselPageFragment()
        var bundle = Bundle()
        LogUtils.data("baseRate id : " + list[position].id.toInt())
        bundle.putInt(INTENT_FROM_INDEX, list[position].id.toInt())
        bundle.putInt(INTENT_FROM_POSITION, position)
        // Passing the values as a Bundle lets FragmentStateAdapter restore recreated fragments
        // with the same arguments.
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
