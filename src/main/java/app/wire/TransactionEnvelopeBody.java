/*
 * Reads and writes a Transaction followed by a counted list of DecoratedSignature entries over XDR
 * streams, and gives that pair value equality. read builds the Transaction field by field with the
 * SDK decoders, then reads the signature count and its entries. write hands the whole transaction
 * to Transaction.encode and appends the count and entries itself. Neither method closes the
 * stream, so the caller keeps ownership of it.
 */
package app.wire;

import static util.Equality.nullSafeEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.stellar.sdk.xdr.DecoratedSignature;
import org.stellar.sdk.xdr.Int64;
import org.stellar.sdk.xdr.Memo;
import org.stellar.sdk.xdr.MuxedAccount;
import org.stellar.sdk.xdr.Operation;
import org.stellar.sdk.xdr.Preconditions;
import org.stellar.sdk.xdr.SequenceNumber;
import org.stellar.sdk.xdr.Transaction;
import org.stellar.sdk.xdr.Uint32;
import org.stellar.sdk.xdr.XdrDataInputStream;
import org.stellar.sdk.xdr.XdrDataOutputStream;

public class TransactionEnvelopeBody
{
  public Transaction transaction;

  public DecoratedSignature[] signatures;

  /**
   * Fields are consumed in strict wire order: source account, fee, body value, preconditions,
   * memo, operations, ext, then signatures. Reordering any step misaligns everything
   * after it.
   */
  public static TransactionEnvelopeBody read(XdrDataInputStream stream) throws IOException {
    TransactionEnvelopeBody result = new TransactionEnvelopeBody();
    Transaction v1 = new Transaction();
    v1.setSourceAccount(MuxedAccount.decode(stream));

    v1.setFee(Uint32.decode(stream));

    // The decoded Int64 has to be wrapped in a SequenceNumber before setSeqNum will accept it.
    SequenceNumber body = new SequenceNumber();
    body.setSequenceNumber(Int64.decode(stream));
    v1.setSeqNum(body);

    v1.setCond(Preconditions.decode(stream));
    v1.setMemo(Memo.decode(stream));

    int opCount = stream.readInt();
    // A negative count is rejected before the loop runs; zero is allowed and yields an empty
    // operations array. For example, a count of 2 calls Operation.decode twice and stores a
    // two-element array.
    if (opCount < 0) {
      throw new IOException("Invalid operation count: " + opCount);
    }
    List<Operation> ops = new ArrayList<>();
    for (int i = 0; i < opCount; i++) {
      ops.add(Operation.decode(stream));
    }
    v1.setOperations(ops.toArray(new Operation[0]));

    Transaction.TransactionExt ext = new Transaction.TransactionExt();
    // Only the discriminant of the extension is read here; no further extension data is consumed
    // before the signature count.
    ext.setDiscriminant(stream.readInt());
    v1.setExt(ext);

    result.transaction = v1;

    int sigCount = stream.readInt();
    // As with operations, a negative signature count throws IOException, and a count of zero
    // leaves signatures as an empty array, not null.
    if (sigCount < 0) {
      throw new IOException("Invalid signature count: " + sigCount);
    }
    List<DecoratedSignature> sigs = new ArrayList<>();

    for (int i = 0; i < sigCount; i++) {
      sigs.add(DecoratedSignature.decode(stream));
    }
    result.signatures = sigs.toArray(new DecoratedSignature[0]);

    return result;
  }


  public static void write(XdrDataOutputStream stream, TransactionEnvelopeBody value)
      throws IOException
  {
    Transaction.encode(stream, value.transaction);

    // The signatures are written as a count followed by each entry,
    // matching what read consumes after the envelope.
    int len = value.signatures.length;
    stream.writeInt(len);

    for (int i = 0; i < len; i++)
    {
      DecoratedSignature.encode(stream, value.signatures[i]);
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
    return nullSafeEquals(this.transaction, other.transaction) && Arrays.equals(signatures, other.signatures);
  }

  @Override
  public int hashCode()
  {
    return Arrays.hashCode(new Object[]
    { transaction, Arrays.hashCode(signatures) });

  }

}
