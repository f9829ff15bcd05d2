/*
 * Gives the UI employee data through the repository's LiveData fields and forwards each action to
 * the EmployeeRepository that Hilt injects. The action methods return nothing, so callers observe
 * employeeList and foundEmployee for results.
 */
package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(private val employeeRepository: EmployeeRepository) : ViewModel() {
    val employeeList: LiveData<List<Employee>> = employeeRepository.allEmployees
    val foundEmployee: LiveData<Employee> = employeeRepository.foundEmployee

    /**
     * addEmployee and deleteEmployee both request the full list after their change, so the list
     * request always comes after the write.
     */
    fun addEmployee(employee: Employee) {
        employeeRepository.addEmployee(employee)
        getAllEmployees()
    }

    fun getAllEmployees() {
        employeeRepository.getAllEmployees()
    }

    fun findEmployeeByName(empName: String) {
        employeeRepository.findEmployeeByName(empName)
    }

    fun deleteAllItem(){
        employeeRepository.deleteAllItems()
    }
    fun deleteEmployee(employee: Employee){
        employeeRepository.deleteEmployee(employee)
        getAllEmployees()
    }
}
