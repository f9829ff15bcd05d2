/*
 * Zero-argument click handler: invoking it adds the menu entry at the stored index as a tab
 * through the shared view model, then navigates to the tabs screen.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class AddTabAndNavigate(
    val sharedViewModel: SharedViewModel,
    val index: Int,
    val navController: NavController,
    val menuData: State<MenuData?>
) : Function0<Unit> {
    override operator fun invoke() {
        // Requires loaded menu data whose result list is non-null and contains index; otherwise
        // this throws.
        sharedViewModel.addTab(menuData.value!!.result!!.get(index))
        navController.navigate(DestinationScreens.TabsScreen.route)
    }
}
