/*
 * The backend stand-in's diary reader: viewing a diary (each view counts a read), its likers, its comments
 * and replies (paged newest first), likes, collections, reports, blocks, removing and publishing a diary.
 * Likes, comments and replies become notices for the people concerned. Diaries live in the journal routes'
 * store, collections in the self routes'; comments, reports and blocks are kept here.
 */
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

/** A comment on [diaryCode]; [repliedId] is the comment it answers, if any. */
class Comment(val code: String, val diaryCode: String, val authorId: String, val repliedId: String?, val content: String,
              val time: Date = Date())

/** A report of a diary (type 2) or a comment (type 3). */
class Report(val code: String, val userId: String, val objectCode: String, val type: Int, val reason: String)

class Reading {
    val comments = mutableListOf<Comment>()
    /** User id to the codes of the diaries blocked. */
    val blocks = mutableMapOf<String, MutableSet<String>>()
    val reports = mutableListOf<Report>()
}

private val readings = WeakHashMap<Backend, Reading>()
val Backend.reading: Reading get() = readings.getOrPut(this) { Reading() }

private const val COMMENT_PAGE_SIZE = 10

/** Whether [userId] has blocked [diary]: a blocked diary is left out of all they are served. */
fun Backend.blocked(userId: String, diary: Diary) = diary.code in reading.blocks[userId].orEmpty()

private fun Backend.apiUser(id: String) = user(id).let { mapOf("account_code" to it.accountCode, "nick_name" to it.nickname) }

fun Backend.diaryRoutes() {
    /** The diary named by the call, if the user may read it: their own, a public one, or one of their journals. */
    fun readable(call: Backend.Call, key: String = "diary_code"): Diary {
        val userId = call.user()
        val diary = diaries[call.param(key)]?.takeIf { !blocked(userId, it) } ?: throw Backend.Refusal(404, "no such diary")
        val journal = home.journals.firstOrNull { it.code == diary.journalCode }
        val matched = diary.journalCode in notepadOf(userId).matches
        if (diary.authorId != userId && !diary.isPublic && !matched && (journal == null || userId !in journal.memberIds))
            throw Backend.Refusal(403, "not yours to read")
        return diary
    }

    fun own(call: Backend.Call) = readable(call).also {
        if (it.authorId != call.user()) throw Backend.Refusal(403, "not your diary")
    }

    fun apiComment(comment: Comment) = mapOf(
        "comment_code" to comment.code, "comment_userinfo" to apiUser(comment.authorId),
        "replied_userinfo" to reading.comments.firstOrNull { it.code == comment.repliedId }?.let { apiUser(it.authorId) },
        "content" to comment.content, "create_time_f" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(comment.time),
    )

    fun readPage(diary: Diary) = "weiq://app.diary/read" to "id=${diary.code}"

    routes["GET /diary/viewa"] = { call ->
        val userId = call.user()
        val diary = readable(call)
        diary.viewCount++
        mapOf("detaila_diary" to apiDiary(diary, userId))
    }
    // The latest liker first.
    routes["GET /diary/favourlist"] = { call -> mapOf("favour_list" to readable(call).likerIds.reversed().map { apiUser(it) }) }
    // Newest first, a page at a time: those after the comment last_code, or from the newest with "0".
    routes["GET /diary/commentlist"] = { call ->
        val diary = readable(call)
        val all = reading.comments.filter { it.diaryCode == diary.code }.reversed()
        val last = call.param("last_code")
        val from = if (last == "0") 0 else all.indexOfFirst { it.code == last }.takeIf { it >= 0 }?.plus(1)
            ?: throw Backend.Refusal(404, "no such comment")
        mapOf("comment_list" to all.drop(from).take(COMMENT_PAGE_SIZE).map { apiComment(it) })
    }
    // type 1 likes, 2 takes the like back; a new like is news to the author.
    routes["POST /diary/favour"] = { call ->
        val userId = call.user()
        val diary = readable(call)
        when (call.param("type")) {
            "1" -> if (diary.likerIds.add(userId) && diary.authorId != userId)
                notify(user(diary.authorId), user(userId), 1, "赞了你的日记", readPage(diary).first, readPage(diary).second)
            "2" -> diary.likerIds.remove(userId)
            else -> throw Backend.Refusal(400, "bad type")
        }
        null
    }
    // type 1 collects, 2 lets go.
    routes["POST /diary/collect"] = { call ->
        val collected = collectionsOf(call.user())
        val diary = readable(call)
        when (call.param("type")) {
            "1" -> if (diary.code !in collected) collected += diary.code
            "2" -> collected -= diary.code
            else -> throw Backend.Refusal(400, "bad type")
        }
        null
    }
    // A comment is news to the diary's author; a reply ("0" answers the diary) to the replied comment's author.
    routes["POST /diary/comment"] = { call ->
        val userId = call.user()
        val diary = readable(call)
        val content = call.param("content").trim().ifEmpty { throw Backend.Refusal(400, "empty comment") }
        val replied = call.param("replied_comment_code").takeIf { it != "0" }?.let { code ->
            reading.comments.firstOrNull { it.code == code && it.diaryCode == diary.code } ?: throw Backend.Refusal(404, "no such comment")
        }
        val comment = Comment(newId(), diary.code, userId, replied?.code, content).also { reading.comments += it }
        val (page, param) = readPage(diary)
        if (diary.authorId != userId) notify(user(diary.authorId), user(userId), 2, content, page, param)
        if (replied != null && replied.authorId != userId) notify(user(replied.authorId), user(userId), 3, content, page, param, user(replied.authorId))
        mapOf("common_comment" to apiComment(comment), "comment_count" to reading.comments.count { it.diaryCode == diary.code })
    }
    // Its author, or the diary's author, removes a comment.
    routes["POST /diary/commentremove"] = { call ->
        val userId = call.user()
        val comment = reading.comments.firstOrNull { it.code == call.param("comment_code") } ?: throw Backend.Refusal(404, "no such comment")
        if (comment.authorId != userId && diaries[comment.diaryCode]?.authorId != userId) throw Backend.Refusal(403, "not yours to remove")
        reading.comments -= comment
        null
    }
    routes["POST /report/create"] = { call ->
        val userId = call.user()
        val type = call.param("type").toIntOrNull()
        val code = call.param("object_code")
        val reason = call.param("reason").trim().ifEmpty { throw Backend.Refusal(400, "empty reason") }
        when (type) {
            2 -> readable(call, "object_code")
            3 -> reading.comments.firstOrNull { it.code == code } ?: throw Backend.Refusal(404, "no such comment")
            else -> throw Backend.Refusal(400, "bad type")
        }
        reading.reports += Report(newId(), userId, code, type, reason)
        null
    }
    routes["POST /diary/remove"] = { call ->
        val diary = own(call)
        diaries -= diary.code
        reading.comments.removeAll { it.diaryCode == diary.code }
        home.journals.forEach { journal -> journal.diaries.removeAll { it.first == diary.code } }
        null
    }
    // publish_state 2 makes the diary public, 1 private.
    routes["POST /diary/changepublishstate"] = { call ->
        val diary = own(call)
        diary.isPublic = when (call.param("publish_state")) {
            "2" -> true
            "1" -> false
            else -> throw Backend.Refusal(400, "bad publish_state")
        }
        null
    }
    routes["POST /diary/block"] = { call ->
        if (call.param("type") != "1") throw Backend.Refusal(400, "bad type")
        val diary = readable(call)
        if (diary.authorId == call.user()) throw Backend.Refusal(400, "your own diary")
        reading.blocks.getOrPut(call.user()) { mutableSetOf() } += diary.code
        null
    }
}
