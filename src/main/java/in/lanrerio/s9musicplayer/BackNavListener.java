/*
 * Declares an empty final class with no fields or methods.
 */
package in.lanrerio.s9musicplayer;

public final class BackNavListener
{
}
