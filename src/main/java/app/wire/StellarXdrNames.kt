package app.wire

// Shrunk names of the Stellar SDK's XDR classes (org.stellar.sdk.xdr) that the access-request signing reads and writes.
typealias a2_2 = org.stellar.sdk.xdr.Uint256
typealias b0_2 = org.stellar.sdk.xdr.DecoratedSignature
typealias b2_2 = org.stellar.sdk.xdr.Uint32
typealias c0_2 = org.stellar.sdk.xdr.EnvelopeType
typealias d0_2 = org.stellar.sdk.xdr.FeeBumpTransaction
typealias d2_2 = org.stellar.sdk.xdr.XdrDataInputStream
typealias e0_2 = org.stellar.sdk.xdr.FeeBumpTransactionEnvelope
typealias e2_2 = org.stellar.sdk.xdr.XdrDataOutputStream
typealias h0_2 = org.stellar.sdk.xdr.Int64
typealias j1_2 = org.stellar.sdk.xdr.Signature
typealias k1_2 = org.stellar.sdk.xdr.SignatureHint
typealias q1_2 = org.stellar.sdk.xdr.TimeBounds
typealias s0_2 = org.stellar.sdk.xdr.Memo
typealias t1_2 = org.stellar.sdk.xdr.TransactionEnvelope
typealias u0_2 = org.stellar.sdk.xdr.MuxedAccount
typealias v0_2 = org.stellar.sdk.xdr.Operation
typealias v1_2 = org.stellar.sdk.xdr.TransactionV0
typealias w1_2 = org.stellar.sdk.xdr.TransactionV0Envelope
typealias x1_2 = org.stellar.sdk.xdr.TransactionV1Envelope
