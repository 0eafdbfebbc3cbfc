/*
 * Starts the real application for each Robolectric test only after dropping whatever Koin context
 * an earlier test left running.
 */
package com.lorvovia.smartcast

import org.koin.core.context.stopKoin

/**
 * The app as Robolectric starts it for every test (robolectric.properties): App.onCreate runs
 * whole, after the Koin of the previous test in the same sandbox is stopped.
 */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()
        super.onCreate()
    }
}
