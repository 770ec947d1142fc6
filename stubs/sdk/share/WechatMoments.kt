/* Stand-in for ShareSDK's WechatMoments platform (not served): only its name, for ShareSDK.getPlatform. */
package cn.sharesdk.wechat.moments

object WechatMoments {
    const val NAME = "WechatMoments"
}
