/* Stand-in for ShareSDK's QZone platform (not served): only its name, for ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qzone

object QZone {
    const val NAME = "QZone"
}
