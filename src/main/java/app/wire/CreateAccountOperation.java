/*
 * Carries two Asset values, a starting balance and an extension point as a mutable record; equals
 * and hashCode both cover all four fields, so two instances match only when every field matches.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;
import org.stellar.sdk.xdr.Asset;
import org.stellar.sdk.xdr.ExtensionPoint;
import org.stellar.sdk.xdr.Int64;

public class CreateAccountOperation
{
  public Asset source;

  public Asset destination;

  public Int64 startingBalance;

  public ExtensionPoint extension;

  @Override
  public boolean equals(Object object)
  {
    // instanceof also rejects null, so equals(null) returns false before the cast is reached.
    if (!(object instanceof CreateAccountOperation))
    {
      return false;
    }
    CreateAccountOperation other = (CreateAccountOperation) object;
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.destination, other.destination) && nullSafeEquals(this.startingBalance, other.startingBalance) && nullSafeEquals(this.extension, other.extension);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { source, destination, startingBalance, extension });

  }

}
