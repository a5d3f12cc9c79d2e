package app.layout;

import app.geometry.FloatRect;

/**
 * Points, vectors and rects cross between coordinate spaces as packed long values.
 */
public interface Transform {

    Transform getParent();
    long mapPoint(long offset);
    long mapRect(long rect);
    FloatRect getBounds(Transform relativeRect, boolean clipBounds);
    void invertMatrix(float[] matrix);
    void transformMatrix(Transform other, float[] matrix);
    long mapVector(long vector);
    long unmapPoint(long borderSize);
    long transformFrom(Transform other, long size);
    boolean isValid();
    long inverseMapPoint(long point);

    long getFlags();
}
