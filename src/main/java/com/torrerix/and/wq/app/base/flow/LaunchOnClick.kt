package com.torrerix.and.wq.app.base.flow

import android.view.View
import app.base.flow.clicksFlow
import app.base.flow.throttleFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in [scope] for each click on this view; clicks within 500 ms of the last handled one are dropped. */
fun View.launchOnClick(scope: CoroutineScope, block: suspend () -> Unit) {
    scope.launch { clicksFlow().throttleFirst(500).collect { block() } }
}
