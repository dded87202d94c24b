/*
 * Abstract GlideComponentRegistrar whose registerComponents is final and empty, so subclasses
 * cannot add components.
 */
package unnamed;

import android.content.Context;

public abstract class GlideConfigModule implements GlideComponentRegistrar {
    @Override
    public final void registerComponents(Context context, com.bumptech.glide.a glide, ComponentRegistry registry) {
    }
}
