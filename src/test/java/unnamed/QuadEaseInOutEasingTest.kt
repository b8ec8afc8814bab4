/*
 * Checks a quadratic ease-in-out that takes 10 by 100 over 1000: a quarter in gives 10 +
 * 100·2·0.25² = 22.5, and the curve is symmetric, so three quarters gives 97.5.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class QuadEaseInOutEasingTest {
    @Test
    fun easesInAndOutAroundTheMiddle() {
        val easing = QuadEaseInOutEasing(1000f)
        assertEquals(10f, easing.calculate(0f, 10f, 100f, 1000f), 0.001f)
        assertEquals(22.5f, easing.calculate(250f, 10f, 100f, 1000f), 0.001f)
        assertEquals(60f, easing.calculate(500f, 10f, 100f, 1000f), 0.001f)
        assertEquals(97.5f, easing.calculate(750f, 10f, 100f, 1000f), 0.001f)
        assertEquals(110f, easing.calculate(1000f, 10f, 100f, 1000f), 0.001f)
        assertEquals(60f, easing.evaluate(0.5f, 10f, 110f), 0.001f)
    }
}
