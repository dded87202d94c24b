/*
 * Mutable holder for a 2D offset, a pivot point and a scale.
 */
package unnamed;

public final class TransformState extends TransformBase implements Cloneable {
    public float offsetX;
    public float offsetY;
    public float pivotX;
    public float pivotY;
    public float scale;
}
