/*
 * Pairs three flag constants with distinct single-bit int values, 1, 2 and 4.
 */
package app.wire;

public enum AccountFlag
{
  AUTHORIZED_FLAG(1),

  AUTHORIZED_TO_MAINTAIN_LIABILITIES_FLAG(2),

  TRUSTLINE_CLAWBACK_ENABLED_FLAG(4);

  public int value;

  private AccountFlag(int value)
  {
    this.value = value;
  }

}
