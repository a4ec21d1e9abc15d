package fffzd

/** The payment flows. */
enum class qwsnv_2 { PG_PAY_V2, PG_PAY_V2_SIMPLE }
