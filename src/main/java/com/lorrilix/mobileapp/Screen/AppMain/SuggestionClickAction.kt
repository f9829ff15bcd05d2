/*
 * Handles a tap on one suggestion: it records the chosen name, marks the result view active, runs
 * a search for that name and copies the name into the text field. The suggestion data is held in a
 * shared reference that is read at tap time, so the action sees whatever result the caller last
 * stored there.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.typesence.TypesenceData
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.mobileapp.Utils.GetTypesenceResult
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

import kotlin.jvm.internal.Ref

class SuggestionClickAction(
    private val typesenceResult: Ref.ObjectRef<TypesenceData?>,
    private val index: Int,
    private val context: Context,
    private val navController: NavController,
    private val searchViewModel: SearchViewModel,
    private val sharedViewModel: SharedViewModel,
    private val focusManager: FocusManager,
    private val isRecentItemsChangesState: MutableState<Boolean>,
    private val forResultCategoryListState: MutableState<Boolean>,
    private val suggestionClickItemState: MutableState<String>,
    private val suggestionClickItemBooleanState: MutableState<Boolean>,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Throws unless the stored result, its hits, the hit at index, its asset and the asset
        // name are all present.
        addEmployeeInDB(
            context, navController,
            Employee(typesenceResult.element!!.hits!![index].asset!!.name!!),
            searchViewModel
        )
        isRecentItemsChangesState.value = true
        forResultCategoryListState.value = true
        suggestionClickItemState.value = typesenceResult.element!!.hits!![index].asset!!.name!!
        suggestionClickItemBooleanState.value = true
        // suggestionClickItemState is assigned first because this search reads its query from it.
        GetTypesenceResult(
            suggestionClickItemState.value,
            1, context, sharedViewModel
        ).execute()
        textState.value = suggestionClickItemState.value
        focusManager.clearFocus()
        sharedViewModel.typesenceData("")
    }
}
