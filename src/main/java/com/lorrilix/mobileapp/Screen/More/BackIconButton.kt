/*
 * Renders a clickable back-arrow icon that pops the given NavController's back stack when tapped.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun BackIconButton(navController: NavController) {
    // A new PopBackStackAction is built on each recomposition; it holds only the controller, so
    // every instance behaves the same.
    IconButton(onClick = PopBackStackAction(navController)) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null
        )
    }
}
