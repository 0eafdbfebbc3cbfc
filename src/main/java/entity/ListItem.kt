package entity

/** The media item under the name this package's code imports it by. */
typealias ListItem = model.ListItem
