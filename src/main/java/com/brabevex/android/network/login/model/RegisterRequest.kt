/*
 * Request body with email, contact number and name, each written under the snake_case key in its
 * SerializedName.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null fields are left out of the JSON.
 */
data class RegisterRequest(

    @SerializedName("email_id")
    val emailId: String? = null,

    @SerializedName("contact_no")
    val contactNo: String? = null,

    @SerializedName("name")
    val name: String? = null
)
