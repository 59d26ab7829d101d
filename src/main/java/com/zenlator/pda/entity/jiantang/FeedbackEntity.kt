package com.zenlator.pda.entity.jiantang

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One line of a doctor order's feedback; the type (1 system, 2 feedback) picks the row layout.
 */
class FeedbackEntity : MultiItemEntity {
    var type: Int = 0
        private set
    var comment: String? = null
        private set
    var createTime: String? = null
        private set

    override val itemType: Int
        get() = type
}
