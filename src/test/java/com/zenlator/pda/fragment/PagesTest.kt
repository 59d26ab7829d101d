/*
 * Opens single pages of the app the way it launches them and checks what they show, plus
 * MainService's foreground setup against the manifest. start() grants the permissions, initialises
 * WorkManager and runs pdaParts before any page is opened.
 */
package com.zenlator.pda.fragment

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenlator.pda.AndroidKeyStoreRule
import com.zenlator.pda.R
import com.zenlator.pda.activity.BaseFragmentActivity
import com.zenlator.pda.adapter.FoodAdapter
import com.zenlator.pda.fragment.cgms.CgmsPairFragment
import com.zenlator.pda.fragment.food.FoodAddFragment
import com.zenlator.pda.fragment.setting.ModeChangeFragment
import com.zenlator.pda.pdaParts
import com.zenlator.pda.service.MainService
import com.zenlator.pda.utils.SaveUtils
import android.widget.EditText
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Pages as the app opens them: BaseFragmentActivity with the page type in "frgType". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagesTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Reads the current Robolectric application on each access rather than holding one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // The camera permission is granted for the CGM pairing page.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
            "android.permission.CAMERA")
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        pdaParts(app)
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs what those steps posted, including the fragment transaction.
     */
    private fun open(intent: Intent): BaseFragmentActivity =
        Robolectric.buildActivity(BaseFragmentActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun open(type: Int) = open(Intent(app, BaseFragmentActivity::class.java).putExtra("frgType", type))

    /**
     * single() fails the test when the activity holds none, or more than one, of the expected
     * fragment type.
     */
    private inline fun <reified T : Fragment> BaseFragmentActivity.page(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun theCgmPairPageOpensWithTheCamera() {
        // Passes as long as page type 25 opens a CgmsPairFragment without throwing.
        open(25).page<CgmsPairFragment>()
    }

    @Test
    fun theMainServiceRunsInTheForegroundWithTheTypesItDeclares() {
        val service = Robolectric.buildService(MainService::class.java).create().startCommand(0, 1).get()
        val declared = app.packageManager.getServiceInfo(ComponentName(app, MainService::class.java), 0)
        val type = service.foregroundServiceType
        assertTrue(type != 0)
        // Every bit of the type the service runs with must also be in the manifest's declaration
        // for it.
        assertEquals(type, type and declared.foregroundServiceType)
        val permissions = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(permissions.toList().containsAll(listOf("android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE",
            "android.permission.FOREGROUND_SERVICE_DATA_SYNC")))
    }

    @Test
    fun theFoodLibraryListsTheLanguagesFoodsAndOpensOne() {
        // The food library's lists depend on this saved language setting.
        SaveUtils.put("appLanguage", 0)
        val library = open(9)
        val categories = (library.findViewById<RecyclerView>(R.id.list_sort).adapter as FoodAdapter).data
        assertEquals(listOf("Fruit", "Vegetables", "Bread and cereals", "Dairy", "Drinks"), categories.map { it.title })
        // Tapping a food opens it on the edit page (15).
        val rows = library.findViewById<RecyclerView>(R.id.list_sort)
        // RecyclerView creates its row views only during layout, so both lists are measured and
        // laid out before their rows are read.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // Taps the second food row of the first category.
        rows.getChildAt(0).findViewById<RecyclerView>(R.id.list_food).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .getChildAt(1).performClick()
        // The tap only records an intent; opening that intent shows the page it asks for.
        val food = open(shadowOf(library).nextStartedActivity)
        assertEquals("Banana", food.page<FoodAddFragment>().requireView().findViewById<EditText>(R.id.et_food_name).text.toString())
    }

    @Test
    fun theHomeDisplayModePageOpensOnTheSavedMode() {
        // With the saved mode at 0, the pump radio button must be the one checked.
        SaveUtils.put("homeDisplayMode", 0)
        val page = open(24)
        page.page<ModeChangeFragment>()
        assertTrue(page.findViewById<RadioButton>(R.id.rb_mode_pump).isChecked)
    }

    @Test
    fun theNetworkPageShowsNoSettingRowsInControllerMode() {
        val page = open(33)
        // In controller mode each of these rows must be GONE.
        for (row in listOf(R.id.setting_glucose, R.id.setting_normal_setting, R.id.setting_alert_setting, R.id.setting_server, R.id.setting_cgms)) {
            assertEquals(View.GONE, page.findViewById<View>(row).visibility)
        }
    }
}
