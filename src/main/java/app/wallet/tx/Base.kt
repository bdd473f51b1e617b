package app.wallet.tx

import io.horizontalsystems.bitcoincore.models.TransactionStatus

/** A stored bitcoin transaction: hashes in internal byte order, status a TransactionStatus code. */
open class Base(
    val uid: String,
    val hash: ByteArray,
    val index: Int,
    val status: Int,
    val timestamp: Long,
    val conflictingHash: ByteArray? = null
)

/** A transaction that became invalid (a conflicting one was confirmed). */
class Entry(uid: String, hash: ByteArray, index: Int, timestamp: Long, conflictingHash: ByteArray? = null) :
    Base(uid, hash, index, TransactionStatus.INVALID.code, timestamp, conflictingHash)
