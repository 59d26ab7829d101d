/*
 * Lets the user browse the current app language's foods by category or search them by name.
 * getFootData loads the foods from the ObjectBox food box, and sort groups them into the shared
 * lists field, one FoodEntityList per category, then fills the category icon grid. Typing in the
 * search field hides the grid and shows a result list. Text starting with "#" keeps only the
 * category with that title, and any other text keeps the foods whose names contain it. Tapping an
 * icon writes "#" plus the category title into the field, which runs the category search through
 * the same text listener.
 */
package com.zenlator.pda.fragment.food

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.KeyboardUtils
import com.zenlator.pda.R
import com.zenlator.pda.adapter.FoodAdapter
import com.zenlator.pda.adapter.FoodSortIconAdapter
import com.zenlator.pda.databinding.FrgFoodbaseSearchBinding
import com.zenlator.pda.entity.FoodEntity
import com.zenlator.pda.entity.FoodEntityList
import com.zenlator.pda.entity.FoodEntity_
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils

class FoodSearchFragment : BaseFragment() {
    private var _binding: FrgFoodbaseSearchBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding: FrgFoodbaseSearchBinding get() = _binding!!
    /**
     * Category groups rebuilt by sort on every reload; both searches reload it before filtering.
     */
    var lists: MutableList<FoodEntityList> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.frg_foodbase_search
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgFoodbaseSearchBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.txtCancel.setOnClickListener { requireActivity().finish() }
        // Clearing the text fires onTextChanged with empty text, which brings back the icon grid
        // and hides this button.
        binding.ivSearchClose.setOnClickListener { binding.etContent.setText(null) }
        binding.llParent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etContent)
        }
        binding.listSort.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listSortIcon.layoutManager = GridLayoutManager(context, 4)

        val context = requireContext()
        // Loads the data and fills the icon grid before the user can type anything.
        getFootData(context)
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text switches back to the category grid and hides the results and the
                // clear button.
                if (s.isEmpty()) {
                    binding.listSortIcon.visibility = View.VISIBLE
                    binding.listSort.visibility = View.GONE
                    binding.ivSearchClose.visibility = View.GONE
                } else {
                    // A leading "#" means a category search
                    if (s.startsWith("#")) {
                        onSortSearch(s.toString())
                    } else {
                        onSearch(s.toString())
                    }
                    binding.listSortIcon.visibility = View.GONE
                    binding.listSort.visibility = View.VISIBLE
                    binding.ivSearchClose.visibility = View.VISIBLE
                }

            }


            override fun afterTextChanged(s: Editable) {
            }
        })
        // Reruns the current search when a "foodADD" event arrives, so the results match freshly
        // reloaded data; the observer is tied to this fragment's lifecycle.
        LiveEventBus.get("foodADD", Boolean::class.java).observe(this) {
            val s = binding.etContent.text
            if (s != null && s.isNotEmpty()) {
                if (s.startsWith("#")) {
                    onSortSearch(s.toString())
                } else {
                    onSearch(s.toString())
                }
                binding.listSortIcon.visibility = View.GONE
                binding.listSort.visibility = View.VISIBLE
                binding.ivSearchClose.visibility = View.VISIBLE
            } else {
                binding.listSortIcon.visibility = View.VISIBLE
                binding.listSort.visibility = View.GONE
                binding.ivSearchClose.visibility = View.GONE
            }
        }
    }
    /**
     * Shows only the categories whose title equals the keyword with every "#" removed, so "#Fruit"
     * matches the title "Fruit". The match is exact and case-sensitive, so a partial name gives an
     * empty list.
     */
    fun onSortSearch(keyword: String) {
        val context = requireActivity()
        getFootData(context)
        // Holds the same FoodEntityList objects as lists, not copies of them.
        val listSwap = mutableListOf<FoodEntityList>()
        listSwap.addAll(lists)
        val filter=listSwap.filter { it.title == keyword.replace("#","") }
        binding.listSort.adapter = FoodAdapter(filter as MutableList<FoodEntityList>)
    }

    /**
     * A blank keyword shows an empty list. Otherwise each category's foods are narrowed to names
     * containing the keyword, case-sensitively, so "app" keeps "apple" but not "Apple".
     */
    fun onSearch(keyword: String) {
        if (keyword.isBlank()) {
            binding.listSort.adapter = FoodAdapter(ArrayList())
            return
        }
        LogUtils.data("size " + lists.size + " word " + keyword)
        val context = requireActivity()
        // The reload is required because the loop below replaces each shared group's list with its
        // filtered list; without it, the previous search's result would carry into this one.
        getFootData(context)
        val listSwap = mutableListOf<FoodEntityList>()
        listSwap.addAll(lists)
        for (entityList in listSwap) {
            entityList.list = entityList.list?.filter {
                // A food with a null name throws here.
                it.foodName!!.contains(keyword)
            } as MutableList<FoodEntity>?
        }
        LogUtils.data("size listSwap:" + listSwap.size)
        // Drops categories left with no matching foods.
        val filter = listSwap.filter { it.list != null && it.list!!.size > 0 }
        LogUtils.data("size f:" + filter.size)
        binding.listSort.adapter = FoodAdapter(filter as MutableList<FoodEntityList>)
    }

    /**
     * Queries the foods whose language equals the app language position. When none match, sort is
     * skipped, so lists and the icon grid keep their previous contents.
     */
    fun getFootData(context: Context) {
        val foodBox = ObjectBox.getInstance().foodBox
        val language = LanguageManager.getAppLanguagePosition()
        val list = foodBox.query().equal(FoodEntity_.language, language.toLong()).build()
            .find()
        if (list.size > 0) {
            sort(list)
        }
    }

    /**
     * Groups foods by sortName in query order. The first food of a category creates its group, and
     * later ones are appended: sortNames A, B, A give A with two foods and B with one. It also
     * rebuilds the icon adapter over the new groups.
     */
    fun sort(list: List<FoodEntity>) {
        lists.clear()
        LogUtils.data("size " + list.size)
        for (l in list) {
            var isExit = false
            LogUtils.data("list size " + lists.size)
            for (sort in lists) {
                LogUtils.data("list item " + l.sortName + "  sort " + sort.title)
                if (l.sortName == sort.title) {
                    // Never null, because every group is created with a list below.
                    sort.list!!.add(l)
                    isExit = true
                    break
                }
            }
            LogUtils.data("list isExit " + isExit)
            if (isExit == false) {
                val mSortlist = FoodEntityList()
                mSortlist.title = l.sortName
                val arrayList: MutableList<FoodEntity> = ArrayList()
                arrayList.add(l)
                mSortlist.list = arrayList
                lists.add(mSortlist)
            }

        }

        val sortAdapter = FoodSortIconAdapter(lists)
        binding.listSortIcon.adapter = sortAdapter
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            binding.etContent.setText("#" + lists[position].title)
            // Moves the cursor to the end so further typing appends.
            binding.etContent.setSelection(binding.etContent.text.length)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held after this point.
        _binding = null
    }

    override fun initData() {
    }
}
