/*
 * Four fill kinds: an image, a linear or radial gradient, or a solid colour.
 */
package in.lanrerio.s9musicplayer.Oblique;

public enum FillType {
    IMAGE,
    LINEAR_GRADIENT,
    RADIAL_GRADIENT,
    SOLID_COLOR;
}
