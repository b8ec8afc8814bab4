package unnamed

/** A piece of work run later on the main thread by [ThreadHelper]. */
interface DelayedTask {
    fun run()
}
