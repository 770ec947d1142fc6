package app.navigation

import app.diary.SelfModuleNavigation

/** The way back to the sign module, set by MainActivity for its nav host. */
lateinit var selfModuleNavigation: SelfModuleNavigation
