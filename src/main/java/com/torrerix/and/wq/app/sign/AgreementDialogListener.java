package com.torrerix.and.wq.app.sign;

public final class AgreementDialogListener implements android.content.DialogInterface.OnClickListener {
public final int kind; public final Object target; public AgreementDialogListener(int i,Object t){this.kind=i;this.target=t;}
@Override public final void onClick(android.content.DialogInterface dialogInterface, int i) {
switch(kind){
case 0:  {
    // Finishes the host activity without recording agreement.
    n.r.c.k.e(dialogInterface, "<anonymous parameter 0>");
    ((com.torrerix.and.wq.app.sign.UselessFragment)target).requireActivity().finish();
}
break;
case 1:  {
    n.r.c.k.e(dialogInterface, "<anonymous parameter 0>");
    // Mode 0 is MODE_PRIVATE; the file name "dangerous" must match wherever isAgreed is read.
    android.content.SharedPreferences sharedPreferences = ((com.torrerix.and.wq.app.sign.UselessFragment)target).requireContext().getSharedPreferences("dangerous", 0);
    if (sharedPreferences != null) {
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        n.r.c.k.d(editor, "editor");
        editor.putBoolean("isAgreed", true);
        // apply updates memory at once but writes to disk asynchronously.
        editor.apply();
    }
}
break;
default: throw null;
}
} }
