/*
 * Callable that finishes the held activity each time it is invoked.
 */
package com.zenlator.pda.activity

class FinishActivityClickListener(private val activity: BaseFragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
