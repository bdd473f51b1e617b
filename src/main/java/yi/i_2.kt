package yi

typealias i_2 = kotlin.jvm.internal.FunctionReference
