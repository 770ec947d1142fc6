package com.torrerix.and.wq.app

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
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
    timber.log.Timber.uprootAll()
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

/** Waits, letting the main looper run, until [what] holds: network answers arrive through it. */
fun waitUntil(what: () -> Boolean) {
    repeat(300) { if (what()) return; idle(50); Thread.sleep(10) }
    org.junit.Assert.fail("timed out")
}

/** Runs [load] with the stand-in's [route] refusing, and waits until the refusal has gone out. */
fun Backend.refusingOnce(route: String, load: () -> Unit) {
    val own = routes[route]!!
    var refused = false
    routes[route] = { refused = true; throw Backend.Refusal(500, "busy") }
    load()
    waitUntil { refused }
    routes[route] = own
}

/** Runs [load] and waits until the stand-in's [route] has answered it and the app has taken the answer in. */
fun Backend.answering(route: String, load: () -> Unit) {
    val own = routes[route]!!
    var answered = false
    routes[route] = { own(it).also { answered = true } }
    load()
    waitUntil { answered }
    Thread.sleep(100); idle(200)
    routes[route] = own
}

val MainActivity.nav: androidx.navigation.NavController
    get() = screen.findNavController()

/** Plain destinations under the reader's and editor's deep links, standing for those screens. */
fun MainActivity.diaryScreens() = listOf("weiq://app.diary/read?id={diaryId}", "weiq://app.diary/edit?date={dateStr}&bookId={bookId}")
    .map { link ->
        FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)).apply {
            id = View.generateViewId(); setClassName(Fragment::class.java.name); addDeepLink(link)
        }.also { nav.graph.addDestination(it) }.id
    }

/** Checks that the screen is [destination] with [args], then goes back. */
fun MainActivity.assertOpenedAndBack(destination: Int, vararg args: Pair<String, String>) {
    idle(500)
    val entry = nav.currentBackStackEntry!!
    org.junit.Assert.assertEquals(destination, entry.destination.id)
    args.forEach { (key, value) -> org.junit.Assert.assertEquals(value, entry.arguments!!.getString(key)) }
    nav.popBackStack()
    idle(500)
}

/** A tap as the diary cards' gesture detector takes it: down, up, then the double-tap timeout. */
fun touch(view: View) {
    val time = android.os.SystemClock.uptimeMillis()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 10f, 10f, 0))
    idle(500)
}

/** The view of the list's row at [position], scrolled into view. */
fun RecyclerView.row(position: Int): View {
    waitUntil { position < (adapter?.itemCount ?: 0) }
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
