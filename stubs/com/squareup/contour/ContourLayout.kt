// Stands in for Contour (com.squareup.contour, not served): its layout is the in-tree copy.
package com.squareup.contour

typealias ContourLayout = app.layout.container.ConstraintContainer
