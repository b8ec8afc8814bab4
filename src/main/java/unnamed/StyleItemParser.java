/*
 * Reads a JSON object with Lottie's JsonReader into a ShapeStyle. parse looks for key "a" and
 * hands its nested object to parseProperties. parseProperties reads the values for "fc", "sc",
 * "sw" and "t" through AnimatableValueParser into fillColor, strokeColor, strokeWidth and
 * tracking. Unknown keys at either level have their name and value skipped, which keeps the reader
 * positioned on the next key.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class StyleItemParser {
    private static JsonReader.Options MAIN_NAMES = JsonReader.Options.of("a");
    private static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("fc", "sc", "sw", "t");

    private static ShapeStyle parseProperties(JsonReader reader, LottieComposition composition) throws IOException {
        reader.beginObject();
        AnimatableColor fillColor = null;
        AnimatableColor strokeColor = null;
        AnimatableFloat strokeWidth = null;
        AnimatableFloat tracking = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in PROPERTY_NAMES, so the case numbers must
            // follow the order given to Options.of. A repeated key overwrites the value read
            // earlier.
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    fillColor = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 1:
                    strokeColor = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    strokeWidth = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    tracking = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Keys absent from the object leave their fields null in the result.
        return new ShapeStyle(fillColor,strokeColor,strokeWidth,tracking);
    }
    public static ShapeStyle parse(JsonReader reader, LottieComposition composition) throws IOException {
        ShapeStyle style = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(MAIN_NAMES)) {
                case 0:
                    style = parseProperties(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Without an "a" key, parse returns an all-null style instead of null.
        if (style == null ) {
            return new ShapeStyle(null,null,null,null);
        }
        return style;
    }
}
