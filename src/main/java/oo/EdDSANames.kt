package oo

// Shrunk names of the EdDSA key specs (net.i2p.crypto:eddsa).
typealias d_2 = net.i2p.crypto.eddsa.spec.EdDSAPrivateKeySpec
typealias e_2 = net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec
