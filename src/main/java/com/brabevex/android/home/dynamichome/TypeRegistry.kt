/*
 * Maps the type string carried by a Row to the Row subclass that represents it, as an ordered
 * read-only list of name/class pairs, and keeps a second list of type strings treated as priority
 * notifications. TypeEntry.matches decides whether a row belongs to an entry by comparing the
 * row's type with the entry's name. The object does no lookup itself, so callers walk REGISTRY and
 * pick the entry whose matches returns true.
 */
package com.brabevex.android.home.dynamichome

import com.brabevex.android.home.dynamichome.models.DividerCard
import com.brabevex.android.home.dynamichome.models.GridCard
import com.brabevex.android.home.dynamichome.models.HeaderCard
import com.brabevex.android.home.dynamichome.models.LazyCard
import com.brabevex.android.home.dynamichome.models.NavigationHeaderCard
import com.brabevex.android.home.dynamichome.models.WelcomeCard
import com.brabevex.android.home.dynamichome.models.base.Row
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBlogCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexBuzzCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexCongratulationCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexDisplayCard2
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstCard
import com.brabevex.android.home.dynamichome.models.furlencocards.BrabevexFirstWelcomeCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationDetailedCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationProgressCard
import com.brabevex.android.home.dynamichome.models.prioritycards.PriorityNotificationScheduledCard
import java.util.Collections

object TypeRegistry {


    /**
     * Binds one type string to the class used for rows of that type. Being a data class, two
     * entries with the same name and class are equal.
     */
    data class TypeEntry(
            val typeName: String,
            val typeClass: Class<out Row>
    ) {
        /**
         * Uses Kotlin == on the strings, so the match is exact and case-sensitive: a row typed
         * "header" does not match the "HEADER" entry, and "BRABEVEX_DISPLAY_CARD" does not match
         * "BRABEVEX_DISPLAY_CARD2".
         */
        fun matches(row: Row): Boolean {
            return row.type == typeName
        }
    }

    @JvmStatic
    val REGISTRY =
            Collections.unmodifiableList(listOf(
                    TypeEntry("HEADER", HeaderCard::class.java),
                    TypeEntry("GRID", GridCard::class.java),
                    TypeEntry("WELCOME_CARD", WelcomeCard::class.java),
                    TypeEntry(
                            "PRIORITY_NOTIFICATION_CARD", PriorityNotificationCard::class.java
                    ),
                    TypeEntry(
                            "PRIORITY_NOTIFICATION_CARD_PROGRESS",
                            PriorityNotificationProgressCard::class.java
                    ),
                    TypeEntry(
                            "PRIORITY_NOTIFICATION_CARD_SCHEDULED",
                            PriorityNotificationScheduledCard::class.java
                    ),
                    TypeEntry(
                            "PRIORITY_NOTIFICATION_DETAILED_CARD",
                            PriorityNotificationDetailedCard::class.java
                    ),
                    TypeEntry("BRABEVEX_BLOG_CARD", BrabevexBlogCard::class.java),
                    TypeEntry("BRABEVEX_BUZZ_CARD", BrabevexBuzzCard::class.java),
                    TypeEntry("BRABEVEX_DISPLAY_CARD", BrabevexDisplayCard::class.java),
                    TypeEntry("BRABEVEX_DISPLAY_CARD2", BrabevexDisplayCard2::class.java),
                    TypeEntry("BRABEVEX_FIRST_CARD", BrabevexFirstCard::class.java),
                    TypeEntry("BRABEVEX_CONGRATULATION_CARD", BrabevexCongratulationCard::class.java),

                    TypeEntry("BRABEVEX_FIRST_CARD_WELCOME", BrabevexFirstWelcomeCard::class.java),
                    TypeEntry("NAVIGATION_HEADER", NavigationHeaderCard::class.java),
                    TypeEntry("DIVIDER", DividerCard::class.java),
                    TypeEntry("LAZY_LOAD", LazyCard::class.java)

            ))

    /**
     * Type strings handled as priority notifications. BRABEVEX_FIRST_CARD_WELCOME is included even
     * though its class sits outside the prioritycards package. Names here should also appear in
     * REGISTRY, since that is where a type string gets its class.
     */
    @JvmStatic
    val PRIOIRITY_TYPE =
            listOf(
                    "PRIORITY_NOTIFICATION_CARD",
                    "PRIORITY_NOTIFICATION_CARD_PROGRESS",
                    "PRIORITY_NOTIFICATION_CARD_SCHEDULED",
                    "PRIORITY_NOTIFICATION_DETAILED_CARD",
                    "BRABEVEX_FIRST_CARD_WELCOME"
            )
}
