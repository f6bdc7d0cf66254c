package com.brabevex.android.dastavez.additional_docs

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.dastavez.KycDestination
import com.brabevex.android.dastavez.KycViewModel
import com.brabevex.android.dastavez.listener.ApiCallListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Route composable that wires [AdditionalDocsScreen] to [KycViewModel].
 *
 * The screen is shown only while the current destination is the additional-documents
 * route and the KYC data contains a document list. Uploads are sent through
 * [uploadMultiPart]; a successful upload reloads the KYC data, a failed one shows
 * an error message on the screen.
 */
@Composable
fun AdditionalDocsRoute(
    onBack: () -> Unit, kycViewModel: KycViewModel,
) {

    val context = LocalContext.current
    val contentResolver = context.contentResolver

    // ------------------------------------------------------------------
    // State derived from the ViewModel, refreshed automatically on changes
    // ------------------------------------------------------------------
    val currentDestination by kycViewModel.currentDestination.observeAsState()
    val additionalDocsDto by kycViewModel.additionalDocsData.observeAsState()
    // A LiveData with no value yet reads as null here, and null is passed to the screen as not
    // loading.
    val isKycApiLoading by kycViewModel.isKycApiLoading.observeAsState()

    // ------------------------------------------------------------------
    // Render the screen only once we have data from the API
    // ------------------------------------------------------------------
    if (currentDestination == KycDestination.ROUTE_ADDITIONAL_DOCS_REQUESTED.value) {

        // These states are remembered only inside this branch, so leaving the destination discards
        // any shown error.
        var isError by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf("") }
        // If any link from additionalDocsDto down to documentList is null, screenData is null and
        // nothing is rendered.
        val screenData = additionalDocsDto?.detailSection?.state?.documentList?.let { documentList ->
            documentList.toAdditionalDocsScreenData(
                pageDescriptions = additionalDocsDto!!.detailSection!!.state!!.pageDescriptions,
                titleSectionDto = additionalDocsDto!!.titleSection
            )
        }
        screenData?.let {
            // A successful upload calls getKyc(), which refreshes the observed LiveData and
            // recomposes this screen with the new statuses.
            AdditionalDocsScreen(
                data = screenData,
                onBackClick = { onBack() },
                isKycApiLoading = isKycApiLoading == true,
                errorMessage = errorMessage,
                onSubmitClick = { uriHash, textHash, docUrl, documentType ->

                    uploadMultiPart(
                        kycViewModel = kycViewModel,
                        uriMap = uriHash,
                        textMap = textHash,
                        url = docUrl,
                        docType = documentType,
                        contentResolver = contentResolver,
                        onSuccess = { errorMessage = ""; kycViewModel.getKyc() },       // Reload KYC data after upload
                        onError = { errorMessage = "Something went wrong" } // Propagate error to UI
                    )
                }
            )
        }

    }
}

/**
 * Assembles a list of [MultipartBody.Part]s from the user's selections and fires
 * the upload request via [kycViewModel].
 *
 * Each URI item whose document label equals [docType] contributes two parts:
 *   - "files" — the image/document file itself (skipped if [getFileAsRequest] returns null)
 *   - "document_type" — the item's document label
 *
 * Each text field item contributes one form-data part keyed by its parameter name.
 *
 * A successful call invokes [onSuccess]; any failure invokes [onError].
 *
 * @param kycViewModel        ViewModel that performs the upload.
 * @param uriMap              Map of field group → list of picked URI items.
 * @param textMap             Map of field group → list of text entry items.
 * @param url                 Document-specific upload endpoint.
 * @param docType             Document type whose URI items are uploaded.
 * @param contentResolver     Android [ContentResolver] used to read the picked URIs.
 * @param onSuccess           Called after the upload succeeds.
 * @param onError             Called if the upload fails.
 */
fun uploadMultiPart(
    kycViewModel: KycViewModel,
    uriMap: Map<String, List<AdditionalDocsScreenData.AdditionalDocsScreenItem?>>,
    textMap: Map<String, List<AdditionalDocsScreenData.AdditionalDocsScreenItem?>>,
    url: String,
    docType: String,
    contentResolver: ContentResolver,
    onSuccess: () -> Unit,
    onError: () -> Unit
): ArrayList<MultipartBody.Part> {

    // Parts are added in a fixed order: all file and document_type pairs first, then every text
    // field part.
    val multipartList = ArrayList<MultipartBody.Part>()

    // ------------------------------------------------------------------
    // Step 1 — file URI parts: one "files" part + one "document_type" part per item
    // ------------------------------------------------------------------
    uriMap.entries.toList().forEach {
        // Only items for the requested document are sent; picked files that belong to other
        // documents in uriMap are left out.
        it.value.filter {
            it?.documentLabel == docType
        }.forEach { item ->
            val fileRequest = getFileAsRequest(item?.uri?.toString() ?: "", contentResolver)
            // When no body is built, the file part is dropped but its document_type part is still
            // added. The counts of "files" and "document_type" parts can then differ.
            if (fileRequest != null) {
                multipartList.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        item?.parameterName ?: "",
                        fileRequest
                    )
                )
            }

            // Attach the document label so the backend knows what type of file this is
            multipartList.add(
                MultipartBody.Part.createFormData(
                    "document_type",
                    item?.documentLabel ?: ""
                )
            )
        }

    }

    // ------------------------------------------------------------------
    // Step 2 — text field parts keyed by their parameter name
    // ------------------------------------------------------------------
    textMap.entries.toList().forEach { textHash ->
        textHash.value.forEach { item ->
            multipartList.add(
                MultipartBody.Part.createFormData(
                    item?.parameterName ?: "",
                    item?.textFieldValue ?: ""
                )
            )
        }
    }

    // The upload result arrives later through the listener; this function returns before either
    // callback runs.
    kycViewModel.upload(url, multipartList, object : ApiCallListener {
        override fun onSuccess(response: Any?) {
             onSuccess()
        }

        // The failure response is not passed on; the caller only learns that the upload failed.
        override fun onFailure(response: Any?) {
             onError()
        }

    })
    // The caller in AdditionalDocsRoute ignores the returned list; it is the same list that was
    // handed to upload.
    return multipartList
}

/**
 * Converts a content URI string to a [RequestBody] suitable for use inside
 * [MultipartBody.Part.createFormData].
 *
 * The MIME type is hard-coded to "image/jpeg".
 *
 * @param uriString       String representation of the content URI (e.g. from [android.net.Uri.toString]).
 * @param contentResolver Used to open an [InputStream] for the URI inside [InputStreamRequestBody].
 * @return A [RequestBody] wrapping the file bytes, or null if the media type cannot be parsed.
 */
private fun getFileAsRequest(uriString: String, contentResolver: ContentResolver): RequestBody? {

    val uri = Uri.parse(uriString.toString())
    // Every file part is labelled image/jpeg, whatever the picked content actually is.
    val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()

    // "image/jpeg" is a well-formed type, so this let always runs and the null return does not
    // occur.
    return mediaType?.let { type ->
        InputStreamRequestBody(
            type,
            contentResolver,
            Uri.parse(uriString)
        )
    }


}
