package unnamed

/** A Boolean that lambdas can share and change. */
class BooleanHolder {
    /**
     * Starts false; it is a var so that a captured holder can be flipped inside a lambda.
     */
    var value: Boolean = false
}
