package util;

/**
 * The same log under its other name.
 */
public class Log extends DebugLog {
}
