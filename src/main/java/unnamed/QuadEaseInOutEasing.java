/*
 * Quadratic ease-in-out: the value speeds up over the first half of the duration and slows down
 * over the second.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class QuadEaseInOutEasing extends BaseEasingMethod {
    public QuadEaseInOutEasing(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float start, float change, float duration) {
        // Scales time into halves of the duration. For example, with duration 1000 and time 500,
        // time becomes 1, the else branch resets it to 0, and the result is start + change/2. At
        // time 1000, time becomes 2, then 1, and the result is start + change.
        time = (time / (duration / 2));
        if(time < 1) {
            return change/2*time*time + start;
        } else {
            time = time - 1f;
            return -change/2 * (time*(time-2) - 1) + start;
        }
    }
}
