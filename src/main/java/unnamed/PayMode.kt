package unnamed

/** Which of the app's flavours runs: it changes texts and colours of a few screens. */
enum class PayMode {
    /**
     * The lower-case names are used as they stand; this build runs charge.
     */
    recharge,
    charge,
    chargetreasure
}
