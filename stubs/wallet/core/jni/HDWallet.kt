// Stands in for wallet.core.jni.HDWallet (Trust Wallet Core, native): a BIP39 wallet. The mnemonic and
// seed come from bitcoinj; Ethereum keys are BIP32/44 (secp256k1, bitcoinj) with web3j addresses,
// Stellar keys are SEP-0005 (SLIP-10 ed25519) through stellar-sdk.
package wallet.core.jni

import java.security.InvalidParameterException
import java.security.SecureRandom
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.HDKeyDerivation
import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.crypto.MnemonicException
import org.stellar.sdk.KeyPair
import org.stellar.sdk.StrKey
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys

class HDWallet private constructor(private val words: List<String>, passphrase: String) {
    private val seed = MnemonicCode.toSeed(words, passphrase)

    /** A new wallet from strength bits of random entropy (128 gives 12 words). */
    constructor(strength: Int, passphrase: String) :
        this(MnemonicCode.INSTANCE.toMnemonic(ByteArray(strength / 8).also { SecureRandom().nextBytes(it) }), passphrase)

    /** Restores a wallet; a phrase that fails the BIP39 word list or checksum throws InvalidParameterException. */
    constructor(mnemonic: String, passphrase: String) : this(checked(mnemonic), passphrase)

    fun mnemonic(): String = words.joinToString(" ")

    fun getKeyForCoin(coin: CoinType): PrivateKey {
        if (coin == CoinType.STELLAR) {
            // SEP-0005: SLIP-10 ed25519 at m/44'/148'/0'
            return PrivateKey(StrKey.decodeEd25519SecretSeed(KeyPair.fromBip39Seed(seed, 0).secretSeed))
        }
        var key = HDKeyDerivation.createMasterPrivateKey(seed)
        for (step in coin.derivationPath.removePrefix("m/").split("/")) {
            key = HDKeyDerivation.deriveChildKey(key, ChildNumber(step.removeSuffix("'").toInt(), step.endsWith("'")))
        }
        return PrivateKey(key.privKeyBytes)
    }

    fun getAddressForCoin(coin: CoinType): String {
        val key = getKeyForCoin(coin).data()
        return when (coin) {
            CoinType.ETHEREUM -> Keys.toChecksumAddress(Keys.getAddress(ECKeyPair.create(key)))
            CoinType.STELLAR -> KeyPair.fromSecretSeed(key).accountId
        }
    }

    private companion object {
        fun checked(mnemonic: String): List<String> {
            val words = mnemonic.trim().split(Regex("\\s+"))
            try {
                MnemonicCode.INSTANCE.check(words)
            } catch (e: MnemonicException) {
                throw InvalidParameterException("Invalid mnemonic")
            }
            return words
        }
    }
}
