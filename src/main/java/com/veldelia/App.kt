/*
 * At start-up, restores the account status from encrypted storage, then builds the Dagger
 * component from its modules and the app, and injects the app through it. Android injection
 * requests are answered by androidInjector.
 */
package com.veldelia

import android.app.Application
import app.account.AccountStatusChecker
import app.account.EncryptedAccountStore
import app.coin2.CoinUtils
import app.compose.util.ApplicationModule
import app.di.AppComponent
import app.di.DaggerAppComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import network.NetworkModule
import session.AuthState
import session.SessionHelper

/**
 * Builds the DI graph at start-up and injects itself through it; screens reach the graph as appComponent.
 */
class App : Application(), HasAndroidInjector {
    /**
     * A lateinit field read before it is assigned throws UninitializedPropertyAccessException;
     * appComponent is assigned in onCreate.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var sessionHelper: SessionHelper
    lateinit var authState: AuthState
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        AccountStatusChecker.restore(EncryptedAccountStore(this))
        appComponent = DaggerAppComponent(ApplicationModule(), CoinUtils(), NetworkModule(), this, this)
        appComponent.inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
