/*
 * Enum of seven account states, each entry annotated with b_2 carrying exactly its own name.
 */
package app.api.model

import ff.b_2

@Suppress("EnumEntryName")
enum class AccountStatus {
    @b_2("UNVERIFIED")
    UNVERIFIED,
    @b_2("NOT_BOUND")
    NOT_BOUND,
    @b_2("VERIFIED")
    VERIFIED,
    @b_2("BLOCKED")
    BLOCKED,
    @b_2("ONBOARDING")
    ONBOARDING,
    @b_2("LOCKED")
    LOCKED,
    @b_2("SIMPLEX")
    SIMPLEX
}
