package rmqfk

import fffzd.adjic
import fffzd.qwsnv_2

import jmjou.jmbjl_2

/** Records the start of a B2bPgRequestV2 transaction. */
open class irjuc_2(private val tag: String = "B2bPgV2Impl") {

    /** Logs the start and puts in [objectFactory] what the outcome needs. */
    fun irjuc(
        objectFactory: jmbjl_2,
        merchantTransactionId: String,
        targetApp: String?,
        paymentModeType: String,
        request: String,
        flow: qwsnv_2
    ) {
        objectFactory.merchantTransactionId = merchantTransactionId
        adjic.cqqlq(
            tag,
            "start $flow: merchantTransactionId = $merchantTransactionId, targetApp = $targetApp, " +
                    "paymentModeType = $paymentModeType, request = $request"
        )
    }
}
