package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.Asset;
import org.stellar.sdk.xdr.Int64;
import org.stellar.sdk.xdr.MuxedAccount;

public class TrustLineAsset
{
  public MuxedAccount asset;

  public Asset issuer;

  public Int64 limit;

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof TrustLineAsset))
    {
      return false;
    }
    TrustLineAsset other = (TrustLineAsset) object;
    // Equal only when asset, issuer and limit all match.
    return nullSafeEquals(this.asset, other.asset) && nullSafeEquals(this.issuer, other.issuer) && nullSafeEquals(this.limit, other.limit);
  }

  @Override
  public int hashCode()
  {
    // Uses the same three fields as equals to keep hashing consistent.
    return Arrays.hashCode(new Object[]
    { asset, issuer, limit });

  }

}
