package session

import app.account.SecureUserAccount
import coins.LocalDataSource

/**
 * The session's view of the secure (developer) part of the account; also the coin repository's local source.
 */
class SessionHelper(val account: SecureUserAccount) : LocalDataSource
