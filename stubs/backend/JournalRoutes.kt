/*
 * The backend stand-in's journals and diaries: creating, finding, joining, viewing, changing and quitting
 * journals (its owner is the admin), and the diaries written into them, listed by journal, by day of a
 * journal's month and, the public ones of all users, for the world. Diaries live in one store; a
 * journal's list in HomeRoutes names the ones written into it.
 */
package backend

import java.util.WeakHashMap

/** A diary; [date] is "yyyy-MM-dd", [journalCode] the journal it was written into, if any. */
class Diary(val code: String, val authorId: String, val journalCode: String?, val date: String, var content: String,
            var weather: Int = 1, var mood: Int = 1, var isPublic: Boolean = false) {
    var viewCount = 0
    val likerIds = mutableSetOf<String>()
}

private val diaryStores = WeakHashMap<Backend, MutableMap<String, Diary>>()
val Backend.diaries: MutableMap<String, Diary> get() = diaryStores.getOrPut(this) { mutableMapOf() }

/** Writes a diary, into [journal] if given, where it counts as unread for the other members. */
fun Backend.writeDiary(author: Backend.User, journal: Journal?, date: String, content: String, isPublic: Boolean = false) =
    Diary(newId(), author.id, journal?.code, date, content, isPublic = isPublic).also {
        diaries[it.code] = it
        journal?.diaries?.add(it.code to author.id)
    }

/** A diary as [userId] is served it, with its book (a journal or a notepad) and its comments counted. */
fun Backend.apiDiary(diary: Diary, userId: String): Map<String, Any?> {
    val journal = home.journals.firstOrNull { it.code == diary.journalCode }
    val notepad = home.notepads.values.firstOrNull { it.code == diary.journalCode }
    return mapOf(
        "diary_code" to diary.code, "content" to diary.content, "date" to diary.date, "weather" to diary.weather,
        "mood" to diary.mood, "view_count" to diary.viewCount, "publish_state" to if (diary.isPublic) 2 else 1,
        "is_self" to if (diary.authorId == userId) 1 else 0, "journal_code" to diary.journalCode,
        "journal_name" to (journal?.name ?: notepad?.name), "cover_type" to (journal?.coverType ?: notepad?.coverType),
        "nick_name" to user(diary.authorId).nickname, "comment_count" to reading.comments.count { it.diaryCode == diary.code },
        "favour_count" to diary.likerIds.size, "is_favour" to if (userId in diary.likerIds) 1 else 0,
        "is_collect" to if (diary.code in collectionsOf(userId)) 1 else 0,
    )
}

private const val PAGE_SIZE = 10

/** Newest day first, newest written first within a day. */
fun List<Diary>.newestFirst() = sortedWith(compareByDescending<Diary> { it.date }.thenByDescending { it.code.toInt() })

/** The page of ten that the call's "page" (from 1) names. */
fun <T> List<T>.page(call: Backend.Call) =
    (call.param("page").toIntOrNull()?.takeIf { it > 0 } ?: throw Backend.Refusal(400, "bad page")).let { drop((it - 1) * PAGE_SIZE).take(PAGE_SIZE) }

