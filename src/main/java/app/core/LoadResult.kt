/*
 * Sealed, so a when over it must cover Loading, Empty, Error and Success. The singletons are
 * LoadResult<Nothing>, which the out variance lets stand in for any LoadResult<T>.
 */
package app.core

/**
 * The state of a paged list: loading, nothing at all, a failed load, or rows (data) with whether
 * the last page has been reached.
 */
sealed class LoadResult<out T> {
    object Loading : LoadResult<Nothing>()

    object Empty : LoadResult<Nothing>()

    object Error : LoadResult<Nothing>()

    data class Success<T>(
        val data: List<T>,
        val isLastPage: Boolean,
    ) : LoadResult<T>() {
        /** The rows, as the list screens read them. */
        val items: List<T>
            get() = data
    }
}
