/*
 * Shows one file element's upload state as handed over by update(): the upload list and three
 * flags, read as uploading, failed and valid. update() stores them and rebinds only when one of
 * them changes. bind then picks the status text, shows the add button only while editable, and
 * counts the server's files for the preview link.
 */
package com.brabevex.android.onboarding.additionaldoc.item

import android.view.View
import android.widget.TextView
import com.brabevex.android.R
import com.brabevex.android.onboarding.model.FilesItem
import com.brabevex.android.onboarding.model.FormElement
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.registration.urlResolver
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

/**
 * A file element: files can be added (camera or gallery) only in the NOT_SUBMITTED and RESUBMIT
 * states; the item shows how the uploads stand and opens their list. Files the server already
 * holds for the requirement open in the preview.
 */
class UploadMultipleItem(
    private val formElement: FormElement,
    private val state: String,
    private val onAddMore: () -> Unit,
    private val onShowUploads: () -> Unit,
    private val onPreview: (List<String>) -> Unit,
    private val files: List<FilesItem>?
) : FileFormElement() {

    private var uploads: List<DataModel>? = null
    private var isUploading = false
    private var hasFailed = false
    private var isValid = false

    private val isEditable get() = state == "NOT_SUBMITTED" || state == "RESUBMIT"

    override fun getLayout(): Int = R.layout.item_upload_multiple

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val root = viewHolder.containerView
        root.findViewById<TextView>(R.id.formTitle).text = formElement.name
        val add = root.findViewById<TextView>(R.id.addMoreDoc)
        add.visibility = if (isEditable) View.VISIBLE else View.GONE
        add.setOnClickListener { onAddMore() }
        val status = root.findViewById<TextView>(R.id.uploadStatus)
        val count = uploads?.size ?: 0
        // The first matching case wins: uploading, then failed, then a count of valid uploads. For
        // example, two valid uploads give "2 files uploaded" and one gives "1 file uploaded".
        status.text = when {
            isUploading -> "Uploading…"
            hasFailed -> "Upload failed, tap to retry"
            count > 0 && isValid -> "$count ${if (count == 1) "file" else "files"} uploaded"
            else -> ""
        }
        // With no uploads the status line is hidden, whatever text was picked.
        status.visibility = if (count > 0) View.VISIBLE else View.GONE
        status.setOnClickListener { onShowUploads() }
        val serverFiles = root.findViewById<TextView>(R.id.submittedDocs)
        // Three server files show as "3 Docs"; with no URLs the link is hidden.
        val urls = files.urlResolver()
        serverFiles.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        serverFiles.text = "${urls.size} Docs"
        serverFiles.setOnClickListener { onPreview(urls) }
    }

    override fun update(list: List<DataModel>?, firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        // Comparing all four values first avoids a rebind when the screen hands over the same
        // state again.
        if (list != uploads || firstFlag != isUploading || secondFlag != hasFailed || thirdFlag != isValid) {
            uploads = list
            isUploading = firstFlag
            hasFailed = secondFlag
            isValid = thirdFlag
            notifyChanged("UPDATE")
        }
    }
}
