package com.valdano.intent.sdk.api

/** Declared by the merchant entry points. */
class PhonePeInitException(message: String? = null) : Exception(message)
