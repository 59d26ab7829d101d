/*
 * Shows a two-wheel number picker, with the integer part on one wheel and the decimal digits on
 * the other, joined by the locale's decimal separator. It reads the choice back as a Float. One of
 * the two setup methods must run before getRateValue, because both inflate the layout and fill the
 * lateinit binding. initView2 also sets initVersion to 2, which sends getRateValue to its
 * bound-aware branch. Each setup builds reduced decimal lists from the bounds, swaps the decimal
 * wheel's adapter when the integer wheel reaches its first or last entry, and places both wheels
 * on the starting value, and getRateValue repeats that same list choice.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenlator.pda.R
import com.zenlator.pda.databinding.ItemRateSelectBinding
import com.zenlator.pda.utils.LogUtils
import com.zenlator.pda.utils.TimeUtils
import com.zenlator.pda.utils.isZero
import com.zenlator.pda.utils.toSafeFloat
import com.zenlator.pda.utils.toSafeFloatString
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter
import com.zenlator.pda.widget.wheelview.view.WheelView
import java.math.BigDecimal
import kotlin.math.pow

/**
 * Holds the wheel lists and mode flags that the setup methods write and getRateValue reads; the
 * setup methods add an inflated child each time they run, so they are meant to be called once per
 * view.
 */
class RateView : FrameLayout {
  private lateinit var binding: ItemRateSelectBinding
  /**
   * Integer wheel entries, kept as plain numbers; initView stores them with percent signs removed
   * so they parse as decimals.
   */
  var mListIntegers: List<String>? = null
  /**
   * Decimal entries are read as fractions by dividing by ten to the string length, so "5" means
   * 0.5 and "05" means 0.05.
   */
  var mListDecimals: List<String>? = null

  /**
   * initView shows these digits when isMinValue is set and the first integer entry is selected, so
   * the lowest pick on that entry is one tenth above it.
   */
  val listDecialNum = mutableListOf("1", "2", "3", "4", "5", "6", "7", "8", "9")

  lateinit var stepBaseRate: String
  /**
   * Set to 1 by initView when there is no decimal list; getRateValue then returns the integer
   * entry alone.
   */
  var type = 0
  var count: Int? = null
  var isMinValue = false

