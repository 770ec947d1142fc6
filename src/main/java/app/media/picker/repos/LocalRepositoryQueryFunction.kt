/*
 * Runs one query for a CursorQuery repository and lets it append rows to the shared result list,
 * calling readRows only when the cursor has a first row. Below Q, any limit clause is appended to
 * the sort order string; from Q on, the selection, arguments, sort order and limit go in a
 * query-args Bundle.
 */
package app.media.picker.repos

import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

internal class LocalRepositoryQueryFunction<T : Parcelable>(
	private val repository: CursorQuery<T>,
	private val result: MutableList<T>
) {
	suspend operator fun invoke() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			repository.resolver.query(
				repository.getContentUri(), //
				repository.getProjection(), //
				repository.getSelection(), //
				repository.getSelectionArgs(), //
				repository.getSortOrder()?.let { it + (repository.limitClause ?: "") } ?: repository.limitClause
			)?.use { cursor ->
				if (cursor.moveToFirst()) {
					repository.readRows(cursor, result)
				}
			}
		} else {
			//api 29, use new query args to limit
			val resolver = repository.resolver
			val contentUri = repository.getContentUri()
			val projection = repository.getProjection()
			//sql
			val selection = repository.getSelection()
			val selectionArgs = repository.getSelectionArgs()
			val sortOrder = repository.getSortOrder()

			// The limit clause loses its "LIMIT " prefix for QUERY_ARG_SQL_LIMIT, so "LIMIT 20"
			// becomes "20"; a null clause becomes blank.
			var limit = repository.limitClause ?: ""
			limit = limit.replace("LIMIT ", "")

			// When there is nothing to pass, a null Bundle queries the whole content URI.
			val bundle: Bundle? = if (
				selection == null &&
				selectionArgs == null &&
				sortOrder == null &&
				limit.isBlank()
			) {
				null
			} else {
				bundleOf(
					ContentResolver.QUERY_ARG_SQL_SELECTION to selection,
					ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS to selectionArgs,
					ContentResolver.QUERY_ARG_SQL_SORT_ORDER to sortOrder,
					ContentResolver.QUERY_ARG_SQL_LIMIT to limit
				)
			}

			resolver.query(
				contentUri, //
				projection, //
				//limited by new bundle with limitclause
				bundle, //
				null
			)?.use { cursor ->
				if (cursor.moveToFirst()) {
					repository.readRows(cursor, result)
				}
			}
		}
	}
}
