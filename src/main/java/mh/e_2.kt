package mh

typealias e_2 = io.horizontalsystems.bitcoincore.storage.BlockHeader
