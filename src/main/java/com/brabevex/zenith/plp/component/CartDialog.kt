/*
 * Shows a cart message as an overlay: a full-screen layer that dismisses when its empty area is
 * tapped, holding a rounded card with an HTML title, a dashed divider and a description row that
 * can carry remote icons. An icon overlaps the card's top edge, and one action button sits below
 * the card. All behaviour goes through the caller's callbacks: onDialogLoad runs once on entry,
 * onDismissClick runs on taps outside the card, and onClick runs from both the button and the
 * trailing icon. The dialog type picks the default top icon and the button colour, and RETURN
 * gives the red variant.
 */
package com.brabevex.zenith.plp.component

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.brabevex.zenith.R
import com.brabevex.zenith.ui.ZenithTextStyle
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.buttonColor
import com.brabevex.zenith.ui.buttonColorRed
import com.brabevex.zenith.ui.unlmtdCharcoal
import com.brabevex.zenith.ui.unlmtdPurple2
import com.brabevex.zenith.ui.white
import com.brabevex.zenith.ui.component.DashedLine

/**
 * The modifier parameter is applied to the Card only, not to the full-screen layer. The default
 * for mainIconResourceId reads type, so passing only type also switches the icon. Text sizes are
 * plain floats, which TextView.textSize reads as sp.
 */
