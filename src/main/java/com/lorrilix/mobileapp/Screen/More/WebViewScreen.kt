/*
 * Draws a screen with a centered top bar titled for terms and conditions, a back button, and a
 * full-size column. The column's only content is a progress spinner, shown while a remembered
 * loading flag is true. The flag lives in composition state, is read through isLoading and is
 * written through setLoading, so any write recomposes the screen and shows or hides the spinner.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(navController:NavController, sharedViewModel: SharedViewModel) {
    // It starts false, so no spinner shows on first composition, and remember keeps the same
    // holder across recompositions.
    val isWebViewLoading = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                        Text("Terms & Condition")

                },
                navigationIcon = {
                    // Back button
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, "backIcon")
                    }
                }
            )
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        )
        {
            // The box is centered horizontally in the column, and the spinner is centered within
            // the box.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                if (isLoading(isWebViewLoading)) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.Center),
                        color = colorResource(id = R.color.primary_color)
                    )
                }
            }
        }
    }

}
/**
 * Reading value here during composition subscribes the calling composable to later changes.
 */
private fun isLoading(isLoading:MutableState<Boolean>):Boolean{
    return isLoading.value
}
private fun setLoading(isLoading:MutableState<Boolean>,setValue:Boolean){
    isLoading.value = setValue
}
