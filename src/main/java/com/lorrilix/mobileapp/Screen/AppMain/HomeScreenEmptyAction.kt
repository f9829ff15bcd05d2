package com.lorrilix.mobileapp.Screen.AppMain

// Action that does nothing
internal object HomeScreenEmptyAction : Function0<Unit> {
    /**
     * One shared no-op instance, usable anywhere a () -> Unit is required.
     */
    override operator fun invoke() {}
}
