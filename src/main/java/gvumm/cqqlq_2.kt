package gvumm

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/** The request that B2bPgActivity gets under "request"; toString leaves out the token. */
@Parcelize
class cqqlq_2(
    val token: String,
    val paymentMode: String,
    val paymentModeType: String,
) : Parcelable
