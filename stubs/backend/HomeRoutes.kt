/*
 * The backend stand-in's home board and messages: journals with their members and the diaries written into
 * them, each user's own notepad, the notices users receive, and the push client ids. Counts are computed from
 * these stored things when asked for.
 */
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

class Journal(val code: String, var ownerId: String, var name: String, var coverType: Int, val inviteCode: String) {
    val memberIds = mutableListOf(ownerId)
    var description = ""
    var memberLimit = 20
    /** The diaries written into the journal, oldest first: diary id to author id. */
    val diaries = mutableListOf<Pair<String, String>>()
    /** How many of [diaries] each member has read. */
    val readCounts = mutableMapOf<String, Int>()

    fun unreadFor(userId: String) = diaries.drop(readCounts[userId] ?: 0).count { it.second != userId }
}

class Notepad(val code: String, val ownerId: String) {
    var name = ""
    var coverType = 0
    var named = false
    var description = ""
    var matchOn = false
    /** The notepads matched with this one: their codes, with when the match was made. */
    val matches = mutableMapOf<String, Date>()
    /** Ids of the match requests its owner has not seen yet. */
    val unreadRequests = mutableListOf<String>()
}

/** A notice: [type] 1 liking, 2 comment, 3 reply, 4 new diary; it leads to [page] with [param]. */
class Notice(val code: String, val toId: String, val fromId: String, val targetId: String?, val type: Int,
             val content: String, val page: String, val param: String, val time: Date = Date()) {
    var read = false
}

class Home {
    val journals = mutableListOf<Journal>()
    val notepads = mutableMapOf<String, Notepad>()
    val notices = mutableListOf<Notice>()
    val clientIds = mutableMapOf<String, String>()
}

private val homes = WeakHashMap<Backend, Home>()
val Backend.home: Home get() = homes.getOrPut(this) { Home() }

fun Backend.createJournal(owner: Backend.User, name: String, coverType: Int = 1): Journal {
    var inviteCode: String
    do inviteCode = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
    while (home.journals.any { it.inviteCode == inviteCode })
    return Journal(newId(), owner.id, name, coverType, inviteCode).also { home.journals += it }
}

fun Backend.notepadOf(userId: String) = home.notepads.getOrPut(userId) { Notepad(newId(), userId) }

fun Backend.notify(to: Backend.User, from: Backend.User, type: Int, content: String, page: String, param: String = "",
                   target: Backend.User? = null) =
    Notice(newId(), to.id, from.id, target?.id, type, content, page, param).also { home.notices += it }

private fun Backend.apiUser(id: String?) = id?.let { user(it) }?.let { mapOf("account_code" to it.accountCode, "nick_name" to it.nickname) }

fun Backend.homeRoutes() {
    routes["GET /journal/commonlist"] = { call ->
        val userId = call.user()
        val unread = home.notices.filter { it.toId == userId && !it.read }
        val notepad = notepadOf(userId)
        mapOf(
            "common_list" to home.journals.filter { userId in it.memberIds }.map {
                mapOf("journal_code" to it.code, "journal_name" to it.name, "cover_type" to it.coverType,
                    "unread_count" to it.unreadFor(userId), "invite_code" to it.inviteCode,
                    "is_active" to if (it.memberIds.size > 1) 1 else 0)
            },
            "common_person_journal" to mapOf("journal_code" to notepad.code, "journal_name" to notepad.name,
                "cover_type" to notepad.coverType, "unread_count" to notepad.unreadRequests.size, "is_open" to if (notepad.named) 1 else 0),
            "favour_unread_num" to unread.count { it.type == 1 },
            "comment_unread_num" to unread.count { it.type == 2 },
            "reply_unread_num" to unread.count { it.type == 3 },
            "total_unread_num" to unread.size,
        )
    }
    // Newest first, ten a page; a page handed out counts as read.
    routes["GET /notice/receivelist"] = { call ->
        val userId = call.user()
        val page = call.param("page").toIntOrNull()?.takeIf { it > 0 } ?: throw Backend.Refusal(400, "bad page")
        val list = home.notices.filter { it.toId == userId }.sortedByDescending { it.code.toInt() }.drop((page - 1) * 10).take(10)
        list.forEach { it.read = true }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        mapOf("page" to page, "receive_list" to list.map {
            mapOf("receive_code" to it.code, "notice_type" to it.type, "source_userinfo" to apiUser(it.fromId),
                "target_userinfo" to apiUser(it.targetId), "content" to it.content, "update_time_f" to format.format(it.time),
                "jump_page" to it.page, "jump_string" to it.param)
        })
    }
    routes["POST /login/syncgetuicid"] = { call ->
        home.clientIds[call.user()] = call.param("getui_cid")
        null
    }
}
