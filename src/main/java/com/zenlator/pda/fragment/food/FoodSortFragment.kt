/*
 * Lists the current language's food categories and hands the chosen one back to the caller.
 * initData loads the foods from ObjectBox and sort groups them into lists by sortName, which the
 * adapter then displays. A tap posts the chosen FoodEntityList on the "foodSortSelect" event and
 * finishes the activity.
 */
package com.zenlator.pda.fragment.food

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.adapter.FoodSortAdapter
import com.zenlator.pda.databinding.FrgFoodsortBinding
import com.zenlator.pda.entity.FoodEntity
import com.zenlator.pda.entity.FoodEntityList
import com.zenlator.pda.entity.FoodEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils

import java.util.ArrayList

class FoodSortFragment : BaseFragment() {
    private var _binding: FrgFoodsortBinding? = null
    private val binding: FrgFoodsortBinding get() = _binding!!
    /**
     * Category groups shown by the adapter; sort only appends to it.
     */
    var lists: MutableList<FoodEntityList> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.frg_foodsort
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgFoodsortBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.listSort.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        val language = LanguageManager.getAppLanguagePosition()
        val foodBox = ObjectBox.getInstance().foodBox
        val list = foodBox.query().equal(FoodEntity_.language, language.toLong()).build()
            .find()
        // Must run before the adapter is built, because the adapter is given lists.
        sort(list)

        val adapter = FoodSortAdapter(lists)
        binding.listSort.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            LiveEventBus.get("foodSortSelect", FoodEntityList::class.java).post(lists[position])
            // Closes the screen once the category has been posted.
            requireActivity().finish()
        }
    }

    /**
     * Groups foods in query order. A food joins the first group whose title equals its sortName;
     * otherwise it starts a new group with itself as the only item.
     */
    fun sort(list: List<FoodEntity>) {
        LogUtils.data("size " + list.size)
        for (l in list) {
            var isExit = false
            LogUtils.data("list size " + lists.size)
            for (sort in lists) {
                LogUtils.data("list item " + l.sortName + "  sort " + sort.title)
                if (l.sortName == sort.title) {
                    // Never null, because each group is created with a list below.
                    sort.list!!.add(l)
                    isExit = true
                    break
                }
            }
            LogUtils.data("list isExit " + isExit)
            if (isExit == false) {
                val mSortlist = FoodEntityList()
                val sortNameWithoutSpaces = l.sortName!!.replace("[\\pZ]", "")
                mSortlist.title = sortNameWithoutSpaces
                val arrayList: MutableList<FoodEntity> = ArrayList()
                arrayList.add(l)
                mSortlist.list = arrayList
                lists.add(mSortlist)
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held after this point.
        _binding = null
    }
}
