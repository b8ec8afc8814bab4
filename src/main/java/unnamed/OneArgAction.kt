package unnamed

/** A callback with one argument. */
typealias OneArgAction<P, R> = (P) -> R
