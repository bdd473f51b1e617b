package app.wire;

import static util.Equality.nullSafeEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransactionEnvelopeBody
{
  public TransactionV1Envelope transaction;

  public XdrDecoratedSignature[] operations;

  /**
   * Fields are consumed in strict wire order: source account, fee, body value, optional memo,
   * preconditions, operations, ext, then signatures. Reordering any step misaligns everything
   * after it.
   */
  public static TransactionEnvelopeBody read(XdrDataInputStream stream) throws IOException {
    TransactionEnvelopeBody result = new TransactionEnvelopeBody();
    TransactionV1Envelope v1 = new TransactionV1Envelope();
    v1.sourceAccount = XdrMuxedAccount.read(stream);

    v1.fee = XdrUint32.read(stream);

    XdrTransactionBody body = new XdrTransactionBody();
    body.value = XdrInt64.read(stream);
    v1.body = body;

    // A non-zero flag means the optional value follows
    boolean hasMemo = stream.readInt() != 0;
    if (hasMemo) {
      v1.memo = XdrMemo.read(stream);
    }
    v1.preconditions = XdrPreconditions.read(stream);

    int opCount = stream.readInt();
    // Without this check a negative count would silently decode as zero operations and leave the
    // stream misaligned.
    if (opCount < 0) {
      throw new IOException("Invalid operation count: " + opCount);
    }
    List<XdrOperation> ops = new ArrayList<>();
    for (int i = 0; i < opCount; i++) {
      ops.add(XdrOperation.read(stream));
    }
    v1.operations = ops.toArray(new XdrOperation[0]);

    TransactionV1Envelope.Ext ext = new TransactionV1Envelope.Ext();
    ext.value = stream.readInt();
    v1.ext = ext;

    result.transaction = v1;

    int sigCount = stream.readInt();
    // Same rule as the operation count: a negative length aborts decoding.
    if (sigCount < 0) {
      throw new IOException("Invalid signature count: " + sigCount);
    }
    List<XdrDecoratedSignature> sigs = new ArrayList<>();

    for (int i = 0; i < sigCount; i++) {
      sigs.add(XdrDecoratedSignature.read(stream));
    }
    result.operations = sigs.toArray(new XdrDecoratedSignature[0]);

    return result;
  }


  public static void write(XdrDataOutputStream stream, TransactionEnvelopeBody value)
      throws IOException
  {
    TransactionV1Envelope.write(stream, value.transaction);

    // The operations field holds the signatures; it is written as a count followed by each entry,
    // matching what read consumes after the envelope.
    int len = value.operations.length;
    stream.writeInt(len);

    for (int i = 0; i < len; i++)
    {
      XdrDecoratedSignature.write(stream, value.operations[i]);
    }
  }

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof TransactionEnvelopeBody))
    {
      return false;
    }
    TransactionEnvelopeBody other = (TransactionEnvelopeBody) object;
    return nullSafeEquals(this.transaction, other.transaction) && Arrays.equals(operations, other.operations);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { transaction, Arrays.hashCode(operations) });

  }

}
