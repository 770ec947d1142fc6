/*
 * Lists image buckets with an item count and a cover image URI for each, read from MediaStore
 * images and sorted newest first by DATE_ADDED. Below Android Q the grouping happens in SQL: the
 * selection ends in a GROUP BY and the projection adds COUNT(*), so each cursor row is one bucket.
 * From Q on, the plain selection and projection return one row per image, and readRows groups
 * those rows in memory.
 */
package app.media.picker.repos

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import app.picker.option.OptionBucket

class BucketRepository(
	resolver: ContentResolver
) : LocalCacheRepository<OptionBucket>(resolver) {

	private companion object {
		val IMAGE_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

		val BUCKET_PROJECTION = arrayOf(
			BaseColumns._ID,				// 0
			MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,	// 1
			"COUNT(*) AS 'count'"
		)

		val BUCKET_PROJECTION_Q = arrayOf(
			BaseColumns._ID,				// 0
			MediaStore.MediaColumns.BUCKET_DISPLAY_NAME		// 1
		)
	}

	var bucketSelection: String? = null

	var selectionArg: String? = null

	// No filter is set at first, so GIFs are included
	var includeGifs: Boolean = true

	override fun getProjection(): Array<String> {
		return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			BUCKET_PROJECTION
		} else {
			BUCKET_PROJECTION_Q
		}
	}

	override fun getContentUri(): Uri {
		return IMAGE_URI
	}

	// closes the "(" opened by the resolver's WHERE wrapping, then groups by bucket
	private val groupByClause: String = "GROUP BY (" + BUCKET_PROJECTION[1]

	/**
	 * Below Q the GROUP BY rides inside the selection: a null bucketSelection yields "1) GROUP BY
	 * (bucket_display_name", and a set value X yields "X) GROUP BY (bucket_display_name". From Q
	 * on the selection is returned unchanged and may be null.
	 */
	override fun getSelection(): String? {
		var s = bucketSelection
		if (s == null) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				s = "1) $groupByClause"
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				s = "$s) $groupByClause"
			}
		}
		return s
	}

	override fun getSelectionArgs(): Array<String>? {
		val s = selectionArg
		return if (s == null) null else arrayOf(s)
	}

	override fun readRows(cursor: Cursor, result: MutableList<OptionBucket>) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			val idCol = cursor.getColumnIndex(BUCKET_PROJECTION[0])
			val bucketCol = cursor.getColumnIndex(BUCKET_PROJECTION[1])
			val countCol = cursor.getColumnIndex("count")

			do {
				val id = cursor.getLong(idCol)
				val cover = ContentUris.withAppendedId(IMAGE_URI, id) // first cover for api <29
				val bucket = cursor.getString(bucketCol) ?: ""
				val count = cursor.getInt(countCol)

				val data = OptionBucket(bucket, count, cover)
				result.add(data)
			} while (cursor.moveToNext())

		} else {
			//do manual group by as api >=29
			val idCol = cursor.getColumnIndex(BUCKET_PROJECTION_Q[0])
			val bucketCol = cursor.getColumnIndex(BUCKET_PROJECTION_Q[1])
			val map = mutableMapOf<String, BucketData29>()

			// Rows arrive newest first, so the first row seen for a bucket gives its cover and
			// later rows only raise its count; buckets A, B, A give A with count 2 and B with
			// count 1. A null name is stored as "" and merges with any empty-named bucket.
			do {
				val bucket = cursor.getString(bucketCol)?:""
				if (map.containsKey(bucket)) {
					//add count
					map[bucket]!!.count += 1
				} else {
					val id = cursor.getLong(idCol)
					val cover = ContentUris.withAppendedId(IMAGE_URI, id) //first cover set
					map[bucket] = BucketData29(cover)
				}
			} while (cursor.moveToNext())

			// mutableMapOf keeps insertion order, so buckets come out ordered by their newest
			// image.
			for ((key, value) in map.entries) {
				val data = OptionBucket(key, value.count, value.cover)
				result.add(data)
			}

		}
	}

	override fun getSortOrder(): String {
		return "${MediaStore.MediaColumns.DATE_ADDED} DESC"
	}

	private data class BucketData29(val cover: Uri, var count: Int = 1)
}
