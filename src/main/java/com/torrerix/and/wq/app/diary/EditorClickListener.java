/*
 * Dialog button handler that runs one of four actions on an EditorFragment, chosen by kind. Kinds
 * 0 and 2 both call onDialogAction, kind 3 calls onDialogActionWithFlag with false, and kind 1
 * starts a PushDiaryCoroutine through the fragment's view lifecycle scope.
 */
package com.torrerix.and.wq.app.diary;

public final class EditorClickListener implements android.content.DialogInterface.OnClickListener {
// kind selects the action run for the EditorFragment held in target
public final int kind; public final Object target; public EditorClickListener(int kind,Object target){this.kind=kind;this.target=target;}
/**
 * The button index which is ignored; only kind picks the action.
 */
@Override public final void onClick(android.content.DialogInterface dialogInterface, int which) {
switch(kind){
case 0:  {
    // Every branch first requires a non-null dialog, although the dialog is not used afterwards.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    // target is cast only here, at click time, so a listener built with something other than an
    // EditorFragment fails when the button is pressed, not when it is created.
    com.torrerix.and.wq.app.diary.EditorFragment.onDialogAction((com.torrerix.and.wq.app.diary.EditorFragment)target);
}
break;
case 1:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    com.torrerix.and.wq.app.diary.EditorFragment frag = (com.torrerix.and.wq.app.diary.EditorFragment)target;
    app.diary.reading.PushDiaryCoroutine push = new app.diary.reading.PushDiaryCoroutine(frag, true, null);
    d.g.b.a.a.i.a_2.p0(app.base.flow.FragmentUtilsKt.viewLifecycleScope(frag), null, null, push, 3, null);
}
break;
case 2:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    com.torrerix.and.wq.app.diary.EditorFragment.onDialogAction((com.torrerix.and.wq.app.diary.EditorFragment)target);
}
break;
case 3:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    // The false flag is the only difference from the plain onDialogAction call of kinds 0 and 2.
    com.torrerix.and.wq.app.diary.EditorFragment.onDialogActionWithFlag((com.torrerix.and.wq.app.diary.EditorFragment)target, false);
}
break;
default: throw null;
}
} }
