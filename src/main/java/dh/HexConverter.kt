package dh

typealias HexConverter = a_2
