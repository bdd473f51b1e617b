package qf

// Shrunk name of ML Kit's Barcode (a stand-in in stubs/).
typealias a_2 = com.google.mlkit.vision.barcode.common.Barcode
