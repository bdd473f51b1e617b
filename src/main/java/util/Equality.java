package util;

import java.util.Objects;

public final class Equality
{
  private Equality()
  {
  }

  /** True when both are null or a.equals(b). */
  public static boolean nullSafeEquals(Object a, Object b)
  {
    return Objects.equals(a, b);
  }
}
