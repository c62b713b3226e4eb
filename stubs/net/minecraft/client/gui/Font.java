// Stand-in for Minecraft's font: every character 6 pixels wide, lines 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {

    public final int f_92710_ = 9;

    public int m_92852_(Component text) {
        return 6 * text.getString().length();
    }
}
