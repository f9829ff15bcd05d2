package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** Boolean state used while creating an order, initially false. */
@Composable
fun CreateOrderLoadingState() = remember { mutableStateOf(false) }
