/*
 * Top navigation bar that inflates widget_nav_top into itself and fills the title and description
 * from the NavTopWidget XML attributes. Taps on the back view are forwarded to the optional
 * onNavBack callback.
 */
package com.zenlator.pda.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenlator.pda.R

class NavTopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var txtTitle: TextView
    var txtDesc: TextView
    var ivBack: TextView
    var ivSetting: ImageView
    /**
     * The host sets this after construction; while it is null, back taps do nothing.
     */
    var onNavBack: (() -> Unit)? = null

    init {
        val view = inflate(context, R.layout.widget_nav_top, this)
        txtTitle = view.findViewById(R.id.title)
        ivBack = view.findViewById(R.id.iv_back)
        txtDesc = view.findViewById(R.id.txt_dec)
        ivSetting = view.findViewById(R.id.iv_setting)

        ivBack.setOnClickListener {
            onNavBack?.invoke()
        }
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.NavTopWidget, 0, 0)
        // 获取自定义属性
        txtTitle.text = typedArray.getString(R.styleable.NavTopWidget_title)
        // An attribute missing from XML yields null, which leaves that text empty.
        txtDesc.text = typedArray.getString(R.styleable.NavTopWidget_desc)

        // Recycled only after both values are read, because the array must not be used after
        // recycle.
        typedArray.recycle()
    }

    /**
     * Takes a drawable resource id, not a URL.
     */
    fun setImageUrl(res: Int) {
        ivSetting.setImageResource(res)
    }

    fun setText(content: String?) {
        txtTitle.text = content
    }
}
