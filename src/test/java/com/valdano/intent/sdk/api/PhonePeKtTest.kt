/*
 * Drives the merchant entry points end to end under Robolectric: a stub Merchant activity calls
 * them, the test launches the B2bPgActivity they start, answers for the paying app and hands the
 * result back to Merchant. After every test, no log line may contain the token.
 */
package com.valdano.intent.sdk.api

import android.app.Activity
import android.content.Intent

import com.valdano.intent.sdk.api.models.b2bPgPay.B2bPgRequestV2
import com.valdano.intent.sdk.api.models.b2bPgPay.B2bPgRequestV2Simple
import com.valdano.intent.sdk.api.models.b2bPgPay.paymentMode.UpiIntentPaymentMode
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity

import gvumm.cqqlq_2

import jmjou.jmbjl_2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class Merchant : Activity() {
    /**
     * Request code, result code and "status" extra of the last result, or null until one arrives.
     */
    var outcome: Triple<Int, Int, String?>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        outcome = Triple(requestCode, resultCode, data?.getStringExtra("status"))
    }
}

@RunWith(RobolectricTestRunner::class)
class PhonePeKtTest {
    private val merchant = Robolectric.buildActivity(Merchant::class.java).setup().get()
    private lateinit var started: Intent

    /**
     * Checks that the call started an activity for a result with REQUEST_CODE, keeps that intent
     * in started and builds B2bPgActivity from it, which runs its onCreate.
     */
    private fun start(call: (Activity) -> Unit): B2bPgActivity {
        call(merchant)
        val next = shadowOf(merchant).nextStartedActivityForResult
        assertEquals(REQUEST_CODE, next.requestCode)
        started = next.intent
        return Robolectric.buildActivity(B2bPgActivity::class.java, started).setup().get()
    }

    private fun request() = started.getParcelableExtra<cqqlq_2>("request")!!

    /** Answers in the place of the paying app and checks what the merchant gets. */
    private fun pay(b2bPg: B2bPgActivity, targetApp: String?, paymentMode: String) {
        val payment = shadowOf(b2bPg).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, payment.action)
        // A null targetApp means the payment intent names no package.
        assertEquals(targetApp, payment.`package`)
        assertEquals(TOKEN, payment.data!!.getQueryParameter("token"))
        assertEquals(paymentMode, payment.data!!.getQueryParameter("paymentMode"))
        shadowOf(b2bPg).receiveResult(payment, Activity.RESULT_OK, Intent().putExtra("status", "SUCCESS"))
        assertTrue(b2bPg.isFinishing)
        // Gives Merchant the result code and intent that B2bPgActivity set, as the system would
        // after it finishes.
        shadowOf(merchant).receiveResult(started, shadowOf(b2bPg).resultCode, shadowOf(b2bPg).resultIntent)
        assertEquals(Triple(REQUEST_CODE, Activity.RESULT_OK, "SUCCESS"), merchant.outcome)
    }

    @After
    fun noLogHoldsTheToken() = assertTrue(ShadowLog.getLogs().none { TOKEN in it.msg })

    @Test
    fun upiIntentGoesToTheTargetApp() {
        val b2bPg = start { PhonePeKt.startTransaction(it, B2bPgRequestV2("mt-1", TOKEN, UPI), REQUEST_CODE) }
        assertEquals("UPI_INTENT", request().paymentModeType)
        assertEquals(UPI.targetApp, started.getStringExtra("openIntentWithApp"))
        assertEquals("mt-1", started.getParcelableExtra<jmbjl_2>("data_factory")!!.merchantTransactionId)
        pay(b2bPg, UPI.targetApp, UPI_JSON)
    }

    @Test
    fun simpleTakesThePaymentModeFromRequestJson() {
        // The mode arrives only inside the JSON string, yet the intent gets the same mode type and
        // query value as the typed request.
        val request = B2bPgRequestV2Simple("mt-2", TOKEN, """{"paymentMode":$UPI_JSON}""", UPI.targetApp)
        val b2bPg = start { PhonePeKt.startTransaction(it, request, REQUEST_CODE) }
        assertEquals("UPI_INTENT", request().paymentModeType)
        pay(b2bPg, UPI.targetApp, UPI_JSON)
    }

    @Test
    fun checkoutPageOpensThePayPageInAnyApp() {
        // This call names no app, so the payment intent has no package and the mode is the pay
        // page.
        pay(start { PhonePeKt.startCheckoutPage(it, TOKEN, "mt-3", REQUEST_CODE) }, null, """{"type":"PAY_PAGE"}""")
    }

    @Test
    fun malformedRequestJsonOrMissingAppStillEndsAtTheMerchant() {
        val request = B2bPgRequestV2Simple("mt-4", TOKEN, "{not json")
        val b2bPg = start { PhonePeKt.startTransaction(it, request, REQUEST_CODE) }
        // Unparsable JSON gives an empty mode type and a non-start line under the simple flow's
        // tag, and the payment still goes out with an empty mode and no package.
        assertEquals("", request().paymentModeType)
        assertTrue(ShadowLog.getLogsForTag("B2bPgV2SimpleImpl").any { !it.msg.startsWith("start") })
        pay(b2bPg, null, "")

        // From here Robolectric throws ActivityNotFoundException for intents nothing handles, so
        // paying through an uninstalled app makes B2bPgActivity cancel and finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val notInstalled = start { PhonePeKt.startTransaction(it, B2bPgRequestV2("mt-5", TOKEN, UPI), REQUEST_CODE) }
        assertTrue(notInstalled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notInstalled).resultCode)
    }

    private companion object {
        const val REQUEST_CODE = 42
        const val TOKEN = "secret-token-123"
        val UPI = UpiIntentPaymentMode("com.example.upi")
        const val UPI_JSON = """{"type":"UPI_INTENT","targetApp":"com.example.upi"}"""
    }
}
