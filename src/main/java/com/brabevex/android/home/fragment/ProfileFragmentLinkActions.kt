package com.brabevex.android.home.fragment

/*
 * Click handlers of the legal links at the foot of the profile screen; each opens its page in the
 * app's web view through ProfileFragment.handleLinkClick. The pages sit next to the Unlmtd ones
 * (www.homerent.example/unlmtd/legal/...) on the same site.
 */

private const val PRIVACY_POLICY_URL = "https://www.homerent.example/legal/privacy?source=android"
private const val TERMS_URL = "https://www.homerent.example/legal/terms_of_use?source=android"

internal fun privacyPolicyAction(fragment: ProfileFragment): () -> Unit = {
    fragment.handleLinkClick(link = PRIVACY_POLICY_URL)
}

internal fun termsAction(fragment: ProfileFragment): () -> Unit = {
    fragment.handleLinkClick(link = TERMS_URL)
}
