package ig

typealias c_2 = constraint.ConstraintScope
