/*
 * Lets code in this package use ConstraintAnchorProvider under the name ProviderLambda.
 */
package layout.lambda

typealias ProviderLambda = anchor.ConstraintAnchorProvider
