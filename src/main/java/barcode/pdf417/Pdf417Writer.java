/*
 * Encodes text as a PDF417 barcode and lays it into a BitMatrix near the requested size. encode
 * applies the hints to a PDF417 encoder, generates the symbol, and reads its modules at one column
 * by four rows per module. When the requested shape and the symbol disagree on which side is
 * longer, it rotates the modules. It then picks the largest whole scale that fits both sides and
 * reads the modules again at that scale. bitMatrixFrombitArray then adds the margin and flips the
 * rows into the result.
 */
package barcode.pdf417;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer 
{
	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException 
	{
		return encode(contents, format, width, height, null);
	}

	@Override
	public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException 
	{
	    int errorCorrectionLevel;
	    int margin;
	    Compaction compaction;
	    Dimensions dimensions;

	    boolean compact;
	    PDF417 encoder;
	    BitMatrix bitMatrix;
	    byte[][] originalScale;
	    boolean rotated;
	    
		if (!(format == BarcodeFormat.PDF_417)) 
		{
			throw new IllegalArgumentException(
					"Can only encode PDF_417, but got " + format);
		}
		
		encoder = new PDF417();
		
		// Defaults used when no hint overrides them: a 30-module margin on every side and error
		// correction level 2.
		margin = 30;
		errorCorrectionLevel = 2;
		
		// Hints are read before generateBarcodeLogic so the encoder settings take effect. Values
		// go through toString, so compact is true only for the text true in any case. An unknown
		// compaction name, a non-numeric margin or level, or an unknown charset throws, and the
		// dimensions hint must itself be a Dimensions.
		if (hints != null) 
		{
			if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) 
			{
				compact = Boolean.valueOf(hints.get(
						EncodeHintType.PDF417_COMPACT).toString());
				
				encoder.setCompact(compact);
			}

			if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) 
			{
				compaction = Compaction.valueOf(hints.get(
						EncodeHintType.PDF417_COMPACTION).toString());
				
				encoder.setCompaction(compaction);
			}

			if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) 
			{
				dimensions = (Dimensions) hints
						.get(EncodeHintType.PDF417_DIMENSIONS);
				
				encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
						dimensions.getMaxRows(), dimensions.getMinRows());
			}

			if (hints.containsKey(EncodeHintType.MARGIN)) 
			{
				margin = Integer
						.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}

			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) 
			{
				errorCorrectionLevel = Integer.parseInt(hints.get(
						EncodeHintType.ERROR_CORRECTION).toString());
			}

			if (hints.containsKey(EncodeHintType.CHARACTER_SET)) 
			{
				String encoding = hints.get(EncodeHintType.CHARACTER_SET)
						.toString();
				encoder.setEncoding(Charset.forName(encoding));
			}
		}
		
		encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
		
		originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
		rotated = false;
		// Rotates when the request's orientation and the symbol's differ. Example: width 400 and
		// height 200 ask for a wide shape, while a 200-row by 100-column matrix is tall, so it
		// turns into 100 rows by 200 columns.
		if ((height > width) != (originalScale[0].length < originalScale.length)) 
		{
			originalScale = rotateArray(originalScale);
			rotated = true;
		}
		
		// Integer division picks the largest whole factor that fits both sides. A request smaller
		// than the symbol gives 0, and the unscaled matrix is kept. Example: 400 by 200 against
		// 200 columns and 100 rows gives scaleX 2, scaleY 2, scale 2.
		int scaleX = width / originalScale[0].length;
		int scaleY = height / originalScale.length;
		int scale;
		if (scaleX < scaleY) 
		{
			scale = scaleX;
		} 
		else 
		{
			scale = scaleY;
		}
		
		if (scale > 1) 
		{
			// The matrix is read again from the encoder unrotated, so the rotation must be
			// repeated.
			originalScale = encoder.getBarcodeMatrix().getScaledMatrix(scale,
					scale * 4);
			if (rotated) 
			{
				originalScale = rotateArray(originalScale);
			}
			
			bitMatrix = this.bitMatrixFrombitArray(originalScale, margin);
		} 
		else 
		{
			bitMatrix = this.bitMatrixFrombitArray(originalScale, margin);
		}
		
		return bitMatrix;
	}

	/**
	 * Rotates the array 90 degrees
	 */
	public static byte[][] rotateArray(byte[][] bitarray) 
	{
		int x;
	    int y;

	    // The output has the input's column count as its rows, and input row 0 becomes the last
	    // output column, a clockwise turn with row 0 on top. The input must be non-empty and
	    // rectangular.
	    byte[][] temp = new byte[bitarray[0].length][bitarray.length];
	    for (x = 0; x < bitarray.length; x++) 
	    {
	    	for (y = 0; y < bitarray[0].length; y++) 
	    	{
	    		temp[y][bitarray.length - x - 1] = bitarray[x][y];
	    	}
	    }
	    	
		return temp;
	}

	/**
	 * This takes an array holding the values of the PDF 417
	 * 
	 * @param input
	 *            a byte array of module values, 1 for each set module
	 * @param margin
	 *            border around the barcode
	 * @return BitMatrix of the input
	 */
	public static BitMatrix bitMatrixFrombitArray(byte[][] input, int margin) 
	{
	    int x;
	    int y;
	    
		// The margin is added on both sides of each axis. Example: 200 columns and margin 30 give
		// a width of 260.
		int outerWidth = input[0].length+margin*2;
		int outerHeight =  input.length+margin*2;
		
		// A new BitMatrix starts clear.
		BitMatrix output = new BitMatrix(outerWidth, outerHeight);
		for (x = 0; x < input.length; x++) 
		{
			// Rows are placed from the bottom up.
			for (y = 0; y < input[0].length; y++) 
			{
				// Only the value 1 marks a module; any other byte leaves it clear.
				if (input[x][y] == 1) 
				{
					// Columns map straight to x. Example with margin 30 and 100 rows: outerHeight
					// is 160, so row 0 lands at y 129 and row 99 at y 30.
					output.set(y + margin, outerHeight - margin - 1 - x);
				}

			}
		}
		return output;
	}
}
