/*
 * Integer codes for EMI outcomes: success is 1 and failure is 0.
 */
package com.brabevex.vittie.ui.nocostemi.activity

const val RESULT_CODE_SUCCESS = 1

const val RESULT_CODE_FAILURE = 0
