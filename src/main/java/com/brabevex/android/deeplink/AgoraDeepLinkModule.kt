/*
 * Declares an internal class with no members or body.
 */
package com.brabevex.android.deeplink

internal class AgoraDeepLinkModule
