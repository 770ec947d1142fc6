/*
 * Gives CursorQuery subclasses a flow that, when collected, emits the list from a lazily created
 * CacheOnSuccess built with listOf and loadAll.
 */
package app.media.picker.repos

import android.content.ContentResolver
import android.os.Parcelable
import app.base.flow.CacheOnSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class LocalCacheRepository<T : Parcelable> (
	contentResolver: ContentResolver
) : CursorQuery<T>(contentResolver){

	private val cacheLazy = lazy {
		CacheOnSuccess(::listOf, ::loadAll)
	}

	//use this for listing medias
	val cachedFlow: Flow<List<T>> = flow {
		val result = cacheLazy.value.safeAwait() //wait to call loadall
		emit(result)
	}

}
