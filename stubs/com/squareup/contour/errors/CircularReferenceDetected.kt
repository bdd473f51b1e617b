// Stands in for Contour's error (com.squareup.contour.errors, not served): thrown when a layout
// constraint depends on itself.
package com.squareup.contour.errors

class CircularReferenceDetected : IllegalStateException("Circular reference detected in layout constraints")
