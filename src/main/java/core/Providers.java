package core;

/**
 * Hands the provider to n8.u_2.a and returns the result as a Lazy.
 */
public final class Providers {
  public static Lazy lazy(Provider provider) {
    return n8.u_2.a(provider);
  }
}
