package bh

typealias a_2 = io.horizontalsystems.hdwalletkit.HDWallet.Purpose
