package com.garrilix.common.event;

/** An Alipay account was bound, in the given scene. */
public class BindZfbEvent {
    /**
     * Receivers compare scene with their own to pick out their binding.
     */
    public enum BindZfbScene { RED_ENVELOPE_WITHDRAW, COMMON_WITHDRAW, SIGN_IN_WITHDRAW, OTHER }

    public BindZfbScene scene;

    public BindZfbEvent(BindZfbScene scene) { this.scene = scene; }
}