  /**
   * When 1, the integer wheel's position is itself the value, whatever text the entry shows.
   */
  var selectType = 0
  /**
   * Decimals allowed on the last integer entry (listDotMax) and on the first entry (listDotMin).
   */
  var listDotMax: List<String>? = null
  var listDotMin: List<String>? = null
  /**
   * 2 after initView2; getRateValue branches on it.
   */
  var initVersion = 0

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr,
  )

  /**
   * Sets up the picker with optional upper and lower bounds whose fractional parts limit the
   * decimals on the last and first integer entries, then selects value if it matches an entry.
   */
  fun initView2(
    context: Context,
    value: Float?,
    listInteger: List<String>,
    listDecimal: List<String>?,
    maxValues: Float = 0f,
    minValues: Float = 0f,
    layoutType: Int = 0,
  ) {
    LogUtils.data("select values $value")

    initVersion = 2
    mListIntegers = listInteger
    mListDecimals = listDecimal

    if (!minValues.isZero()) {
      isMinValue = true
    }

    if (maxValues != 0f) {
      if (mListDecimals != null) {
        // With maxValues 3.5 and decimals "0","5","9", maxDot is 0.505, so "0" (0.0) and "5" (0.5)
        // pass and "9" (0.9) is dropped.
        val maxDot = maxValues % 1 + 0.005f // Prevent inaccurate float
        listDotMax = mListDecimals!!.filter { i -> maxDot >= i.toSafeFloat() / 10.0.pow(i.length) }.toMutableList()
      }
    }

    if (minValues != 0f) {
      if (mListDecimals != null) {
        // The filter compares each decimal string, read as a fraction, with the fractional part of
        // minValues.
        val minDot = minValues % 1 - 0.005f // Prevent inaccurate float
        // With minValues 0.3 the bound is 0.295, so "0" is dropped and "5" and "9" pass.
        listDotMin = mListDecimals!!.filter { i -> i.toSafeFloat() / 10.0.pow(i.length) >= minDot }.toMutableList()
      }
    }

    // layoutType picks one of two layouts; both are bound through the same binding class, so they
    // must share its view ids.
    val inflate = LayoutInflater.from(context).inflate(
      if (layoutType == 0) R.layout.item_rate_select else R.layout.item_rate_select_,
      null,
    )
    binding = ItemRateSelectBinding.bind(inflate)
    addView(inflate)
    binding.ivDot.text = TimeUtils.getDecimalSeparator()
    binding.num.setDividerType(WheelView.DividerType.FILL)
    binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
    binding.num.setTextColorCenter(Color.WHITE)
    // Visible rows equal the list size, capped at seven.
    if (listInteger.size < 7) {
      binding.num.setItemsVisibleCount(listInteger.size)
    } else {
      binding.num.setItemsVisibleCount(7)
    }

    binding.num.setAdapter(
      object : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
          return listInteger.size
        }

        override fun getItem(index: Int): Any {
          return listInteger[index]
        }

        override fun indexOf(o: Any?): Int {
          return 0
        }
      },
    )
    // Swaps the decimal wheel's list to match the integer entry; the last entry is checked before
    // the first, and the size check keeps a one-entry list on the lower bound.
    binding.num.setOnItemSelectedListener { index ->
      LogUtils.data("Select item $index")
      if (index == listInteger.size - 1 && listDotMax != null && listInteger.size != 1) {
        // The decimal index is reset to 0 when it lies past the end of the shorter list, e.g.
        // index 8 with six allowed decimals.
        if (binding.dot.currentItem >= listDotMax!!.size) {
          binding.dot.currentItem = 0
        }
        binding.dot.adapter = object : WheelAdapter<Any> {
          override fun getItemsCount(): Int {
            return listDotMax!!.size
          }

          override fun getItem(index: Int): Any {
            return listDotMax!![index]
          }

          override fun indexOf(o: Any?): Int {
            return 0
          }
        }
      } else if (listDotMin != null && index == 0) {
        if (binding.dot.currentItem >= listDotMin!!.size) {
          binding.dot.currentItem = 0
        }
        binding.dot.adapter = object : WheelAdapter<Any> {
          override fun getItemsCount(): Int {
            return listDotMin!!.size
          }

          override fun getItem(index: Int): Any {
            return listDotMin!![index]
          }

          override fun indexOf(o: Any?): Int {
            return 0
          }
        }
      } else if (listDecimal != null) {
        // Any other entry gets the full decimal list back.
        binding.dot.adapter = object : WheelAdapter<Any> {
          override fun getItemsCount(): Int {
            return listDecimal!!.size
          }

          override fun getItem(index: Int): Any {
            return listDecimal!![index]
          }

          override fun indexOf(o: Any?): Int {
            return 0
          }
        }
      }
    }

    // The decimal wheel is configured only when a decimal list exists; without one the value is
    // not placed on either wheel.
    if (listDecimal != null) {
      binding.dot.setDividerType(WheelView.DividerType.FILL)
      binding.dot.setTextColorCenter(Color.WHITE)
      if (listDecimal.size < 7) {
        binding.dot.setItemsVisibleCount(listDecimal.size)
      } else {
        binding.dot.setItemsVisibleCount(7)
      }
      binding.dot.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
      binding.dot.setAdapter(
        object : WheelAdapter<Any> {
          override fun getItemsCount(): Int {
            return listDecimal.size
          }

          override fun getItem(index: Int): Any {
            return listDecimal[index]
          }

          override fun indexOf(o: Any?): Int {
            return 0
          }
        },
      )
      if (value != null) {
        // toInt truncates toward zero, so 3.7 looks for the entry 3.
        val gewei = value.toInt()
        /**
         * 0 all
         * 1 Max
         * 2 Min
         * */
        var decodTyp = 0

        // BigDecimal comparison matches by numeric value, so an entry "03" matches 3.
        mListIntegers!!.forEachIndexed { index, s ->
          if (BigDecimal(s).compareTo(BigDecimal(gewei.toString())) == 0) {
            binding.num.currentItem = index
            if (index == listInteger.size - 1 && listDotMax != null && listInteger.size != 1) {
              if (binding.dot.currentItem > listDotMax!!.size) {
                binding.dot.currentItem = 0
              }
              decodTyp = 1
              binding.dot.adapter = object : WheelAdapter<Any> {
                override fun getItemsCount(): Int {
                  return listDotMax!!.size
                }

                override fun getItem(index: Int): Any {
                  return listDotMax!![index]
                }

                override fun indexOf(o: Any?): Int {
                  return 0
                }
              }
            } else if (listDotMin != null && index == 0) {
              if (binding.dot.currentItem > listDotMin!!.size) {
                binding.dot.currentItem = 0
              }
              decodTyp = 2
              binding.dot.adapter = object : WheelAdapter<Any> {
                override fun getItemsCount(): Int {
                  return listDotMin!!.size
                }

                override fun getItem(index: Int): Any {
                  return listDotMin!![index]
                }

                override fun indexOf(o: Any?): Int {
                  return 0
                }
              }
            }
          }
        }

        var deocialNumIndex = 0
        val selectValue = value.toString()
        LogUtils.data("selectValue : $selectValue")
        // Takes the digits after the point in the Float's text, e.g. 3.5f gives "3.5" and fen "5".
        val fen = selectValue.substring(selectValue.indexOf('.') + 1, selectValue.length)
        val decimalNumList = when (decodTyp) {
          0 -> mListDecimals
          1 -> listDotMax
          else -> listDotMin
        }
        // Compares fractions rather than text, so "5" and "50" both match 0.5; the return leaves
        // initView2 at the first match, and with no match the decimal wheel keeps its position.
        decimalNumList!!.forEach {
          if (BigDecimal(it.toDouble() / 10.0.pow(it.length))
            .compareTo(BigDecimal(fen.toDouble() / 10.0.pow(fen.length))) == 0 ) {
            binding.dot.currentItem = deocialNumIndex
            return
          }
          deocialNumIndex++
        }
      }
    }
  }

  /**
   * Sets up the picker from display lists, where the integer entries may carry percent signs; an
   * optional upper bound limits the decimals on the last entry, and isMinValue limits the first
   * entry to 1 through 9.
   */
  fun initView(
    context: Context,
    value: Float?,
    numList: List<String>,
    dotList: List<String>? = null,
    selectType: Int = 0,
    maxValues: Float = 0f,
    isMinValue: Boolean = false,
  ) {
    LogUtils.data("value : $value")
    LogUtils.data("numList : $numList")
    LogUtils.data("dotList : $dotList")

    this.isMinValue = isMinValue
    this.selectType = selectType
    val integers = ArrayList<String>()
    mListIntegers = integers
    // Stripped copies feed the value matching and getRateValue, while the wheel itself shows
    // numList unchanged.
    numList.forEach {
      integers.add(it.replace("%", ""))
    }
    mListDecimals = dotList

    // Same filtering as in initView2, with the same 0.005 margin.
    if (maxValues != 0f) {
      if (mListDecimals != null) {
        LogUtils.debug("maxValues $maxValues ")
        val maxDot = maxValues % 1 + 0.005f // Prevent inaccurate float
        LogUtils.debug("maxDot $maxDot ")
        listDotMax = mListDecimals!!.filter { i -> maxDot >= i.toSafeFloat() / 10.0.pow(i.length) }.toMutableList()
      }
    }


    val inflate = LayoutInflater.from(context).inflate(R.layout.item_rate_select, null)
    binding = ItemRateSelectBinding.bind(inflate)
    addView(inflate)
    binding.ivDot.text = TimeUtils.getDecimalSeparator()
    // Without decimals both the separator and the decimal wheel are hidden, and type 1 makes
    // getRateValue read the integer only.
    if (dotList == null) {
      type = 1
      binding.ivDot.visibility = GONE
      binding.dot.visibility = GONE
    }
    binding.num.setDividerType(WheelView.DividerType.FILL)
    binding.num.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
    binding.num.setTextColorCenter(Color.WHITE)
    if (numList.size < 7) {
      binding.num.setItemsVisibleCount(numList.size)
    } else {
      binding.num.setItemsVisibleCount(7)
    }

    binding.num.setAdapter(
      object : WheelAdapter<Any> {
        override fun getItemsCount(): Int {
          return numList.size
        }

        override fun getItem(index: Int): Any {
          return numList[index]
        }

        override fun indexOf(o: Any?): Int {
          return 0
        }
      },
    )
    binding.num.setOnItemSelectedListener { index ->
      LogUtils.data("Select item $index")

      // Both blocks run in this order, so when isMinValue is set and the first entry is also the
      // last, the 1 to 9 list set by the second block wins.
      if (listDotMax != null) {
        if (index == numList.size - 1) {
          if (binding.dot.currentItem >= listDotMax!!.size) {
            binding.dot.currentItem = 0
          }
          binding.dot.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
              return listDotMax!!.size
            }

            override fun getItem(index: Int): Any {
              return listDotMax!![index]
            }

            override fun indexOf(o: Any?): Int {
              return 0
            }
          }
        } else {
          binding.dot.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
              return dotList!!.size
            }

            override fun getItem(index: Int): Any {
              return dotList!![index]
            }

            override fun indexOf(o: Any?): Int {
              return 0
            }
          }
        }
      }

      if (isMinValue) {
        if (index == 0) {
          // The reset keeps the index inside the nine-digit list.
          if (binding.dot.currentItem >= listDecialNum.size) {
            binding.dot.currentItem = 0
          }
          binding.dot.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
              return listDecialNum.size
            }

            override fun getItem(index: Int): Any {
              return listDecialNum[index]
            }

            override fun indexOf(o: Any?): Int {
              return 0
            }
          }
        } else {
          binding.dot.adapter = object : WheelAdapter<Any> {
            override fun getItemsCount(): Int {
              return dotList!!.size
            }

            override fun getItem(index: Int): Any {
              return dotList!![index]
            }

            override fun indexOf(o: Any?): Int {
              return 0
            }
          }
        }
      }
    }

    if (dotList != null) {
      binding.dot.setDividerType(WheelView.DividerType.FILL)
      binding.dot.setTextColorCenter(Color.WHITE)
      if (dotList.size < 7) {
        binding.dot.setItemsVisibleCount(dotList.size)
      } else {
        binding.dot.setItemsVisibleCount(7)
      }
      binding.dot.setDividerColor(ContextCompat.getColor(context, R.color.AccentColor))
      binding.dot.setAdapter(
        object : WheelAdapter<Any> {
          override fun getItemsCount(): Int {
            return dotList.size
          }

          override fun getItem(index: Int): Any {
            return dotList[index]
          }

          override fun indexOf(o: Any?): Int {
            return 0
          }
        },
      )


      if (value != null) {
        val gewei = value.toInt()

        // Stops at the first integer entry whose value equals the truncated value.
        for ((index, item) in mListIntegers!!.withIndex()) {
          if (BigDecimal(item).compareTo(BigDecimal(gewei.toString())) == 0) {
            binding.num.currentItem = index

            if (listDotMax != null){
              if (index == numList.size - 1) {
                if (binding.dot.currentItem > listDotMax!!.size) {
                  binding.dot.currentItem = 0
                }
                binding.dot.adapter = object : WheelAdapter<Any> {
                  override fun getItemsCount(): Int {
                    return listDotMax!!.size
                  }

                  override fun getItem(index: Int): Any {
                    return listDotMax!![index]
                  }

                  override fun indexOf(o: Any?): Int {
                    return 0
                  }
                }
              }
            }

            if (isMinValue) {
              if (index == 0) {
                if (binding.dot.currentItem > listDecialNum.size) {
                  binding.dot.currentItem = 0
                }
                binding.dot.adapter = object : WheelAdapter<Any> {
                  override fun getItemsCount(): Int {
                    return listDecialNum.size
                  }

                  override fun getItem(index: Int): Any {
                    return listDecialNum[index]
                  }

                  override fun indexOf(o: Any?): Int {
                    return 0
                  }
                }
              }
            }

            break
          }
        }

        var i = 0
        val selectValue = value.toString()
        val fen = selectValue.substring(selectValue.indexOf('.') + 1, selectValue.length)
        // Chooses the same list that getRateValue uses for the first entry, so the stored index
        // reads back correctly.
        val decimalNumList =
          if (binding.num.currentItem == 0 && isMinValue) {
            listDecialNum
          } else {
            mListDecimals
          }

        // Same fraction comparison as in initView2; the return leaves initView at the first match.
        decimalNumList!!.forEach {
          if (BigDecimal(it.toDouble() / 10.0.pow(it.length))
              .compareTo(BigDecimal(fen.toDouble() / 10.0.pow(fen.length))) == 0
          ) {
            binding.dot.currentItem = i
            return
          }
          i++
        }
      }
    } else {
      // No decimal wheel: match the value against the integer wheel only
      if (value != null) {
        val gewei = value.toInt()
        // In index mode a value of 4.0 selects position 4.
        if (selectType == 1) {
          mListIntegers!!.forEachIndexed { index, it ->
            if (BigDecimal(index).compareTo(BigDecimal(value.toSafeFloatString())) == 0) {
              binding.num.currentItem = index
              return
            }
          }
        } else {
          // Otherwise the entry whose numeric value equals the whole value is selected, e.g. "25"
          // for 25.0.
          mListIntegers!!.forEachIndexed { index, it ->
            if (BigDecimal(it.toSafeFloatString()).compareTo(BigDecimal(value.toSafeFloatString())) == 0) {
              binding.num.currentItem = index
              return
            }
          }
        }
      }
    }
  }

  /**
   * Builds the value from the two wheel positions; it needs a setup method to have run first,
   * since binding is lateinit.
   */
  fun getRateValue(): Float {
    if (initVersion == 2) {
      // Picks the decimal list the wheel is showing, with the same rules as the initView2 listener
      // but testing the first entry before the last.
      var listnumlist = if (binding.num.currentItem == 0 && listDotMin != null) {
        LogUtils.data("list type 0 :")
        listDotMin!!
      } else if (binding.num.currentItem == mListIntegers!!.size - 1 && listDotMax != null && mListIntegers!!.size != 1) {
        LogUtils.data("list type 1 :")
        listDotMax!!
      } else {
        LogUtils.data("list type 2 :")
        mListDecimals
      }
      LogUtils.data("listnumlist :$listnumlist")
      // If either position lies outside its list, the result is 0.0.
      if (mListIntegers!!.size >= binding.num.currentItem + 1 && listnumlist!!.size >= binding.dot.currentItem + 1 ) {
        // Joins the texts with a point, so "3" and "5" give 3.5 whatever separator the view shows.
        return (mListIntegers?.get(binding.num.currentItem) + "." + listnumlist[binding.dot.currentItem]).toFloat()
      }
      return 0.0f
    } else {
      // Index mode returns the wheel position, e.g. 4.0 for the fifth entry.
      if (selectType == 1) {
        return binding.num.currentItem.toFloat()
      }
      if (type == 1) return mListIntegers!![binding.num.currentItem].replace("%", "")
        .toSafeFloat()
      // Mirrors initView: the first entry under isMinValue reads from the 1 to 9 list, and every
      // other case reads from the full decimal list.
      val decimalNumList =
        if (binding.num.currentItem == 0 && isMinValue) {
          listDecialNum
        } else {
          mListDecimals
        }
      return (
        mListIntegers?.get(binding.num.currentItem) + "." +
          decimalNumList?.get(binding.dot.currentItem)
        ).toFloat()
    }
  }
}
