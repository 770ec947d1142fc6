/*
 * Builds the entrance navigation for one notepad, with the scope it runs in, and starts it from
 * this NavController.
 */
package shared.android.common.module.main.notepad.widget

import androidx.navigation.NavController
import app.calendar.model.NotepadInfo
import app.notepad.entrance.NotepadEntranceNavigation
import kotlinx.coroutines.CoroutineScope

fun NavController.notepadEntrance(notepad: NotepadInfo, scope: CoroutineScope) =
    NotepadEntranceNavigation(notepad, scope, this).navigate()
