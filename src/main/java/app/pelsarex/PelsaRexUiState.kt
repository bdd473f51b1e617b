/*
 * Holds the import-wallet form state: chosen file, password entry, button visibility and
 * enablement, loading and error flags.
 */
package app.pelsarex

data class PelsaRexUiState(
    var fileName: String? = null,
    var passwordInput: String = "",
    var isPasswordFieldVisible: Boolean = false,
    var isImportWalletButtonVisible: Boolean = false,
    var isImportWalletButtonEnabled: Boolean = false,
    var isLoading: Boolean = false,
    var hasError: Boolean = false,
    var errorMessage: Int? = null,
)
