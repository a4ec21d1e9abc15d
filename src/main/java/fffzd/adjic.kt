package fffzd

import android.util.Log

/** The logger. */
object adjic {

    /** Logs [message] as an error under [tag]. */
    @JvmStatic
    fun cqqlq(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }
}
