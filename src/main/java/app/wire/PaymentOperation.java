package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;

public class PaymentOperation
{
  public XdrAsset source;

  public XdrInt64 asset;

  public XdrSignature[] signatures;


  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof PaymentOperation))
    {
      return false;
    }
    PaymentOperation other = (PaymentOperation) object;
    // signatures compares by element, not array identity, so separately decoded copies can still
    // be equal.
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.asset, other.asset) && Arrays.equals(signatures, other.signatures);
  }

  @Override
  public int hashCode()
  {
    // The content hash of signatures keeps hashCode consistent with the Arrays.equals check above.
    return Arrays.hashCode(new Object[]
    { source, asset, Arrays.hashCode(signatures) });

  }

}
