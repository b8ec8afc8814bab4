// Stand-in for AspectJ's join point (org.aspectj.lang.JoinPoint), under the name the app's woven
// click invokers cast to; aspectjrt is not on the classpath.
package org.aspectj.lang

/** One intercepted call: the object it runs on and its arguments (for a click: the listener's owner and the view). */
class u1359(val target: Any?, vararg val args: Any?)
