package com.lorvovia.smartcast.ui.control

import ad.callback.InterstitialHolder
import adapi.AdController

/** The shared interstitial slot (InterstitialHolder.instance) under the name this screen reads it by. */
var InterstitialHolder.interstitialAd: AdController?
    get() = instance
    set(value) {
        instance = value
    }
