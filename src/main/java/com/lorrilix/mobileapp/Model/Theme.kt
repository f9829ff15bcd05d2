/*
 * Lists three appearance choices: light, dark, or default.
 */
package com.lorrilix.mobileapp.Model

enum class Theme{
    LIGHT,
    DARK,
    DEFAULT
}
