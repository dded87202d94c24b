/*
 * Holds a corner treatment, a corner size and an rn edge for each of the four corners. A model can
 * be built from defaults, copied through a Builder, or read from theme attributes.
 * builderFromAttributes reads a style id and an overlay id and passes them to builderFromStyle,
 * which reads each corner's family and size and falls back to shared values. getCornerSize turns a
 * dimension attribute into an absolute size and a fraction attribute into a relative one.
 * withCornerSize derives a copy with all four sizes set to one value. isRoundRect tests, for a
 * given rect, whether every corner is rounded with an equal size and a plain rn edge.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
    /**
     * Builders and models share these objects by reference. Changing a field replaces the object
     * and never alters the one shared with the source.
     */
    public CornerTreatment bottomLeftCorner;
    public CornerSize bottomLeftCornerSize;
    public rn bottomLeftEdge;
    public CornerTreatment bottomRightCorner;
    public CornerSize bottomRightCornerSize;
    public rn bottomRightEdge;
    public CornerTreatment topLeftCorner;
    public CornerSize topLeftCornerSize;
    public rn topLeftEdge;
    public CornerTreatment topRightCorner;
    public CornerSize topRightCornerSize;
    public rn topRightEdge;

    public static final class Builder {
        public CornerTreatment bottomLeftCorner;
        public CornerSize bottomLeftCornerSize;
        public rn bottomLeftEdge;
        public CornerTreatment bottomRightCorner;
        public CornerSize bottomRightCornerSize;
        public rn bottomRightEdge;
        public CornerTreatment topLeftCorner;
        public CornerSize topLeftCornerSize;
        public rn topLeftEdge;
        public CornerTreatment topRightCorner;
        public CornerSize topRightCornerSize;
        public rn topRightEdge;

        /**
         * Same defaults as the no-argument model: rounded treatments, zero sizes and new rn edges.
         */
        public Builder() {
            this.topLeftCorner = new RoundedCornerTreatment();
            this.topRightCorner = new RoundedCornerTreatment();
            this.bottomRightCorner = new RoundedCornerTreatment();
            this.bottomLeftCorner = new RoundedCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topLeftEdge = new rn();
            this.topRightEdge = new rn();
            this.bottomRightEdge = new rn();
            this.bottomLeftEdge = new rn();
        }

        /**
         * Casts rounded and cut treatments to their own types. Any other treatment, including
         * null, passes with no action, and no builder field is touched.
         */
        public static void validateCornerTreatment(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                ((RoundedCornerTreatment) cornerTreatment).getClass();
            } else if (cornerTreatment instanceof CutCornerTreatment) {
                ((CutCornerTreatment) cornerTreatment).getClass();
            }
        }

        public final ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Each corner-size setter wraps the value in a new AbsoluteCornerSize and returns this for
         * chaining.
         */
        public final Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
            return this;
        }

        public final Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
            return this;
        }

        public final Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
            return this;
        }

        public final Builder setTopRightCornerSize(float topRightCornerSize) {
            this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
            return this;
        }

        /**
         * Copies references only, so a builder started from a model and then changed leaves that
         * model as it was.
         */
        public Builder(ShapeAppearanceModel shapeAppearanceModel) {
            this.topLeftCorner = shapeAppearanceModel.topLeftCorner;
            this.topRightCorner = shapeAppearanceModel.topRightCorner;
            this.bottomRightCorner = shapeAppearanceModel.bottomRightCorner;
            this.bottomLeftCorner = shapeAppearanceModel.bottomLeftCorner;
            this.topLeftCornerSize = shapeAppearanceModel.topLeftCornerSize;
            this.topRightCornerSize = shapeAppearanceModel.topRightCornerSize;
            this.bottomRightCornerSize = shapeAppearanceModel.bottomRightCornerSize;
            this.bottomLeftCornerSize = shapeAppearanceModel.bottomLeftCornerSize;
            this.topLeftEdge = shapeAppearanceModel.topLeftEdge;
            this.topRightEdge = shapeAppearanceModel.topRightEdge;
            this.bottomRightEdge = shapeAppearanceModel.bottomRightEdge;
            this.bottomLeftEdge = shapeAppearanceModel.bottomLeftEdge;
        }
    }

    /**
     * Every corner gets a rounded treatment, a zero absolute size and a fresh rn edge.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topLeftEdge = new rn();
        this.topRightEdge = new rn();
        this.bottomRightEdge = new rn();
        this.bottomLeftEdge = new rn();
    }

    public static Builder builderFromStyle(Context context, int styleResId, int overlayResId, CornerSize cornerSize) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, styleResId);
        // An overlay id of 0 means no overlay. Otherwise the overlay theme wraps the style theme,
        // so its attributes win where both set one.
        if (overlayResId != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, overlayResId);
        }
        // The integer indexes below are positions in the ia.C attribute array.
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(ia.C);
        try {
            // Index 0 is the shared family, defaulting to 0. Indexes 3, 4, 2 and 1 give the
            // top-left, top-right, bottom-right and bottom-left families, each falling back to the
            // shared one.
            int cornerFamily = obtainStyledAttributes.getInt(0, 0);
            int topLeftFamily = obtainStyledAttributes.getInt(3, cornerFamily);
            int topRightFamily = obtainStyledAttributes.getInt(4, cornerFamily);
            int bottomRightFamily = obtainStyledAttributes.getInt(2, cornerFamily);
            int bottomLeftFamily = obtainStyledAttributes.getInt(1, cornerFamily);
            // Index 5 replaces the passed size, and indexes 8, 9, 7 and 6 each fall back to that
            // result. Example: if index 5 is 8dp and only index 8 is 50%, top-left becomes
            // relative 0.5 and the other three get 8dp in pixels.
            CornerSize cornerSizeAndOverride = getCornerSize(obtainStyledAttributes, 5, cornerSize);
            CornerSize cornerSizeAndOverride2 = getCornerSize(obtainStyledAttributes, 8, cornerSizeAndOverride);
            CornerSize cornerSizeAndOverride3 = getCornerSize(obtainStyledAttributes, 9, cornerSizeAndOverride);
            CornerSize cornerSizeAndOverride4 = getCornerSize(obtainStyledAttributes, 7, cornerSizeAndOverride);
            CornerSize cornerSizeAndOverride5 = getCornerSize(obtainStyledAttributes, 6, cornerSizeAndOverride);
            // Edges are not read from attributes, so they stay as the builder's default rn
            // objects.
            Builder builder = new Builder();
            CornerTreatment topLeftTreatment = ge0.l(topLeftFamily);
            Builder.validateCornerTreatment(topLeftTreatment);
            builder.topLeftCorner = topLeftTreatment;
            builder.topLeftCornerSize = cornerSizeAndOverride2;
            CornerTreatment topRightTreatment = ge0.l(topRightFamily);
            Builder.validateCornerTreatment(topRightTreatment);
            builder.topRightCorner = topRightTreatment;
            builder.topRightCornerSize = cornerSizeAndOverride3;
            CornerTreatment bottomRightTreatment = ge0.l(bottomRightFamily);
            Builder.validateCornerTreatment(bottomRightTreatment);
            builder.bottomRightCorner = bottomRightTreatment;
            builder.bottomRightCornerSize = cornerSizeAndOverride4;
            CornerTreatment bottomLeftTreatment = ge0.l(bottomLeftFamily);
            Builder.validateCornerTreatment(bottomLeftTreatment);
            builder.bottomLeftCorner = bottomLeftTreatment;
            builder.bottomLeftCornerSize = cornerSizeAndOverride5;
            return builder;
        } finally {
            // Recycled even when a read throws. Every value needed was already copied into new
            // objects, so recycling after the builder is built is fine.
            obtainStyledAttributes.recycle();
        }
    }

    public static Builder builderFromAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Used as the base size when the style sets none.
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ia.w, defStyleAttr, defStyleRes);
        // Indexes 0 and 1 of ia.w give the style and overlay ids. A missing id reads as 0, so a
        // missing overlay is skipped.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        // Recycled before the call because only the two ids are needed from it.
        obtainStyledAttributes.recycle();
        return builderFromStyle(context, resourceId, resourceId2, defaultCornerSize);
    }

    // Reads a dimension or fraction attribute, falling back to the given size
    public static CornerSize getCornerSize(TypedArray typedArray, int index, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(index);
        // A missing attribute gives null, and the fallback is returned.
        if (peekValue == null) {
            return cornerSize;
        }
        int type = peekValue.type;
        // Type 5 is TypedValue.TYPE_DIMENSION. It is converted to whole pixels with the display
        // metrics; for example, 4dp at density 2.0 becomes 8 px.
        if (type == 5) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        // Type 6 is TypedValue.TYPE_FRACTION. With base and pbase both 1, 50% becomes 0.5. Any
        // other type, such as a plain integer, falls through to the fallback.
        if (type == 6) {
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        return cornerSize;
    }

    public final boolean isRoundRect(RectF rectF) {
        // Compares exact classes, so an edge whose class is a subclass of rn makes this false.
        boolean defaultEdges = this.topLeftEdge.getClass().equals(rn.class) && this.bottomLeftEdge.getClass().equals(rn.class) && this.topRightEdge.getClass().equals(rn.class) && this.bottomRightEdge.getClass().equals(rn.class);
        // Sizes are resolved against the given rect and compared with ==, so the answer can change
        // with the rect, and sizes that differ only by float rounding fail.
        float size = this.topLeftCornerSize.a(rectF);
        return defaultEdges && this.topRightCornerSize.a(rectF) == size && this.bottomLeftCornerSize.a(rectF) == size && this.bottomRightCornerSize.a(rectF) == size && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.topRightCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
    }

    public final ShapeAppearanceModel withCornerSize(float size) {
        // Treatments and edges carry over from this model, only the four sizes change, and this
        // model is left untouched.
        Builder builder = new Builder(this);
        builder.setTopLeftCornerSize(size);
        builder.setTopRightCornerSize(size);
        builder.setBottomRightCornerSize(size);
        builder.setBottomLeftCornerSize(size);
        return builder.build();
    }

    /**
     * Takes the builder's references as they are, without copying.
     */
    public ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topLeftEdge = builder.topLeftEdge;
        this.topRightEdge = builder.topRightEdge;
        this.bottomRightEdge = builder.bottomRightEdge;
        this.bottomLeftEdge = builder.bottomLeftEdge;
    }
}
