/*
 * Handles agreement dialog buttons for a UselessFragment: kind 0 closes the host activity and kind
 * 1 records agreement in shared preferences.
 */
package com.torrerix.and.wq.app.sign;

public final class AgreementDialogListener implements android.content.DialogInterface.OnClickListener {
/**
 * Any kind other than 0 or 1 throws a NullPointerException on click.
 */
public final int kind; public final Object target; public AgreementDialogListener(int kind,Object target){this.kind=kind;this.target=target;}
@Override public final void onClick(android.content.DialogInterface dialogInterface, int which) {
switch(kind){
case 0:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    ((com.torrerix.and.wq.app.sign.UselessFragment)target).requireActivity().finish();
}
break;
case 1:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
    // Mode 0 is Context.MODE_PRIVATE, which keeps the preferences file private to this app.
    android.content.SharedPreferences sharedPreferences = ((com.torrerix.and.wq.app.sign.UselessFragment)target).requireContext().getSharedPreferences("dangerous", 0);
    if (sharedPreferences != null) {
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putBoolean("isAgreed", true);
        // apply writes in the background, so isAgreed is readable in memory at once but may not
        // reach disk if the process dies immediately.
        editor.apply();
    }
}
break;
default: throw null;
}
} }
