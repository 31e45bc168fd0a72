package unnamed

/** A value that lambdas can share and change. */
class ObjectHolder<T>(var value: T)
