package unnamed;

/**
 * A text style read by StyleItemParser; each part is null when the JSON leaves it out.
 */
public class ShapeStyle {
    /**
     * Set once in the constructor. Any of them may be null, so check each one before use.
     */
    public final AnimatableColor fillColor;
    public final AnimatableColor strokeColor;
    public final AnimatableFloat strokeWidth;
    public final AnimatableFloat tracking;

    public ShapeStyle(AnimatableColor fillColor, AnimatableColor strokeColor, AnimatableFloat strokeWidth, AnimatableFloat tracking) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.tracking = tracking;
    }
}
