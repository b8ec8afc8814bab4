/*
 * Reads the "k" value of a Lottie text-style property into the animatable wrappers. parseFloat
 * hands the work to Lottie's own parser and rewraps its keyframes. parseColor reads "k" as one of
 * two forms: a list of keyframe objects, each read by parseColorKeyframe, or a single colour array
 * that becomes one static keyframe.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads Lottie animatable values ({"k": value} or {"k": [keyframes]}) for StyleItemParser.
 */
public class AnimatableValueParser {
    private static final JsonReader.Options VALUE_NAMES = JsonReader.Options.of("k");
    private static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s");

    @SuppressWarnings("unchecked")
    public static AnimatableFloat parseFloat(JsonReader reader, LottieComposition composition) throws IOException {
        // Fully qualified because this class shares the library parser's name.
        return new AnimatableFloat(com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(reader, composition).getKeyframes());
    }

    public static AnimatableColor parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        List<Keyframe<Integer>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Any name other than "k" is skipped together with its value, keeping the reader in
            // step.
            if (reader.selectName(VALUE_NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            // The first token decides the form: an object starts a keyframe list, while numbers
            // are one colour whose values ColorParser reads inside the array already opened here,
            // closed by endArray below.
            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                while (reader.hasNext()) {
                    keyframes.add(parseColorKeyframe(reader, composition));
                }
            } else {
                keyframes.add(new Keyframe<>(ColorParser.INSTANCE.parse(reader, 1f)));
            }
            reader.endArray();
        }
        reader.endObject();
        return new AnimatableColor(keyframes);
    }

    private static Keyframe<Integer> parseColorKeyframe(JsonReader reader, LottieComposition composition) throws IOException {
        float frame = 0f;
        Integer color = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    // "t" is the keyframe's start frame; a keyframe without it starts at 0.
                    frame = (float) reader.nextDouble();
                    break;
                case 1:
                    color = ColorParser.INSTANCE.parse(reader, 1f);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // End value, interpolator and end frame stay null, and the colour stays null when "s" is
        // missing.
        return new Keyframe<>(composition, color, null, null, frame, null);
    }
}
