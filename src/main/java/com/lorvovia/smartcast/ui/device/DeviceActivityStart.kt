package com.lorvovia.smartcast.ui.device

import android.content.Context

/** Opens the device screen for [castType] (start2) under the name the player and playlist screens call. */
fun DeviceActivity.Companion.start(context: Context, castType: Int) = start2(context, castType)
