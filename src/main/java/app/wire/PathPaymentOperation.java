package app.wire;

import static util.Equality.nullSafeEquals;

import java.util.Arrays;

public class PathPaymentOperation
{
  public XdrAsset source;

  public XdrInt64 destination;

  public XdrMuxedAccount sendAsset;

  public XdrAsset sendAmount;

  public XdrInt64 destAsset;

  public XdrAsset[] path;

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof PathPaymentOperation))
    {
      return false;
    }
    PathPaymentOperation other = (PathPaymentOperation) object;
    // path is compared element by element with Arrays.equals; the five scalar fields go through
    // nullSafeEquals.
    return nullSafeEquals(this.source, other.source) && nullSafeEquals(this.destination, other.destination) && nullSafeEquals(this.sendAsset, other.sendAsset) && nullSafeEquals(this.sendAmount, other.sendAmount) && nullSafeEquals(this.destAsset, other.destAsset)
        && Arrays.equals(path, other.path);
  }

  @Override
  public int hashCode()
  {
    // path is hashed by content so that bundles equal under the element-wise check also hash
    // alike.
    return Arrays.hashCode(new Object[]
    { source, destination, sendAsset, sendAmount, destAsset, Arrays.hashCode(path) });

  }

}
