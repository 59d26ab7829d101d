/*
 * Hosts three history pages in a ViewPager2 with swiping turned off, so the bottom navigation is
 * the only way to change page. Home, bolus and server menu items map to pages 0, 1 and 2, which
 * are the positions of the instances in fragmentList. The adapter hands back these held instances
 * instead of creating new ones. After layout, it also adjusts the spacing between each navigation
 * icon and its label.
 */
package com.zenlator.pda.fragment.history

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgHistoryAllBinding
import com.zenlator.pda.fragment.base.BaseFragment

class HistoryAllFragment : BaseFragment() {
    private var _binding: FrgHistoryAllBinding? = null
    private val binding get() = _binding!!

    /**
     * Although declared lazy, all three are created at construction, because the init block reads
     * them to fill fragmentList.
     */
    private val historyHomeFragment: HistoryHomeFragmentV2 by lazy { HistoryHomeFragmentV2() }
    private val historyFragment: HistoryFragment by lazy { HistoryFragment() }
    private val trendFragment: TrendsFragment by lazy { TrendsFragment() }

    /**
     * List order sets page indexes and must stay in step with the switchFragment numbers in
     * onNavigationItemSelected.
     */
    val fragmentList: ArrayList<Fragment> = arrayListOf()
    init {
        fragmentList.add(historyHomeFragment)
        fragmentList.add(historyFragment)
        fragmentList.add(trendFragment)
    }

    override fun getLayoutResId() = R.layout.frg_history_all

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgHistoryAllBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        initViewPager()
        binding.navView.setOnNavigationItemSelectedListener(onNavigationItemSelected)
        adjustBottomNavigationSpacing()
    }

    // Sets the gap between each navigation item's icon and its label
    private fun adjustBottomNavigationSpacing() {
        // Posted so the loop runs after the navigation view has built its item views; if the first
        // child is not a ViewGroup the adjustment is skipped.
        binding.navView.post {
            val menuView = binding.navView.getChildAt(0) as? ViewGroup ?: return@post
            for (i in 0 until menuView.childCount) {
                val itemView = menuView.getChildAt(i)
                // Items without a view under Material's icon id are left unchanged.
                val icon = itemView.findViewById<View>(com.google.android.material.R.id.icon)
                if (icon != null) {
                    val lp = icon.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.bottomMargin = resources.getDimensionPixelSize(R.dimen.nav_icon_text_spacing)
                    icon.layoutParams = lp
                }
            }
        }
    }

    /**
     * Returning true tells BottomNavigationView to show the tapped item as selected, even for an
     * id not handled here.
     */
    private val onNavigationItemSelected = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.home -> switchFragment(0)
            R.id.bolus -> switchFragment(1)
            R.id.server -> {
                switchFragment(2)
            }
        }
        true
    }

    private fun switchFragment(position: Int): Boolean {
        // false jumps straight to the page without the scroll animation.
        binding.mainViewpager.setCurrentItem(position, false)
        return true
    }

    private fun initViewPager() {
        binding.mainViewpager.isUserInputEnabled = false
        // The limit of 4 is above the three pages, so every page stays alive once it has been
        // created.
        binding.mainViewpager.offscreenPageLimit = 4

        val fragmentAdapter: FragmentStateAdapter =
            object : FragmentStateAdapter(this@HistoryAllFragment) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the instance already held in fragmentList for this position.
                    return fragmentList[position]
                }

                override fun getItemCount(): Int {
                    return fragmentList.size
                }
            }
        binding.mainViewpager.adapter = fragmentAdapter
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
