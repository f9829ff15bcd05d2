package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Name is the primary key, so equal names share one row.
 */
@Entity(tableName = "employee_table")
class Employee(@PrimaryKey @ColumnInfo(name = "name") var employeeName: String)
