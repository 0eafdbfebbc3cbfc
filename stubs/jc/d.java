// Stands in for the web-view library's log settings (its default log tag).
package jc;

public class d {
    public static String a = "agentweb";
}
