/*
 * Builds one Room database file, employee_database, holding employee_table at schema version 2,
 * and hands out its EmployeeDao. getInstance creates the database on its first call and returns
 * the same object afterwards, with MIGRATION_1_2 registered for an upgrade from version 1.
 */
package com.lorrilix.mobileapp.Screen.RoomDatabaseClass

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = arrayOf(Employee::class),
    version = 2
)
abstract class EmployeeRoomDatabase : RoomDatabase() {
    abstract fun employeeDao(): EmployeeDao

    companion object {
        private var INSTANCE: EmployeeRoomDatabase? = null


        /**
         * The null check and the build both run inside synchronized on the companion, so two
         * threads making the first call at once still create only one database.
         */
        fun getInstance(context: Context): EmployeeRoomDatabase {
            synchronized(this) {
                var database = INSTANCE
                if (database == null) {
                    // Using applicationContext keeps the database from holding an Activity. If no
                    // registered migration covers the installed version,
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables, so
                    // stored names are lost.
                    database = Room.databaseBuilder(
                        context.applicationContext,
                        EmployeeRoomDatabase::class.java,
                        "employee_database"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries() // not recommended: lets queries run on the main thread
                        .build()
                    INSTANCE = database
                }
                return database
            }
        }


        val MIGRATION_1_2: Migration = object : Migration(1, 2){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("Alter TABLE Blog ADD COLUMN body TEXT ")
            }
        }
    }


}
