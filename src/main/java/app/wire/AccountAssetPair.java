/*
 * Holds an account ID and an Int64 as a mutable value pair whose equals and hashCode both cover
 * the two fields, so equal pairs hash alike and can act as map or set keys.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.AccountID;
import org.stellar.sdk.xdr.Int64;

public class AccountAssetPair
{
  public AccountID account;

  public Int64 asset;

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof AccountAssetPair))
    {
      return false;
    }
    AccountAssetPair other = (AccountAssetPair) object;
    return nullSafeEquals(this.account, other.account) && nullSafeEquals(this.asset, other.asset);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { account, asset });
  }

}
