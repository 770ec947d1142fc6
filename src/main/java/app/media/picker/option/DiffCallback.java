/*
 * Supplies two shared Function2 instances that compare a pair of OptionBucket values and return a
 * boxed Boolean, chosen by the kind fixed at construction.
 */
package app.media.picker.option;

public final class DiffCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  public final int kind; public DiffCallback(int kind){super(2);this.kind=kind;}
  // kind 0 compares only the hashes, kind 1 compares the whole items
  public static final DiffCallback HASH_COMPARE = new DiffCallback(0);
  public static final DiffCallback CONTENT_COMPARE = new DiffCallback(1);


  /**
   * Both branches cast first and second to OptionBucket, so other types fail with
   * ClassCastException. They also reject null arguments through the Kotlin parameter check before
   * comparing.
   */
  @Override public final Object invoke(Object first, Object second) {
    switch(kind){
    case 0:  {
    app.picker.option.OptionBucket oldItem = (app.picker.option.OptionBucket)first;
    app.picker.option.OptionBucket newItem = (app.picker.option.OptionBucket)second;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "old");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "new");
    // areEqual treats null safely, so two buckets whose hashes are both null count as equal.
    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getHash(), newItem.getHash());
}
    case 1:  {
    app.picker.option.OptionBucket oldItem = (app.picker.option.OptionBucket)first;
    app.picker.option.OptionBucket newItem = (app.picker.option.OptionBucket)second;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "old");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "new");
    // This uses OptionBucket.equals, so it can return false for a pair that HASH_COMPARE reports
    // as equal.
    return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
}
    default: throw null; }
  }
}
