/*
 * Holds an Asset, an Int64 and a Signature array, with equality and hashing over all three; the
 * array counts by its content, not by its identity.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.Asset;
import org.stellar.sdk.xdr.Int64;
import org.stellar.sdk.xdr.Signature;

public class PaymentOperation
{
  public Asset source;

  public Int64 asset;

  public Signature[] signatures;


  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof PaymentOperation))
    {
      return false;
    }
    PaymentOperation other = (PaymentOperation) object;
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.asset, other.asset) && Arrays.equals(signatures, other.signatures);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { source, asset, Arrays.hashCode(signatures) });

  }

}
