// Stands in for the offer SDK's "no offers" screen: its back button finishes it.
package com.draratix.android.sdk.activity

import androidx.appcompat.app.AppCompatActivity

open class DraraTixNoOffersActivity : AppCompatActivity()
