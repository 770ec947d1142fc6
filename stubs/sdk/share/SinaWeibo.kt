/* Stand-in for ShareSDK's SinaWeibo platform (not served): only its name, for ShareSDK.getPlatform. */
package cn.sharesdk.sina.weibo

object SinaWeibo {
    const val NAME = "SinaWeibo"
}
