/*
 * Mutable output record, filled either field by field after the empty constructor or through the
 * secondary constructor. The secondary constructor sets value, index, script, type, memo and
 * extraData, and leaves the rest at their defaults.
 */
package app.wallet.tx

import script.ScriptType

class TransactionOutputDraft {
  var value: Long = 0
  var index: Int = 0
  var script: ByteArray = byteArrayOf()
  var payload: ByteArray = byteArrayOf()
  var type: ScriptType = ScriptType.UNKNOWN
  var sourceHash: ByteArray? = null
  var address: String? = null

  var isChange: Boolean = false
  var isFrozen: Boolean = false

  var pluginId: Byte? = null
  var memo: String? = null
  var extraData: ByteArray? = null
  var label: String? = null

  constructor()
  /**
   * Omitted optional arguments give UNKNOWN type and null memo and extraData.
   */
  constructor(
      value: Long,
      index: Int,
      script: ByteArray,
      type: ScriptType = ScriptType.UNKNOWN,
      memo: String? = null,
      extraData: ByteArray? = null
  ): this() {
    this.value = value
    this.index = index
    this.script = script
    this.type = type
    this.memo = memo
    this.extraData = extraData
  }

  /** Path of this wallet's key the output pays to; null when the output is not ours. */
  var publicKey: String? = null
}
