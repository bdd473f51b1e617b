package bo

// Shrunk name of the Stellar XDR sequence number.
typealias g1_2 = org.stellar.sdk.xdr.SequenceNumber
