package oi

typealias d_2<T> = kotlin.coroutines.Continuation<T>
