package com.valdano.intent.sdk.api.models.b2bPgPay

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Request for b2b payment v2
 *
 * Parcelable request for b2b payment
 *
 * @property merchantTransactionId
 * @property token
 * @property requestJSON
 * @property targetAppPackageName
 * @constructor used to create objects of B2bPgRequestV2Simple type
 *
 */

@Parcelize
data class B2bPgRequestV2Simple(
    val merchantTransactionId: String,
    val token: String,
    val requestJSON: String,
    val targetAppPackageName: String? = null,
) : Parcelable {
    /**
     * The token is left out, but the whole requestJSON is included as given.
     */
    override fun toString(): String {
        return "merchantTransactionId = $merchantTransactionId, " +
                "targetAppPackageName = $targetAppPackageName, " +
                "requestJSON = $requestJSON"
    }
}
