// Stand-in for the Firebase SDK dependency AppUtils' component is built from (Firebase components are not served).
package of

/** The dependency the AppUtils component is built from (looked up by its class). */
class i_2
