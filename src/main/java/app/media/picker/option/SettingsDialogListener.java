package app.media.picker.option;

public final class SettingsDialogListener implements android.content.DialogInterface.OnClickListener {
public final int kind; public final Object target; public SettingsDialogListener(int i,Object t){this.kind=i;this.target=t;}
@Override public final void onClick(android.content.DialogInterface di, int i) {
switch(kind){
case 0:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) di, "di");
    // Leaves the option screen before closing the dialog.
    com.torrerix.and.wq.app.base.NavigationKt.popBackStack((app.media.picker.option.OptionSelectFragment)target);
    di.cancel();
}
break;
case 1:  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Object) di, "di");
    // The dialog is closed before the settings screen is started.
    di.dismiss();
    androidx.fragment.app.Fragment fragment = (app.media.picker.option.OptionSelectFragment)target;
    try {
        android.content.Intent write = new android.content.Intent(android.provider.Settings.ACTION_SETTINGS);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
        write.addFlags(268435456);
        fragment.startActivity(write);
    } catch (Throwable read) {
        app.log.Logger.INSTANCE.logThrowable(read);
    }
}
break;
default: throw null;
}
} }
