/*
 * Declares an empty ViewModel with no state and no injected dependencies.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel

class TextUserViewModel : ViewModel()
