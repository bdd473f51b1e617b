package yi

typealias y_2 = kotlin.jvm.internal.Reflection
