/*
 * Pairs a payload of any type T with a CMCStatus record.
 */
package com.veldelia.crypto.portfolio.conversions

import androidx.annotation.Keep

@Keep
class CMCResponse<T> constructor(val data: T, val status: CMCStatus)
