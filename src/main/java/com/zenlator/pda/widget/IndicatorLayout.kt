/*
 * Draws a horizontal row of page-indicator images, one ImageView per page, for a pager or a
 * welcome guide. Both init and initWelcome append count images with only the first one selected,
 * using small square dots or wider flat bars. Both onPageChange and onPageChangeWelcome do the
 * same thing: they record the position and reselect by zero-based child index. Each call to an
 * init method adds more children and does not replace the existing ones.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenlator.pda.R
import com.zenlator.pda.databinding.FrgFoodbaseSearchBinding
import com.zenlator.pda.utils.DensityUtils

class IndicatorLayout : LinearLayout {
    /**
     * Holds the last position passed to either page-change method. It starts at 0, which matches
     * the first image being selected by the init methods.
     */
    var selectPosition = 0
    private var binding: FrgFoodbaseSearchBinding? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * For example, count = 3 adds three 6dp dots, each with a 6dp right margin, and selects only
     * the first. A count of 0 or less adds nothing.
     */
    fun init(count: Int) {
        for (i in 1..count) {
            val imag = ImageView(getContext())
            val width = DensityUtils.dp2px(context, 6f)
            val height = DensityUtils.dp2px(context, 6f)
            val params = LayoutParams(width, height)
            params.rightMargin = width
            imag.setLayoutParams(params)
            if (i == 1) {
                imag.setImageResource(R.drawable.shape_guide_select)
            } else {
                imag.setImageResource(R.drawable.shape_guide_unselect)
            }
            addView(imag)
        }
    }

    /**
     * Welcome bars are 28dp by 5dp, with 1.7dp margins on both sides.
     */
    fun initWelcome(count: Int) {
        for (i in 1..count) {
            val imag = ImageView(getContext())
            val width = DensityUtils.dp2px(context, 28f)
            val height = DensityUtils.dp2px(context, 5f)
            val margin = DensityUtils.dp2px(context, 1.7f)
            val params = LayoutParams(width, height)
            params.rightMargin = margin
            params.leftMargin = margin
            imag.setLayoutParams(params)
            if (i == 1) {
                imag.setImageResource(R.drawable.shape_guide_select)
            } else {
                imag.setImageResource(R.drawable.shape_guide_unselect)
            }
            addView(imag)
        }
    }

    /**
     * Every child must be an ImageView or the cast fails. A position outside 0 to childCount - 1
     * leaves every image unselected.
     */
    fun onPageChangeWelcome(postion: Int) {
        selectPosition = postion
        for (i in 0..childCount - 1) {
            val imageView = getChildAt(i) as ImageView
            if (i == postion) {
                imageView.setImageResource(R.drawable.shape_guide_select)
            } else {
                imageView.setImageResource(R.drawable.shape_guide_unselect)
            }
        }
    }

    /**
     * Marks only the child at index postion as selected and resets all the others. The loop runs
     * from 0 while the init methods count from 1, so page 0 corresponds to the first image.
     */
    fun onPageChange(postion: Int) {
        selectPosition = postion
        for (i in 0..childCount - 1) {
            val imageView = getChildAt(i) as ImageView
            if (i == postion) {
                imageView.setImageResource(R.drawable.shape_guide_select)
            } else {
                imageView.setImageResource(R.drawable.shape_guide_unselect)
            }
        }
    }
}
