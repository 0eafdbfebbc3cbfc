package util;

/**
 * The string helpers under their other name.
 */
public class StringUtils extends StringUtil {
}
