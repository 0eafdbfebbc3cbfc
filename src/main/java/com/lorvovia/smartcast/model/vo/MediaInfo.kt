package com.lorvovia.smartcast.model.vo

/** The queued media item, as the control screen names it. */
typealias MediaInfo = model.ListItem
