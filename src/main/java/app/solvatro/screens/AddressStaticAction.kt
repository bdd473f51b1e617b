package app.solvatro.screens

// Next on the address form: the form is only collected, nothing is sent.
object AddressStaticAction : () -> Unit {
    override fun invoke() {}
}
