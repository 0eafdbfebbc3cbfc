package com.lorvovia.smartcast.ui.media

import ad.callback.InterstitialHolder
import adapi.AdController

/** The shared interstitial slot (InterstitialHolder.instance) under the name this screen reads it by. */
var InterstitialHolder.ad: AdController?
    get() = instance
    set(value) {
        instance = value
    }
