/*
 * Maps each API message to a home Message, keeping order.
 */
package common.util

import app.home.Message
import com.torrerix.and.wq.app.news.ApiMessage

fun List<ApiMessage>.toMessages(): List<Message> = map { it.convert() }
