package app.message

/** A notice that leads to a page of the app: [pagePath] is a weiq:// link, [paramStr] its query. */
abstract class BaseMessage {
    abstract val pagePath: String?
    abstract val paramStr: String?

    val uriStr: String
        get() = if (paramStr.isNullOrBlank()) pagePath.orEmpty() else "$pagePath?$paramStr"
}
