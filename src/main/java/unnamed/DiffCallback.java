package unnamed;

public final class DiffCallback extends n.r.c.l_2 implements n.r.b.p_2 {
  public final int kind; public DiffCallback(int kind){super(2);this.kind=kind;}
  // kind 0 compares only the hashes, kind 1 compares the whole items
  public static final DiffCallback HASH_COMPARE = new DiffCallback(0);
  public static final DiffCallback CONTENT_COMPARE = new DiffCallback(1);


  /**
   * Returns a boxed Boolean; arguments that are not OptionBucket throw ClassCastException.
   */
  @Override public final Object m(Object first, Object second) {
    switch(kind){
    case 0:  {
    app.picker.option.OptionBucket oldItem = (app.picker.option.OptionBucket)first;
    app.picker.option.OptionBucket newItem = (app.picker.option.OptionBucket)second;
    n.r.c.k.e(oldItem, "old");
    n.r.c.k.e(newItem, "new");
    // Buckets with equal hashes match here even if their other fields differ.
    return n.r.c.k.a(oldItem.getHash(), newItem.getHash());
}
    case 1:  {
    app.picker.option.OptionBucket oldItem = (app.picker.option.OptionBucket)first;
    app.picker.option.OptionBucket newItem = (app.picker.option.OptionBucket)second;
    n.r.c.k.e(oldItem, "old");
    n.r.c.k.e(newItem, "new");
    // Depends on OptionBucket.equals, so any differing field makes the items unequal.
    return n.r.c.k.a(oldItem, newItem);
}
    // Only kinds 0 and 1 are created here; another kind throws NullPointerException.
    default: throw null; }
  }
}
