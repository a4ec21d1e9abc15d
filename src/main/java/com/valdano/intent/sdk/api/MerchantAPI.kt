package com.valdano.intent.sdk.api

/** Marks the entry points that merchant apps call. */
annotation class MerchantAPI
