/*
 * A Hilt module in the singleton component that builds one Retrofit instance and the Api service
 * created from it. It also provides an EmployeeRepository wrapping the injected EmployeeDao.
 */
package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.EmployeeDao
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.EmployeeRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides

    fun providerRetrofit(): Retrofit {
        // Every timeout is 100 seconds. ConnectivityInterceptor is added as an application
        // interceptor, so the offline check runs before any connection attempt.
        val client = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .callTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(ConnectivityInterceptor())
            .build()
        // The base URL can be overridden through the lorrilix.baseUrl system property. Retrofit
        // requires the URL to end with a slash.
        return Retrofit.Builder().baseUrl(System.getProperty("lorrilix.baseUrl", "https://api.streamvendor.example/api/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Singleton
    @Provides

    fun providerApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }

    @Provides
    @Singleton
    fun provideEmployeeRepository(employeeDao: EmployeeDao): EmployeeRepository {
        return EmployeeRepository(employeeDao)
    }
}
