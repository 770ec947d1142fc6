/*
 * Stand-in for ShareSDK (Mob), which is not served: a platform takes the share parameters and reports an
 * outcome to the app's listener at once, as the SDK does when the other app returns. The outcome
 * is [ShareSDK.outcome] (complete unless told otherwise); every share is kept in [ShareSDK.shares].
 * Compiled with the app (stubs/sdk), since the app's code calls it.
 */
package cn.sharesdk.framework

class Platform(val name: String) {
    class ShareParams {
        var shareType = 0
        var imagePath: String? = null
        var text: String? = null
        var site: String? = null
        var siteUrl: String? = null
    }

    private var listener: PlatformActionListener? = null

    fun setPlatformActionListener(listener: PlatformActionListener?) {
        this.listener = listener
    }

    fun share(params: ShareParams) {
        ShareSDK.shares += name to params
        when (ShareSDK.outcome) {
            ShareSDK.Outcome.COMPLETE -> listener?.onComplete(this, ACTION_SHARE, HashMap())
            ShareSDK.Outcome.ERROR -> listener?.onError(this, ACTION_SHARE, IllegalStateException("$name refused the share"))
            ShareSDK.Outcome.CANCEL -> listener?.onCancel(this, ACTION_SHARE)
        }
    }

    companion object {
        const val SHARE_IMAGE = 2
        const val ACTION_SHARE = 9
    }
}

interface PlatformActionListener {
    fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?)
    fun onError(platform: Platform?, action: Int, throwable: Throwable?)
    fun onCancel(platform: Platform?, action: Int)
}

object ShareSDK {
    enum class Outcome { COMPLETE, ERROR, CANCEL }

    var outcome = Outcome.COMPLETE
    val shares = mutableListOf<Pair<String, Platform.ShareParams>>()

    fun getPlatform(name: String) = Platform(name)
}
