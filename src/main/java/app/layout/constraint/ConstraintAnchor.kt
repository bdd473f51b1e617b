package app.layout.constraint

internal typealias ConstraintAnchor = PointConstraint
