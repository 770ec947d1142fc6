/*
 * Robolectric tests of app start-up from empty preferences and with no backend. Launch ends on
 * WelcomeFragment's guide pages, and the tests check the initializers' stored device id, language
 * and log line. They also check that finishing the guide saves its version and leads on to the
 * sign module. The last test checks that a coroutine failure with no handler is logged by the
 * global handler and by the crash handler.
 */
package com.torrerix.and.wq.app

import android.content.Context
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("dangerous", Context.MODE_PRIVATE)

    private lateinit var activity: MainActivity

    /**
     * Keeps the activity for later checks; the cast throws if the first screen is not
     * WelcomeFragment.
     */
    private fun launch() = launchApp().also { activity = it }.screen as WelcomeFragment

    @Test
    fun appStartsThroughInitializersToTheGuidePages() {
        val welcome = launch()
        assertTrue(RuntimeEnvironment.getApplication() is WqApplication)
        // Three guide pages, with the page indicator shown instead of the logo.
        assertEquals(3, welcome.binding.introDrawingVp2.adapter!!.itemCount)
        assertEquals(View.VISIBLE, welcome.binding.vp2Indicator.visibility)
        assertEquals(View.GONE, welcome.binding.logoAndNameIv.visibility)
        // NetworkInitializer filled in and stored the device id and language; FrogInitializer's tree got its line.
        assertTrue(prefs().getString("udid", "")!!.matches(Regex("[0-9a-f]{32}")))
        assertEquals("zh_cn", prefs().getString("lang", ""))
        assertTrue(ShadowLog.getLogsForTag("FrogInitializer").any { it.msg == "Frog is initialized in debug build type." })
    }

    @Test
    fun guideVersionIsSavedWhenTheGuideEnds() {
        val welcome = launch()
        // The next button stays hidden until the last page, index 2 of 3.
        assertEquals(View.INVISIBLE, welcome.binding.bottomNextBtn.visibility)
        welcome.binding.introDrawingVp2.currentItem = 2
        idle(1000)
        assertEquals(View.VISIBLE, welcome.binding.bottomNextBtn.visibility)
        welcome.binding.bottomNextBtn.performClick()
        idle()
        assertEquals(welcome.guideVersion, prefs().getInt("newestGuideVersionCode", 0))
        // No session is stored, so the guide leads on to the sign module.
        assertTrue(activity.screen is com.torrerix.and.wq.app.sign.UselessFragment)
    }

    @Test
    fun exceptionsNoCoroutineHandlesAreLogged() {
        launchApp()
        // A MainScope coroutine has no handler of its own, so the exception reaches the app-wide
        // handlers.
        MainScope().launch { throw IllegalStateException("lost") }
        idle()
        assertTrue(ShadowLog.getLogsForTag("GlobalCoroutineExceptionHandler").any { it.throwable?.message == "lost" })
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").any { it.throwable?.message == "lost" })
    }
}
