/*
 * Relays one payment: onCreate turns the launch intent's request into a checkout address and
 * starts it for a result, and onActivityResult passes the paying app's result code and data back
 * to the caller and finishes.
 */
package com.valdano.intent.sdk.ui.b2bPg

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import fffzd.adjic

import gvumm.cqqlq_2

import jmjou.jmbjl_2

/** Opens the payment in the app under "openIntentWithApp" (any app when null) and returns its answer. */
class B2bPgActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance waits for the answer to the payment it already opened.
        if (savedInstanceState != null) return
        // Throws if the caller left out the request extra.
        val request = intent.getParcelableExtra<cqqlq_2>("request")!!
        // appendQueryParameter encodes each value, so a JSON payment mode comes back whole from
        // getQueryParameter.
        val uri = Uri.parse(CHECKOUT_URL).buildUpon()
            .appendQueryParameter("token", request.token)
            .appendQueryParameter("paymentMode", request.paymentMode)
            .build()
        // A null package leaves the choice of app to the system.
        val payment = Intent(Intent.ACTION_VIEW, uri).setPackage(intent.getStringExtra("openIntentWithApp"))
        try {
            startActivityForResult(payment, PAYMENT_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // Logs the package only, never the address, so the token stays out of the log.
            adjic.cqqlq(TAG, "no app opens the payment: ${payment.`package`}")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from any other request code are ignored and the activity stays open.
        if (requestCode != PAYMENT_REQUEST_CODE) return
        val objectFactory = intent.getParcelableExtra<jmbjl_2>("data_factory")!!
        adjic.cqqlq(TAG, "outcome of ${objectFactory.merchantTransactionId}: $resultCode")
        setResult(resultCode, data)
        finish()
    }

    private companion object {
        const val TAG = "B2bPgActivity"
        const val CHECKOUT_URL = "https://checkout.valdano.com/b2b-pg"
        const val PAYMENT_REQUEST_CODE = 1001
    }
}
