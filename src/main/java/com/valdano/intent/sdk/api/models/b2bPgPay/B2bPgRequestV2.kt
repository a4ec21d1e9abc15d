package com.valdano.intent.sdk.api.models.b2bPgPay

import android.os.Parcelable

import com.valdano.intent.sdk.api.models.b2bPgPay.paymentMode.PaymentMode

import kotlinx.parcelize.Parcelize

/**
 * Request for b2b payment v2
 *
 * Parcelable request for b2b payment
 *
 * @property merchantTransactionId
 * @property token
 * @property paymentMode
 * @constructor used to create objects of B2bPgRequestV2 type
 *
 */

@Parcelize
data class B2bPgRequestV2(
    val merchantTransactionId: String,
    val token: String,
    val paymentMode: PaymentMode,
) : Parcelable {
    /**
     * The token is left out, so this string can be passed on without exposing it.
     */
    override fun toString(): String {
        return "merchantTransactionId = $merchantTransactionId, " +
                "paymentMode = $paymentMode"
    }
}
