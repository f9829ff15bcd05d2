/*
 * Declares the Room queries on employee_table, keyed by the name column: two REPLACE inserts, a
 * full read, a lookup by name and two deletes.
 */
package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EmployeeDao {
    /**
     * REPLACE makes an insert of a name that already has a row overwrite that row instead of
     * failing, so inserting "Ann" twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAtZeroPosition(item: Employee)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addEmployee(employee: Employee);

    @Query("Select * from employee_table")
    fun getAllEmployees(): List<Employee>

    @Query("Select * from employee_table WHERE name = :empName")
    fun findEmployeeById(empName: String): Employee

    @Query("Delete from employee_table")
    fun deleteAllItems()

    @Delete
    suspend fun deleteEmployee(employee: Employee)
}
