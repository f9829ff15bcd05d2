package com.lorrilix.mobileapp.Screen.Subscriptios

// Click handler of the back button; does nothing.
internal object Click : Function0<Unit> {
    /**
     * One shared instance, so every button using Click gets this handler.
     */
    override fun invoke() {
    }
}
