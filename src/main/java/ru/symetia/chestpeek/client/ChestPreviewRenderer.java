/*
 * Draws the peek panel on the HUD from ChestPeekTarget. The panel is sized to fit the title and a
 * grid of columns by rows slots, centred below the anchor and kept inside the screen edges. It
 * then gets a bordered background, a shadowed title and the grid. Grid cells past the container
 * size, and cells with empty stacks, show only the slot background.
 */
package ru.symetia.chestpeek.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class ChestPreviewRenderer {

    private static final ResourceLocation SLOT_TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/container/inventory.png");

    /**
     * Slots are 18 pixels square, and items are inset by 1 pixel inside each slot.
     */
    private static final int SLOT_SIZE = 18;
    private static final int ITEM_OFFSET = 1;
    /**
     * These pick the 18 by 18 region of the inventory texture that is copied for each slot.
     */
    private static final int SLOT_UV_X = 7;
    private static final int SLOT_UV_Y = 83;
    private static final int PANEL_PADDING = 6;
    private static final int TITLE_GAP = 4;
    private static final int BELOW_CROSSHAIR_GAP = 14;
    /**
     * The colours are ARGB: E0 alpha makes the panel mostly opaque, and FF makes the border fully
     * opaque.
     */
    private static final int PANEL_COLOR = 0xE0101010;
    private static final int BORDER_COLOR = 0xFF505050;

    private ChestPreviewRenderer() {
    }

    public static void render(GuiGraphics graphics, int anchorX, int anchorY) {
        if (!ChestPeekTarget.isActive()) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        Container container = ChestPeekTarget.container();
        Component title = ChestPeekTarget.title();

        // This also returns if f_91062_ is null, since it is used below to measure the title and
        // the line height.
        if (container == null || title == null || minecraft.f_91062_ == null) {
            return;
        }

        int columns = ChestPeekTarget.columns();
        int rows = ChestPeekTarget.rows();

        int gridWidth = columns * SLOT_SIZE;
        int gridHeight = rows * SLOT_SIZE;

        int titleWidth = minecraft.f_91062_.m_92852_(title);
        // The panel is as wide as the wider of the grid and the title. For example, 9 columns give
        // a 162 pixel grid, so a 100 pixel title leaves the content at 162 and the panel at 174.
        int contentWidth = Math.max(gridWidth, titleWidth);

        int panelWidth = contentWidth + PANEL_PADDING * 2;
        // The height stacks padding, one text line, the gap, the grid and padding. With a 9 pixel
        // line and 3 rows that is 6 + 9 + 4 + 54 + 6 = 79.
        int panelHeight = PANEL_PADDING
                + minecraft.f_91062_.f_92710_
                + TITLE_GAP
                + gridHeight
                + PANEL_PADDING;

        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();

        // The panel is centred on the anchor. A 174 pixel panel at an anchor of 427 starts at x =
        // 340.
        int panelX = anchorX - panelWidth / 2;
        int panelY = anchorY + BELOW_CROSSHAIR_GAP;

        // keep the panel at least 4 pixels inside the screen
        panelX = Math.max(4, Math.min(panelX, screenWidth - panelWidth - 4));

        // Only the bottom edge is checked vertically. An overflowing panel moves up to end 4
        // pixels above the bottom, but never above y = 4, so a panel taller than the screen still
        // starts at the top.
        if (panelY + panelHeight > screenHeight - 4) {
            panelY = Math.max(4, screenHeight - panelHeight - 4);
        }

        drawPanel(graphics, panelX, panelY, panelWidth, panelHeight);

        // Title and grid are each centred within contentWidth, so the narrower one gets half the
        // difference as extra left margin.
        int titleX = panelX + PANEL_PADDING + (contentWidth - titleWidth) / 2;
        int titleY = panelY + PANEL_PADDING;

        graphics.m_280614_(minecraft.f_91062_, title, titleX, titleY, 0xFFFFFF, true);

        int gridX = panelX + PANEL_PADDING + (contentWidth - gridWidth) / 2;
        int gridY = titleY + minecraft.f_91062_.f_92710_ + TITLE_GAP;

        drawInventoryGrid(graphics, minecraft, container, gridX, gridY, columns, rows);
    }

    private static void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        // Fills the whole rectangle first, then draws 1 pixel strips over its top, bottom, left
        // and right edges.
        graphics.m_280509_(x, y, x + width, y + height, PANEL_COLOR);
        graphics.m_280509_(x, y, x + width, y + 1, BORDER_COLOR);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, BORDER_COLOR);
        graphics.m_280509_(x, y, x + 1, y + height, BORDER_COLOR);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, BORDER_COLOR);
    }

    private static void drawInventoryGrid(
            GuiGraphics graphics,
            Minecraft minecraft,
            Container container,
            int originX,
            int originY,
            int columns,
            int rows
    ) {
        // slotIndex advances row by row, so item i sits at row i / columns and column i % columns.
        // With 9 columns, item 10 lands in row 1, column 1.
        int slotIndex = 0;
        int containerSize = container.m_6643_();

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int slotX = originX + column * SLOT_SIZE;
                int slotY = originY + row * SLOT_SIZE;

                graphics.m_280218_(
                        SLOT_TEXTURE,
                        slotX,
                        slotY,
                        SLOT_UV_X,
                        SLOT_UV_Y,
                        SLOT_SIZE,
                        SLOT_SIZE
                );

                // Rows are rounded up in ClientPeekCache, so the last row can have more cells than
                // items, and those cells stay empty.
                if (slotIndex < containerSize) {
                    ItemStack stack = container.m_8020_(slotIndex);

                    if (!stack.m_41619_()) {
                        graphics.m_280480_(stack, slotX + ITEM_OFFSET, slotY + ITEM_OFFSET);
                        graphics.m_280370_(minecraft.f_91062_, stack, slotX + ITEM_OFFSET, slotY + ITEM_OFFSET);
                    }
                }

                slotIndex++;
            }
        }
    }
}
