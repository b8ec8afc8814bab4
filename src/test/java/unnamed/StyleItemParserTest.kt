/*
 * Feeds JSON text through Lottie's JsonReader into StyleItemParser and checks the animatable fill
 * colour, stroke colour, stroke width and tracking it builds from the fc, sc, sw and t entries
 * under "a". A static value ("a":0) yields one keyframe; an animated one yields one keyframe per
 * entry, with its "t" as the start frame.
 */
package unnamed

import android.graphics.Color
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.parser.moshi.JsonReader
import okio.Okio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StyleItemParserTest {

    private fun parse(json: String) =
        StyleItemParser.parse(JsonReader.of(Okio.buffer(Okio.source(json.byteInputStream()))), LottieComposition())

    @Test
    fun readsTheFourPartsOfTheStyle() {
        val style = parse(
            """{"nm":"x","a":{"fc":{"a":0,"k":[1,0,0,1]},"sc":{"a":1,"k":[{"t":0,"s":[0,0,1,1]},{"t":10,"s":[0,1,0,1]}]},
                "sw":{"a":0,"k":3},"t":{"a":0,"k":12},"o":{"a":0,"k":50}}}"""
        )
        // Colours are given as 0–1 fractions with alpha last, so [1,0,0,1] is opaque red.
        assertEquals(Color.RED, style.fillColor.keyframes.single().startValue)
        assertEquals(listOf(Color.BLUE, Color.GREEN), style.strokeColor.keyframes.map { it.startValue })
        assertEquals(10f, style.strokeColor.keyframes[1].startFrame)
        assertEquals(3f, style.strokeWidth.keyframes.single().startValue as Float, 0.01f)
        assertEquals(12f, style.tracking.keyframes.single().startValue as Float, 0.01f)
    }

    @Test
    fun aMissingStyleGivesAnEmptyOne() {
        // With no "a" object, every part stays null.
        val style = parse("""{"nm":"x"}""")
        assertNull(style.fillColor)
        assertNull(style.strokeColor)
        assertNull(style.strokeWidth)
        assertNull(style.tracking)
    }
}
