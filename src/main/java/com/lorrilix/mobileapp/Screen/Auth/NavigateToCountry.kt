/*
 * Navigates to the NavScreens.Country route, then stores the current text of textUser on the
 * shared view model through addUsername.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class NavigateToCountry(private val navController: NavController, private val sharedViewModel: SharedViewModel, private val textUser: MutableState<String>):()->Unit {
    override fun invoke() {
        Log.e("TAG", "AuthScreen: fjlka;djf;akld" )
        navController.navigate(route = NavScreens.Country.route,)
        // textUser is read when invoke runs, not when the object is built.
        sharedViewModel.addUsername(textUser!!.value)
    }



}
