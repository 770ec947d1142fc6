package app.media.picker.option;

public final class ChoiceClickListener implements android.view.View.OnClickListener {
// kind selects which callback of host receives item
public final int kind; public final Object host; public final Object item; public ChoiceClickListener(int kind,Object host,Object item){this.kind=kind;this.host=host;this.item=item;}
/**
 * The clicked view is ignored; wrong host or item types throw ClassCastException.
 */
@Override public final void onClick(android.view.View view) {
switch(kind){
case 0:  ((app.media.picker.option.SelectableOptionViewHolder)host).getOnSelectionClick().invoke((app.picker.option.SelectableOption)item); break;
case 1:  ((app.media.picker.option.SelectableOptionViewHolder)host).getOnThumbnailClick().invoke((app.picker.option.SelectableOption)item); break;
// Any kind other than 0 or 1 throws NullPointerException.
default: throw null;
}
} }
