/*
 * Interface, with no implementation in view, declaring a parent link, mapping of packed points,
 * vectors and rects, a bounds lookup, matrix operations, a validity check and flags.
 */
package app.layout;

import androidx.compose.ui.geometry.Rect;

public interface Transform {

    Transform getParent();
    long mapPoint(long offset);
    long mapRect(long rect);
    Rect getBounds(Transform relativeRect, boolean clipBounds);
    void invertMatrix(float[] matrix);
    void transformMatrix(Transform other, float[] matrix);
    long mapVector(long vector);
    long unmapPoint(long borderSize);
    long transformFrom(Transform other, long size);
    boolean isValid();
    long inverseMapPoint(long point);

    long getFlags();
}