@Composable
fun CartDialog(
	modifier: Modifier = Modifier,
	type: CartDialogType = CartDialogType.ACQUISITION,
	title: String?,
	titleTextSize: Float = 12f,
	description: String?,
	descriptionTextSize: Float = 10f,
	onDialogLoad: () -> Unit = {},
	onClick: () -> Unit,
	onDismissClick: () -> Unit,
	descriptionStartIcon: String? = null,
	descriptionEndIcon: String? = null,
	deeplink: String? = null,
	mainIconResourceId: Int = if(type == CartDialogType.RETURN) R.drawable.ic_min_tenure_returns_info_icon else R.drawable.ic_min_tenure_info_icon,
	ctaText: String = "DISMISS"
) {
	val context = LocalContext.current
	// Keyed on Unit, so onDialogLoad fires once when the dialog enters composition and not on each
	// recomposition.
	LaunchedEffect(Unit) {
		onDialogLoad()
	}
	// Any click on this full-screen column that no child consumes reaches onDismissClick.
	Column(
		Modifier
			.fillMaxSize()
			.clickable { onDismissClick() },
		verticalArrangement = Arrangement.Center,
	) {
		// This empty clickable, with no indication, consumes taps on the card area so they don't
		// fall through to the dismiss handler, and it shows no ripple.
		Box(
			modifier = Modifier
				.align(Alignment.CenterHorizontally)
				.padding(horizontal = 20.dp)
				.clickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null
				) { },
			contentAlignment = Alignment.TopStart
		) {
			// The 18dp top padding moves the card down so the top icon, drawn later in the same
			// Box at TopCenter, overlaps its upper edge.
			Card(
				modifier = modifier.padding(
					top = 18.dp, start = 2.dp, end = 2.dp, bottom = 2.dp
				),
				shape = RoundedCornerShape(15.dp),
				elevation = 5.dp,
				backgroundColor = unlmtdCharcoal
			) {
				Column(
					verticalArrangement = Arrangement.Center
				) {
					// The factory runs once per view, while update reruns on recomposition. Only
					// the text follows new arguments; size, font and colours stay as they were at
					// creation.
					AndroidView(
						modifier = Modifier
							.padding(start = 24.dp, end = 24.dp, top = 34.dp),
						factory = {
							// The view is built on the factory context; font and colours come from the composition context
							TextView(it).apply {
								textSize = titleTextSize
								typeface = ResourcesCompat.getFont(
									context,
									R.font.worksans_regular
								)
								textAlignment = View.TEXT_ALIGNMENT_CENTER
								setBackgroundColor(
									ContextCompat.getColor(
										context,
										R.color.unlmtd_background_2
									)
								)
								setTextColor(
									ContextCompat.getColor(
										context,
										R.color.rentals_text_4
									)
								)
							}
						},
						update = { textView ->
							try {
								// A null or empty title leaves whatever text the view already
								// shows; the view is never cleared.
								if(!title.isNullOrEmpty()) {
									textView.text = HtmlCompat.fromHtml(
										title,
										HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
									)
								}
							} catch (ex: Exception) {
								// HTML conversion failures are only logged, and the dialog still
								// renders.
								ex.printStackTrace()
							}
						}
					)

					DashedLine(
						color = unlmtdPurple2,
						modifier = Modifier
							.padding(
								start = 24.dp,
								end = 24.dp,
								top = 8.dp,
								bottom = 8.dp
							),
						height = 1.dp,
						dashWidth = 10f
					)

					// Width is shared by weight. With both icons the description gets 2 of 3 parts
					// (2 / (0.5 + 2 + 0.5)). With one icon it gets 2 of 2.5, which is 80%. With no
					// icons it takes the whole row.
					Row(
						modifier = Modifier
							.padding(
								start = 10.dp,
								bottom = 20.dp,
								end = 10.dp
							),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.Start,
					) {
						// A null or empty URL drops the leading icon entirely, so its weight is
						// not reserved.
						if(!descriptionStartIcon.isNullOrEmpty()) {
							AsyncImage(
								modifier = Modifier
									.weight(0.5f)
									.width(50.dp)
									.height(50.dp)
									.align(Alignment.CenterVertically),
								model = ImageRequest.Builder(
									LocalContext.current
								)
									.data(descriptionStartIcon)
									.build(),
								contentDescription = "cart",
								placeholder = painterResource(R.drawable.placeholder),
								contentScale = ContentScale.Fit
							)
						}

						Box(
							modifier = Modifier
								.weight(2f)
								.align(Alignment.Top)
								.padding(start = 24.dp, end = 24.dp),
							contentAlignment = Alignment.TopStart
						) {
							AndroidView(
								factory = {
									TextView(it).apply {
										textSize = descriptionTextSize
										typeface =
											ResourcesCompat.getFont(
												context,
												R.font.worksans_regular
											)
										textAlignment = View.TEXT_ALIGNMENT_CENTER
										// Descriptions longer than two lines are cut off.
										maxLines = 2
										setBackgroundColor(
											ContextCompat.getColor(
												context,
												R.color.unlmtd_background_2
											)
										)
										setTextColor(
											ContextCompat.getColor(
												context,
												R.color.rentals_text_4
											)
										)
									}
								},
								update = { textView ->
									try {
										// As with the title, an empty description keeps the
										// previous text.
										if(!description.isNullOrEmpty()) {
											textView.text = HtmlCompat.fromHtml(
												description,
												HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
											)
										}
									} catch (ex: Exception) {
										ex.printStackTrace()
									}
								},
							)
						}

						if(!descriptionEndIcon.isNullOrEmpty()) {
							// The trailing icon calls the same onClick as the main button. Its
							// click is consumed here, so it never dismisses.
							AsyncImage(
								modifier = Modifier
									.weight(0.5f)
									.width(50.dp)
									.height(50.dp)
									.align(Alignment.CenterVertically)
									.clickable {
										if (deeplink == null || deeplink.isEmpty()) {

										} else {

										}
										onClick()
									},
								model = ImageRequest.Builder(
									LocalContext.current
								)
									.data(descriptionEndIcon)
									.build(),
								contentDescription = "send",
								placeholder = painterResource(R.drawable.placeholder),
								contentScale = ContentScale.Fit
							)
						}
					}
				}
			}

			// This is declared after the Card in the same Box, so it is drawn on top of it.
			Image(
				painter =
				painterResource(id = mainIconResourceId),
				contentDescription = "Info",
				modifier = Modifier.align(Alignment.TopCenter),
				contentScale = ContentScale.Crop
			)
		}

		// The button sits outside the card Box and consumes its own tap, so pressing it calls only
		// onClick and not onDismissClick.
		Button(
			modifier = Modifier
				.align(Alignment.CenterHorizontally)
				.padding(top = 5.dp),
			onClick = {
				onClick()
			},
			shape = RoundedCornerShape(48.dp),
			colors = ButtonDefaults.textButtonColors(
				backgroundColor = if(type == CartDialogType.RETURN) buttonColorRed else buttonColor
			)
		) {
			Text(
				text = ctaText,
				color = white,
				style = ZenithTextStyle.Tiny.workSans.regular
			)
		}
	}
}

@Preview(
	showBackground = true
)
@Composable
fun CartDialogPreview() {
	// This preview uses the default ACQUISITION type and no icons, so the description fills the
	// row and the button uses buttonColor.
	ZenithTheme {
		CartDialog(
			title = "Tenure Completion Request Raised for your order",
			description = "You will be asked to bring your rentals to the cart before installation",
			onClick = {

			},
			onDismissClick = {

			}
		)
	}
}

@Preview(
	showBackground = true
)
@Composable
fun CartDialogReturnsPreview() {
	// RETURN switches the default top icon to the returns icon and the button to buttonColorRed.
	ZenithTheme {
		CartDialog(
			type = CartDialogType.RETURN,
			title = "Return Request Raised for your order",
			description = "You will be asked to bring your rentals to the cart before disassembly",
			onClick = {

			},
			onDismissClick = {

			}
		)
	}
}
