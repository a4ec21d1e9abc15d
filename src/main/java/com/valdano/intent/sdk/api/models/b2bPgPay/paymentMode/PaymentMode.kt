package com.valdano.intent.sdk.api.models.b2bPgPay.paymentMode

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/** The modes of payment; the name is what goes out as "type". */
enum class PaymentModeType { PAY_PAGE, UPI_INTENT }

/** How the payment is made, sent on as [jsonRepresentation]. */
sealed class PaymentMode(val type: PaymentModeType) : Parcelable {
    open val jsonRepresentation: JSONObject
        get() = JSONObject().put("type", type.name)
}

/** The pay page, which any app that opens the checkout address may show. */
@Parcelize
data object PayPagePaymentMode : PaymentMode(PaymentModeType.PAY_PAGE)

/** UPI intent in the app whose package is [targetApp]. */
@Parcelize
data class UpiIntentPaymentMode(val targetApp: String) : PaymentMode(PaymentModeType.UPI_INTENT) {
    override val jsonRepresentation: JSONObject
        get() = super.jsonRepresentation.put("targetApp", targetApp)
}
