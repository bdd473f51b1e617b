/*
 * Stores five single XDR values and an Asset path array in a mutable record whose equals and
 * hashCode depend on every field, including the contents of the array.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.Asset;
import org.stellar.sdk.xdr.Int64;
import org.stellar.sdk.xdr.MuxedAccount;

public class PathPaymentOperation
{
  public Asset source;

  public Int64 destination;

  public MuxedAccount sendAsset;

  public Asset sendAmount;

  public Int64 destAsset;

  public Asset[] path;

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof PathPaymentOperation))
    {
      return false;
    }
    PathPaymentOperation other = (PathPaymentOperation) object;
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.destination, other.destination) && nullSafeEquals(this.sendAsset, other.sendAsset) && nullSafeEquals(this.sendAmount, other.sendAmount) && nullSafeEquals(this.destAsset, other.destAsset)
        && Arrays.equals(path, other.path);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { source, destination, sendAsset, sendAmount, destAsset, Arrays.hashCode(path) });

  }

}
