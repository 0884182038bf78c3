package com.quarebex.greopc

import android.app.Application
import android.content.SharedPreferences

/**
 * The application; get() is the running instance, preferences the app's SharedPreferences.
 */
class App : Application() {
    companion object {
        lateinit var instance: App
        fun get(): App = instance
    }

    lateinit var preferences: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        // Must run before anything calls get(); reading instance earlier throws
        // UninitializedPropertyAccessException.
        instance = this
        preferences = getSharedPreferences("app", MODE_PRIVATE)
    }
}
