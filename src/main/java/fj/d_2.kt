package fj

typealias d_2 = kotlin.reflect.KDeclarationContainer
