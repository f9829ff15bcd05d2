/*
 * Hilt bindings for local storage: the database is built once from the application context, and
 * the DAO is taken from that one database whenever something injects it.
 */
package com.lorrilix.mobileapp.Network

import android.content.Context
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.EmployeeDao
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.EmployeeRoomDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the recent-search database and its DAO, which NetworkModule's EmployeeRepository needs.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideEmployeeRoomDatabase(@ApplicationContext context: Context): EmployeeRoomDatabase {
        return EmployeeRoomDatabase.getInstance(context)
    }

    /**
     * This is unscoped, so it runs on every DAO injection; because the database underneath is a
     * singleton, every DAO still comes from the same database.
     */
    @Provides
    fun provideEmployeeDao(database: EmployeeRoomDatabase): EmployeeDao {
        return database.employeeDao()
    }
}
