/*
 * Builds the search bar row: a back arrow that passes the tap to the activity's back dispatcher, a
 * text field that asks the fragment's view model for lookahead suggestions as the user types, and
 * a trailing icon that clears the query. The query text is held in saveable state inside invoke.
 * The fragment supplies the view model and the navigation to results, and the caller's
 * focusRequester lets it move focus into the field.
 */
package com.brabevex.android.search.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray7
import com.brabevex.android.network.Furlink

/**
 * Represents the content for the search bar.
 *
 * @property focusRequester The FocusRequester instance to control focus behavior.
 * @property fragment The SearchFragment where the search bar is located.
 */
class SearchBarContent(
    private val focusRequester: FocusRequester,
    private val fragment: SearchFragment
) {

    /**
     * Composable function to display the search bar content.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_left_gray),
                contentDescription = "Back",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 8.dp, end = 4.dp)
                    .clickable {
                        // If the fragment is not attached, activity is null and the tap does
                        // nothing.
                        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
            )

            // The state starts empty and survives configuration changes, so typed text is kept
            // when the activity is recreated.
            val queryTerm = rememberSaveable { mutableStateOf("") }

            // weight(1f) gives the field all the width left after the two icons take their natural
            // size.
            TextField(
                value = queryTerm.value,
                textStyle = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, gray7),
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                onValueChange = {
                    queryTerm.value = it
                    if (queryTerm.value.length >= 3) {
                        // The length check runs on the untrimmed text, but the trimmed text is
                        // sent: "ab " passes the check yet sends "ab". Input shorter than three
                        // characters makes no call at all.
                        fragment.searchViewModel.lookahead(
                            Furlink.getSearchNetworkDataSource(),
                            queryTerm.value.trim()
                        )
                    }
                },
                placeholder = {
                    Text(text = "Search")
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = gray7,
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    cursorColor = gray7,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        if (queryTerm.value.length > 0) {
                            // Search opens results with the raw, untrimmed text. An empty field
                            // does nothing, but a blank one such as " " still goes through.
                            fragment.gotoPLP(queryTerm.value)
                        }
                    }
                )
            )

            // The painter reads queryTerm, so the icon changes on each edit: the search glyph when
            // the field is empty, the cross otherwise. Tapping either icon clears the text.
            Image(
                painter = painterResource(if (queryTerm.value.length == 0) R.drawable.ic_search_top else R.drawable.ic_cross_gray),
                contentDescription = "Search",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxHeight()
                    .clickable {
                        // The state is set directly and onValueChange is not called, so clearing
                        // makes no lookahead call.
                        queryTerm.value = ""
                    }
            )
        }
    }
}
