package app.media.picker.repos

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从本地检索系统媒体文件
 * @param resolver Provided by [ContentResolver]
 * @param projection Specify the column names that you want to return. Pass null to
 *                   return all columns, which is discouraged to prevent reduced
 *                   performance.
 * */
abstract class CursorQuery<T : Parcelable>(
    val resolver: ContentResolver,
) {

    abstract val projection: Array<out String>?

    abstract val contentUri: Uri

    open val sortOrder: String? = null

    var selection: String? = null

    var selectionArgs: String? = null

    var limitClause: String? = null

    abstract fun transform(cursor: Cursor, pickables: MutableList<T>)

    open val selectionSql: String? get() = selection

    /**
     * Wraps the single selection value in a one-element array; a null value passes no arguments to
     * the query.
     */
    open val selectionSqlArgs: Array<String?>? get() = selectionArgs?.let { arrayOf(it) }

    fun limitOffset(limit: Int?, offset: Int?): CursorQuery<T> {
        // The leading space keeps this clause apart from the sort order it is appended to; a later
        // call replaces the earlier clause.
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
            // The limit clause is appended to the sort order, as the resolver has no separate argument for it
            val order = (sortOrder.orEmpty() + limitClause.orEmpty()).ifEmpty { null }
            resolver.query(contentUri, projection, selectionSql, selectionSqlArgs, order)?.use { cursor ->
                while (cursor.moveToNext()) {
                    transform(cursor, pickables)
                }
            }
        }
        return pickables.toList()
    }
}
