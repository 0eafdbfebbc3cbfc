/*
 * Two path kinds, absolute and relative, carrying no further data.
 */
package event.misc;

public enum PathType 
{
	Absolute, Relative;
}
