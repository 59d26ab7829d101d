/*
 * Base class for screen fragments. onCreateView inflates the layout named by getLayoutResId, then
 * onViewCreated calls initView and then initData, so subclasses create their bindings before
 * calling super. Lifecycle callbacks only log the class name. Clicks handled through onClick pass
 * a fast-click filter before reaching onSingleClick. The Intent overloads start activities
 * carrying a "frgType" extra and do nothing while the fragment is not attached.
 */
package com.zenlator.pda.fragment.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.zenlator.pda.activity.AutoSleepActivity
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.entity.event.INTENT_FROM_VALUE
import com.zenlator.pda.utils.ClickNotFast
import com.zenlator.pda.utils.LogUtils

abstract class BaseFragment : Fragment(), View.OnClickListener {
    @LayoutRes
    abstract fun getLayoutResId(): Int
    abstract fun initData()
    abstract fun initView(view: View)

    var hasConnectBle = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.data("onCreateView :" + javaClass.name)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView runs before initData, so data setup such as event observers can rely on views
        // and adapters that already exist.
        initView(view)
        initData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtils.data("Create :" + javaClass.name)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Log.d("TAG", "onActivityCreated :" + javaClass.name)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super, so no fragment state is saved
    }

    override fun onStart() {
        super.onStart()

        LogUtils.data("onStart :" + javaClass.name)


    }

    override fun onDestroy() {
        super.onDestroy()

        LogUtils.data("onDestroy :" + javaClass.name)
    }

    override fun onPause() {
        super.onPause()

        LogUtils.data("onPause :" + javaClass.name)
    }

    override fun onResume() {
        super.onResume()

        LogUtils.data("onResume :" + javaClass.name)

    }

    override fun onClick(v: View) {
        // When ClickNotFast.isFastClick() returns true, the click is dropped and onSingleClick is
        // not called.
        if (ClickNotFast.isFastClick()) {
            return
        }
        onSingleClick(v)
    }

    open fun onSingleClick(v: View) {}

    /**
     * The not-added check matters because requireContext() throws when the fragment is detached.
     * This overload adds an Int INTENT_FROM_VALUE, and the next overload adds a String one.
     */
    fun Intent(fragType: Int?, eventValue: Int) {
        if (!isAdded) {
            return
        }

        // Inside this member named Intent, the (Context, Class) arguments match no member
        // overload, so this resolves to the android.content.Intent constructor.
        val intent = Intent(requireContext(), BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType)
        intent.putExtra(INTENT_FROM_VALUE, eventValue)
        startActivity(intent)
    }

    fun Intent(fragType: Int?, eventValue: String) {
        if (!isAdded) {
            return
        }

        val intent = Intent(requireContext(), BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType)
        intent.putExtra(INTENT_FROM_VALUE, eventValue)
        startActivity(intent)
    }

    /**
     * This overload opens AutoSleepActivity with only frgType. A one-argument call Intent(type)
     * resolves to the overload without defaults below, not to this one.
     */
    fun Intent(fragType: Int?, isSleepBegin: Boolean = false) {
        if (!isAdded) {
            return
        }

        val intent = Intent(requireContext(), AutoSleepActivity::class.java)
        intent.putExtra("frgType", fragType)
        startActivity(intent)
    }

    fun Intent(fragType: Int?, cls: Class<*>?) {
        // A null class makes the call a no-op.
        if (!isAdded || cls == null) {
            return
        }

        val intent = Intent(requireContext(), cls)
        intent.putExtra("frgType", fragType)
        startActivity(intent)
    }

    fun Intent(fragType: Int?) {
        if (!isAdded) {
            return
        }

        val intent = Intent(requireContext(), BaseFragmentActivity::class.java)
        intent.putExtra("frgType", fragType)
        startActivity(intent)
    }

    fun getString2(resId: Int): String {
        // Returns "" when the fragment is detached, where Fragment.getString would throw.
        return if (isAdded) getString(resId) else ""
    }

    fun getString(resId: Int, type: Int = 0): String {
        // The one-argument call needs no default, so it resolves to Fragment.getString and does
        // not recurse.
        return if (isAdded) getString(resId) else ""
    }
}
