package tf

// Shrunk name of ML Kit's InputImage (a stand-in in stubs/).
typealias a_2 = com.google.mlkit.vision.common.InputImage
