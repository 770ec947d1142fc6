package com.torrerix.and.wq.app

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run for [millis] of clock time, as the app's animations and posts need. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * Starts the app as a device does: androidx.startup's provider runs the initializers, then MainActivity
 * comes up. Statics outlive a Robolectric test, so the startup singleton and the planted log trees are
 * cleared first.
 */
fun launchApp(): MainActivity {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    t.a.a_2.b = t.a.a_2.a
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torrerix.and.wq.app.androidx-startup")
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle(2000)
    return activity
}

/** The screen the nav host shows now. */
val MainActivity.screen: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
