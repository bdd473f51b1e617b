package ao

// Shrunk names of the Stellar SDK classes (org.stellar.sdk) used to sign the access request.
typealias a_2 = org.stellar.sdk.AbstractTransaction
typealias b_2 = org.stellar.sdk.AccountConverter
typealias g1_2 = org.stellar.sdk.Transaction
typealias i1_2 = org.stellar.sdk.Util
typealias p0_2 = org.stellar.sdk.Network
typealias w_2 = org.stellar.sdk.FeeBumpTransaction
typealias y_2 = org.stellar.sdk.KeyPair
