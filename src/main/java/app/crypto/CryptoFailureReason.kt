package app.crypto

/** Why a decryption failed. */
enum class CryptoFailureReason { WRONG_PASSWORD, CORRUPTED_DATA }
