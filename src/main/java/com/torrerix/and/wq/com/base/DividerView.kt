package com.torrerix.and.wq.com.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A divider line: a plain view its layout gives a size and a background. */
class DividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
