package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Name is the primary key, so equal names share one row; two Employees with the same name are
 * equal.
 */
@Entity(tableName = "employee_table")
data class Employee(@PrimaryKey @ColumnInfo(name = "name") var employeeName: String) {

    /**
     * Id, number and e-mail are carried in memory only; they are not stored, so rows read back
     * have them null. Deletes match on the name alone.
     */
    @Ignore
    var employeeId: String? = null

    @Ignore
    var employeeNo: String? = null

    @Ignore
    var employeeEmailId: String? = null

    /** The stored name (the "name" column) under its column name. */
    val name: String get() = employeeName

    @Ignore
    constructor(employeeId: String?, employeeName: String, employeeNo: String?, employeeEmailId: String?) : this(employeeName) {
        this.employeeId = employeeId
        this.employeeNo = employeeNo
        this.employeeEmailId = employeeEmailId
    }
}
