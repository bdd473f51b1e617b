package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;

public class ClaimableBalanceEntry
{
  public XdrClaimant claimant;

  public XdrAmount amount;

  public PelsaRexViewModel flags;

  public EthWallet id;


  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof ClaimableBalanceEntry))
    {
      return false;
    }
    ClaimableBalanceEntry other = (ClaimableBalanceEntry) object;
    // Compares fields in a different order from their declaration, which does not change the
    // result. Any field added here must also be added to hashCode.
    return nullSafeEquals(this.amount, other.amount) && nullSafeEquals(this.flags, other.flags) && nullSafeEquals(this.id, other.id) && nullSafeEquals(this.claimant, other.claimant);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { amount, flags, id, claimant });

  }

}
