package com.zenlator.pda.activity

class BaseFragmentActivityInitView11(private val activity: BaseFragmentActivity) : () -> Unit {
    /**
     * Invoking this finishes the activity passed to the constructor.
     */
    override fun invoke() {
        activity.finish()
    }
}
