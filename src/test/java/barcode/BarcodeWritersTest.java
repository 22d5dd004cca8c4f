/*
 * Checks the two barcode writers through their encode methods. The QR tests cover scaling,
 * centring, the quiet zone and hints, and the PDF417 tests cover the margin, rotation for a
 * portrait box, scaling and encoder hints. It also checks the two static helpers Pdf417Writer uses
 * to build and turn its bit matrix. A requested size of 0 gives the smallest output, one pixel per
 * module.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import barcode.pdf417.Pdf417Writer;
import barcode.qrcode.QrCodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;

import java.util.Map;

import org.junit.Test;

public class BarcodeWritersTest {

    final QrCodeWriter qr = new QrCodeWriter();
    final Pdf417Writer pdf = new Pdf417Writer();

    @Test
    public void qrCodeIsScaledAndCentredWithItsQuietZone() throws Exception {
        // version 1 is 21 modules; with the quiet zone of 4 it needs 29
        BitMatrix smallest = qr.encode("hello", BarcodeFormat.QR_CODE, 0, 0);
        assertEquals(29, smallest.getWidth());
        assertEquals(29, smallest.getHeight());
        // (4, 4) is the top-left dark module of the finder pattern, just inside the quiet zone,
        // which covers (3, 3).
        assertTrue(smallest.get(4, 4));
        assertFalse(smallest.get(3, 3));

        // 100 / 29 gives 3 px a module, and (100 - 63) / 2 = 18 px of padding
        BitMatrix scaled = qr.encode("hello", BarcodeFormat.QR_CODE, 100, 100);
        assertEquals(100, scaled.getWidth());
        // The top-left module covers pixels 18 to 20, so both of its edges are dark and pixel 17
        // is padding.
        assertTrue(scaled.get(18, 18));
        assertTrue(scaled.get(20, 20));
        assertFalse(scaled.get(17, 17));
        // Passing null hints gives the same matrix as the overload without hints.
        assertEquals(scaled, qr.encode("hello", BarcodeFormat.QR_CODE, 100, 100, null));
    }

    @Test
    public void qrCodeHonoursMarginAndErrorCorrectionHints() throws Exception {
        String text = "https://example.com/a/b";
        // MARGIN 0 drops the quiet zone, so 25 is the bare symbol, which is version 2 (17 + 4 × 2
        // modules).
        BitMatrix low = qr.encode(text, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, 0));
        assertEquals(25, low.getWidth());
        // Hints may be strings: "0" still removes the quiet zone, and level H needs more capacity,
        // so the symbol is version 3 at 29 modules.
        BitMatrix high = qr.encode(text, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.MARGIN, "0", EncodeHintType.ERROR_CORRECTION, "H"));
        assertEquals(29, high.getWidth());
    }

    @Test
    public void qrCodeRefusesEmptyOtherFormatsAndNegativeSizes() {
        // Empty contents, a format other than QR_CODE and a negative size are each rejected, and
        // the PDF417 writer likewise refuses QR_CODE.
        assertThrows(IllegalArgumentException.class, () -> qr.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> qr.encode("a", BarcodeFormat.PDF_417, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> qr.encode("a", BarcodeFormat.QR_CODE, -1, 10));
        assertThrows(IllegalArgumentException.class, () -> pdf.encode("a", BarcodeFormat.QR_CODE, 10, 10));
    }

    @Test
    public void pdf417HasItsMarginAndTurnsForAPortraitBox() throws Exception {
        BitMatrix plain = pdf.encode("hello", BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.MARGIN, 0));
        BitMatrix margin = pdf.encode("hello", BarcodeFormat.PDF_417, 0, 0);
        // The default margin adds 60 pixels to each dimension.
        assertEquals(plain.getWidth() + 60, margin.getWidth());
        assertEquals(plain.getHeight() + 60, margin.getHeight());
        // The plain symbol is wider than it is tall, so a portrait box has the opposite shape.
        assertTrue(plain.getWidth() > plain.getHeight());

        // A 1 by 2 box is taller than it is wide, so the writer turns the symbol a quarter turn
        // and its width and height swap.
        BitMatrix portrait = pdf.encode("hello", BarcodeFormat.PDF_417, 1, 2, Map.of(EncodeHintType.MARGIN, 0));
        assertEquals(plain.getWidth(), portrait.getHeight());
        assertEquals(plain.getHeight(), portrait.getWidth());

        // a box of twice the size gives two pixels a module
        BitMatrix doubled = pdf.encode("hello", BarcodeFormat.PDF_417, plain.getWidth() * 2, plain.getHeight() * 2, Map.of(EncodeHintType.MARGIN, 0));
        assertEquals(plain.getWidth() * 2, doubled.getWidth());
        assertEquals(plain.getHeight() * 2, doubled.getHeight());
    }

    @Test
    public void pdf417HonoursItsEncoderHints() throws Exception {
        String text = "Barcodes 1234567890";
        // Each hint is checked against the default output, and compact mode must change it.
        assertNotEquals(pdf.encode(text, BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.PDF417_COMPACT, "true")),
                pdf.encode(text, BarcodeFormat.PDF_417, 0, 0));
        // Dimensions(2, 2, 2, 90) fixes the symbol at exactly two data columns while letting the
        // row count range from 2 to 90.
        BitMatrix twoColumns = pdf.encode(text, BarcodeFormat.PDF_417, 0, 0,
                Map.of(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(2, 2, 2, 90), EncodeHintType.MARGIN, 0));
        // start, left, 2 data, right and stop columns: 17 * 6 + 1 modules
        assertEquals(103, twoColumns.getWidth());

        // Byte compaction encodes the text differently from the default mode, so the matrices
        // differ.
        assertNotEquals(pdf.encode(text, BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.PDF417_COMPACTION, Compaction.BYTE)),
                pdf.encode(text, BarcodeFormat.PDF_417, 0, 0));
        // A higher error correction level adds codewords, and here those show up as more rows.
        assertTrue(pdf.encode(text, BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.ERROR_CORRECTION, 6)).getHeight()
                > pdf.encode(text, BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.ERROR_CORRECTION, 0)).getHeight());
        // Non-ASCII text encoded as UTF-8 yields other codewords than the default charset does.
        assertNotEquals(pdf.encode("ÄÖ", BarcodeFormat.PDF_417, 0, 0, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")),
                pdf.encode("ÄÖ", BarcodeFormat.PDF_417, 0, 0));
    }

    @Test
    public void pdf417RowsGoBottomUpAndRotateClockwise() {
        // Input rows are given top first but written bottom-up. With margin 1 the 2 by 3 array
        // becomes 5 wide and 4 high, and its first row lands at y = 2, the lowest inner row.
        BitMatrix matrix = Pdf417Writer.bitMatrixFrombitArray(new byte[][] {{1, 0, 0}, {0, 0, 0}}, 1);
        assertEquals(5, matrix.getWidth());
        assertEquals(4, matrix.getHeight());
        assertTrue(matrix.get(1, 2));
        // The turn is clockwise: output[i][j] is input[rows - 1 - j][i]. So the 2 by 3 array
        // becomes 3 by 2, with 4 then 1 in its first row and 6 starting its last.
        byte[][] turned = Pdf417Writer.rotateArray(new byte[][] {{1, 2, 3}, {4, 5, 6}});
        assertEquals(4, turned[0][0]);
        assertEquals(1, turned[0][1]);
        assertEquals(6, turned[2][0]);
    }
}
