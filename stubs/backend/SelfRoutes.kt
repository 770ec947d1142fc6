/*
 * The backend stand-in's self module: my page (my diaries and the ones I collected, with their counts), my
 * nickname, my feedback posts and the replies to them, my diaries by journal and month, paged both ways, the
 * diary count of each month of a year, and my collected diaries. It reads the users, the journals and the
 * diary store of JournalRoutes; the collections and the feedback are kept here.
 */
package backend

import java.util.WeakHashMap

/** A feedback record of [userId]: [type] 1 is the user's own post, 2 a reply to the user; [time] in seconds. */
class Suggestion(val code: String, val userId: String, val content: String, val type: Int,
                 val time: Long = System.currentTimeMillis() / 1000)

private class SelfStore {
    /** Each user's collected diaries, the latest collected last. */
    val collections = mutableMapOf<String, MutableList<String>>()
    val suggestions = mutableListOf<Suggestion>()
}

private val selfStores = WeakHashMap<Backend, SelfStore>()
private val Backend.self: SelfStore get() = selfStores.getOrPut(this) { SelfStore() }

/** The codes of the diaries [userId] collected, the latest collected last. */
fun Backend.collectionsOf(userId: String) = self.collections.getOrPut(userId) { mutableListOf() }

/** A feedback record of [user]: [type] 1 for a post of theirs, 2 for a reply to them. */
fun Backend.feedback(user: Backend.User, content: String, type: Int = 1) =
    Suggestion(newId(), user.id, content, type).also { self.suggestions += it }

fun Backend.feedbackOf(userId: String) = self.suggestions.filter { it.userId == userId }

private const val PAGE_SIZE = 10

fun Backend.selfRoutes() {
    /** My diaries, in [journalCode] unless it is empty, newest day first and newest written first within a day. */
    fun myDiaries(userId: String, journalCode: String = "") = diaries.values
        .filter { it.authorId == userId && (journalCode.isEmpty() || it.journalCode == journalCode) }
        .newestFirst()

    fun collected(userId: String) = collectionsOf(userId).reversed().mapNotNull { diaries[it] }.filter { !blocked(userId, it) }

    routes["GET /user/view"] = { call ->
        val userId = call.user()
        val mine = myDiaries(userId)
        val collected = collected(userId)
        mapOf("detail_user" to mapOf(
            "create_diary_count" to mine.size, "create_diary_list" to mine.take(3).map { apiDiary(it, userId) },
            "collect_diary_count" to collected.size, "collect_diary_list" to collected.take(3).map { apiDiary(it, userId) },
        ))
    }
    routes["POST /user/userinfoupdate"] = { call ->
        val user = user(call.user())
        when (call.param("key")) {
            "nick_name" -> user.nickname = call.param("value").trim().ifEmpty { throw Backend.Refusal(400, "empty nickname") }
            else -> throw Backend.Refusal(400, "no such key")
        }
        null
    }
    fun apiSuggestion(it: Suggestion) =
        mapOf("suggest_code" to it.code, "suggest_content" to it.content, "suggest_type" to it.type, "create_time" to it.time)
    routes["POST /suggest/create"] = { call ->
        val content = call.param("suggest_content").trim().ifEmpty { throw Backend.Refusal(400, "empty feedback") }
        mapOf("common_suggest" to apiSuggestion(feedback(user(call.user()), content)))
    }
    // Newest first, ten a page: the records older than first_code, or the newest ones for "0".
    routes["GET /suggest/listbyself"] = { call ->
        val userId = call.user()
        val before = call.param("first_code").toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        mapOf("common_list" to feedbackOf(userId).filter { it.code.toInt() < before }
            .sortedByDescending { it.code.toInt() }.take(PAGE_SIZE).map(::apiSuggestion))
    }
    // All my diaries (journal code ""), then each journal I am in, with the counts of my diaries in it.
    routes["GET /journal/filterlist"] = { call ->
        val userId = call.user()
        fun filter(code: String, name: String, coverType: Int) = myDiaries(userId, code).let { mine ->
            mapOf("journal_code" to code, "journal_name" to name, "cover_type" to coverType,
                "all_diary_count" to mine.size, "not_publish_diary_count" to mine.count { !it.isPublic })
        }
        mapOf("filter_list" to listOf(filter("", "全部", 0)) +
            home.journals.filter { userId in it.memberIds }.map { filter(it.code, it.name, it.coverType) })
    }
    // Ten of my diaries: those after last_diary_code, those just before first_diary_code, or the newest;
    // month ("yyyy-MM") keeps those of that month.
    routes["GET /diary/listbyself"] = { call ->
        val userId = call.user()
        val month = call.params["month"].orEmpty()
        val list = myDiaries(userId, call.params["journal_code"].orEmpty()).filter { it.date.startsWith(month) }
        val last = list.indexOfFirst { it.code == call.params["last_diary_code"] }
        val first = list.indexOfFirst { it.code == call.params["first_diary_code"] }
        val page = when {
            call.params["last_diary_code"].orEmpty().isNotEmpty() -> list.drop(last + 1).take(PAGE_SIZE)
            call.params["first_diary_code"].orEmpty().isNotEmpty() -> list.take(maxOf(first, 0)).takeLast(PAGE_SIZE)
            else -> list.take(PAGE_SIZE)
        }
        mapOf("common_list" to page.map { apiDiary(it, userId) })
    }
    // The twelve months of the year, each with the number of my diaries written in it ("yyyy-MM").
    routes["GET /diary/monthcalendardatalist"] = { call ->
        val year = call.param("year").toIntOrNull() ?: throw Backend.Refusal(400, "bad year")
        val mine = myDiaries(call.user(), call.params["journal_code"].orEmpty())
        mapOf("month_list" to (1..12).map { "%04d-%02d".format(year, it) }.map { month ->
            mapOf("month" to month, "total_count" to mine.count { it.date.startsWith("$month-") })
        })
    }
    // The latest collected first, ten a page.
    routes["GET /diary/listbycollect"] = { call ->
        val userId = call.user()
        mapOf("common_list" to collected(userId).page(call).map { apiDiary(it, userId) })
    }
}
