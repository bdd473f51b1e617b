package app.lottie

// No-op value change handler; the dropdown field is read-only.
class EmptyStringCallback : (String) -> Unit {
    override fun invoke(it: String) { }
    companion object {
        /**
         * One shared instance, so the field gets the same callback object on every recomposition.
         */
        val Instance = EmptyStringCallback()
    }
}
