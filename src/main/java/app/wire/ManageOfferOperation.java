/*
 * Holds five single XDR values plus an Asset array as a mutable record with value equality.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.Asset;
import org.stellar.sdk.xdr.Int64;
import org.stellar.sdk.xdr.MuxedAccount;

public class ManageOfferOperation
{
  public Asset source;

  public Int64 selling;

  public MuxedAccount buying;

  public Asset amount;

  public Int64 price;

  public Asset[] offerIds;


  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof ManageOfferOperation))
    {
      return false;
    }
    ManageOfferOperation other = (ManageOfferOperation) object;
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.selling, other.selling) && nullSafeEquals(this.buying, other.buying) && nullSafeEquals(this.amount, other.amount) && nullSafeEquals(this.price, other.price)
        && Arrays.equals(offerIds, other.offerIds);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { source, selling, buying, amount, price, Arrays.hashCode(offerIds) });

  }

}
