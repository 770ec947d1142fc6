/*
 * Reports screen start and end events to the analytics agent as lifecycle owners resume and pause.
 * All instances share one current page name and one ended flag, so each resume can close whatever
 * page is still open before starting its own. This keeps exactly one open page session across
 * screens.
 */
package com.torrerix.and.wq.app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.umeng.analytics.MobclickAgent
import app.log.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * A blank name fails at construction, because a blank page name would collide with the initial
 * empty last-page value.
 */
class LifeAnalysisComponent(private val screenPageName: String) : LifecycleObserver {

    init {
        if (screenPageName.isBlank()) {
            throw IllegalStateException("screen page name can not be empty or blank string!")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun tryStartCurrentPageRecording() {
        val lastName = lastPageName.get()

        // Suppose A is resumed and B resumes before A pauses. B ends A's still-open session and
        // then starts itself, and A's later pause then finds B recorded and does nothing.
        if (screenPageName != lastName) { // new page comes
            if (!pageEnded.get()) {
                pageEnded.set(true)
                MobclickAgent.onPageEnd(lastName)
                Logger.debug("GPR: end lastPage:$lastName")
            }
            MobclickAgent.onPageStart(screenPageName)
            lastPageName.set(screenPageName)
            pageEnded.set(false)
            Logger.debug("GPR: start page:$screenPageName")
        } else if (pageEnded.get()) { // request start same current page, we treat it as over-pause-restart pattern of current page
            pageEnded.set(false)
            MobclickAgent.onPageStart(screenPageName)
            Logger.debug("GPR: restart page:$screenPageName")
        } // page recording session is already ongoing, just keep going
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun tryEndedCurrentPageRecording() {
        val lastName = lastPageName.get()
        // Only the page that currently owns an open session may end it, which prevents ending a
        // page twice or ending another screen's session.
        if (screenPageName == lastName && !pageEnded.get()) {
            pageEnded.set(true)
            MobclickAgent.onPageEnd(screenPageName)
            Logger.debug("GPR: end page:$screenPageName")
        } // otherwise, we should not trigger page end session for current page
    }

    companion object {
        /**
         * Starting as true means the first resume ends nothing and simply starts its page.
         */
        private val pageEnded = AtomicBoolean(true)
        private val lastPageName = AtomicReference("")
    }


}
