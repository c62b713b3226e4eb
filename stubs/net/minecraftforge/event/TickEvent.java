// Stand-in for Forge's tick events.
package net.minecraftforge.event;

public class TickEvent {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    /**
     * No type or side, unlike Forge's.
     */
    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static final class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
