package jmjou

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** Made anew for each transaction; carries what its start recorded to the report of its outcome. */
@Parcelize
class jmbjl_2(var merchantTransactionId: String? = null) : Parcelable {

    companion object {
        @JvmStatic
        fun irjuc() = jmbjl_2()
    }
}
