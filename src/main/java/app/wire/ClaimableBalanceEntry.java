/*
 * Groups a claimant, an amount, flags and a balance ID into a mutable record with value equality
 * over all four fields.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.ClaimableBalanceFlags;
import org.stellar.sdk.xdr.ClaimableBalanceID;
import org.stellar.sdk.xdr.Claimant;
import org.stellar.sdk.xdr.Int64;

public class ClaimableBalanceEntry
{
  public Claimant claimant;

  public Int64 amount;

  public ClaimableBalanceFlags flags;

  public ClaimableBalanceID id;


  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof ClaimableBalanceEntry))
    {
      return false;
    }
    ClaimableBalanceEntry other = (ClaimableBalanceEntry) object;
    // The && chain stops at the first field that differs, so later fields are not compared once an
    // earlier one fails.
    return nullSafeEquals(this.amount, other.amount) && nullSafeEquals(this.flags, other.flags) && nullSafeEquals(this.id, other.id) && nullSafeEquals(this.claimant, other.claimant);
  }

  @Override
  public int hashCode()
  {
    // The hash uses the same four fields as equals, which keeps the hashes of equal objects equal.
    return Arrays.hashCode(new Object[]
    { amount, flags, id, claimant });

  }

}
