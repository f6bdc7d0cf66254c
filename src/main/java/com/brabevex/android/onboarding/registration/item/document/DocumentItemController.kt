/*
 * Builds one list section for an identity document that switches between an expandable input form
 * and a locked header, depending on a DocumentStatus. The constructor picks the field and header
 * texts from the type string and builds two branches. One is this Section, then unLockedState,
 * then an ExpandableGroup headed by expandableHeader, then DocumentItemUnLocked. The other is this
 * Section, then lockedState, then a Section holding a LockedHeader. setState picks which branch is
 * shown, recolours the header and pushes a fresh ForeignState into the form, while update pushes
 * field values and upload flags. Both end with notifyChanged("UPDATE") so the form item rebinds.
 */
package com.brabevex.android.onboarding.registration.item.document

import android.graphics.Color
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Section
import com.brabevex.android.onboarding.ForeignState
import com.brabevex.android.onboarding.OnboardingConst
import com.brabevex.android.onboarding.model.upload.data.DataModel
import com.brabevex.android.onboarding.registration.DocumentStatus
import com.brabevex.android.onboarding.registration.item.ExpandableHeader
import com.brabevex.android.onboarding.registration.item.LockedHeader
import com.brabevex.android.util.section.CollapsibleSection

class DocumentItemController(
    didPanChange: (charSequence: CharSequence) -> Unit,
    didPanVerify: () -> Unit,
    addMoreDoc: () -> Unit,
    onFilePreview: (List<DataModel>) -> Unit,
    onImagePreview: (List<String>) -> Unit,
    onShowProof: (List<String>) -> Unit,
    onShowBottomGallery: () -> Unit,
    onItemClick: (com.xwray.groupie.kotlinandroidextensions.Item) -> Unit,
    type : String,
    onLockedClick :() -> Unit
) : Section() {

    private val unLockedState = CollapsibleSection()
    private val lockedState = CollapsibleSection()
    private val failedState = CollapsibleSection()

   /**
    * Baseline state with every flag false and every value null. Each setState branch copies from
    * this, so flags set for an earlier status never carry over into the next one.
    */
   private val intialForeignState = ForeignState(null,false,false,false,false,null,null, null,null)

    private val documentItemUnLocked : DocumentItemUnLocked
    private val expandableHeader : ExpandableHeader

    lateinit var expandableGroup : ExpandableGroup

    init {
        // The type must be one of the three strings matched here. Any other value throws
        // IllegalStateException, so the controller cannot be constructed with it.
        val defaultAlternateField = when (type) {
            "TYPE_AADHAR_FIELD" -> {
                OnboardingConst.INSTANCE.defaultAadharField
            }
            "TYPE_PAN_FIELD" -> {
                OnboardingConst.INSTANCE.defaultPanField
            }
            "TYPE_ALTERNATE_FIELD" -> {
                OnboardingConst.INSTANCE.defaultAlternateField
            }
            else -> {
                throw IllegalStateException("Unknown Type")
            }
        }
        // The form item gets all the user callbacks and starts from the all-false baseline until
        // setState is called.
        documentItemUnLocked = DocumentItemUnLocked(didPanChange, didPanVerify, addMoreDoc, onShowBottomGallery, onFilePreview,onImagePreview,onShowProof, defaultAlternateField,intialForeignState)

        val unLockedAlternateAadharHeader=when (type) {
            "TYPE_AADHAR_FIELD" -> {
                OnboardingConst.INSTANCE.unLockedAadharHeader
            }
            "TYPE_PAN_FIELD" -> {
                OnboardingConst.INSTANCE.unLockedPanHeader
            }
            "TYPE_ALTERNATE_FIELD" -> {
                OnboardingConst.INSTANCE.unLockedAlternateAadharHeader
            }
            else -> {
                throw java.lang.IllegalStateException("Unknown Type")
            }
        }
        expandableHeader = ExpandableHeader(unLockedAlternateAadharHeader,onHeaderClick = onItemClick)


        // Order of add calls sets adapter order: the unlocked branch renders above the locked
        // branch.
        add(unLockedState) // adding the expandable view

        // The header is the group's first item, and documentItemUnLocked shows under it only while
        // the group is expanded.
        expandableGroup = ExpandableGroup(expandableHeader)
        unLockedState.add(expandableGroup)
        expandableGroup.add(documentItemUnLocked)
        add(lockedState)

        val lockedAlternateAadharHeader= when (type) {
            "TYPE_AADHAR_FIELD" -> {
                OnboardingConst.INSTANCE.lockedAadharHeader
            }
            "TYPE_PAN_FIELD" -> {
                OnboardingConst.INSTANCE.lockedPanHeader
            }
            "TYPE_ALTERNATE_FIELD" -> {
                OnboardingConst.INSTANCE.lockedAlternateAadharHeader
            }
            else -> {
                throw java.lang.IllegalStateException("Unknown Type")
            }
        }
        // The locked header is wrapped in its own Section, with null passed as its second
        // argument.
        val lockedHeader = Section(
            LockedHeader(lockedAlternateAadharHeader, null, onLockedClick)
        )
        lockedState.add(lockedHeader)
    }



    fun setState(status: DocumentStatus){
        setVisibility(status)
        // Only REJECTED turns the header text red; every other status resets it to black.
        val textColor = if (status is DocumentStatus.REJECTED){
            Color.RED
        }else
            Color.BLACK
        expandableHeader.updateHeaderColor(textColor)
        val state = when(status){
            is DocumentStatus.UNLOCKED -> {
                // status.oneOf is passed positionally as the first ForeignState field, and the
                // input view is shown.
                intialForeignState.copy(status.oneOf, showInputView =  true)
            }
            is DocumentStatus.INVISIBLE -> {
                intialForeignState.copy(showInputView = false)
            }
            is DocumentStatus.LOCKED -> {
                intialForeignState.copy(showInputView = false, showErrorView = false, showVerifiedView = false)
            }
            is DocumentStatus.UNDERREVIEW ->{
                intialForeignState.copy(showUnderReviewView = true,underReviewIdNo = status.idNo, underReviewPhoto = status.picUrls)
            }
            is DocumentStatus.VERIFIED ->{
                // The verified text reuses the underReviewIdNo slot, so the form displays it where
                // an under-review ID number would go.
                intialForeignState.copy(showVerifiedView = true, underReviewIdNo = status.verifiedText, underReviewPhoto = status.picUrls)
            }
            is DocumentStatus.REJECTED ->{
               val oneOf = status.oneOf
                val rejectPicUrls = status.rejectPicUrls
                intialForeignState.copy(spinnerString = oneOf ,showInputView = true, showErrorView = true, rejectedText = status.rejectionReasons,rejectedPhotoUrl =  rejectPicUrls)
            }
        }
        // The whole state is replaced, then the "UPDATE" payload asks the adapter for a partial
        // rebind of the form item.
        documentItemUnLocked.updateForeignState(state)
        documentItemUnLocked.notifyChanged("UPDATE")
    }

    fun update(
        value: CharSequence?,
        errorMsg: String?,
        isEnabled : Boolean,
        selectedType: CharSequence? = null,
        panPicUrlsLocal: List<DataModel>?,
        isUploading: Boolean,
        uploadFailed: Boolean,
        uploadComplete: Boolean
    ) {
        // Changes only field values and upload flags, not visibility or ForeignState. The argument
        // order differs from this method's parameter order.
        documentItemUnLocked.update(isEnabled, errorMsg, value, selectedType, panPicUrlsLocal, isUploading, uploadFailed, uploadComplete)
        documentItemUnLocked.notifyChanged("UPDATE")
    }

    private fun setVisibility(status: DocumentStatus){
      // UNDERREVIEW and REJECTED also force the group open so their details are visible. VERIFIED
      // and UNLOCKED leave the expansion as it was. INVISIBLE collapses the group before hiding
      // both branches.
      when(status){
            is DocumentStatus.VERIFIED -> {
                unLockedState.show()
                lockedState.hide()
            }
          is DocumentStatus.UNLOCKED -> {
                unLockedState.show()
                lockedState.hide()
            }
            is DocumentStatus.UNDERREVIEW ->{
                unLockedState.show()
                lockedState.hide()
                expandGroup()
            }
            is DocumentStatus.REJECTED ->{
                unLockedState.show()
                lockedState.hide()
                expandGroup()
            }
            is DocumentStatus.LOCKED -> {
                lockedState.show()
                unLockedState.hide()
            }
            is DocumentStatus.INVISIBLE -> {
                hideGroup()
                lockedState.hide()
                unLockedState.hide()
            }
        }
    }

    fun expandGroup(){
        // onToggleExpanded flips the state, so the check keeps repeated calls from collapsing an
        // already open group.
        if (!expandableGroup.isExpanded)
            expandableGroup.onToggleExpanded()
    }

    fun hideGroup(){
        // Collapses the group but leaves the section visible; setVisibility hides the branches
        // separately.
        if (expandableGroup.isExpanded)
            expandableGroup.onToggleExpanded()
    }

}
