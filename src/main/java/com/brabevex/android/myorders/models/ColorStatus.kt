/*
 * Three colour categories (default, green or red) for showing a status.
 */
package com.brabevex.android.myorders.models

enum class ColorStatus {
    DEFAULT, GREEN, RED
}
