package d0

// Shrunk name of CameraX's PreviewView (a stand-in in stubs/).
typealias k_2 = androidx.camera.view.PreviewView
