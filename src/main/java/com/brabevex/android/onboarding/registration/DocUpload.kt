/*
 * Action2 cases, one per document kind, each carrying a DataModel. Being sealed, a when over
 * DocUpload can cover all four without else.
 */
package com.brabevex.android.onboarding.registration

import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.redux.Action2

sealed class DocUpload : Action2 {

    data class AADHAR(val dataModel: DataModel) : DocUpload()

    data class ALTERNATEAADHAR(val dataModel: DataModel) : DocUpload()

    data class PAN(val dataModel: DataModel) : DocUpload()

    data class FILE(val dataModel: DataModel) : DocUpload()

}
