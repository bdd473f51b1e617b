package api.model

import ff.b_2

/** The body of accounts/create. */
data class CreateAccountBody(
    @field:b_2("email") val email: String,
    @field:b_2("password") val password: String,
)
