package com.torrerix.and.wq.com.diary

/** The weather and mood ids a diary can have: the 12 buttons of each picker, the 12 levels of each icon. */
object WeatherMood {
    val weatherIds = 1..12
    val moodIds = 1..12
}
