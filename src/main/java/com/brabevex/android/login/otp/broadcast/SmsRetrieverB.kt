/*
 * Pulls the first run of four digits out of an incoming text message and posts it as an
 * OtpReceivedEvent on the default EventBus. It handles two broadcasts. For the platform
 * SMS-received broadcast, the message parts are joined before matching. For the Play services SMS
 * Retriever broadcast, the text is read from the extras only when the status is SUCCESS. A message
 * with no four-digit run posts nothing.
 */
package com.brabevex.android.login.otp.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Telephony
import android.telephony.SmsMessage
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

class SmsRetrieverB : BroadcastReceiver() {
    private val tag = javaClass.simpleName
    /**
     * Group 1 is the first four consecutive digits anywhere in the text, with no word boundaries:
     * "Code 123456" yields "1234".
     */
    private val otpPattern = Pattern.compile("(\\d{4})")

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "android.provider.Telephony.SMS_RECEIVED" -> {
                var smsFullMessage = ""
                // Below KitKat the loop is skipped, the body stays empty and the matcher finds
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    var sms: SmsMessage
                    // A long SMS arrives as several parts, and joining them keeps a code that is
                    // split across parts matchable.
                    for (smsMessage in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                        sms = smsMessage
                        smsFullMessage += sms.messageBody
                    }
                }
                val regexMatcher = otpPattern.matcher(smsFullMessage)
                if (regexMatcher.find()) {
                    val otp = regexMatcher.group(1)
                    EventBus.getDefault().post(OtpReceivedEvent(otp))
                }
            }


            "com.google.android.gms.auth.api.phone.SMS_RETRIEVED" -> {
                // A retriever broadcast without extras throws here.
                val extras = intent.extras!!
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                Log.d(tag, "SMS " + status.toString())
                // Any status other than SUCCESS, such as a timeout, ends handling without posting.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                        Log.d(tag, "SMS VIA SMS API")
                        val matcher = otpPattern.matcher(message)
                        if (matcher.find()) {
                            val otp = matcher.group(1)
                            EventBus.getDefault().post(OtpReceivedEvent(otp))
                        }
                    }
                }
            }
        }
    }
}
