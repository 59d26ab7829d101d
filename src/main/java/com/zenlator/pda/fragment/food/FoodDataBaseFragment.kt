/*
 * Lists the stored foods for the current app language in a RecyclerView, grouped by sort name.
 * getFootData queries the food box by language, and if nothing is stored it seeds the box from a
 * tab-separated asset file for that language and uses the rows it just read. sort rebuilds the
 * shared lists field into one FoodEntityList per distinct sortName, in first-seen order, and
 * installs a new FoodAdapter over it. A "foodADD" event, posted after an entry is saved, repeats
 * the whole load so the list shows the change.
 */
package com.zenlator.pda.fragment.food

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.adapter.FoodAdapter
import com.zenlator.pda.databinding.FrgFoodbaseBinding
import com.zenlator.pda.entity.FoodEntity
import com.zenlator.pda.entity.FoodEntityList
import com.zenlator.pda.entity.FoodEntity_
import com.zenlator.pda.entity.contants.Constants
import com.zenlator.pda.fragment.base.BaseFragment
import com.zenlator.pda.manager.LanguageManager
import com.zenlator.pda.manager.ObjectBox
import com.zenlator.pda.utils.LogUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class FoodDataBaseFragment : BaseFragment() {
    private var _binding: FrgFoodbaseBinding? = null
    private val binding get() = _binding!!
    /**
     * Cleared and refilled on every sort call, and handed directly to the adapter.
     */
    var lists: MutableList<FoodEntityList> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.frg_foodbase
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FrgFoodbaseBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        val context: Context = requireContext()
        getFootData(context)
        binding.rlSearch.setOnClickListener {
            Intent(Constants.FRAG_FUNCTION_FOOTDATA_SEARCH, BaseFragmentActivity::class.java)
        }

        LiveEventBus.get("foodADD", Boolean::class.java).observe(this, {
            getFootData(requireContext())
        })


    }

    override fun initData() {

    }

    /**
     * The asset import only happens when the query finds no rows, so a language is seeded once as
     * long as its entries stay in the box.
     */
    fun getFootData(context: Context) {
        val language = LanguageManager.getAppLanguagePosition()
        LogUtils.data("\u00d3\u00ef\u00d1\u00d4\u00d1\u00a1\u00d6\u00d0\u00b5\u00c4\u00ca\u00c7\u00b5\u00da$language\u00cf\u00ee")
        val foodBox =
            ObjectBox.getInstance().foodBox
        val list =
            foodBox.query().equal(FoodEntity_.language, language.toLong()).build().find()

        if (list.size > 0)
            sort(list)
        else {
            var inputStream: InputStream? = null
            try {


                // The asset folder is the app language's code (LanguageManager: 0 en, 1 ru). Any
                // other position falls back to en.
                inputStream = context.resources.assets.open("food/${LanguageManager.languageUnitByIndex().accept_language}/food.txt")
                var input = InputStreamReader(inputStream, "UTF-8")
                val bfReader = BufferedReader(input)
                var lineTxt: String? = null
                val foods: MutableList<FoodEntity> = ArrayList()


                // The assignment inside also keeps lineTxt current, and the loop stops when
                // readLine returns null at end of file.
                while ((bfReader.readLine().also { lineTxt = it }) != null) {
                    // Each line holds sort, name and value separated by tabs; for example
                    // "Fruit\tApple\t52" gives sortName Fruit, foodName Apple, value "52".
                    val split: List<String> = lineTxt!!.split("\t")

                    LogUtils.data("result :$lineTxt, size :${split.size}")
                    if (split.isNotEmpty()) {
                        val entity = FoodEntity()
                        entity.sortName = split[0]
                        entity.foodName = split[1]
                        entity.value = split[2]
                        entity.language = (language)
                        // Each row is stored as soon as it is parsed, so rows read before an
                        // IOException stay in the box.
                        foodBox.put(entity)
                        foods.add(entity)
                    }
                }
                // Reached only if the whole file was read without an IOException.
                sort(foods)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


        }
    }

    /**
     * Groups by exact sortName match, scanning the existing groups for each item; for sort names
     * A, B, A the result is A with the first and third items, then B with the second.
     */
    fun sort(list: MutableList<FoodEntity>) {
        lists.clear()
        LogUtils.data("size ${list.size}")
        for (item in list) {
            var isExit: Boolean = false
            LogUtils.data("list size ${lists.size}")
            for (sort in lists) {
                LogUtils.data("list item ${item.sortName}  sort ${sort.title}")
                if (item.sortName == sort.title) {
                    (sort.list as MutableList<FoodEntity>).add(item)
                    isExit = true
                    break
                }
            }
            LogUtils.data("list isExit $isExit")
            if (!isExit) {
                var mSortlist = FoodEntityList()
                mSortlist.title = item.sortName
                val list = ArrayList<FoodEntity>()
                list.add(item)
                mSortlist.list = list
                lists.add(mSortlist)
            }
        }

        // The layout manager and adapter are replaced on every call, so each reload rebuilds the
        // whole list view.
        binding.listSort.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listSort.adapter = FoodAdapter(lists)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding stops referencing views after they are destroyed.
        _binding = null
    }

}
