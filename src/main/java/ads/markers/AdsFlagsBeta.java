/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package ads.markers;

public final class AdsFlagsBeta {

}
