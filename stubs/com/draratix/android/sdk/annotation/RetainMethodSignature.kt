// Stand-in for the offer SDK's keep marker on methods its JavaScript calls by name.
package com.draratix.android.sdk.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RetainMethodSignature
