package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable colour of a text style.
 */
public class AnimatableColor extends AnimatableColorValue {
    /**
     * Keyframes come from AnimatableValueParser.parseColor; a static colour is a single keyframe.
     */
    public AnimatableColor(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
