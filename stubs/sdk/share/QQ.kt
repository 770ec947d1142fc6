/* Stand-in for ShareSDK's QQ platform (not served): only its name, for ShareSDK.getPlatform. */
package cn.sharesdk.tencent.qq

object QQ {
    const val NAME = "QQ"
}