fun Backend.journalRoutes() {
    fun journalOf(call: Backend.Call, key: String = "journal_code") =
        home.journals.firstOrNull { it.code == call.param(key) } ?: throw Backend.Refusal(404, "no such journal")

    fun memberJournal(call: Backend.Call) = journalOf(call).also {
        if (call.user() !in it.memberIds) throw Backend.Refusal(403, "not a member of the journal")
    }

    fun apiMember(journal: Journal, id: String) = mapOf("nick_name" to user(id).nickname, "is_admin" to if (id == journal.ownerId) 1 else 0)

    fun apiJournal(journal: Journal, userId: String) = mapOf(
        "journal_code" to journal.code, "journal_name" to journal.name, "cover_type" to journal.coverType,
        "invite_code" to journal.inviteCode, "desc" to journal.description, "member_count" to journal.memberIds.size,
        "member_limit" to journal.memberLimit, "is_joined" to if (userId in journal.memberIds) 1 else 0,
        "is_active" to if (journal.memberIds.size > 1) 1 else 0,
        "unread_count" to journal.unreadFor(userId),
        "self_member" to if (userId in journal.memberIds) apiMember(journal, userId) else null,
        "member_list" to journal.memberIds.filter { it != userId }.map { apiMember(journal, it) },
    )

    routes["POST /journal/create"] = { call ->
        val name = call.param("journal_name").trim()
        if (name.isEmpty()) throw Backend.Refusal(400, "empty journal name")
        val journal = createJournal(user(call.user()), name, call.param("cover_type").toIntOrNull() ?: 1)
        mapOf("common_journal" to apiJournal(journal, call.user()))
    }
    routes["GET /journal/search"] = { call ->
        val userId = call.user()
        val journal = home.journals.firstOrNull { it.inviteCode.equals(call.param("invite_code"), ignoreCase = true) }
        mapOf("common_journal" to journal?.let { apiJournal(it, userId) })
    }
    routes["POST /journal/join"] = { call ->
        val userId = call.user()
        val journal = journalOf(call)
        if (userId in journal.memberIds) throw Backend.Refusal(409, "already a member")
        if (journal.memberIds.size >= journal.memberLimit) throw Backend.Refusal(403, "the journal is full")
        journal.memberIds += userId
        // what was written before joining is not news to the new member
        journal.readCounts[userId] = journal.diaries.size
        null
    }
    routes["GET /journal/view"] = { call -> mapOf("common_journal" to apiJournal(memberJournal(call), call.user())) }
    routes["POST /journal/modify"] = { call ->
        val journal = memberJournal(call)
        if (journal.ownerId != call.user()) throw Backend.Refusal(403, "only the admin changes the journal")
        val value = call.param("value")
        when (call.param("key")) {
            "journal_name" -> journal.name = value.trim().ifEmpty { throw Backend.Refusal(400, "empty journal name") }
            "desc" -> journal.description = value
            "cover_type" -> journal.coverType = value.toIntOrNull()?.takeIf { it in 1..6 } ?: throw Backend.Refusal(400, "no such theme")
            else -> throw Backend.Refusal(400, "no such key")
        }
        null
    }
    // The owner who quits hands the journal to the longest-standing member; the last one out ends it.
    routes["POST /journal/quit"] = { call ->
        val journal = memberJournal(call)
        journal.memberIds -= call.user()
        if (journal.memberIds.isEmpty()) home.journals -= journal
        else if (journal.ownerId == call.user()) journal.ownerId = journal.memberIds.first()
        null
    }
    // type 1: all the journal's diaries, type 2: those of one day; the first page marks the journal read.
    routes["GET /diary/listbyjournal"] = { call ->
        val userId = call.user()
        val journal = memberJournal(call)
        val page = call.param("page").toIntOrNull()?.takeIf { it > 0 } ?: throw Backend.Refusal(400, "bad page")
        val date = call.param("date")
        val written = journal.diaries.mapNotNull { diaries[it.first] }
            .filter { (call.param("type") != "2" || it.date == date) && !blocked(userId, it) }
        val answer = mapOf("common_journal" to apiJournal(journal, userId),
            "common_list" to written.newestFirst().drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { apiDiary(it, userId) })
        if (page == 1) journal.readCounts[userId] = journal.diaries.size
        answer
    }
    routes["GET /diary/calendardatalist"] = { call ->
        val journal = memberJournal(call)
        val month = call.param("month")
        val days = journal.diaries.mapNotNull { diaries[it.first]?.date }.filter { it.startsWith("$month-") }.toSortedSet()
        mapOf("common_list" to days.map { mapOf("date" to it, "has_diary" to 1) })
    }
    // Public diaries of all users, newest first: those after last_diary_code, else those dated up to date.
    routes["GET /diary/listbyworld"] = { call ->
        val userId = call.user()
        val public = diaries.values.filter { it.isPublic && !blocked(userId, it) }.newestFirst()
        val last = call.params["last_diary_code"].orEmpty()
        val from = if (last.isNotEmpty()) public.indexOfFirst { it.code == last } + 1
        else public.indexOfFirst { it.date <= call.params["date"].orEmpty() }.let { if (it < 0) public.size else it }
        mapOf("common_list" to public.drop(from).take(PAGE_SIZE).map { apiDiary(it, userId) })
    }
}
