package com.lorrilix.mobileapp.Model.ReedeemCode

class RedeemCodeModel(
    activation_codem: String
)
