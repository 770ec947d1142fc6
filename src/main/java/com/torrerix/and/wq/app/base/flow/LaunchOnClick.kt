package com.torrerix.and.wq.app.base.flow

import android.view.View
import app.base.flow.clicksFlow
import app.base.flow.throttleFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] with this view for each click on it; clicks within [windowMs] (500 ms unless given) of
 * the last handled one are dropped.
 */
fun <V : View> V.launchOnClick(scope: CoroutineScope, windowMs: Long = 500, block: suspend (V) -> Unit) {
    scope.launch { clicksFlow().throttleFirst(windowMs).collect { block(this@launchOnClick) } }
}
