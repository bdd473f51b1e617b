/*
 * An outcome is Success, with optional hash and a Status, or Error.
 */
package wallet

sealed class Result {
    data class Success(val transactionHash: String?, val status: Status) : Result()
    data class Error(val errorId: Int?, val message: String?) : Result()
}
