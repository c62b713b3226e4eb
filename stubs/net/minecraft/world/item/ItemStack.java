// Stand-in for Minecraft's item stack: an item id and a count.
package net.minecraft.world.item;

public final class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);

    private final String item;
    private final int count;

    /**
     * Takes an id string, not an item, and stays fixed, unlike the game's mutable stack.
     */
    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return count <= 0 || item.equals("minecraft:air");
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public String item() {
        return item;
    }

    public int count() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
