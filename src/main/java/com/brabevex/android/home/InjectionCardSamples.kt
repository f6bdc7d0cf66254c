/*
 * Three composable lambdas build InjectionCardData from fixed TextItem rows and pass it to
 * InjectionCard together with a listener whose onCardClick does nothing. Headings and contents are
 * lists of rows, and each row is a list of TextItem values. The CTA is a TextItem wrapped in a
 * CtaItem whose other arguments are fixed literals, and the tag is a single TextItem. The lambdas
 * differ in the number of heading rows and in whether cta and tag are passed by name, so
 * InjectionCardData must have defaults for both of them.
 */
package com.brabevex.android.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.minty7

/**
 * Fullest variant: two heading rows, two content rows, a CTA and a tag. Each inner list is
 * one row of TextItems, and each item carries its own style and colour, so a row can mix fonts and
 * colours.
 */
internal val injectionCardSample: @Composable () -> Unit = {
    val headings = listOf(
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red)),
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val contents = listOf(
        listOf(TextItem(AgoraTextStyle.P.workSans.regular, "This is a content", black), TextItem(AgoraTextStyle.P.workSans.semiBold, "text", Color.Black)),
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val cta = TextItem(AgoraTextStyle.H14.workSans.regular, "Call on this CTA", minty7)
    val ctaItem = CtaItem("", "", "", cta, "fdgf")
    val linkText = TextItem(AgoraTextStyle.Tiny.workSans.regular, "Heading", black)
    val data = InjectionCardData("", headings, contents, cta = ctaItem, tag = linkText)
    val listener = object : InjectionCardListener {

        // The listener is an anonymous object implementing InjectionCardListener, and its empty
        // body means a click on the card has no effect in this sample.
        override fun onCardClick(data: InjectionCardData) {
        }
    }
    InjectionCard(data, listener)
}

/**
 * Uses the same two heading rows and two content rows as injectionCardSample, but leaves cta out,
 * so InjectionCardData's default for cta applies while tag is still passed.
 */
internal val injectionCardNoCtaSample: @Composable () -> Unit = {
    val headings = listOf(
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red)),
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val contents = listOf(
        listOf(TextItem(AgoraTextStyle.P.workSans.regular, "This is a content", black), TextItem(AgoraTextStyle.P.workSans.semiBold, "text", Color.Black)),
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val linkText = TextItem(AgoraTextStyle.Tiny.workSans.regular, "Heading", black)
    val data = InjectionCardData("", headings, contents, tag = linkText)
    val listener = object : InjectionCardListener {

        // Each lambda creates its listener object directly inside the composable, so a new
        // instance is made every time the lambda runs.
        override fun onCardClick(data: InjectionCardData) {
        }
    }
    InjectionCard(data, listener)
}

/**
 * Only one heading row and no tag, while the CTA is kept. Together with the other two
 * lambdas, this covers dropping the CTA and dropping the tag separately.
 */
internal val injectionCardNoTagSample: @Composable () -> Unit = {
    val headings = listOf(
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val contents = listOf(
        listOf(TextItem(AgoraTextStyle.P.workSans.regular, "This is a content", black), TextItem(AgoraTextStyle.P.workSans.semiBold, "text", Color.Black)),
        listOf(TextItem(AgoraTextStyle.H14.workSans.regular, "Heading", black), TextItem(AgoraTextStyle.H14.recline.regular, "text", Color.Red))
    )
    val cta = TextItem(AgoraTextStyle.H14.workSans.regular, "Call on this CTA", minty7)
    val ctaItem = CtaItem("", "", "", cta, "fdgf")
    val data = InjectionCardData("", headings, contents, cta = ctaItem)
    val listener = object : InjectionCardListener {

        // Empty here as in the other two samples, so the data parameter goes unused.
        override fun onCardClick(data: InjectionCardData) {
        }
    }
    InjectionCard(data, listener)
}
