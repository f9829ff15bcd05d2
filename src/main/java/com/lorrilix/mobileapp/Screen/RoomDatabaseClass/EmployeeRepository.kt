package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/**
 * The stored recent searches. Every call runs off the main thread, one at a time in call order, so
 * a read asked for after a write sees it (a suspending write holds the thread till it is done). The
 * lists read back are posted to allEmployees and foundEmployee, which the view model observes.
 */
class EmployeeRepository(private val employeeDao: EmployeeDao) {

    val allEmployees = MutableLiveData<List<Employee>>()
    val foundEmployee = MutableLiveData<Employee>()

    private val executor = Executors.newSingleThreadExecutor()

    fun addEmployee(newEmployee: Employee) = executor.execute {
        runBlocking { employeeDao.addEmployee(newEmployee) }
    }

    /**
     * Reads the whole table and posts it to allEmployees.
     */
    fun getAllEmployees() = executor.execute {
        allEmployees.postValue(employeeDao.getAllEmployees())
    }

    /**
     * Posts the row with this name to foundEmployee (null when there is none).
     */
    fun findEmployeeByName(name: String) = executor.execute {
        foundEmployee.postValue(employeeDao.findEmployeeById(name))
    }

    fun deleteAllItems() = executor.execute {
        employeeDao.deleteAllItems()
    }

    fun deleteEmployee(employee: Employee) = executor.execute {
        runBlocking { employeeDao.deleteEmployee(employee) }
    }
}
