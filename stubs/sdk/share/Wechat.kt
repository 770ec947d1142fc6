/* Stand-in for ShareSDK's Wechat platform (not served): only its name, for ShareSDK.getPlatform. */
package cn.sharesdk.wechat.friends

object Wechat {
    const val NAME = "Wechat"
}
