/*
 * Launches a B2B payment-gateway transaction from a merchant Activity. Each overload creates a
 * factory with jmbjl_2.irjuc() and passes it to an irjuc call. That call also gets the transaction
 * id, target app, payment-mode type, the token-free toString() and a qwsnv_2 flow tag. The
 * overload then packs the token and payment-mode JSON into a cqqlq_2, bundles it with the same
 * factory, and starts B2bPgActivity for a result. startCheckoutPage builds a pay-page request and
 * delegates to the first overload.
 */
package com.valdano.intent.sdk.api

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.valdano.intent.sdk.api.models.b2bPgPay.B2bPgRequestV2
import com.valdano.intent.sdk.api.models.b2bPgPay.B2bPgRequestV2Simple
import com.valdano.intent.sdk.api.models.b2bPgPay.paymentMode.PayPagePaymentMode
import com.valdano.intent.sdk.api.models.b2bPgPay.paymentMode.UpiIntentPaymentMode
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity

import fffzd.adjic
import fffzd.qwsnv_2

import gvumm.cqqlq_2

import jmjou.jmbjl_2

import org.json.JSONObject

import rmqfk.irjuc_2

object PhonePeKt {

    @MerchantAPI
    @JvmStatic
    @Throws(PhonePeInitException::class)
    fun startTransaction(activity: Activity, request: B2bPgRequestV2, requestCode: Int) {
        val objectFactory = jmbjl_2.irjuc()
        val impl = irjuc_2()
        // The target app is null unless paymentMode is a UpiIntentPaymentMode, and the type is
        // passed as its enum name.
        impl.irjuc(
            objectFactory,
            request.merchantTransactionId,
            (request.paymentMode as? UpiIntentPaymentMode)?.targetApp,
            request.paymentMode.type.name,
            request.toString(),
            qwsnv_2.PG_PAY_V2
        )

        val internalRequest = cqqlq_2(
            request.token,
            request.paymentMode.jsonRepresentation.toString(),
            request.paymentMode.type.name
        )
        val openIntentWithApp = (request.paymentMode as? UpiIntentPaymentMode)?.targetApp
        val bundle = Bundle().apply {
            putParcelable("data_factory", objectFactory)
            putParcelable("request", internalRequest)
            putString("openIntentWithApp", openIntentWithApp)
            putString("KEY_B2B_PG_FLOW", "V2")
        }
        Intent(activity, B2bPgActivity::class.java).apply {
            putExtras(bundle)
            // CLEAR_TOP with SINGLE_TOP reuses an existing B2bPgActivity in the task and clears
            // the activities above it, instead of stacking a second copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.run {
            // The outcome comes back through the caller's onActivityResult under this requestCode.
            activity.startActivityForResult(this, requestCode)
        }
    }

    @MerchantAPI
    @JvmStatic
    @Throws(PhonePeInitException::class)
    fun startTransaction(activity: Activity, request: B2bPgRequestV2Simple, requestCode: Int) {
        val objectFactory = jmbjl_2.irjuc()
        val impl = rmqfk.cqqlq_2()
        // Malformed JSON is caught, as is a missing or non-object paymentMode, where optJSONObject
        // returns null and the next call throws; the error is logged and the type becomes empty.
        val requestPaymentModeType: String = try {
            JSONObject(request.requestJSON).optJSONObject("paymentMode").optString("type", "")
        } catch (e: Exception) {
            adjic.cqqlq("B2bPgV2SimpleImpl", e.message)
            ""
        }
        impl.irjuc(
            objectFactory,
            request.merchantTransactionId,
            request.targetAppPackageName,
            requestPaymentModeType,
            request.toString(),
            qwsnv_2.PG_PAY_V2_SIMPLE
        )

        val paymentMode: String = try {
            // optString renders a nested object as JSON text: {"paymentMode":{"type":"X"}} gives
            // {"type":"X"} here and "X" as the type below, the same shape the V2 overload sends.
            JSONObject(request.requestJSON).optString("paymentMode", "")
        } catch (e: Exception) {
            adjic.cqqlq("B2bPgV2SimpleImpl", e.message)
            ""
        }
        val paymentModeType: String = try {
            JSONObject(request.requestJSON).optJSONObject("paymentMode").optString("type", "")
        } catch (e: Exception) {
            adjic.cqqlq("B2bPgV2SimpleImpl", e.message)
            ""
        }
        val internalRequest = cqqlq_2(
            request.token,
            paymentMode,
            paymentModeType
        )
        val bundle = Bundle().apply {
            putParcelable("data_factory", objectFactory)
            putParcelable("request", internalRequest)
            // This is forwarded as given, so it stays null when the merchant names no target app.
            putString("openIntentWithApp", request.targetAppPackageName)
            putString("KEY_B2B_PG_FLOW", "V2")
        }
        Intent(activity, B2bPgActivity::class.java).apply {
            putExtras(bundle)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }.run {
            activity.startActivityForResult(this, requestCode)
        }
    }

    @MerchantAPI
    @JvmStatic
    @Throws(PhonePeInitException::class)
    fun startCheckoutPage(
        activity: Activity,
        token: String,
        merchantTransactionId: String,
        requestCode: Int
    ) {
        val request = B2bPgRequestV2(
            token = token,
            merchantTransactionId = merchantTransactionId,
            paymentMode = PayPagePaymentMode
        )
        // Logging, bundling and the activity launch all go through the typed overload with the
        // pay-page mode.
        startTransaction(activity, request, requestCode)
    }
}
