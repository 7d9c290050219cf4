/*
 * Mutable capture settings holding only a template type, which defaults to 0.
 */
package app.camera;

public class CaptureConfig {
    public int templateType;
}
