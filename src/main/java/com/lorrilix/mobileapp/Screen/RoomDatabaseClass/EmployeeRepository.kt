package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The stored recent searches. Every call runs off the main thread, one at a time in call order, so
 * a read asked for after a write sees it (a suspending write holds the thread till it is done). The
 * lists read back are posted to allEmployees and foundEmployee, which the view model observes.
 */
class EmployeeRepository(private val employeeDao: EmployeeDao) {

    val allEmployees = MutableLiveData<List<Employee>>()
    val foundEmployee = MutableLiveData<Employee>()

    private val coroutineScope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    fun addEmployee(newEmployee: Employee) {
        coroutineScope.launch {
            runBlocking { employeeDao.addEmployee(newEmployee) }
        }
    }

    /**
     * Reads the whole table and posts it to allEmployees.
     */
    fun getAllEmployees() {
        coroutineScope.launch {
            allEmployees.postValue(employeeDao.getAllEmployees())
        }
    }

    /**
     * Posts the row with this name to foundEmployee (null when there is none).
     */
    fun findEmployeeByName(name: String) {
        coroutineScope.launch {
            foundEmployee.postValue(employeeDao.findEmployeeById(name))
        }
    }

    fun deleteAllItems() {
        coroutineScope.launch {
            employeeDao.deleteAllItems()
        }
    }

    fun deleteEmployee(employee: Employee) {
        coroutineScope.launch {
            runBlocking { employeeDao.deleteEmployee(employee) }
        }
    }
}
