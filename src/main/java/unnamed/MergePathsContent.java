/*
 * Describes a merge-paths shape by name, mode and flag, and builds its drawable content only when
 * the renderer has merge paths enabled.
 */
package unnamed;

public final class MergePathsContent implements ContentFactory {
    public final String name;
    public final int mode;
    public final boolean enabled;

    public MergePathsContent(String name, int mode, boolean enabled) {
        this.name = name;
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final ContentModel createContent(AnimationRenderer drawable, RenderLayer layer) {
        if (drawable.mergePathsEnabled) {
            return new MergePathsContent2(this);
        }
        // When merge paths are disabled, a warning is logged and null is returned, so callers get
        // no content for this shape.
        Logger.warning("Animation contains merge paths but they are disabled.");
        return null;
    }

    @Override
    public final String toString() {
        return StringBuilders.create("MergePaths{mode=").append(MergeModes.nameOf(mode)).append('}').toString();
    }
}
