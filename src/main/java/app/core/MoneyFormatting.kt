package app.core

import app.coin2.formatCurrencyAmount
import java.math.BigDecimal

// A store key: the name and its suffix run together, as CommonUtils.concat builds it.
fun buildKey(name: String, suffix: String): String = CommonUtils.concat(name, suffix)

// A fiat amount with two decimals and grouping, e.g. 1,234.50.
fun BigDecimal.formatMoney(): String = toPlainString().formatCurrencyAmount(showIso = false)
