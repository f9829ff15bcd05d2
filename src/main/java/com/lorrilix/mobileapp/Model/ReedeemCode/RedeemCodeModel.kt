/*
 * Carries one non-null activation code string, set once at construction.
 */
package com.lorrilix.mobileapp.Model.ReedeemCode

class RedeemCodeModel(
    val activation_codem: String
)
