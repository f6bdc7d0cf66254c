/*
 * Builds an additional-documents screen in Jetpack Compose where each document row can expand into
 * text inputs, image upload tiles and a submit button. AdditionalDocsScreen owns the shared state:
 * a snapshot map of picked images keyed by an item's label joined to its documentLabel, the item
 * currently being filled, a loading flag, and a modal bottom sheet that offers camera or gallery.
 * When an item is selected and a sheet button is used, the launcher result writes a copy of that
 * item carrying the image URI into the map, and the sheet hides. Each document row keeps its own
 * map of typed text under the same key scheme. A row enables its submit button only when every
 * input and upload slot for that document is filled.
 */
package com.brabevex.android.dastavez.additional_docs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.black
import com.brabevex.android.common.ui.theme.gray2
import com.brabevex.android.common.ui.theme.gray4
import com.brabevex.android.common.ui.theme.gray5
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.minty7
import com.brabevex.android.common.ui.theme.red6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.common.ui.util.AgoraTheme
import com.brabevex.android.dastavez.additional_docs.AdditionalDocsScreenData.AdditionalDocsScreenItem
import com.brabevex.android.dastavez.additional_docs.AdditionalDocsScreenData.Document
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Holds all the state the screen shares and wires three activity-result launchers to the bottom
 * sheet: the gallery picker, the camera capture and the camera permission request. errorMessage
 * and onSubmitClick are handed through to the content as received.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdditionalDocsScreen(
    data: AdditionalDocsScreenData,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    isKycApiLoading: Boolean,
    errorMessage: String,
    onSubmitClick: (
        Map<String, List<AdditionalDocsScreenItem?>>,
        Map<String, List<AdditionalDocsScreenItem?>>,
        String,
        String
    ) -> Unit
) {

    // Rejecting HalfExpanded in confirmValueChange means the sheet only moves between Hidden and
    // fully expanded, so a drag cannot leave it half open.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Loading flag shared with the content. It is kept as a State object rather than a delegated
    // var so the child reads and writes the same instance.
    var isLoading = remember {
        mutableStateOf(false)
    }
    // An arriving upload error ends loading, so the overlay goes and the user can retry.
    LaunchedEffect(errorMessage) {
        if (errorMessage.isNotBlank()) {
            isLoading.value = false
        }
    }
    val coroutineScope = rememberCoroutineScope()
    // Picked images, keyed by label + documentLabel with null parts taken as empty: label "Front"
    // and documentLabel "ID" give the key "FrontID". Because it is a SnapshotStateMap, every tile
    // that reads it recomposes when an entry is written.
    val uriMap = remember { mutableStateMapOf<String, AdditionalDocsScreenItem?>() }
    // The item the next gallery or camera result belongs to. Both launchers build the map key and
    // the stored copy from it.
    val selectedItem = remember { mutableStateOf<AdditionalDocsScreenItem?>(null) }
    val context = LocalContext.current
    // A new timestamped temp JPEG is created each time this function composes. It is null if
    // creation throws, and then the camera path does nothing because uri below is also null.
    val file = context.createImageFile()
    // Gallery result: uri is null when the user backs out without choosing, and then nothing is
    // stored. selectedItem is cleared and the sheet hidden either way.
    val singlePhotoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (selectedItem.value != null && uri != null) {
            // Stores a copy of the selected item with the picked URI as a string, replacing any
            // earlier image under the same key.
            uriMap[(selectedItem.value?.label ?: "") + (selectedItem.value?.documentLabel
                ?: "")] = selectedItem.value?.copy(uri = uri.toString())
        }
        selectedItem.value = null
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    // Content URI for the temp file the camera app writes into. The authority string must match a
    // FileProvider declared in the app manifest, or getUriForFile throws.
    val uri = file?.let {
        FileProvider.getUriForFile(
            context,
            "dastavez.provider",
            it
        )
    }
    // TakePicture reports only success, because the image is already written to the file behind
    // uri. On success that uri is stored for the selected item. The sheet hides whether or not a
    // photo was saved.
    val cameraLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { isSaved ->
            if (isSaved) {
                uriMap[(selectedItem.value?.label ?: "") + (selectedItem.value?.documentLabel
                    ?: "")] = selectedItem.value?.copy(uri = uri.toString())
            }
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    // Used only when the camera is tapped without CAMERA permission. A grant goes straight on to
    // the camera; a denial shows a toast and leaves the sheet open.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            uri?.let { cameraLauncher.launch(it) }
        } else {
            Toast.makeText(context, "Please grant camera permission", Toast.LENGTH_SHORT).show()
        }
    }

    // The screen content sits under a modal sheet that holds the camera/gallery chooser. The
    // dimming scrim is 40% black.
    ModalBottomSheetLayout(
        sheetContent = {
            ImageCaptureBottomSheet(
                onGalleryClick = {
                    singlePhotoPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                },
                onCameraClick = {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Permission is checked at tap time. If it is already granted, the camera
                        // opens directly into the temp file's URI; otherwise the request is made
                        // and its callback launches the camera.
                        uri?.let { cameraLauncher.launch(it) }
                    } else {
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            )
        },
        sheetState = sheetState,
        scrimColor = black.copy(alpha = 0.4f)
    ) {
        AgoraTheme {
            // All visible layout comes from AdditionalDocsScreenContent. It receives the shared
            // map, the selection, the sheet state and the loading flag as the same instances held
            // here.
            AdditionalDocsScreenContent(
                data = data,
                onBackClick = onBackClick, uriMap = uriMap,
                scope = coroutineScope,
                selectedItem = selectedItem, sheetState = sheetState, onSubmitClick = onSubmitClick,
                errorMessage = errorMessage,
                isLoading = isLoading
            )
        }
    }
}

