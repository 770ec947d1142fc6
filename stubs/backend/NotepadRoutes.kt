/*
 * The backend stand-in's notepads ("person journals"): each user's own notepad (HomeRoutes' notepadOf), created
 * once by naming it, the diaries written into it and the days of a month that have them, and matching. A notepad
 * with matching on is recommended to other users with matching on; one applies, which records a match request
 * and a notice for the owner, who agrees (the two notepads are matched) or ignores it. Matched notepads read all
 * of each other's diaries, shown among their own, until one side dismisses the match; an unmatched notepad shows
 * others only the first page of its public diaries.
 */
package backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.WeakHashMap

/** A request of notepad [fromCode] to match with [toCode]; [state] 1 pending, 2 agreed, 3 ignored. */
class NotepadMatchRequest(val code: String, val fromCode: String, val toCode: String) {
    var state = 1
}

class NotepadStore {
    val requests = mutableListOf<NotepadMatchRequest>()
}

private val notepadStores = WeakHashMap<Backend, NotepadStore>()
val Backend.notepadStore: NotepadStore get() = notepadStores.getOrPut(this) { NotepadStore() }

private const val PAGE_SIZE = 10
/** How many notepads one notepad can be matched with at once. */
const val NOTEPAD_MATCH_LIMIT = 10

/** Writes a diary into the author's own notepad, as the editor does with the notepad's code as the book: one diary store. */
fun Backend.writeNotepadDiary(author: Backend.User, date: String, content: String, isPublic: Boolean = false) =
    Diary(newId(), author.id, notepadOf(author.id).code, date, content, isPublic = isPublic).also { diaries[it.code] = it }

/** Matches two notepads with each other, as agreeing to a request does. */
fun matchNotepads(a: Notepad, b: Notepad) {
    val now = Date()
    a.matches[b.code] = now
    b.matches[a.code] = now
}

