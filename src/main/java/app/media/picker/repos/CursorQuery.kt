package app.media.picker.repos

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从本地检索系统媒体文件
 * The subclass names the columns ([getProjection]: null returns all columns, which is discouraged
 * to prevent reduced performance), the table, the sort order and how rows are read ([readRows]).
 * @param resolver Provided by [ContentResolver]
 * */
abstract class CursorQuery<T : Parcelable>(
    val resolver: ContentResolver,
) {

    abstract fun getProjection(): Array<String>?

    abstract fun getContentUri(): Uri

    open fun getSortOrder(): String? = null

    var baseSelection: String? = null

    var baseSelectionArg: String? = null

    var limitClause: String? = null

    /** Reads the rows from the cursor's current (first) row on into [result]. */
    abstract fun readRows(cursor: Cursor, result: MutableList<T>)

    open fun getSelection(): String? = baseSelection

    /**
     * Wraps the single selection value in a one-element array; a null value passes no arguments to
     * the query.
     */
    open fun getSelectionArgs(): Array<String>? = baseSelectionArg?.let { arrayOf(it) }

    fun limitOffset(limit: Int?, offset: Int?): CursorQuery<T> {
        // The leading space keeps this clause apart from the sort order it is appended to before
        // API 29; a later call replaces the earlier clause.
        limitClause = " LIMIT $limit OFFSET $offset"
        return this
    }

    /**
     * Queries on the IO dispatcher; if the resolver returns no cursor, the result is an empty
     * list.
     */
    open suspend fun loadAll(): List<T> {
        val pickables = ArrayList<T>()
        withContext(Dispatchers.IO) {
            LocalRepositoryQueryFunction(this@CursorQuery, pickables)()
        }
        return pickables.toList()
    }
}
