package unnamed;

/** Posted when the user closes the red-envelope rain with its close button. */
public class CloseRedRainEvent {
}
