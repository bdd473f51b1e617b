package lo

// Shrunk names of the EdDSA classes (net.i2p.crypto:eddsa) the Stellar key pair is built from.
typealias a_2 = net.i2p.crypto.eddsa.EdDSAEngine
typealias c_2 = net.i2p.crypto.eddsa.EdDSAPrivateKey
typealias d_2 = net.i2p.crypto.eddsa.EdDSAPublicKey
