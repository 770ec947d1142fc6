/*
 * Reads MediaStore image rows into ImageData items, joining the base selection and arguments from
 * CursorQuery with an optional bucket filter. Each row's ImageData is built once per _ID and kept
 * in a map, so repeated and paged queries reuse the same objects. readRows records the raw row
 * count before it may drop GIFs, which lets a pager tell a short page from a filtered one.
 */
package app.media.picker.repos

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import app.data.image.ImageData

class ImageRepository(
	contentResolver: ContentResolver
) : CursorQuery<ImageData>(contentResolver) {

	companion object {
		val IMAGE_URI: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

		val PROJECTION = arrayOf(
			BaseColumns._ID,	// 0
			MediaStore.MediaColumns.DATA,	// 1
			"width", // 2
			"height", // 3
			MediaStore.MediaColumns.SIZE, //4
			MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, // 5
			MediaStore.MediaColumns.DISPLAY_NAME,	// 6
			MediaStore.MediaColumns.MIME_TYPE,	// 7
		)
	}

	override fun getProjection(): Array<String> {
		return PROJECTION
	}

	override fun getContentUri(): Uri {
		return IMAGE_URI
	}

	var bucketSelection: String? = null

	var selectionArg: String? = null

	/**
	 * The clauses are joined base first, then bucket, the same order getSelectionArgs uses, so "A
	 * = ?" and "B = ?" become "A = ? AND B = ?" with args [a, b].
	 */
	override fun getSelection(): String? {
		val a = baseSelection
		val b = bucketSelection
		return when {
			a == null -> b
			b == null -> a
			else -> "$a AND $b"
		}
	}

	override fun getSelectionArgs(): Array<String>? {
		val a = baseSelectionArg
		val b = selectionArg
		return when {
			a == null -> {
				if (b == null) null else arrayOf(b)
			}
			b == null -> arrayOf(a)
			else -> arrayOf(a, b)
		}
	}

	val bucketColumn = PROJECTION[5]

	// No filter is set at first, so GIFs are included
	var includeGifs: Boolean = true

	private val imagesById = mutableMapOf<Long, ImageData>()

	/** Rows the last query read, GIFs left out or not; [ImagePagingSource] ends paging on a short page of them. */
	var rowCount = 0

	override fun readRows(cursor: Cursor, result: MutableList<ImageData>) {
		rowCount = cursor.count

		val idCol = cursor.getColumnIndex(PROJECTION[0])
		val pathCol = cursor.getColumnIndex(PROJECTION[1])
		val widthCol = cursor.getColumnIndex(PROJECTION[2])
		val heightCol = cursor.getColumnIndex(PROJECTION[3])
		val sizeCol = cursor.getColumnIndex(PROJECTION[4])
		val bucketCol = cursor.getColumnIndex(PROJECTION[5])
		val displayNameCol = cursor.getColumnIndex(PROJECTION[6])
		val mimeCol = cursor.getColumnIndex(PROJECTION[7])

		do {
			val id = cursor.getLong(idCol)

			// A cached item keeps the values read the first time its _ID was seen; nothing here
			// updates it.
			var image = imagesById[id]
			if (image == null) {

				val uri = ContentUris.withAppendedId(IMAGE_URI, id)

				image = ImageData(
					uri = uri,

					width = cursor.getInt(widthCol),
					height = cursor.getInt(heightCol),
					size = cursor.getLong(sizeCol),

					path = cursor.getString(pathCol)?.let {"file://$it"}?:"",
					name = cursor.getString(displayNameCol)?:"",
					mimeType = cursor.getString(mimeCol)?.lowercase()?:"",

					bucket = cursor.getString(bucketCol)?:"",
					extension = cursor.getString(displayNameCol)?.substringAfterLast(".", "")?.lowercase()?:""
				)
				imagesById[id] = image
			}

			image.let {
				// When filtering, a row is dropped if either its extension or its lowercased MIME
				// type marks it as a GIF.
				if (!includeGifs) {
					if (it.extension != "gif" && it.mimeType != "image/gif") {
						result.add(it)
					}
				} else {
					result.add(it)
				}
			}
		} while (cursor.moveToNext())
	}

	override fun getSortOrder(): String? {
		return "${MediaStore.MediaColumns.DATE_ADDED} DESC"
	}
}
