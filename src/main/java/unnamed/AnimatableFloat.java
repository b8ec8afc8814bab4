package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable number of a text style (stroke width, tracking).
 */
public class AnimatableFloat extends AnimatableFloatValue {
    /**
     * Keyframes as parsed by Lottie's own float parser.
     */
    public AnimatableFloat(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