/**
 * Shows only the first string of the pair; the second is not used here.
 */
@Composable
fun Title(titleSection: Pair<String, String>) {
    Text(
        text = titleSection.first,
        style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.medium, gray8)
    )
}

/**
 * Renders each description value in map iteration order, with an 8dp gap between entries and none
 * after the last. Three entries give two spacers, after indices 0 and 1.
 */
@Composable
fun PageDescriptions(pageDescriptions: Map<String, String>) {
    val list = pageDescriptions.entries.toList()
    list.forEachIndexed { index, pageDescription ->
        Text(
            text = pageDescription.value,
            style = TextStyleUtil.setColor(
                AgoraTextStyle.Small.workSans.regular,
                gray6
            )
        )
        if (index != list.size - 1) {
            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }
    }
}

/**
 * One document row. Tapping anywhere in its column toggles expansion. When the row is expandable
 * and expanded, it renders the sections of the document's docTypesMap in map order, and text typed
 * here lives in a textMap local to the row.
 */
@Composable
fun AdditionalDocsSingleItem(
    document: Document,
    uriMap: SnapshotStateMap<String, AdditionalDocsScreenItem?>,
    onImageItemClick: (AdditionalDocsScreenItem) -> Unit,
    onSubmitClick: (
        Map<String, AdditionalDocsScreenItem?>,
        Map<String, AdditionalDocsScreenItem?>
    ) -> Unit,
    isExpandable: Boolean
) {
    val isExpanded = remember {
        mutableStateOf(false)
    }
    Row(verticalAlignment = Alignment.Top) {
        // A null indication means the toggle tap shows no ripple.
        Column(
            modifier = Modifier.clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { isExpanded.value = !isExpanded.value }
            )) {
            // Typed values for this row, keyed like uriMap. It is remembered inside this
            // composable, so it lasts only while the row stays composed.
            val textMap = remember { mutableStateMapOf<String, AdditionalDocsScreenItem?>() }
            // Starts false and changes only when the input or upload section recomputes it.
            val isSubmitButtonEnabled =
                remember {
                    mutableStateOf(false)
                }
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    text = document.label,
                    style = TextStyleUtil.setColor(
                        style = AgoraTextStyle.Small.workSans.regular,
                        color = gray8
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                // Expandable rows show a collapse or expand icon that matches the current state.
                // Non-expandable rows always show a check icon and never render their sections.
                if (isExpandable) {
                    if (isExpanded.value) {
                        Image(
                            painter = painterResource(id = com.brabevex.android.common.R.drawable.ic_circle_dash_collapsed),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    } else {
                        Image(
                            painter = painterResource(id = com.brabevex.android.common.R.drawable.ic_circle_plus_expanded),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }

                } else {
                    Image(
                        painter = painterResource(id = com.brabevex.android.common.R.drawable.ic_blue_circle_check),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // This is a 1dp line; the vertical padding lies outside that height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(1.dp)
                    .background(Color.Black)
            )
            if (isExpandable && isExpanded.value) {
                // Sections are matched by the keys "input", "upload" and "submit"; any other key
                // renders nothing. The submit button reads the flag as last computed by the other
                // sections.
                document.docTypesMap.entries.toList().forEach { entry ->
                    when (entry.key) {
                        "input" -> {
                            // On each edit, the new text is stored as a copy of the template item,
                            // and then completion is rechecked. The number of non-blank text
                            // entries for this document must equal the number of input fields, and
                            // the number of images with a non-blank uri must equal the number of
                            // upload slots. With 2 inputs and 1 upload, filling both fields and
                            // one image gives 2 == 2 and 1 == 1, so submit is enabled. Clearing a
                            // field drops the text count to 1 and disables it again.
                            AdditionalDocsTextFieldWidgets(
                                textFields = entry.value,
                                map = textMap,
                                onUpdate = { newString, item ->
                                    textMap[(item?.label ?: "") + (item?.documentLabel
                                        ?: "")] =
                                        item?.copy(textFieldValue = newString)
                                    val textFields =
                                        textMap.values.filter {
                                            (it != null) && (it.documentLabel == document.type) && (!it.textFieldValue.isNullOrBlank())
                                        }
                                    val images =
                                        uriMap.values.filter {
                                            (it != null) && (it.documentLabel == document.type) && (!it.uri.isNullOrBlank())
                                        }
                                    isSubmitButtonEnabled.value =
                                        textFields.count() == entry.value.count() && images.count() == (document.docTypesMap["upload"] ?: emptyList()).count()
                                }
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        "upload" -> {
                            // The same check runs here on every composition of this section. A new
                            // image in uriMap recomposes the row, so it can enable submit without
                            // any change to the text. A missing "input" section counts as zero
                            // required fields.
                            val images =
                                uriMap.values.filter {
                                    (it != null) && (it.documentLabel == document.type) && (!it.uri.isNullOrBlank())
                                }
                            val textFields =
                                textMap.values.filter {
                                    (it != null) && (it.documentLabel == document.type) && (!it.textFieldValue.isNullOrBlank())
                                }
                            isSubmitButtonEnabled.value =
                                images.count() == entry.value.count() && textFields.count() == (document.docTypesMap["input"] ?: emptyList()).count()
                            // Tapping an empty tile forwards its template item to
                            // onImageItemClick. ImageTile ignores taps once its slot holds an
                            // image.
                            AdditionalDocsImageWidget(
                                imagesList = entry.value,
                                uriMap = uriMap,
                                onSelect = { item ->
                                    if (item != null) {
                                        onImageItemClick(item)
                                    }
                                }
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        }

                        "submit" -> {
                            // uriMap is shared by the whole screen and passed in full, so it may
                            // also hold images for other documents. textMap holds only this row's
                            // entries.
                            SubmitButton(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                isEnabled = isSubmitButtonEnabled.value,
                                onClick = { onSubmitClick(uriMap, textMap) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays the upload slots out in a horizontal lazy row. Each tile looks up its stored image by the
 * label + documentLabel key and shows the upload placeholder until an image exists.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AdditionalDocsImageWidget(
    imagesList: List<AdditionalDocsScreenItem>,
    uriMap: SnapshotStateMap<String, AdditionalDocsScreenItem?>,
    onSelect: (AdditionalDocsScreenItem) -> Unit
) {
    val uri = remember {
        mutableStateOf<Uri?>(null)
    }
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    LazyRow {
        itemsIndexed(imagesList) { _, item ->
            ImageTile(
                item = uriMap[(item.label ?: "") + (item.documentLabel ?: "")],
                label = item.label,
                onClick = { onSelect(item) }
            )
        }
    }
}

/**
 * Makes an empty .jpg named from the current second, with random characters added by
 * createTempFile, so two calls in the same second still get distinct files. If externalCacheDir is
 * null, createTempFile uses the system temporary directory. Any exception, such as storage being
 * unavailable, yields null.
 */
fun Context.createImageFile(): File? {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_" + timeStamp + "_"
    return try {
        File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            externalCacheDir      /* directory */
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Renders one outlined field per input item. Each field shows the value stored in map under the
 * item's key, so the text is held in the caller's map and not in the field, and onUpdate must
 * write it back for typing to appear.
 */
@Composable
fun AdditionalDocsTextFieldWidgets(
    textFields: List<AdditionalDocsScreenItem>,
    map: SnapshotStateMap<String, AdditionalDocsScreenItem?>,
    onUpdate: (String, AdditionalDocsScreenItem?) -> Unit
) {
    Column {
        textFields.forEach { item ->
            TextFieldWidget(
                hintText = item?.label ?: "",
                item = map.getOrDefault((item?.label ?: "") + (item?.documentLabel ?: ""), null),
                onUpdate = { onUpdate(it, item) },
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Shows the stored image URI when there is one and the upload placeholder drawable otherwise,
 * cropped into a 68dp square. Taps reach onClick only while no image is stored, and the label
 * appears only when it is non-blank.
 */
@Composable
internal fun ImageTile(item: AdditionalDocsScreenItem?, label: String?, onClick: () -> Unit) {
    Column {
        AsyncImage(
            model = item?.uri ?: com.brabevex.android.common.R.drawable.ic_upload_box,
            contentDescription = null,
            modifier = Modifier
                .size(68.dp)
                .clickable(
                    indication = null,
                    interactionSource = MutableInteractionSource()
                ) {
                    if (item?.uri == null) {
                        onClick()
                    }
                },
            contentScale = ContentScale.Crop
        )
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.Small.workSans.regular,
                    color = gray8
                )
            )
        }
    }
}

/**
 * A controlled single-line field: its value comes from item.textFieldValue, or empty when the item
 * or the value is null. Each edit is only forwarded, so the displayed text changes only after the
 * caller stores it.
 */
@Composable
fun TextFieldWidget(
    hintText: String = "",
    item: AdditionalDocsScreenItem?,
    onUpdate: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val textFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = gray6,
        backgroundColor = white,
        cursorColor = gray4,
        focusedBorderColor = gray4,
        unfocusedBorderColor = gray4,
        errorBorderColor = red6,
        focusedLabelColor = gray6,
        unfocusedLabelColor = gray6
    )
    OutlinedTextField(
        value = item?.textFieldValue ?: "",
        onValueChange = {
            onUpdate(it)
        },
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        textStyle =
        TextStyleUtil.setTextAlignment(
            TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray8),
            TextAlign.Start
        ),
        placeholder = {
            Text(
                text = hintText,
                style =
                TextStyleUtil.setTextAlignment(
                    TextStyleUtil.setColor(
                        AgoraTextStyle.Tiny.workSans.medium,
                        gray5
                    ),
                    TextAlign.Start
                )
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors
    )
}

/**
 * A card that acts as a button. When disabled, it dims its fill and border with the disabled alpha
 * and ignores taps, though its click handler stays attached.
 */
@Composable
fun SubmitButton(modifier: Modifier = Modifier, isEnabled: Boolean, onClick: () -> Unit) {
    val containerColor = if (isEnabled) minty7 else minty7.copy(alpha = ContentAlpha.disabled)
    val borderColor = if (isEnabled) minty7 else minty7.copy(alpha = ContentAlpha.disabled)
    Card(
        modifier = modifier
            .clickable { if (isEnabled) onClick() },
        shape = RoundedCornerShape(24.dp),
        backgroundColor = containerColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        SubmitButtonContent()
    }
}

/**
 * Chooser sheet with camera and gallery options side by side, centred with a 32dp gap between
 * them. It only forwards the taps; the caller decides what each one launches.
 */
@Composable
fun ImageCaptureBottomSheet(
    onGalleryClick: () -> Unit,
    onCameraClick: () -> Unit
) {
    Card(
        modifier = Modifier.background(black.copy(alpha = 0.4f)),
        shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
        backgroundColor = gray2
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 40.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = "Add Photos",
                modifier = Modifier.fillMaxWidth(),
                style = TextStyleUtil.setColor(
                    style = AgoraTextStyle.H14.workSans.medium,
                    color = gray8
                ),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .clickable { onCameraClick() }
                ) {
                    Image(
                        painter = painterResource(
                            id = com.brabevex.android.common.R.drawable.ic_camera
                        ),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "Camera",
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.Small.workSans.regular,
                            color = gray8
                        )
                    )
                }
                Spacer(modifier = Modifier.width(32.dp))
                Column(
                    modifier = Modifier
                        .clickable { onGalleryClick() }
                ) {
                    Image(
                        painter = painterResource(
                            id = com.brabevex.android.common.R.drawable.ic_gallery
                        ),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = "Gallery",
                        style = TextStyleUtil.setColor(
                            style = AgoraTextStyle.Small.workSans.regular,
                            color = gray8
                        )
                    )
                }
            }
        }
    }
}
