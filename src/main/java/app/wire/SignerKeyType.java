/*
 * Pairs four signer key kinds with the fixed int codes 0, 1, 2 and 256.
 */
package app.wire;

public enum SignerKeyType
{
  KEY_TYPE_ED25519(0),

  KEY_TYPE_PRE_AUTH_TX(1),

  KEY_TYPE_HASH_X(2),

  KEY_TYPE_MUXED_ED25519(256);

  public int value;

  private SignerKeyType(int value)
  {
    this.value = value;
  }

}
