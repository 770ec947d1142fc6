/*
 * Parcelable journal filter holding id, name, theme id and counts; every field defaults to empty
 * or zero.
 */
package app.diary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiaFilter(
    val journalId: String = "",
    val journalName: String = "",
    val jouThemeId: Int = 0,
    val totalCountIn: Int = 0,
    val unPubCountIn: Int = 0
) : Parcelable
