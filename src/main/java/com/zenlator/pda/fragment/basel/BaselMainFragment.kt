/*
 * Lists basal-rate sort entities from ObjectBox, ordered by baselType descending, as a horizontal
 * tab strip (listNav) tied to a ViewPager2 of BaselPageAdapter pages. Selection syncs both ways: a
 * page change updates the tab adapter's position, Constants.mBaselFragmentSelect and the strip
 * scroll, while a tab click sets the pager page. initView registers the page callback and then
 * calls initPage, which queries the list and picks the start item. initData listens on three
 * LiveEventBus channels that reload through refreshNav or rebuild through initPage(true), each
 * replacing the shared mListSort.
 */
package com.zenlator.pda.fragment.basel

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.adapter.BaselPageAdapter
import com.zenlator.pda.adapter.BaselSortAdapter
import com.zenlator.pda.databinding.FrgBaserateMainBinding
import com.zenlator.pda.entity.BaseRateSortEntity
import com.zenlator.pda.entity.BaseRateSortEntity_
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.manager.PumpManager
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.widget.CenterLayoutManager

class BaselMainFragment : BaseFragment() {
    private var _binding: FrgBaserateMainBinding? = null
    private val binding get() = _binding!!
    /**
     * This is null until initPage runs and is replaced by every query. The page callback indexes
     * into it by pager position.
     */
    var mListSort: MutableList<BaseRateSortEntity>? = null
    lateinit var mSortAdapter: BaselSortAdapter
    lateinit var linearLayoutManager: CenterLayoutManager

    override fun getLayoutResId(): Int {
        return R.layout.frg_baserate_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgBaserateMainBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {

        linearLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.listNav.layoutManager = linearLayoutManager
        // On each page change, the entity at that position becomes the global selection, so
        // mListSort must cover every pager position.
        binding.page.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
// 获取选中的tab位置
                mSortAdapter.position = position
                // 将选中的tab放在中间显示

                Constants.mBaselFragmentSelect = mListSort!![position].id
                mSortAdapter.notifyDataSetChanged()
                if (binding.listNav != null) {
                    linearLayoutManager.smoothScrollToPosition(
                        binding.listNav,
                        RecyclerView.State(),
                        position
                    )
                }

            }
        })

        initPage()
    }

    private fun refreshNav() {
        // The query is re-run and pushed into the existing tab adapter. The pager then gets a new
        // adapter and the old position index back, so if the new order differs, the same index can
        // show another entity.
        mListSort = ObjectBox.getInstance().baseRateSortBox.query().orderDesc(
            BaseRateSortEntity_.baselType
        ).build().find()
        LogUtils.data("mListSort " + mListSort)
        mSortAdapter.setList(mListSort)
        mSortAdapter.notifyDataSetChanged()
        binding.page.adapter = BaselPageAdapter(
            mListSort!!,
            activity as AppCompatActivity
        )
        // The pager keeps up to three pages on each side of the current one alive.
        binding.page.offscreenPageLimit = 3
        binding.page.currentItem = mSortAdapter.position
    }

    private fun initPage(isRefresh: Boolean = false) {
// 初始化导航栏
        mListSort = ObjectBox.getInstance().baseRateSortBox.query().orderDesc(
            BaseRateSortEntity_.baselType
        ).build().find()
        // mBaselSortSelectItem is compared with entity ids below. For example, with 5 and ids
        // [7,5,3], selectItem starts at 4 and becomes 1. With no match it stays 4, and with 0 it
        // stays 0.
        var selectItem = 0
        if (PumpManager.get().mBaselSortSelectItem != 0)
            selectItem = PumpManager.get().mBaselSortSelectItem - 1
        mListSort?.apply {
            for ((i,it) in this.withIndex()) {
                if (it.id.toInt() == PumpManager.get().mBaselSortSelectItem) {
                    selectItem = i
                    // return@apply ends the search at the first matching id.
                    return@apply
                }

            }
        }


        // The page callback from initView reads mSortAdapter on every page selection, so it is
        // created before the pager gets its adapter and current item.
        mSortAdapter = BaselSortAdapter(mListSort, selectItem)
        binding.listNav.adapter = mSortAdapter
        // Setting currentItem at the end fires onPageSelected, which then updates
        // Constants.mBaselFragmentSelect for the clicked tab.
        mSortAdapter.setOnItemClickListener { adapter, _, position ->
            // 设置选中的tab位置
            mSortAdapter.position = position
            linearLayoutManager.smoothScrollToPosition(
                binding.listNav,
                RecyclerView.State(),
                position
            )
            adapter.notifyDataSetChanged()
            binding.page.currentItem = position
        }
        // 初始化page 和 nav的交互
        binding.page.adapter = BaselPageAdapter(
            mListSort!!, activity as AppCompatActivity
        )
        binding.page.offscreenPageLimit = 3

        if (!mListSort.isNullOrEmpty()) {
            // This records the first entity's id, not the one at selectItem. A later
            // onPageSelected overwrites it.
            Constants.mBaselFragmentSelect = mListSort?.get(0)?.id ?: 0L
        }

        if (isRefresh) {
            // After an add, the target is the list size, one past the last index. With 4 entries
            // it is 4, and ViewPager2 clamps currentItem to page 3.
            selectItem = mListSort!!.size
        }
        linearLayoutManager.smoothScrollToPosition(
            binding.listNav,
            RecyclerView.State(),
            selectItem
        )
        binding.page.currentItem = selectItem


    }


    override fun initData() {
        // The observers use the fragment as lifecycle owner, and the event payloads are ignored.
        // Each handler hops to the UI thread and is skipped while activity is null.
        LiveEventBus.get(
            "baseRateUpDate",
            BaseRateSortEntity::class.java
        ).observe(this) {
            activity?.runOnUiThread {
                LogUtils.data("刷新导航栏")
                refreshNav()
            }

        }
        // An add rebuilds both adapters and jumps to the end of the list.
        LiveEventBus.get("baselAdd", Boolean::class.java).observe(this) {
            activity?.runOnUiThread {
                initPage(true)
            }

        }
        LiveEventBus.get(
            "baseRateSortRefreshm",
            Boolean::class.java
        ).observe(this) {
            activity?.runOnUiThread {
                refreshNav()

                LogUtils.data("收到更新基础率消息2 " + mListSort!!.size)
                mSortAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * After this, reading binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
