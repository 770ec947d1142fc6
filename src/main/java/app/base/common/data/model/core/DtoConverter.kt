package app.base.common.data.model.core

/** A transfer object that turns into its domain model. */
interface DtoConverter<T> {
    fun convert(): T
}

/** The domain models of a list of transfer objects; an absent list gives an empty one. */
fun <T> List<DtoConverter<T>>?.convertOrEmpty(): List<T> = this?.map { it.convert() }.orEmpty()
