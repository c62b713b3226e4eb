// Stand-in for Minecraft's namespaced id.
package net.minecraft.resources;

public final class ResourceLocation {

    private final String namespace;
    private final String path;

    /**
     * No character check here, unlike the game's, which throws.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
