/*
 * Four plain enum constants, with no fields or behavior of their own.
 */
package com.brabevex.android.model;

public enum ViewState {
    DATA, ERROR, PROGRESS, EMPTY
}
