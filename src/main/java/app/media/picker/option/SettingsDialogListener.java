/*
 * Runs a dialog click action for an OptionSelectFragment, chosen by kind and not by the pressed
 * button: kind 0 pops the back stack and cancels, kind 1 dismisses and opens system settings.
 */
package app.media.picker.option;

public final class SettingsDialogListener implements android.content.DialogInterface.OnClickListener {
/**
 * target must be an OptionSelectFragment, or clicks throw ClassCastException.
 */
public final int kind; public final Object target; public SettingsDialogListener(int kind,Object target){this.kind=kind;this.target=target;}
@Override public final void onClick(android.content.DialogInterface di, int which) {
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
    // A failed settings launch is only logged, so the click cannot crash the app.
    try {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_SETTINGS);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    } catch (Throwable error) {
        app.log.Logger.INSTANCE.logThrowable(error);
    }
}
break;
// Other kinds throw NullPointerException.
default: throw null;
}
} }
