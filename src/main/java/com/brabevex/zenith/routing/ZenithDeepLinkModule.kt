/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brabevex.zenith.routing

class ZenithDeepLinkModule
