package com.torrerix.and.wq.app.data.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Today as the screens and the editor take a day: "yyyy.MM.dd". */
fun yyyy_MM_dd(): String = SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date())
