/*
 * Pairs a Transaction with its DecoratedSignature array as a mutable value object; equals compares
 * the transaction through nullSafeEquals and the signatures element by element, and hashCode
 * follows the same split.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.DecoratedSignature;
import org.stellar.sdk.xdr.Transaction;

public class SignedHeaderBundle
{
  public Transaction header;

  public DecoratedSignature[] entries;

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof SignedHeaderBundle))
    {
      return false;
    }
    SignedHeaderBundle other = (SignedHeaderBundle) object;
    return nullSafeEquals(this.header, other.header) && Arrays.equals(entries, other.entries);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { header, Arrays.hashCode(entries) });

  }

}
