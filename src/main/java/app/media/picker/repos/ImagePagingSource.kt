package app.media.picker.repos

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.data.image.ImageData
import app.log.Logger

/**
 * Image loading as pagedList,
 */
class ImagePagingSource(
	private val repository: ImageRepository
) : PagingSource<Int, ImageData>() {

	private var anchorOffset = 0

	override fun getRefreshKey(state: PagingState<Int, ImageData>): Int? {
		val anchor = state.anchorPosition ?: return null
		// prevKey is always null here, so this resolves to the page's own key, nextKey - 1.
		return state.closestPageToPosition(anchor)?.let { toLoad ->
			toLoad.prevKey?.plus(1) ?: toLoad.nextKey?.minus(1)
		}
	}

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ImageData> {
		//important to handle nullable state
		val initialKey = params.key ?: 0
		val loadSize = params.loadSize

		// Key 0 stores its size so later pages start after it, even if the first load is larger.
		// E.g. first 60, then 20: key 1 reads offset 60, key 2 offset 80.
		val offset = if (initialKey == 0) {
			//skip offset, to assign initial load size
			anchorOffset = loadSize
			0
		} else {
			anchorOffset + (initialKey - 1) * loadSize
		}

		return try {
			//limit must before loadAll
			repository.limitOffset(loadSize, offset)
			repository.rowCount = 0
			val data = repository.loadAll()
			Logger.logInfo(data.toString())
			// A short page of rows means no more rows, and a null nextKey stops appending; GIFs left
			// out of the page don't count.
			val nextKey = if (repository.rowCount < loadSize) null else initialKey + 1
			//no prefetching can else set prevKey= initialkey-1
			//JUST set refresh key
			LoadResult.Page(data, null, nextKey)
		} catch (t: Throwable) {
			Logger.logThrowable(t)
			LoadResult.Error(t)
		}
	}

}
