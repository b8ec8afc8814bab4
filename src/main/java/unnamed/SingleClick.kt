package unnamed

/** Marks a click handler the click advice guards against repeat clicks (see [MethodInvoker]). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleClick
