/*
 * Requests plans from the repository with the caller's token on the view model's scope. It exposes
 * the repository's plan flow read-only as planData, where the result arrives.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Plans.PlanData
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlanViewModel @Inject constructor(private val repository: Repository): ViewModel() {
    val planData : StateFlow<PlanData?>
        get() = repository.planData

    fun getPlans(token: String){
        viewModelScope.launch {
            repository.getPlans(token)
        }
    }

}
