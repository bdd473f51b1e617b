package app.layout.constraint

class DeferredIntValue(
    var input : Int = Int.MIN_VALUE,
    var cachedResult : Int = Int.MIN_VALUE,
    var lambda: (width: Int) -> Int
) {
    /**
     * Will resolve [lambda] callback when [input] has the value.
     *
     * @return resolved value.
     */
    fun resolve() : Int {
        // Int.MIN_VALUE means unset; the first result is kept even if input changes later.
        if (cachedResult == Int.MIN_VALUE) {
            if (input == Int.MIN_VALUE) {
                throw IllegalArgumentException("Triggering layout before parent geometry available")
            }
            cachedResult = lambda.invoke(input)
        }

        return cachedResult
    }
}
