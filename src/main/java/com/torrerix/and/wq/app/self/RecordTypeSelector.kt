/*
 * The record's own type field serves as its adapter view type.
 */
package com.torrerix.and.wq.app.self

internal object RecordTypeSelector : (FbRecord) -> Int {
    override fun invoke(record: FbRecord): Int = record.type
}
