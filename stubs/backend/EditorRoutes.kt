/*
 * The backend stand-in's diary editor: a user's diary of one day in a book (a journal they are in, their own
 * notepad, or none with journal code "", as the world's write button leaves it), loaded for editing (with no
 * diary code when the day has none yet), and publishing it: writing it into the one diary store or changing it,
 * public or not. Images: an upload keeps the posted bytes and answers with the URL that serves them back; a
 * published diary may name only images kept here.
 */
package backend

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.util.WeakHashMap

/** An uploaded image: its content type and bytes. */
class StoredImage(val type: String, val bytes: ByteArray)

private val imageStores = WeakHashMap<Backend, MutableMap<String, StoredImage>>()
val Backend.images: MutableMap<String, StoredImage> get() = imageStores.getOrPut(this) { mutableMapOf() }

private val DATE = Regex("\\d{4}-\\d{2}-\\d{2}")

fun Backend.editorRoutes() {
    /** The book the call names, if the user may write into it: null for "", else a journal of theirs or their notepad. */
    fun bookOf(call: Backend.Call): String? {
        val userId = call.user()
        val code = call.param("journal_code").ifEmpty { return null }
        val journal = home.journals.firstOrNull { it.code == code }
        if (journal != null && userId !in journal.memberIds) throw Backend.Refusal(403, "not a member of the journal")
        if (journal == null && home.notepads[userId]?.code != code) throw Backend.Refusal(404, "no such journal or notepad")
        return code
    }

    fun dateOf(call: Backend.Call) = call.param("date").takeIf { it.matches(DATE) } ?: throw Backend.Refusal(400, "bad date")

    fun dayDiary(userId: String, book: String?, date: String) =
        diaries.values.firstOrNull { it.authorId == userId && it.journalCode == book && it.date == date }

    fun imageUrl(id: String) = url("/media/image?id=$id")

    routes["GET /diary/getpublish"] = { call ->
        val userId = call.user()
        val book = bookOf(call)
        val date = dateOf(call)
        val diary = dayDiary(userId, book, date)
        mapOf("publish_diary" to mapOf(
            "diary_code" to diary?.code.orEmpty(), "content" to diary?.content.orEmpty(), "date" to date,
            "weather" to (diary?.weather ?: 1), "mood" to (diary?.mood ?: 1),
            "publish_state" to if (diary?.isPublic == true) 2 else 1, "is_self" to 1, "journal_code" to book,
            "nick_name" to user(userId).nickname,
        ))
    }
    // A diary with no code is that day's diary of the book, written now if there is none; publish_state 2 is public.
    routes["POST /diary/publish"] = { call ->
        val author = user(call.user())
        val book = bookOf(call)
        val date = dateOf(call)
        val weather = call.param("weather").toIntOrNull()?.takeIf { it in 1..12 } ?: throw Backend.Refusal(400, "bad weather")
        val mood = call.param("mood").toIntOrNull()?.takeIf { it in 1..12 } ?: throw Backend.Refusal(400, "bad mood")
        val isPublic = when (call.param("publish_state")) {
            "2" -> true
            "1" -> false
            else -> throw Backend.Refusal(400, "bad publish_state")
        }
        val imageUrls = try {
            Gson().fromJson(call.param("content_html_images"), Array<String>::class.java)!!
        } catch (e: Exception) {
            throw Backend.Refusal(400, "content_html_images is no JSON array of URLs")
        }
        if (imageUrls.any { url -> images.keys.none { imageUrl(it) == url } }) throw Backend.Refusal(400, "an image not uploaded here")
        val code = call.param("diary_code")
        val journal = home.journals.firstOrNull { it.code == book }
        val diary = if (code.isNotEmpty()) diaries[code]?.takeIf { it.authorId == author.id } ?: throw Backend.Refusal(404, "no such diary of yours")
        else dayDiary(author.id, book, date)
            ?: if (book == null || journal != null) writeDiary(author, journal, date, "") else writeNotepadDiary(author, date, "")
        diary.content = call.param("content_html")
        diary.weather = weather
        diary.mood = mood
        diary.isPublic = isPublic
        mapOf("diary_code" to diary.code)
    }
    routes["POST /media/upload"] = { call ->
        call.user()
        val bytes = call.files["image"]?.takeIf { it.isNotEmpty() } ?: throw Backend.Refusal(400, "no image")
        val type = when {
            bytes.take(3) == listOf(0xFF, 0xD8, 0xFF).map { it.toByte() } -> "image/jpeg"
            bytes.take(4) == listOf(0x89, 'P'.code, 'N'.code, 'G'.code).map { it.toByte() } -> "image/png"
            String(bytes.take(4).toByteArray()) == "GIF8" -> "image/gif"
            else -> throw Backend.Refusal(415, "not a JPEG, PNG or GIF image")
        }
        val id = newId()
        images[id] = StoredImage(type, bytes)
        mapOf("url" to imageUrl(id))
    }
    routes["GET /media/image"] = { call ->
        val image = images[call.param("id")] ?: throw Backend.Refusal(404, "no such image")
        MockResponse().setHeader("Content-Type", image.type).setBody(Buffer().write(image.bytes))
    }
}
