/*
 * Drives the map screen under Robolectric, with a Compose rule that attaches to the activity the
 * test builds. A place seeded into StandInPlaces must stay hidden for a six-character query and
 * appear once a seventh character is typed. Picking it moves the view model's position. Confirm
 * then finishes the activity with RESULT_OK, and the result carries the place's coordinates, its
 * joined address and its pincode as extras.
 */
package com.brabevex.android.maps

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.brabevex.android.StandIn
import com.mappls.sdk.services.api.StandInPlaces
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    /**
     * The init block runs when the class loads, so the property is set before the rule below
     * builds its test scope.
     */
    companion object {
        // Keep Firebase sessions' own coroutine failures out of the compose rule's test scope.
        init {
            System.setProperty("kotlinx.coroutines.test.catchNonTestRelatedExceptions", "false")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = StandInPlaces.clear()

    @Test
    fun searchSuggestsFromSevenCharactersAndConfirmReturnsThePickedPlace() {
        StandInPlaces.add("KRM456", "Koramangala Block 5", "Forum Mall", "Koramangala", "Bengaluru", "560034", 12.9346, 77.6113)
        val map = Robolectric.buildActivity(MapActivity::class.java).setup().get()

        val search = compose.onNode(hasSetTextAction())
        // "Korama" is six characters, and the check after idling expects no suggestion yet.
        search.performTextInput("Korama")
        compose.waitForIdle()
        compose.onNodeWithText("Koramangala Block 5").assertDoesNotExist()
        // This seventh character makes "Koraman", which is what lets the suggestion appear.
        search.performTextInput("n")
        compose.waitUntil(120_000) { compose.onAllNodes(hasText("Koramangala Block 5")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Koramangala Block 5").performClick()
        StandIn.await { map.viewModel.currentLatLng.value.takeIf { it.latitude == 12.9346 } }
        // The map moves to the picked place and its lines show the place under the centre.
        compose.waitUntil(120_000) { map.viewModel.currentPlace.value.pincode != null }
        compose.onNodeWithText("Forum Mall").assertExists()

        compose.onNodeWithText("Confirm").performClick()
        assertEquals(true, map.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)
        val result = shadowOf(map).resultIntent
        assertEquals(77.6113, result.getDoubleExtra("longitude", 0.0), 1e-9)
        // The address leaves out the title "Koramangala Block 5" and joins the next three seeded
        // values with commas; the pincode follows the city after a space.
        assertEquals("Forum Mall, Koramangala, Bengaluru 560034", result.getStringExtra("address"))
        assertEquals("560034", result.getStringExtra("pincode"))
    }
}
