package shared.android.common.module.main.notepad.widget

import androidx.navigation.NavController
import app.calendar.model.NotepadInfo
import app.notepad.entrance.NotepadEntranceCoroutine
import kotlinx.coroutines.CoroutineScope

fun NavController.notepadEntrance(notepad: NotepadInfo, scope: CoroutineScope) =
    NotepadEntranceCoroutine(notepad, scope, this).navigate()
