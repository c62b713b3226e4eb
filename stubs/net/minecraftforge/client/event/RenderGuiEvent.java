// Stand-in for Forge's HUD render event.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiEvent {

    private final GuiGraphics guiGraphics;

    protected RenderGuiEvent(GuiGraphics guiGraphics) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public static final class Post extends RenderGuiEvent {

        /**
         * Carries only the graphics; Forge's also carries the window and partial tick.
         */
        public Post(GuiGraphics guiGraphics) {
            super(guiGraphics);
        }
    }
}
