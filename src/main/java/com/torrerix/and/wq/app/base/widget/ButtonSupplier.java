/*
 * Zero-argument function that returns one of two buttons from a CloseableInputView's binding, so
 * callers can fetch either button through one Function0 type.
 */
package com.torrerix.and.wq.app.base.widget;

public final class ButtonSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  // kind selects which button of the CloseableInputView is returned
  public final int kind; public final Object view; public ButtonSupplier(int kind,Object view){super(0);this.kind=kind;this.view=view;}
  /**
   * view is cast on every call, so it must be a CloseableInputView. Kind 0 yields the closing
   * button and kind 1 the confirm button; any other kind throws NullPointerException.
   */
  @Override public final Object invoke() {
    switch(kind){
    case 0: { 
    android.widget.Button button = ((com.torrerix.and.wq.app.base.widget.CloseableInputView)view).binding.closingInputBtn;
    // This throws if the binding field is null, so a returned Button is never null.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.closingInputBtn");
    return button;
}
    case 1: { 
    android.widget.Button button = ((com.torrerix.and.wq.app.base.widget.CloseableInputView)view).binding.confirmSubmitBtn;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.confirmSubmitBtn");
    return button;
}
    default: throw null;}
  }
}
