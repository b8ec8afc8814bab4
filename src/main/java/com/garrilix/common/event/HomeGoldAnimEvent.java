/*
 * Carries gold as text, its GoldSource, and a boxed showAnim flag that may be null.
 */
package com.garrilix.common.event;

/** Shows the gold fly-in animation. */
public class HomeGoldAnimEvent {
    public Boolean showAnim;
    public String gold;
    public GoldSource source;
    public HomeGoldAnimEvent(Boolean showAnim, String gold, GoldSource source) { this.showAnim = showAnim; this.gold = gold; this.source = source; }
}
