package com.lorrilix.mobileapp.NestedGraph

// Fixed exit offset in pixels, independent of the content height.
internal object HomeExitOffsetLambda : (Int) -> Int {
    /**
     * A positive offset moves content downward; a 1500 px tall screen ends 500 px below its edge.
     */
    override fun invoke(fullHeight: Int): Int = 2000
}
