/* Stand-in for MobSDK (not served): it only keeps the privacy consent the app reports. */
package com.mob

object MobSDK {
    var policyGranted: Boolean? = null

    fun submitPolicyGrantResult(granted: Boolean, callback: Any?) {
        policyGranted = granted
    }
}
