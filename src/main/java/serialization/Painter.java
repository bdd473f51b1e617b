/*
 * Implements ZXing's Writer by passing every encode call unchanged to one QRCodeWriter, so each
 * result is a QR bit matrix of the requested size.
 */
package serialization;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/** Paints the QR codes the receive screen shows, through ZXing's QR code writer. */
public final class Painter implements Writer {
    private final QRCodeWriter writer = new QRCodeWriter();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // QRCodeWriter rejects any format other than QR_CODE, and empty contents or negative
        // sizes, with IllegalArgumentException.
        return writer.encode(contents, format, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
            Map<EncodeHintType, ?> hints) throws WriterException {
        // Hints such as error correction level or margin reach the QR writer unchanged.
        return writer.encode(contents, format, width, height, hints);
    }
}
