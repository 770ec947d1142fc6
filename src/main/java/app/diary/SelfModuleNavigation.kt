/*
 * A single-method contract for navigating to the sign module.
 */
package app.diary

interface SelfModuleNavigation {
    fun navigateToSignModule()
}
