package com.torrerix.and.wq.app

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import backend.Backend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

/** Starts the backend stand-in and points the app's API holders at it. */
fun startBackend() = Backend().also { System.setProperty("wq.backend", it.start()) }

/**
 * What a finished login leaves behind: a user with an open session, stored in prefs "dangerous" as the sign
 * module stores it, and the guide already seen, so the next start goes straight past the sign module.
 */
fun signedIn(backend: Backend, nickname: String = "Tester"): Backend.User {
    val user = backend.register("86", "13800000000", nickname, "")
    RuntimeEnvironment.getApplication().getSharedPreferences("dangerous", Context.MODE_PRIVATE).edit()
        .putString("ssid", backend.openSession(user)).putString("usid", user.id).putString("acid", user.accountCode)
        .putString("acnm", user.nickname).putInt("newestGuideVersionCode", 1).putBoolean("isAgreed", true).commit()
    return user
}

/** The screen the nav host shows now: the top dialog destination, else the fragment destination. */
val MainActivity.screen: Fragment
    get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
        .childFragmentManager.fragments.last()