fun Backend.notepadRoutes() {
    val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    fun flag(on: Boolean) = if (on) 1 else 0
    fun own(call: Backend.Call) = notepadOf(call.user()).also { if (!it.named) throw Backend.Refusal(403, "the notepad is not created yet") }
    fun notepad(code: String) = home.notepads.values.firstOrNull { it.code == code && it.named } ?: throw Backend.Refusal(404, "no such notepad")
    fun diariesOf(codes: Collection<String>) = diaries.values.filter { it.journalCode in codes }.newestFirst()

    /** The notepad as [viewer]'s notepad sees it. */
    fun apiNotepad(np: Notepad, viewer: Notepad) = mapOf(
        "journal_code" to np.code, "journal_name" to np.name, "cover_type" to np.coverType, "unread_count" to np.unreadRequests.size,
        "is_open" to flag(np.named), "desc" to np.description, "diary_count" to diariesOf(listOf(np.code)).count { it.isPublic },
        "be_invited_count" to notepadStore.requests.count { it.toCode == np.code },
        "match_success_count" to notepadStore.requests.count { it.state == 2 && np.code in listOf(it.fromCode, it.toCode) },
        "can_match_journal_max_count" to NOTEPAD_MATCH_LIMIT, "cur_match_count" to np.matches.size,
        "is_match" to flag(viewer.code in np.matches), "match_time_f" to np.matches[viewer.code]?.let { timeFormat.format(it) },
        "nick_name" to user(np.ownerId).nickname, "match_switch" to flag(np.matchOn),
    )

    routes["POST /personjournal/create"] = { call ->
        val np = notepadOf(call.user())
        if (np.named) throw Backend.Refusal(409, "the notepad is already created")
        np.name = call.param("journal_name").takeIf { it.isNotBlank() } ?: throw Backend.Refusal(400, "a name is needed")
        np.named = true
        np.coverType = 1
        null
    }
    // type 1: the own notepad's diaries and those of the matched notepads; type 2: those of one day; page by page.
    routes["GET /personjournal/diarylist"] = { call ->
        val np = own(call)
        val all = diariesOf(np.matches.keys + np.code).filter { !blocked(call.user(), it) }
        val list = (if (call.param("type") == "2") all.filter { it.date == call.param("date") } else all).page(call)
        mapOf("person_list" to list.map { apiDiary(it, call.user()) }, "owner_person_journal" to apiNotepad(np, np))
    }
    routes["GET /personjournal/calendardatalist"] = { call ->
        val np = own(call)
        val month = call.param("month")
        mapOf("common_list" to diariesOf(listOf(np.code)).map { it.date }.filter { it.startsWith("$month-") }.distinct()
            .map { mapOf("date" to it, "has_diary" to 1) })
    }
    routes["GET /personjournal/detail"] = { call ->
        val np = own(call)
        mapOf("detail_person_journal" to apiNotepad(np, np), "simple_list" to np.matches.keys.map { apiNotepad(notepad(it), np) })
    }
    routes["POST /personjournal/modify"] = { call ->
        val np = own(call)
        val value = call.param("value")
        when (call.param("key")) {
            "journal_name" -> np.name = value.takeIf { it.isNotBlank() } ?: throw Backend.Refusal(400, "a name is needed")
            "desc" -> np.description = value
            "cover_type" -> np.coverType = value.toIntOrNull()?.takeIf { it in 1..6 } ?: throw Backend.Refusal(400, "bad cover type")
            else -> throw Backend.Refusal(400, "no such key")
        }
        null
    }
    routes["POST /personjournal/matchswitch"] = { call ->
        own(call).matchOn = call.param("match_switch") == "1"
        null
    }
    // Other users' notepads with matching on that are not matched with the own one yet; none while it has matching off.
    routes["GET /personjournal/recommendlist"] = { call ->
        val np = own(call)
        val list = if (!np.matchOn) emptyList() else
            home.notepads.values.filter { it !== np && it.named && it.matchOn && it.code !in np.matches }.sortedBy { it.code.toInt() }.page(call)
        mapOf("match_list" to list.map { apiNotepad(it, np) })
    }
    routes["POST /personjournal/applymatch"] = { call ->
        val np = own(call)
        val target = notepad(call.param("journal_code"))
        val pending = notepadStore.requests.firstOrNull { it.fromCode == np.code && it.toCode == target.code && it.state == 1 }
        val state = when {
            target.code in np.matches -> 2
            pending != null -> 1
            !np.matchOn || !target.matchOn || target === np -> throw Backend.Refusal(403, "matching is off")
            else -> {
                val request = NotepadMatchRequest(newId(), np.code, target.code).also { notepadStore.requests += it }
                target.unreadRequests += request.code
                notify(user(target.ownerId), user(np.ownerId), 5, "想和你的日记本「${target.name}」匹配", "weiq://app.notepad/request",
                    "requestId=${request.code}")
                1
            }
        }
        mapOf("request_state" to state)
    }
    routes["GET /personjournal/view"] = { call ->
        mapOf("match_person_journal" to apiNotepad(notepad(call.param("journal_code")), own(call)))
    }
    routes["GET /personjournal/otherdiarylist"] = { call ->
        val np = own(call)
        val target = notepad(call.param("journal_code"))
        val shown = diariesOf(listOf(target.code)).filter { !blocked(call.user(), it) }
        val list = if (target.code in np.matches) shown.page(call)
        else if (call.param("page") == "1") shown.filter { it.isPublic }.take(PAGE_SIZE) else emptyList()
        mapOf("person_list" to list.map { apiDiary(it, call.user()) }, "owner_person_journal" to apiNotepad(target, np))
    }
    routes["POST /personjournal/dismissmatch"] = { call ->
        val np = own(call)
        val target = notepad(call.param("journal_code"))
        if (np.matches.remove(target.code) == null) throw Backend.Refusal(404, "the notepads are not matched")
        target.matches.remove(np.code)
        null
    }

    fun requestTo(np: Notepad, call: Backend.Call) =
        notepadStore.requests.firstOrNull { it.code == call.param("request_code") && it.toCode == np.code }
            ?: throw Backend.Refusal(404, "no such match request")

    routes["GET /personjournal/requestdetail"] = { call ->
        val np = own(call)
        val request = requestTo(np, call)
        np.unreadRequests -= request.code
        mapOf("match_person_journal" to apiNotepad(notepad(request.fromCode), np),
            "common_match_request" to mapOf("request_code" to request.code, "request_state" to request.state))
    }
    routes["POST /personjournal/handlerequest"] = { call ->
        val np = own(call)
        val request = requestTo(np, call)
        if (request.state != 1) throw Backend.Refusal(409, "the request is already handled")
        when (call.param("request_state")) {
            "2" -> {
                val from = notepad(request.fromCode)
                if (np.matches.size >= NOTEPAD_MATCH_LIMIT || from.matches.size >= NOTEPAD_MATCH_LIMIT)
                    throw Backend.Refusal(403, "too many matches")
                matchNotepads(np, from)
                request.state = 2
            }
            "3" -> request.state = 3
            else -> throw Backend.Refusal(400, "bad request state")
        }
        np.unreadRequests -= request.code
        null
    }
}
