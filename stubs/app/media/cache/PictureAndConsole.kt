// Stand-in for the offer SDK's picture store and JS console bridge (constructor arguments kept, no behaviour).
package app.media.cache

import js.JsEngine

interface StorePictureManager

class DefaultStorePictureManager : StorePictureManager

class ConsoleLog(val jsEngine: JsEngine)
