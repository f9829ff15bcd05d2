package com.lorrilix.mobileapp.NestedGraph

/*
* Nexted Graph Screens Transition Start
* */
/*Home Screen Transition Animation*/
internal val HomeSlideInFullHeight: (Int) -> Int = { fullHeight -> fullHeight }
